/*
 * Fills each row of the gift count list from a ChooseGiftCountBean; BaseQuickAdapter inflates
 * layoutResId and calls convert for each row it binds.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;

import java.util.List;

/**
 * Rows of the gift count popup: the count and what the count means.
 */
public class GiftCountAdapter extends BaseQuickAdapter<SysParamBean.ChooseGiftCountBean, BaseViewHolder> {

    public GiftCountAdapter(int layoutResId, List<SysParamBean.ChooseGiftCountBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs on every bind, including recycled rows, so both texts are set each time and overwrite
     * the previous item's.
     */
    @Override
    protected void convert(BaseViewHolder holder, SysParamBean.ChooseGiftCountBean item) {
        holder.setText(R.id.tv_gift_count, item.gift_count);
        holder.setText(R.id.tv_gift_mean, item.gift_mean);
    }
}
