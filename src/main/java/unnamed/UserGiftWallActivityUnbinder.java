/*
 * ButterKnife-style binding for UserGiftWallActivity. The constructor assigns five required views
 * found through the Finder to the activity's fields and sends clicks on the back view to
 * onViewClicked through a debounced listener. unbind nulls those fields, takes the listener off
 * and clears target, and throws if called twice.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.UserGiftWallActivity;

/**
 * Binds the views and click handlers of UserGiftWallActivity in the constructor; unbind() clears them once.
 */
public class UserGiftWallActivityUnbinder<T extends UserGiftWallActivity> implements Unbinder {
  public T target;

  private View viewIvTitleGoback;

  public UserGiftWallActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable for the click view; it is copied into viewIvTitleGoback so unbind can reach
    // it.
    View view;
    target.ll_moneyinfo = finder.findRequiredViewAsType(source, R.id.ll_moneyinfo, "field 'll_moneyinfo'", LinearLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.conver_magic_indicator = finder.findRequiredViewAsType(source, R.id.conver_magic_indicator, "field 'conver_magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.iv_title_goback, "method 'onViewClicked'");
    viewIvTitleGoback = view;
    // The clicked view is passed on as is, so onViewClicked receives the back view here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_moneyinfo = null;
    target.tv_title = null;
    target.tvMoney = null;
    target.conver_magic_indicator = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class that still references target.
    viewIvTitleGoback.setOnClickListener(null);
    viewIvTitleGoback = null;

    // Cleared last, so a later unbind fails the null check.
    this.target = null;
  }
}
