/*
 * Shows one fans medal as an icon and a name. ButterKnife fills the annotated fields from the item
 * view passed to the constructor, and setData copies the entity's two values into them.
 */
package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.zego.model.FansMedalEntity;

import unnamed.BaseViewHolder2;

public class FansMedalViewHolder extends BaseViewHolder2<FansMedalEntity> {

    @BindView(R.id.iv_fans_medal)
    public ImageView iv_fans_medal;
    @BindView(R.id.tv_fans_name)
    public TextView tv_fans_name;

    public FansMedalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FansMedalEntity fansMedalEntity) {
        // getFans_medal is passed to setImageResource, so it must hold a drawable resource id, not
        // a URL.
        iv_fans_medal.setImageResource(fansMedalEntity.getFans_medal());
        tv_fans_name.setText(fansMedalEntity.getFans_name());
    }
}
