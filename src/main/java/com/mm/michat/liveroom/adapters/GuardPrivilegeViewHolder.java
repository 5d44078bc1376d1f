/*
 * Binds one guard privilege: an icon, a name, a remark and an optional detail image. ButterKnife
 * fills the fields from the item view in the constructor. setData loads the icon through
 * LiveRoomUtils and copies the two texts.
 */
package com.mm.michat.liveroom.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.zego.model.GuardPrivilegeEntity;

import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

public class GuardPrivilegeViewHolder extends BaseViewHolder2<GuardPrivilegeEntity> {

    @BindView(R.id.iv_img)
    public ImageView iv_img;
    @BindView(R.id.tv_privilege_name)
    public TextView tv_privilege_name;
    @BindView(R.id.tv_privilege_remark)
    public TextView tv_privilege_remark;
    @BindView(R.id.iv_detail)
    public ImageView iv_detail;

    public GuardPrivilegeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(GuardPrivilegeEntity guardPrivilegeEntity) {
        LiveRoomUtils.loadImage(guardPrivilegeEntity.getRes_url(), iv_img);
        tv_privilege_name.setText(guardPrivilegeEntity.getPrivilege_name());
        tv_privilege_remark.setText(guardPrivilegeEntity.getPrivilege_remark());
        String detail = guardPrivilegeEntity.getPrivilege_detail();
        // The detail image is loaded and shown only when its URL is non-empty. Otherwise it is
        // hidden, so a recycled row never shows another privilege's detail.
        if (!TextUtils.isEmpty(detail)) {
            LiveRoomUtils.loadImage(detail, iv_detail);
            iv_detail.setVisibility(View.VISIBLE);
        } else {
            iv_detail.setVisibility(View.GONE);
        }
    }
}
