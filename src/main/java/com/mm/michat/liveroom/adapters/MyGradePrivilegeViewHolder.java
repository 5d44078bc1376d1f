/*
 * Binds one level privilege row: the icon, the privilege title, and a button naming the level that
 * unlocks it.
 */
package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.model.MineGradeEntity;

import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

public class MyGradePrivilegeViewHolder extends BaseViewHolder2<MineGradeEntity.DataBeanX.LevelPrivilegeBean> {

    @BindView(R.id.iv_img)
    public ImageView iv_img;
    @BindView(R.id.tv_privilege_name)
    public TextView tv_privilege_name;
    @BindView(R.id.rb_guard)
    public RoundButton rb_guard;

    /**
     * Takes an inflated row view. ButterKnife.bind fills the annotated fields before any setData
     * call.
     */
    public MyGradePrivilegeViewHolder(View itemView) {

        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final MineGradeEntity.DataBeanX.LevelPrivilegeBean bean) {
        LiveRoomUtils.loadDefaultImage(bean.getIcon(), iv_img);
        tv_privilege_name.setText(bean.getTitle());

        // The level is placed between a "LV" prefix and an unlock suffix, so level 5 gives "LV5"
        // plus that suffix.
        rb_guard.setText("LV"+bean.getLevel()+"开启");
    }

}
