/*
 * Holder whose only content is a label chosen once in the constructor: payMode 2 shows 更多会员套餐 and
 * any other value shows 更多充值金额. setData is not overridden here.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.entity.FastModel;

/**
 * The last item of the quick cashier desk, leading to the full recharge page (mode 1) or the VIP
 * page (mode 2).
 */
public class MoreItemHolder extends BaseViewHolder2<FastModel> {

    public MoreItemHolder(ViewGroup parent, int payMode) {
        super(parent, R.layout.item_fastcashier_more);
        ((TextView) findView(R.id.tv_fastcashier_more)).setText(payMode == 2 ? "更多会员套餐" : "更多充值金额");
    }
}
