/*
 * Binds one FastModel to a cashier-desk VIP price card. The constructor inflates the item layout
 * and caches its child views. setData then styles and fills those views for each item. The
 * selected state picks the card background and the daily-price color. A non-empty label image
 * takes the badge slot; the sale badges are evaluated only when there is no label.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.FastModel;

/**
 * @desc描述: 快速支付
 */
 
public class FastVipViewHolder extends BaseViewHolder2<FastModel>{
    public RelativeLayout itemLayout;
    public AppCompatTextView vipMoney;
    public AppCompatTextView newName;
    public AppCompatTextView originMoney;
    public AppCompatTextView dailyPrice;
    public AppCompatImageView payLabel;
    public AppCompatTextView leftSale;
    public AppCompatTextView sale;

    /**
     * Inflates item_fastcashierdeskvip_info through the base class. Each cast must match the view
     * type declared in that layout, or construction throws a ClassCastException.
     */
    public FastVipViewHolder(ViewGroup parent){
        super(parent, R.layout.item_fastcashierdeskvip_info);
        itemLayout = (RelativeLayout) findView(R.id.ll_item_layout);
        vipMoney =  (AppCompatTextView)findView(R.id.tv_vipmoney);
        newName =  (AppCompatTextView)findView(R.id.tv_newname);
        originMoney =  (AppCompatTextView)findView(R.id.tv_orgin_money);
        dailyPrice =  (AppCompatTextView)findView(R.id.tv_daily_price);
        payLabel =  (AppCompatImageView) findView(R.id.iv_paylabel);
        leftSale =  (AppCompatTextView)findView(R.id.tv_leftsale);
        sale =  (AppCompatTextView)findView(R.id.tv_sale);
    }

    @Override
    public void setData(FastModel object) {
        super.setData(object);
        // Background and daily-price color are switched together in both branches, so a recycled
        // card never keeps the selected look from a previous item.
        if(object.isSelected){
            itemLayout.setBackgroundResource(R.drawable.bg_fastcashiermoney_selected);
            dailyPrice.setTextColor(getContext().getResources().getColor(R.color.fastselectedcolor));
        }else{
            itemLayout.setBackgroundResource(R.drawable.bg_fastcashiermoney_unselect);
            dailyPrice.setTextColor(getContext().getResources().getColor(R.color.fastunselectedcolor));
        }

        // setFlags replaces the whole flag set, so anti-aliasing is put back into the mask next to
        // the strike-through used for the original price.
        originMoney.getPaint().setAntiAlias(true);
        originMoney.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // The price shows only when both money and newName are non-empty. Otherwise vipMoney
        // becomes INVISIBLE, keeping its layout space, and newName keeps whatever text it had.
        if(TextUtils.isEmpty(object.money) || TextUtils.isEmpty(object.newName)){
            vipMoney.setVisibility(View.INVISIBLE);
        } else {
            vipMoney.setText(object.money);
            newName.setText(object.newName);
            vipMoney.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(object.orginMoney)){
            originMoney.setVisibility(View.INVISIBLE);
        } else {
            originMoney.setText(object.orginMoney);
            originMoney.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(object.dailyPrice)){
            dailyPrice.setVisibility(View.INVISIBLE);
        } else {
            dailyPrice.setText(object.dailyPrice);
            dailyPrice.setVisibility(View.VISIBLE);
        }
        // When a label URL is present, Glide loads it at high priority and caches the decoded
        // resource on disk. The leftSale and sale views are not touched on this path.
        if(!TextUtils.isEmpty(object.label)){
            payLabel.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(object.label)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .priority(Priority.HIGH).into(payLabel);
        } else {
            payLabel.setVisibility(View.GONE);
            // Without a label, the sale string decides the badge. The single fixed marker value
            // shows only leftSale, any other text is shown in sale, and an empty value hides both.
            if(!TextUtils.isEmpty(object.sale)){
                if (TextUtils.equals(object.sale, "\u9996\u5145")) {//首充标志
                    leftSale.setVisibility(View.VISIBLE);
                    sale.setVisibility(View.GONE);
                } else {
                    leftSale.setVisibility(View.GONE);
                    sale.setVisibility(View.VISIBLE);
                    sale.setText(object.sale);//折扣
                }
            } else {
                leftSale.setVisibility(View.GONE);
                sale.setVisibility(View.GONE);
            }
        }
    }
}
