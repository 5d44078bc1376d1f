/*
 * Fills one row of a ranking list from a LiveRankReqParam.DataBean, using the item_dialog_rank
 * layout. The constructor looks up every view with findView and stores the value prefix and the
 * showNumValue switch. setData then runs on each bind. It picks a rank image or a two-digit rank
 * text from the adapter position, and loads the avatar with a sex-based fallback. It also shows
 * the avatar border and pretty list through HomeHelper and PrettyListHelper, styles the age badge
 * by sex, and writes the prefixed value.
 */
package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.HorizontalRecyclerView;
import com.mm.michat.liveroom.model.LiveRankReqParam;
import com.opensource.svgaplayer.SVGAImageView;

import java.text.DecimalFormat;

import unnamed.BaseViewHolder2;
import unnamed.HomeHelper;
import unnamed.PrettyListHelper;
import unnamed.StringUtils;

/**
 * 排行榜
 */

public class RoomRankViewHolder extends BaseViewHolder2<LiveRankReqParam.DataBean> {

    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.iv_rankupdown)
    public ImageView ivRankupdown;
    //前三名
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;//4以后的排名
    @BindView(R.id.horizontal_list)
    public HorizontalRecyclerView horizontal_list;//头饰列表
    @BindView(R.id.cir_headpho_mask)
    public SVGAImageView cir_headpho_mask;//头像边框
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;//年龄
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;//性别
    @BindView(R.id.tv_age)
    public TextView tv_age;//年龄
    @BindView(R.id.tv_value)
    public TextView tv_value;
    public FragmentManager fragmentManager;
    private boolean ready = false;
    private String valuePrefix;
    private boolean selected;
    private boolean showNumValue;  //true 显示人气值， false 显示积分

    /**
     * valuePrefix is put in front of every value that setData writes, and showNumValue picks
     * between getNum and getJifen. Each view field is assigned here through findView, so the
     * fields are usable as soon as the holder exists.
     */
    public RoomRankViewHolder(ViewGroup viewGroup, FragmentManager fragmentManager, String valuePrefix, boolean showNumValue) {
        super(viewGroup, R.layout.item_dialog_rank);
        this.fragmentManager = fragmentManager;
        this.valuePrefix = valuePrefix;
        this.showNumValue = showNumValue;
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        nickname = (TextView) findView(R.id.nickname);
        ivRankupdown = (ImageView) findView(R.id.iv_rankupdown);
        iv_ranking = (ImageView) findView(R.id.iv_ranking);
        tv_ranking = (TextView) findView(R.id.tv_ranking);//4以后的排名
        horizontal_list = (HorizontalRecyclerView) findView(R.id.horizontal_list);//头饰列表
        cir_headpho_mask = (SVGAImageView) findView(R.id.cir_headpho_mask);//头像边框
        ll_age = (LinearLayout) findView(R.id.ll_age);//年龄性别
        iv_sex = (ImageView) findView(R.id.iv_sex);
        tv_age = (TextView) findView(R.id.tv_age);
        tv_value = (TextView) findView(R.id.tv_value);
    }

    @Override
    public void setData(LiveRankReqParam.DataBean dataBean) {
        // The adapter position is zero-based, so positions 0 to 2 are the top three rows, which
        // get an image, and every later row gets text.
        int position = getAdapterPosition();
        // Both views get an explicit visibility in each branch because RecyclerView reuses
        // holders. Without this, a row recycled from the top three could keep its image next to
        // the text.
        if (position < 3) {
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else {
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }

        if (position == 0) {
            iv_ranking.setImageResource(R.drawable.live_list_one);
        } else if (position == 1) {
            iv_ranking.setImageResource(R.drawable.live_list_two);
        } else if (position == 2) {
            iv_ranking.setImageResource(R.drawable.live_list_three);
        } else {
            // The shown rank is one more than the position: position 3 becomes formatRank(4),
            // which is "04", and position 11 becomes "12".
            tv_ranking.setText(formatRank(position + 1));
        }

        String nicknam = dataBean.getNickname();
        String headPho = dataBean.getHeadpho();
        String sex = dataBean.getSex();
        dataBean.getAge();

        // Only a non-empty nickname is written. An empty or null nickname leaves the TextView with
        // whatever text it already holds.
        if (!StringUtils.isEmpty(nicknam))
            nickname.setText(nicknam);

        if (!StringUtils.isEmpty(headPho)) {
            // Glide keeps its memory cache on and caches on disk with DiskCacheStrategy.ALL. If
            // the load fails, it shows the default avatar for this sex.
            Glide.with(cirheadpho.getContext()).load(headPho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(HomeHelper.getInstance().getDefaultAvatar(sex)).into(cirheadpho);
        } else {
            // With no URL there is nothing to load, so the sex-based default avatar is set at
            // once.
            cirheadpho.setImageResource(HomeHelper.getInstance().getDefaultAvatar(sex));//默认头像
        }

        //url头像框
        HomeHelper.getInstance().loadImageOrSvga(getContext(), dataBean.getPretty_mask_url(), cir_headpho_mask);
        // A null list hides the horizontal list. Otherwise PrettyListHelper is given the list to
        // show.
        if (dataBean.getPretty_list() != null) {
            PrettyListHelper.showPrettyList(getContext(), horizontal_list, dataBean.getPretty_list());
        } else {
            horizontal_list.setVisibility(View.GONE);
        }


        // The age badge is always shown. "2".equals(sex) is false for null, so a missing sex falls
        // through to the man drawables.
        ll_age.setVisibility(View.VISIBLE);
        if ("2".equals(sex)) {
            ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
            iv_sex.setImageResource(R.drawable.whit_icon_woman);
        } else {
            ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
            iv_sex.setImageResource(R.drawable.whit_icon_man);
        }
        // The value is built by string concatenation; for example, a prefix "x" with num 120 gives
        // "x120". When showNumValue is false, getJifen is used in place of getNum.
        if (showNumValue) {
            tv_value.setText(valuePrefix + dataBean.getNum());
        } else {
            tv_value.setText(valuePrefix + dataBean.getJifen());
        }
    }

    /**
     * The "00" pattern pads to at least two digits and never cuts: 4 becomes "04" and 123 stays
     * "123". A new formatter is made on each call.
     */
    private String formatRank(int number) {
        DecimalFormat formatter = new DecimalFormat("00");
        return formatter.format(number);
    }
}
