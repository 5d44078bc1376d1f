/*
 * Binds one row of a room contribution ranking from a DevoteTopMemberInfo. The row shows a rank
 * badge or two-digit number, the avatar with an image or SVGA mask overlay, nickname, a sex badge,
 * the contribution value and an optional medal strip. Unlike the hourly holders, the rank number
 * here is computed from the row's data position, not read from the item. formatRank does the zero
 * padding.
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
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.opensource.svgaplayer.SVGAImageView;

import java.text.DecimalFormat;

import unnamed.BaseViewHolder2;
import unnamed.HomeHelper;
import unnamed.PrettyListHelper;
import unnamed.StringUtils;

public class RoomAverageRankViewHolder extends BaseViewHolder2<DevoteTopMemberInfo> {
    public boolean pendingFlag;
    public boolean hasLoaded = false;
    public FragmentManager fragmentManager;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.cir_headpho_mask)
    public SVGAImageView cir_headpho_mask;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.iv_rankupdown)
    public ImageView ivRankupdown;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.horizontal_list)
    public HorizontalRecyclerView horizontal_list;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_value)
    public TextView tv_value;

    public String title;
    public String subtitle;


    /**
     * Inflates the rank row layout and stores the fragment manager, title and subtitle. It then
     * fills every view field by id with findView.
     */
    public RoomAverageRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String title,String subtitle) {

        super(parent, R.layout.item_dialog_rank);
        this.fragmentManager = fragmentManager;

        this.title = title;
        this.subtitle = subtitle;

        cirheadpho = findView(R.id.cirheadpho);
        cir_headpho_mask = findView(R.id.cir_headpho_mask);
        nickname = findView(R.id.nickname);
        ivRankupdown = findView(R.id.iv_rankupdown);
        iv_ranking = findView(R.id.iv_ranking);
        tv_ranking = findView(R.id.tv_ranking);
        horizontal_list = findView(R.id.horizontal_list);
        ll_age = findView(R.id.ll_age);
        iv_sex = findView(R.id.iv_sex);
        tv_age = findView(R.id.tv_age);
        tv_value = findView(R.id.tv_value);
    }

    @Override
    public void setData(DevoteTopMemberInfo item) {
        // The rank comes from the position in the list's data (headers left out), counted from 0,
        // not from a field in the item.
        int position = getDataPosition();

        if (position < 3) {
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else {
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }
        if (position == 0) {  //这里从0开始
            iv_ranking.setImageResource(R.drawable.live_list_one);
        } else if (position == 1) {
            iv_ranking.setImageResource(R.drawable.live_list_two);
        } else if (position == 2) {
            iv_ranking.setImageResource(R.drawable.live_list_three);
        } else {
            // The position counts from 0, so one is added before padding. Position 3 shows "04",
            // and position 99 shows "100" because the "00" pattern only sets a minimum of two
            // digits.
            tv_ranking.setText(formatRank(position + 1));


            // Rows from fourth place on get no avatar border.
            cirheadpho.setBorderWidth(0);
            cirheadpho.setBorderWidth(0);
        }

        String nick = item.nickname;
        String headpho = item.headpho;
        String sex = item.sex;
        String age = item.age;
        String num = item.num;

        // An empty nickname leaves the label's existing text in place.
        if (!StringUtils.isEmpty(nick)) {
            nickname.setText(nick);
        }

        // A failed or missing avatar falls back to the default avatar for the item's sex.
        if (!StringUtils.isEmpty(headpho)) {
            Glide.with(cirheadpho.getContext())
                    .load(headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(HomeHelper.getInstance().getDefaultAvatar(item.sex))
                    .into(cirheadpho);
        } else {
            cirheadpho.setImageResource(HomeHelper.getInstance().getDefaultAvatar(item.sex));
        }

        // The sex badge is shown on every bind. Only the string "2" picks the woman style, and
        // "2".equals is null-safe, so null or any other value gets the man style.
        ll_age.setVisibility(View.VISIBLE);
        if ("2".equals(sex)) {
            ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
            iv_sex.setImageResource(R.drawable.whit_icon_woman);
        } else {
            ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
            iv_sex.setImageResource(R.drawable.whit_icon_man);
        }
        tv_value.setText("贡献值 " + num);

        // Loads the mask URL into the SVGA view above the avatar. Choosing between a plain image
        // and an SVGA animation is left to HomeHelper.
        HomeHelper.getInstance().loadImageOrSvga(getContext(),item.pretty_mask_url,cir_headpho_mask);

        // A null medal list hides the row. The visible case is left to PrettyListHelper.
        if (item.pretty_list != null) {   //是否有榜单勋章
            PrettyListHelper.showPrettyList(getContext(),horizontal_list,item.pretty_list);
        } else {
            horizontal_list.setVisibility(View.GONE);
        }


    }

    //排名格式化
    private String formatRank(int rank)   {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(rank);
    }
}
