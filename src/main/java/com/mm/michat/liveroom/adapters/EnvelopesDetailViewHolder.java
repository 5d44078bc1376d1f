/*
 * Binds one red-envelope recipient, a HongbaolistBean, to a detail row that shows the avatar,
 * nickname and amount. The constructor fills the three view fields with findView after the
 * superclass is given the row layout. setData loads the avatar with Glide, then writes the name
 * and money text.
 */
package com.mm.michat.liveroom.adapters;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.zego.model.EnvelopesDetailEntity;

import unnamed.BaseViewHolder2;

public class EnvelopesDetailViewHolder extends BaseViewHolder2<EnvelopesDetailEntity.DataBean.HongbaolistBean> {

    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_money)
    public TextView tv_money;

    public EnvelopesDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_receive_envelopes_detail);
        cir_head = (CircleImageView) findView(R.id.cir_head);
        tv_name = (TextView) findView(R.id.tv_name);
        tv_money = (TextView) findView(R.id.tv_money);
    }

    @Override
    public void setData(EnvelopesDetailEntity.DataBean.HongbaolistBean userEntity) {

        // Glide keeps the memory cache on and caches both source and transformed images on disk.
        // If the avatar load fails, it shows the default head drawable.
        Glide.with(getContext()).load(userEntity.getSmallheadpho())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.shanlian_default_man)
                .into(cir_head);
        String text = userEntity.getNickname();
        // An empty or null nickname is written as "", so a reused row never shows the previous
        // recipient's name.
        if (TextUtils.isEmpty(text)) {
            tv_name.setText("");
        } else {
            tv_name.setText(text);
        }
        // The price is shown with the 聊币 suffix, so a price of 5 becomes "5聊币".
        tv_money.setText(userEntity.getPrice() + "聊币");
    }
}
