/*
 * Fills one row of the level-explanation list from a LevelExplainEntity.DataBean. ButterKnife
 * binds the annotated fields in the constructor. setData writes "LV" plus the level and the
 * upgrade-experience value. It then builds the privilege text from the friends count and the
 * description. Last, it picks the new or old grade logo and loads it with Glide.
 */
package com.mm.michat.liveroom.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.zego.model.LevelExplainEntity;

import unnamed.BaseViewHolder2;
import unnamed.StringUtils;

/**
 * 等级说明
 */

public class GradeExplainViewHolder extends BaseViewHolder2<LevelExplainEntity.DataBean> {

    @BindView(R.id.tv_level)
    public TextView tv_level;
    @BindView(R.id.iv_grade_logo)
    public ImageView iv_grade_logo;
    @BindView(R.id.tv_upgrade_experience)
    public TextView tv_upgrade_experience;
    @BindView(R.id.tv_privilege)
    public TextView tv_privilege;
    @BindView(R.id.tv_level_p)
    public TextView tv_level_p;

    public GradeExplainViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LevelExplainEntity.DataBean dataBean) {
        tv_level.setText("LV" + dataBean.getLevel());
        tv_upgrade_experience.setText(dataBean.getCredithigher());
        String friends_num = dataBean.getFriends_num();
        // An empty or "0" friends count shows only the description, or "" when there is none.
        if (TextUtils.isEmpty(friends_num) || "0".equals(friends_num)) {
            String privilege = dataBean.getDescribe();
            if (!TextUtils.isEmpty(privilege)) {
                tv_privilege.setText(privilege);
            } else {
                tv_privilege.setText("");
            }
        } else if ("-1".equals(friends_num)) {
            tv_privilege.setText("私聊人数无上限");
        } else {
            // Any other count is prefixed to the description on its own line. A count of "50" with
            // description "D" gives "私聊人数*50\nD".
            String privilege = dataBean.getDescribe();
            if (!TextUtils.isEmpty(privilege)) {
                tv_privilege.setText("私聊人数*" + friends_num + "\n" + privilege);
            } else {
                tv_privilege.setText("私聊人数*" + friends_num);
            }
        }
        try {
            String imgdir;
            // A non-empty new image also writes the bare level number into tv_level_p. With only
            // the old image, tv_level_p is left as it was.
            if (!StringUtils.isEmpty(dataBean.getImg_new())) {
                imgdir = dataBean.getImg_new();
                tv_level_p.setText(dataBean.getLevel() + "");
            } else {
                imgdir = dataBean.getImg();
            }
            // RESOURCE disk caching stores only the decoded, transformed result, and memory
            // caching is skipped.
            Glide.with(getContext()).load(imgdir)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(iv_grade_logo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
