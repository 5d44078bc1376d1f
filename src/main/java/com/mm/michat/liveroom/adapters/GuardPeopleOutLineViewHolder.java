/*
 * Shows one guard entry from the offline list, the same way as the online holder but reading an
 * OfflineBean. ButterKnife fills the fields in the constructor. setData loads the avatar, sets the
 * name, formats the validity time and chooses the crown image from the product id.
 */
package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.zego.model.LiveGuardDetailEntity;

import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;
import unnamed.TimeUtils;

public class GuardPeopleOutLineViewHolder extends BaseViewHolder2<LiveGuardDetailEntity.DataBean.OfflineBean> {

    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_user_name)
    public TextView tv_user_name;
    @BindView(R.id.tv_guard_time)
    public TextView tv_guard_time;
    @BindView(R.id.iv_guard_bg)
    public ImageView iv_guard_bg;

    public GuardPeopleOutLineViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LiveGuardDetailEntity.DataBean.OfflineBean offlineBean) {
        LiveRoomUtils.loadHeadImage(offlineBean.getHeadpho(), cir_head);

        tv_user_name.setText(offlineBean.getName());

        // validity is in seconds
        String validity = TimeUtils.millisToDate(Long.parseLong(offlineBean.getValidity()) * 1000L);
        tv_guard_time.setText(TimeUtils.formatTime(validity, 1));

        // The crown is made visible again before the choice, since a reused row may still be
        // hidden from an earlier unmatched product id.
        iv_guard_bg.setVisibility(View.VISIBLE);
        String productId = offlineBean.getProduct_id();
        // Only product ids "16" and "17" have a drawable, silver and gold. Every other value hides
        // the view.
        if ("16".equals(productId)) {
            iv_guard_bg.setImageResource(R.drawable.guard_pileum_silver);
        } else if ("17".equals(productId)) {
            iv_guard_bg.setImageResource(R.drawable.guard_pileum_gold);
        } else {
            iv_guard_bg.setVisibility(View.GONE);
        }
    }
}
