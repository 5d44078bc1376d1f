/*
 * Draws one row of a gift contributor ranking. The row's zero-based adapter position decides the
 * rank badge: positions 0 to 2 show medal images, later ones a two-digit rank number. It then
 * fills the nickname, loads the avatar with a gender-based default, styles the age badge by gender
 * and shows the gift count, logging rather than throwing if any step fails.
 */
package com.mm.michat.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.entity.OtherUserInfoGifts;

import java.text.DecimalFormat;

import unnamed.BaseViewHolder2;
import unnamed.HomeHelper;
import unnamed.Logger;
import unnamed.StringUtils;

public class GiftWallRankListAdapter extends BaseViewHolder2<OtherUserInfoGifts.GiftSendBean> {



    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
    @BindView(R.id.nickname)
    public TextView nickname = (TextView) findView(R.id.nickname);
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking = (ImageView) findView(R.id.iv_ranking);
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking = (TextView) findView(R.id.tv_ranking);
    @BindView(R.id.ll_age)
    public LinearLayout ll_age = (LinearLayout) findView(R.id.ll_age);
    @BindView(R.id.iv_sex)
    public ImageView iv_sex = (ImageView) findView(R.id.iv_sex);
    @BindView(R.id.tv_age)
    public TextView tv_age = (TextView) findView(R.id.tv_age);
    @BindView(R.id.tv_value)
    public TextView tv_value = (TextView) findView(R.id.tv_value);

    public GiftWallRankListAdapter(ViewGroup parent) {
        super(parent, R.layout.item_dialog_rank);
    }

    /**
     * 格式化排行
     *
     * @param intardID 原排行
     * @return 格式化后的排行，比如传入8，则返回08
     */
    private String formatRank(int intardID) {
        // The pattern only sets a minimum width of two digits, so 12 stays "12" and 123 stays
        // "123".
        DecimalFormat format = new DecimalFormat("00");
        return format.format(intardID);
    }

    @Override
    public void setData(OtherUserInfoGifts.GiftSendBean itemBean) {
        try {
            // 顺序
            int userOrder = getAdapterPosition();

            if (userOrder < 3) {
                iv_ranking.setVisibility(View.VISIBLE);
                tv_ranking.setVisibility(View.GONE);
            } else {
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setVisibility(View.VISIBLE);
            }

            if (userOrder == 0) {
                iv_ranking.setImageResource(R.drawable.live_list_one);
            } else if (userOrder == 1) {
                iv_ranking.setImageResource(R.drawable.live_list_two);
            } else if (userOrder == 2) {
                iv_ranking.setImageResource(R.drawable.live_list_three);
            } else {
                // Converts to a one-based rank, so position 3 shows "04"; only these rows clear
                // the avatar border.
                tv_ranking.setText(formatRank(userOrder + 1));
                cirheadpho.setBorderWidth(0);
            }

            if (!StringUtils.isEmpty(itemBean.nickname)) {
                nickname.setText(itemBean.nickname);
            }

            if (!StringUtils.isEmpty(itemBean.headpho)) {
                 // Caches both source and resized images on disk; when loading fails Glide shows
                 // the default avatar for the gender.
                 Glide.with(cirheadpho.getContext())
                        .load(itemBean.headpho)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(HomeHelper.getInstance().getDefaultAvatar(itemBean.gender))
                        .into(cirheadpho);
            }else{
                cirheadpho.setImageResource(HomeHelper.getInstance().getDefaultAvatar(itemBean.gender));
            }
            ll_age.setVisibility(View.VISIBLE);

            // Only the string "2" selects the female badge; any other value, null included, gets
            // the male one.
            if ("2".equals(itemBean.gender)) {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
                iv_sex.setImageResource(R.drawable.whit_icon_woman);
            } else {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
                iv_sex.setImageResource(R.drawable.whit_icon_man);
            }
            if(!TextUtils.isEmpty(itemBean.num)){
                tv_value.setText("赠送 "+itemBean.num+" 个");
                tv_value.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the count's space in the row layout.
                tv_value.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Any exception ends binding early with only its message logged, leaving the row's
            // remaining views as they were.
            Logger.debug("setData,e：" + e.getMessage());
        }
    }


}
