/*
 * Looks up HomeActivity's pager, bottom bar, error panel and reload button in the constructor,
 * writes them into the activity's fields and routes reload clicks to onViewClicked; unbind() nulls
 * those fields and detaches the listener, and may be called only once.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HomeActivity;

/**
 * Binds the views and click handlers of HomeActivity in the constructor; unbind() clears them once.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  public T target;

  /**
   * Kept so unbind can remove the click listener from the reload button.
   */
  private View viewRbReloading;

  public HomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlErrorcontent = finder.findRequiredViewAsType(source, R.id.rl_errorcontent, "field 'rlErrorcontent'", RelativeLayout.class);
    // Found once and used both as the typed field and as the click source; a missing view makes
    // the lookup throw.
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    viewRbReloading = view;
    // The debouncing listener drops further clicks until the main thread has finished handling the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.llBottom = null;
    target.rlErrorcontent = null;
    target.rbReloading = null;

    viewRbReloading.setOnClickListener(null);
    viewRbReloading = null;

    this.target = null;
  }
}
