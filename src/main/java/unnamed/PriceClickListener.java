package unnamed;

import com.mm.michat.home.entity.UserSetPricesBean;

/**
 * A price row was tapped.
 */
public interface PriceClickListener {
    void onPriceClick(UserSetPricesBean priceInfo, int position);
}
