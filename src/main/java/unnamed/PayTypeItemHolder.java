/*
 * Renders one Modeschong row: the constructor inflates the pay-type layout and caches its four
 * views, and setData() fills them from the item.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.personal.entity.Modeschong;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

/**
 * One way to pay (icon, name, introduction); the one equal to the pay type selected when the list
 * was made is ticked.
 */
public class PayTypeItemHolder extends BaseViewHolder2<Modeschong> {

    private final String selectedPayType;
    private final ImageView typeIcon;
    private final TextView titleView;
    private final TextView introduceView;
    private final SmoothHookCheckBox checkBox;

    public PayTypeItemHolder(ViewGroup parent, String selectedPayType) {
        super(parent, R.layout.item_fastcashier_paytype);
        // setData() always compares against this value, fixed when the holder is built.
        this.selectedPayType = selectedPayType;
        typeIcon = (ImageView) findView(R.id.iv_fastpaytype_icon);
        titleView = (TextView) findView(R.id.tv_fastpaytype_name);
        introduceView = (TextView) findView(R.id.tv_fastpaytype_introduce);
        checkBox = (SmoothHookCheckBox) findView(R.id.pay_checkbox);
    }

    @Override
    public void setData(Modeschong item) {
        super.setData(item);
        if (!TextUtils.isEmpty(item.chongImg)) {
            Glide.with(getContext()).load(item.chongImg).into(typeIcon);
        }
        titleView.setText(item.chongName);
        // The introduction line is GONE when empty, so it takes no space in the row.
        introduceView.setVisibility(TextUtils.isEmpty(item.chongIntroduce) ? View.GONE : View.VISIBLE);
        introduceView.setText(item.chongIntroduce);
        // TextUtils.equals handles null: a null chongType ticks the box only when selectedPayType
        // is null too.
        checkBox.setChecked(TextUtils.equals(item.chongType, selectedPayType), false);
    }
}
