/*
 * Binds one red-envelope amount option, a RedEnvelopesPriceEntity, to a list row. The constructor
 * passes the parent and the row layout to the superclass, then fills the three view fields with
 * findView. setData writes the price and then chooses the selected or unselected look from the
 * entity's select flag. Rebinding a row always resets both its colours and its background, so a
 * recycled row never keeps the previous item's highlight.
 */
package com.mm.michat.liveroom.adapters;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.zego.model.RedEnvelopesPriceEntity;

import unnamed.BaseViewHolder2;

public class ChooseMoneyViewHolder extends BaseViewHolder2<RedEnvelopesPriceEntity> {

    @BindView(R.id.ll_money)
    public LinearLayout ll_money;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.tv_money_text)
    public TextView tv_money_text;

    public ChooseMoneyViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_envelopes_choose_money);
        ll_money = (LinearLayout) findView(R.id.ll_money);
        tv_money = (TextView) findView(R.id.tv_money);
        tv_money_text = (TextView) findView(R.id.tv_money_text);
    }

    /**
     * Selected rows get the "true" background drawable and #FF2A3C text on both labels. Unselected
     * rows get white text and the "false" background.
     */
    private void applySelectedStyle(boolean isSelected) {
        if (isSelected) {
            ll_money.setBackgroundResource(R.drawable.shape_choose_money_item_true);
            tv_money.setTextColor(Color.parseColor("#FF2A3C"));
            tv_money_text.setTextColor(Color.parseColor("#FF2A3C"));
        } else {
            tv_money.setTextColor(Color.parseColor("#ffffff"));
            tv_money_text.setTextColor(Color.parseColor("#ffffff"));
            ll_money.setBackgroundResource(R.drawable.shape_choose_money_item_false);
        }
    }

    @Override
    public void setData(RedEnvelopesPriceEntity countEntity) {
        // Concatenating with "" always produces a String, which keeps setText on its CharSequence
        // overload whatever type getPrice returns.
        tv_money.setText(countEntity.getPrice() + "");

        if (countEntity.isSelect()) {
            applySelectedStyle(true);
        } else {
            applySelectedStyle(false);
        }
    }
}
