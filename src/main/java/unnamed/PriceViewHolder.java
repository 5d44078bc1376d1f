/*
 * Fills a list row from a UserSetPricesBean. price and desc are rendered as HTML into two text
 * views. A tap on the root layout reports the bean and its position to the listener.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.entity.UserSetPricesBean;

public class PriceViewHolder extends BaseViewHolder2<UserSetPricesBean> {

  public RelativeLayout lockRootLayout;
  public AlxUrlTextView priceContentView;
  public AlxUrlTextView priceStatusView;

  public PriceClickListener listener;

  public PriceViewHolder(@NonNull View itemView,PriceClickListener listener) {
    super(itemView);
    this.listener = listener;
    lockRootLayout = (RelativeLayout) itemView.findViewById(R.id.lockroot_layout);
    priceContentView = (AlxUrlTextView) itemView.findViewById(R.id.tv_pricecontent);
    priceStatusView = (AlxUrlTextView) itemView.findViewById(R.id.tv_pricestatus);

  }

  public void bind(UserSetPricesBean bean, int position) {
    if (!TextUtils.isEmpty(bean.price)) {
      priceContentView.setText(Html.fromHtml(bean.price));
      priceContentView.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the view's space, so a row without a price keeps the same
      // layout as other rows.
      priceContentView.setVisibility(View.INVISIBLE);
    }

    if (!TextUtils.isEmpty(bean.desc)) {
      priceStatusView.setText(Html.fromHtml(bean.desc));
      priceStatusView.setVisibility(View.VISIBLE);
    } else {
      priceStatusView.setVisibility(View.INVISIBLE);
    }

    // A new click listener is set on every bind and captures this call's bean and position, so a
    // recycled row reports its current item.
    lockRootLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // With a null listener, taps do nothing.
        if (listener!=null){

          listener.onPriceClick(bean,position);

        }

      }

    });
  }
}
