/*
 * Binds one level-up course row: an image loaded from the bean's URL, a title and an explanation.
 */
package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.zego.model.MineGradeEntity;

import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

public class MyGradeCourseViewHolder extends BaseViewHolder2<MineGradeEntity.DataBeanX.LevelPromoteBean.DataBean> {

    @BindView(R.id.iv_img)
    public ImageView iv_img;
    @BindView(R.id.tv_course_name)
    public TextView tv_course_name;
    @BindView(R.id.tv_detail)
    public TextView tv_detail;


    /**
     * Takes an inflated row view. ButterKnife.bind fills the three annotated fields before setData
     * can use them.
     */
    public MyGradeCourseViewHolder(View itemView) {

        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final MineGradeEntity.DataBeanX.LevelPromoteBean.DataBean bean) {
        LiveRoomUtils.loadDefaultImage(bean.getImg(), iv_img);
        tv_course_name.setText(bean.getTitle());
        tv_detail.setText(bean.getExplain());
    }

}
