/*
 * Fills GiftShopActivity's view fields from the layout reached through source, and sends clicks on
 * the search icon and on the pay button to the activity's onViewClicked(View). The constructor
 * does every lookup at once. unbind() nulls the fields, detaches both click listeners and then
 * clears target. It may be called only once, because a second call finds target null and throws.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.GiftShopActivity;

/**
 * Binds the views and click handlers of GiftShopActivity in the constructor; unbind() clears them once.
 */
public class GiftShopActivity_ViewBinding<T extends GiftShopActivity> implements Unbinder {
  public T target;

  /**
   * Kept here so that unbind() can still remove the pay button's listener after the matching field
   * on target has been nulled.
   */
  private View viewRbPay;

  private View viewIvSearch;

  public GiftShopActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is of another class, and the
    // quoted text names the field in that error, so the layout must hold every id used here.
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    // The listener captures target, so the activity stays reachable from the button until unbind()
    // removes it. The debouncing base drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llError = finder.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.searchRectcleview = finder.findRequiredViewAsType(source, R.id.search_rectcleview, "field 'searchRectcleview'", EasyRecyclerView.class);
    target.slidingTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    view = finder.findRequiredView(source, R.id.rb_pay, "field 'rbPay' and method 'onViewClicked'");
    target.rbPay = finder.castView(view, R.id.rb_pay, "field 'rbPay'", RoundButton.class);
    viewRbPay = view;
    // Both buttons call the same onViewClicked and pass the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llMoneyinfo = finder.findRequiredViewAsType(source, R.id.ll_moneyinfo, "field 'llMoneyinfo'", RelativeLayout.class);
    target.vpGiftshop = finder.findRequiredViewAsType(source, R.id.vp_giftshop, "field 'vpGiftshop'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.llError = null;
    target.searchRectcleview = null;
    target.slidingTabLayout = null;
    target.rbPay = null;
    target.tvMoney = null;
    target.llMoneyinfo = null;
    target.vpGiftshop = null;

    // Detaching the listeners drops their reference to target.
    viewRbPay.setOnClickListener(null);
    viewRbPay = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;

    this.target = null;
  }
}
