/*
 * Binds HostManagerActivity's tab layout and view pager in the constructor and clears both in
 * unbind(), which throws if called again.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.liveroom.ui.HostManagerActivity;

/**
 * Binds the views of HostManagerActivity in the constructor; unbind() clears them once.
 */
public class HostManagerActivityUnbinder<T extends HostManagerActivity> implements Unbinder {
  public T target;

  public HostManagerActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Either lookup throws if its id is missing or the view has another type; the tab layout is
    // already assigned if only the pager lookup fails.
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
