/*
 * Binds one RankModel to a ranking row whose layout depends on the rank type given at
 * construction. Every type gets the position-based rank text, nickname, memo, an avatar with a
 * type-dependent default, and a mask. "nvshen" rows then show the lady info block with age and
 * bust size, and "fuhao" rows show the man info block with age only. In both of these branches the
 * title above the value is picked from the rank period, and the value shows num_str.
 */
package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.RankModel;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.BaseViewHolder2;
import unnamed.HomeHelper;
import unnamed.StringUtils;
import unnamed.UserApi2;
import unnamed.UserApiClient;

public class UserRankViewHolder extends BaseViewHolder2<RankModel> {
    public boolean isEnabled = false;
    private UserApiClient guardService = new UserApiClient();
    private UserApi2 rankHelper = new UserApi2();
    public String rankType;
    /**
     * Selects the day, week, month or overall title; any other value leaves the title text
     * unchanged.
     */
    public String rankPeriod;

    /**
     * Set in setData only when the model has a user id; otherwise it keeps whatever the previous
     * bind left.
     */
    public boolean isSelf;
    public FragmentManager fragmentManager;

    @BindView(R.id.rb_kaitong)
    public com.mm.framework.widget.AutofitTextView rbKaitong;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.cir_headmask)
    public SVGAImageView cir_headmask;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.layout_ladyUserInfo)
    public LinearLayout layoutLadyUserInfo;
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyAge;
    @BindView(R.id.rb_ladyWc)
    public RoundButton rbLadyWc;
    @BindView(R.id.layout_ManUserInfo)
    public LinearLayout layoutManUserInfo;
    @BindView(R.id.rb_manAge)
    public RoundButton rbManAge;
    @BindView(R.id.rb_manaa)
    public RoundButton rbManaa;
    @BindView(R.id.tv_memotext)
    public TextView tvMemotext;
    @BindView(R.id.tv_rankcharmtitle)
    public TextView tvRankcharmtitle;
    @BindView(R.id.tv_rankcharmvalue)
    public TextView tvRankcharmvalue;
    @BindView(R.id.iv_rankupdown)
    public ImageView ivRankupdown;
    @BindView(R.id.ll_info)
    public LinearLayout ll_Info;


    public UserRankViewHolder(ViewGroup parent, FragmentManager manager, String rankType, String rankPeriod) {
        super(parent, R.layout.item_rankcontent);
        this.fragmentManager = manager;
        this.rankType = rankType;
        this.rankPeriod = rankPeriod;
        // Annotated view fields are also looked up by id here, so they are ready before setData
        // runs.
        rbKaitong= (AutofitTextView) findView(R.id.rb_kaitong);
        cirheadpho= (CircleImageView) findView(R.id.cirheadpho);
        cir_headmask= (SVGAImageView) findView(R.id.cir_headmask);
        nickname= (TextView) findView(R.id.nickname);
        layoutLadyUserInfo= (LinearLayout) findView(R.id.layout_ladyUserInfo);
        rbLadyAge= (RoundButton) findView(R.id.rb_ladyage);
        rbLadyWc= (RoundButton) findView(R.id.rb_ladyWc);
        layoutManUserInfo= (LinearLayout) findView(R.id.layout_ManUserInfo);
        rbManAge= (RoundButton) findView(R.id.rb_manAge);
        rbManaa= (RoundButton) findView(R.id.rb_manaa);
        tvMemotext= (TextView) findView(R.id.tv_memotext);
        tvRankcharmtitle= (TextView) findView(R.id.tv_rankcharmtitle);
        tvRankcharmvalue= (TextView) findView(R.id.tv_rankcharmvalue);
        ivRankupdown= (ImageView) findView(R.id.iv_rankupdown);
    }

    @Override
    public void setData(RankModel rankModel) {
        if (!StringUtils.isEmpty(rankModel.userid)) {
            isSelf = rankModel.userid.equals(UserSession.getInstance().getUserid());
        }

        // The shown number is the layout position plus 3, so the row at position 0 shows "3" and
        // position 5 shows "8".
        rbKaitong.setText(String.valueOf(getLayoutPosition()+3));

        if (!StringUtils.isEmpty(rankModel.nickname)) {
            nickname.setText(rankModel.nickname);
        } else {
            nickname.setText("");
        }
        // Memo text is set here for every type; the type branches below then decide whether it is
        // visible.
        if (!StringUtils.isEmpty(rankModel.memotext)) {
            tvMemotext.setText(rankModel.memotext);
        } else {
            tvMemotext.setText("");
        }

        // The default avatar key is "2" for "nvshen" rows and "1" for any other type, used both as
        // Glide's error image and when headpho is empty.
        if (!StringUtils.isEmpty(rankModel.headpho)) {
            Glide.with(cirheadpho.getContext())
                    .load(rankModel.headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(HomeHelper.getInstance().getDefaultAvatar(rankType.equals("nvshen") ? "2" : "1"))
                    .into(cirheadpho);
        } else {
            cirheadpho.setImageResource(HomeHelper.getInstance().getDefaultAvatar(rankType.equals("nvshen") ? "2" : "1"));
        }

        // Called for every row, whatever pretty_mask_url holds, so what an empty URL shows is left
        // to HomeHelper.
        HomeHelper.getInstance().loadImageOrSvga(cir_headmask.getContext(), rankModel.pretty_mask_url, cir_headmask);

        // Only "nvshen" and "fuhao" are handled; for any other type, both info blocks keep the
        // visibility from the previous bind.
        if (rankType.equals("nvshen")) {
            // 女神榜
            layoutLadyUserInfo.setVisibility(View.VISIBLE);
            layoutManUserInfo.setVisibility(View.GONE);

            // An age of "0" counts as unknown, the same as an empty one: the badge gets the
            // unknown text but is hidden, so that text is never seen.
            if (!StringUtils.isEmpty(rankModel.age) && !rankModel.age.equals("0")) {
                // 年龄
                rbLadyAge.setText(rankModel.age);
                rbLadyAge.setVisibility(View.VISIBLE);
            } else {
                rbLadyAge.setText("未知");
                rbLadyAge.setVisibility(View.GONE);
            }

            // Known values get the bust-size prefix, so wc "85" shows as that prefix followed by
            // 85; an empty value or "0" hides the badge.
            if (!StringUtils.isEmpty(rankModel.wc) && !rankModel.wc.equals("0")) {
                // 胸围
                rbLadyWc.setText("胸围" + rankModel.wc);
                rbLadyWc.setVisibility(View.VISIBLE);
            } else {
                rbLadyWc.setText("胸围未知");
                rbLadyWc.setVisibility(View.GONE);
            }

            // An empty memotext hides the view, and non-empty text makes it visible again.
            if (!StringUtils.isEmpty(rankModel.memotext)) {
                tvMemotext.setText(rankModel.memotext);
                tvMemotext.setVisibility(View.VISIBLE);
            } else {
                tvMemotext.setVisibility(View.GONE);
            }

            // Titles differ only by period; an unmatched period keeps the previous text on a
            // recycled row.
            if ("day".equals(rankPeriod)) {
                tvRankcharmtitle.setText("日魅力值");
            } else if ("week".equals(rankPeriod)) {
                tvRankcharmtitle.setText("周魅力值");
            } else if ("month".equals(rankPeriod)) {
                tvRankcharmtitle.setText("月魅力值");
            } else if ("new".equals(rankPeriod)) {
                tvRankcharmtitle.setText("魅力值");
            }
            tvRankcharmvalue.setText(String.valueOf(rankModel.num_str));
        } else if (rankType.equals("fuhao")) {
            // 富豪榜
            layoutManUserInfo.setVisibility(View.VISIBLE);
            layoutLadyUserInfo.setVisibility(View.GONE);
            // The second man badge is hidden for every fuhao row, and nothing here makes it
            // visible again.
            rbManaa.setVisibility(View.GONE);

            // Man age follows the same unknown rule as the lady age.
            if (!StringUtils.isEmpty(rankModel.age) && !rankModel.age.equals("0")) {
                rbManAge.setText(rankModel.age);
                rbManAge.setVisibility(View.VISIBLE);
            } else {
                rbManAge.setText("未知");
                rbManAge.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(rankModel.memotext)) {
                tvMemotext.setText(rankModel.memotext);
                tvMemotext.setVisibility(View.VISIBLE);
            } else {
                // As in the "nvshen" branch, non-empty text makes the view visible again.
                tvMemotext.setVisibility(View.GONE);
            }
            // Uses the same period mapping as the nvshen branch, with its own set of titles.
            if ("day".equals(rankPeriod)) {
                tvRankcharmtitle.setText("日富豪值");
            } else if ("week".equals(rankPeriod)) {
                tvRankcharmtitle.setText("周富豪值");
            } else if ("month".equals(rankPeriod)) {
                tvRankcharmtitle.setText("月富豪值");
            } else if ("new".equals(rankPeriod)) {
                tvRankcharmtitle.setText("富豪值");
            }
            // The value text is num_str in both branches; nothing here formats or checks it.
            tvRankcharmvalue.setText(String.valueOf(rankModel.num_str));
        }
    }
}
