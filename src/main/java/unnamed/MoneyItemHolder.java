/*
 * Inflates item_fastcashierdeskvip_info through BaseViewHolder2 and looks its five views up once.
 * setData() rewrites all of them from the FastModel on every bind, so nothing from an earlier item
 * in a recycled holder stays visible.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mm.michat.R;
import com.mm.michat.home.entity.FastModel;

/**
 * One coin product of the quick cashier desk: the coins (name), the price, the old price struck
 * through and the sale text; selected items get the selected background.
 */
public class MoneyItemHolder extends BaseViewHolder2<FastModel> {
    public RelativeLayout itemLayout;
    public AppCompatTextView name;
    public AppCompatTextView price;
    public AppCompatTextView originMoney;
    public AppCompatTextView sale;

    /**
     * The casts require ll_item_layout to be a RelativeLayout and the four text ids to be
     * AppCompatTextViews.
     */
    public MoneyItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_fastcashierdeskvip_info);
        itemLayout = (RelativeLayout) findView(R.id.ll_item_layout);
        name = (AppCompatTextView) findView(R.id.tv_newname);
        price = (AppCompatTextView) findView(R.id.tv_daily_price);
        originMoney = (AppCompatTextView) findView(R.id.tv_orgin_money);
        sale = (AppCompatTextView) findView(R.id.tv_sale);
    }

    @Override
    public void setData(FastModel object) {
        super.setData(object);
        // Selection drives both the background and the struck price colour, so each branch sets
        // both.
        if (object.isSelected) {
            itemLayout.setBackgroundResource(R.drawable.bg_fastcashiermoney_selected);
            originMoney.setTextColor(getContext().getResources().getColor(R.color.fastselectedcolor));
        } else {
            itemLayout.setBackgroundResource(R.drawable.bg_fastcashiermoney_unselect);
            originMoney.setTextColor(getContext().getResources().getColor(R.color.fastunselectedcolor));
        }
        name.setText(object.name);
        // A null or empty price shows blank instead of a lone ¥; a price of 6 shows as ¥6.
        price.setText(TextUtils.isEmpty(object.price) ? "" : "¥" + object.price);
        // setFlags replaces every paint flag with these two, so strike-through is reapplied on
        // each bind.
        originMoney.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        if (TextUtils.isEmpty(object.orginMoney)) {
            // INVISIBLE keeps the old price's space reserved, while the sale view below uses GONE
            // and gives its space up.
            originMoney.setVisibility(View.INVISIBLE);
        } else {
            originMoney.setText(object.orginMoney);
            originMoney.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(object.sale)) {
            sale.setVisibility(View.GONE);
        } else {
            sale.setText(object.sale);
            sale.setVisibility(View.VISIBLE);
        }
    }
}
