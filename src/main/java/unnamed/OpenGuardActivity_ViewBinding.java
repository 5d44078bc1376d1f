/*
 * Wires the guard screen: nine view fields (indicator, pager, guard layout, three status texts and
 * three guard images) are looked up in source and stored on the activity, and the rb_guard view is
 * kept privately so its debounced click can call target.onViewClicked. unbind() reverses both
 * steps, nulling the fields, detaching the click listener and dropping the target, and it may run
 * only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.zego.ui.OpenGuardActivity;

/**
 * Binds the views and click handlers of OpenGuardActivity in the constructor; unbind() clears them once.
 */
public class OpenGuardActivity_ViewBinding<T extends OpenGuardActivity> implements Unbinder {
  public T target;

  /**
   * Held only so unbind() can remove the listener; rb_guard has no field on the activity.
   */
  private View viewRbGuard;

  public OpenGuardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.layout_guard = finder.findRequiredViewAsType(source, R.id.layout_guard, "field 'layout_guard'", LinearLayout.class);
    target.tv_gold_status = finder.findRequiredViewAsType(source, R.id.tv_gold_status, "field 'tv_gold_status'", TextView.class);
    target.tv_silver_status = finder.findRequiredViewAsType(source, R.id.tv_silver_status, "field 'tv_silver_status'", TextView.class);
    target.tv_bronze_status = finder.findRequiredViewAsType(source, R.id.tv_bronze_status, "field 'tv_bronze_status'", TextView.class);
    target.iv_gold_guard = finder.findRequiredViewAsType(source, R.id.iv_gold_guard, "field 'iv_gold_guard'", ImageView.class);
    target.iv_silver_guard = finder.findRequiredViewAsType(source, R.id.iv_silver_guard, "field 'iv_silver_guard'", ImageView.class);
    target.iv_bronze_guard = finder.findRequiredViewAsType(source, R.id.iv_bronze_guard, "field 'iv_bronze_guard'", ImageView.class);
    // The description string names the method the view is needed for and goes into the lookup
    // failure message if the view is missing.
    view = finder.findRequiredView(source, R.id.rb_guard, "method 'onViewClicked'");
    viewRbGuard = view;
    // The debouncing listener filters rapid repeat clicks; it captures the final target parameter,
    // so it keeps calling the activity until unbind() removes it.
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

    target.magic_indicator = null;
    target.viewPager = null;
    target.layout_guard = null;
    target.tv_gold_status = null;
    target.tv_silver_status = null;
    target.tv_bronze_status = null;
    target.iv_gold_guard = null;
    target.iv_silver_guard = null;
    target.iv_bronze_guard = null;

    // The listener captures the activity, so it is detached before this reference is dropped;
    // otherwise the view would keep the activity reachable.
    viewRbGuard.setOnClickListener(null);
    viewRbGuard = null;

    this.target = null;
  }
}
