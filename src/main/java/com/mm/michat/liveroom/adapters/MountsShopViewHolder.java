/*
 * Binds one product row in the mount shop: image, name, a price line and a buy button. The mode
 * passed to the constructor picks whether the price line shows the product's label or its money
 * amount.
 */
package com.mm.michat.liveroom.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.zego.model.MountShopEntity;

import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

public class MountsShopViewHolder extends BaseViewHolder2<MountShopEntity.ProductsBean> {

    @BindView(R.id.iv_img)
    public ImageView iv_img;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_buy)
    public TextView tv_buy;

    public String mode;

    public MountsShopViewHolder(View itemView, String mode) {


        super(itemView);

        this.mode = mode;
        ButterKnife.bind(this, itemView);
    }

    public static Context shopContext(MountsShopViewHolder holder) {
        return holder.getContext();
    }

    @Override
    public void setData(final MountShopEntity.ProductsBean bean) {
        LiveRoomUtils.loadDefaultImage(bean.getUrl(), iv_img);
        tv_name.setText(bean.getName());
        // TextUtils.equals is null-safe, so a null mode falls to the money branch. A money value
        // of 30 shows as "30" plus the currency suffix.
        if(TextUtils.equals(mode, "1")) {
            tv_price.setText("" + bean.getLabel());
        } else {
            tv_price.setText(bean.getMoney() + "元");
        }

        // The buy tap opens the purchase flow for this product id, with an empty string as the
        // third argument.
        tv_buy.setOnClickListener(new View.OnClickListener() {//购买
            @Override
            public void onClick(View v) {
                LiveRoomUtils.openBuyMounts(shopContext(MountsShopViewHolder.this),bean.getProductid(),"");

            }
        });

    }

}
