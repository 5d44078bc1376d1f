/*
 * Each row is bound only from its PricesBean, and the button label and unit are fixed strings
 * written on every bind.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.zego.model.MountShopEntity;

import java.util.List;

/**
 * Cash prices of a mount: days, price in yuan and a buy button whose clicks go to the item child
 * click listener.
 */
public class MountsAdapter extends BaseQuickAdapter<MountShopEntity.ProductsBean.PricesBean, BaseViewHolder> {

    public MountsAdapter(int layoutResId, List<MountShopEntity.ProductsBean.PricesBean> data) {
        super(layoutResId, data);
        // Registered child clicks arrive at the item child click listener with the row position,
        // from which the PricesBean can be read.
        addChildClickViewIds(R.id.rb_buy);
    }

    @Override
    protected void convert(BaseViewHolder helper, MountShopEntity.ProductsBean.PricesBean item) {
        // getValidity() is joined to 天 as is, so 30 shows as 30天.
        helper.setText(R.id.tv_time, item.getValidity() + "天");
        helper.setText(R.id.tv_price, item.getMoney());
        helper.setText(R.id.rb_buy, "购买");
        helper.setText(R.id.tv_unit, "元");
    }
}
