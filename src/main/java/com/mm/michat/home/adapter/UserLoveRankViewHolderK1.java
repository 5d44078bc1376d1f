/*
 * Binds one LoveRankModel to a love-rank row that shows a pair of users: the lady side from
 * nickname and headpho, the man side from the from_ fields, plus a guard value and a relationship
 * title. The row's adapter position sets its rank look, with medal images and colored avatar
 * borders for the first three rows and a two-digit number after that. When the session user's sex
 * is not "2", both avatars get click listeners that call back into this holder for its guard
 * service and rank period.
 */
package com.mm.michat.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.LoveRankModel;

import java.text.DecimalFormat;

import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.StringUtils;
import unnamed.UserApi2;
import unnamed.UserApiClient;

public class UserLoveRankViewHolderK1 extends BaseViewHolder2<LoveRankModel> {
    public boolean isEnabled = false;
    /**
     * Per-holder service that both avatar click listeners reach through getGuardService to request
     * guard detail.
     */
    private UserApiClient guardService = new UserApiClient();
    private UserApi2 rankHelper = new UserApi2();
    public String rankType;
    /**
     * Period sent with every guard-detail request made from this row.
     */
    public String rankPeriod;

    public boolean isSelf;
    public FragmentManager fragmentManager;
    @BindView(R.id.tv_ladynickname)
    public TextView tvLadynickname;
    @BindView(R.id.tv_mannickname)
    public TextView tvMannickname;

    @BindView(R.id.cirmanheadpho)
    public com.mm.framework.widget.CircleImageView cirmanheadpho;
    @BindView(R.id.cirladyheadpho)
    public com.mm.framework.widget.CircleImageView cirladyheadpho;
    @BindView(R.id.rl_ladypho)
    public RelativeLayout rlLadypho;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;

    @BindView(R.id.tv_fristrankcharmvalue)
    public TextView tv_fristrankcharmvalue;
    @BindView(R.id.tv_relationship)
    public TextView tv_relationship;

    /**
     * 排行名次格式化
     */
    private String formatRank(int rank) {
        // The "00" pattern pads to at least two digits: rank 4 gives "04", while 12 stays "12" and
        // 123 stays "123".
        DecimalFormat format = new DecimalFormat("00");
        return format.format(rank);
    }

    /**
     * Avatar border width for the top three rows, converted from 2dp to pixels once in the
     * constructor.
     */
    private int borderWidth;


    public UserLoveRankViewHolderK1(ViewGroup parent, FragmentManager manager, String rankType, String rankPeriod) {
        super(parent, R.layout.item_loverankcontent_k1);
        this.fragmentManager = manager;
        this.rankType = rankType;
        this.rankPeriod = rankPeriod;
        // Each annotated view field is also assigned here by id, so setData can use the fields
        // once construction returns.
        tvLadynickname= (TextView) findView(R.id.tv_ladynickname);
        tvMannickname= (TextView) findView(R.id.tv_mannickname);
        cirmanheadpho= (CircleImageView) findView(R.id.cirmanheadpho);
        cirladyheadpho= (CircleImageView) findView(R.id.cirladyheadpho);
        rlLadypho= (RelativeLayout) findView(R.id.rl_ladypho);
        iv_ranking= (ImageView) findView(R.id.iv_ranking);
        tv_ranking= (TextView) findView(R.id.tv_ranking);
        tv_fristrankcharmvalue= (TextView) findView(R.id.tv_fristrankcharmvalue);
        tv_relationship= (TextView) findView(R.id.tv_relationship);
        borderWidth= DensityUtil.dp2px(getContext(),2.0f);
    }

    @Override
    public void setData(final LoveRankModel model) {

        if (!StringUtils.isEmpty(model.nickname)) {
            tvLadynickname.setText(model.nickname);
        } else {
            tvLadynickname.setText("");
        }
        if (!StringUtils.isEmpty(model.from_nickname)) {
            tvMannickname.setText(model.from_nickname);
        } else {
            tvMannickname.setText("");
        }
        // Rank comes from the zero-based adapter position, not from the model; positions 0 to 2
        // show the medal image and hide the number text.
        int rank =getAdapterPosition();
        if (rank < 3) {
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else {
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }
        if (rank == 0) {
            iv_ranking.setImageResource(R.drawable.rank_first);
            cirladyheadpho.setBorderColor(Color.parseColor("#FCAB1A"));
            cirladyheadpho.setBorderWidth(borderWidth);
            cirmanheadpho.setBorderColor(Color.parseColor("#FCAB1A"));
            cirmanheadpho.setBorderWidth(borderWidth);
        } else if (rank == 1) {
            iv_ranking.setImageResource(R.drawable.rank_second);
            cirladyheadpho.setBorderColor(Color.parseColor("#4374F3"));
            cirladyheadpho.setBorderWidth(borderWidth);
            cirmanheadpho.setBorderColor(Color.parseColor("#4374F3"));
            cirmanheadpho.setBorderWidth(borderWidth);
        } else if (rank == 2) {
            iv_ranking.setImageResource(R.drawable.rank_third);
            cirladyheadpho.setBorderColor(Color.parseColor("#E4B38F"));
            cirladyheadpho.setBorderWidth(borderWidth);
            cirmanheadpho.setBorderColor(Color.parseColor("#E4B38F"));
            cirmanheadpho.setBorderWidth(borderWidth);
        } else {
            // Position 3 shows formatRank(4), "04"; the border width is set to 0 because a
            // recycled holder may still carry a top-three border.
            tv_ranking.setText(formatRank(rank + 1));
            cirladyheadpho.setBorderWidth(0);
            cirmanheadpho.setBorderWidth(0);
        }
        // The guard value is shown after a fixed label prefix, with num_str concatenated as is.
        tv_fristrankcharmvalue.setText("守护值:"+model.num_str);
        tv_relationship.setText(model.friendtitle);
        // An empty man photo URL skips Glide and shows the default man image directly; a failed
        // load falls back to the same image.
        if (!StringUtils.isEmpty(model.from_headpho)) {
            Glide.with(cirmanheadpho.getContext())

                    .load(model.from_headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shanlian_default_man)
                    .into(cirmanheadpho);
        }
        else{
            cirmanheadpho.setImageResource(R.drawable.shanlian_default_man);
        }

        // The lady photo follows the same rule, using the default woman image.
        if (!StringUtils.isEmpty(model.headpho)) {
            Glide.with(cirladyheadpho.getContext())
                    .load(model.headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shanlian_default_woman)
                    .into(cirladyheadpho);
        }
        else{
            cirladyheadpho.setImageResource(R.drawable.shanlian_default_woman);
        }
        // Listeners are attached only when the session user's sex is not "2"; each bind creates
        // new listeners that hold this holder and the current model.
        if (!"2".equals(UserSession.getInstance().getUserSex())) {
            cirmanheadpho.setOnClickListener(new ManHeadClickListener(this,model));
            cirladyheadpho.setOnClickListener(new LadyHeadClickListener(this,model));
        }
    }
    /**
     * Static accessor that the listener classes call with this holder to reach its private guard
     * service.
     */
    public static UserApiClient getGuardService(UserLoveRankViewHolderK1 holder) {
        return holder.guardService;
    }
}
