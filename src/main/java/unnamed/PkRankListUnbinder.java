/*
 * Wires FragmentforPkRankList to its layout. The constructor finds the tab layout and view pager
 * in source and stores them in the target's fields. unbind clears those fields and drops target,
 * so it may be called once.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.liveroom.dialog.FragmentforPkRankList;

/**
 * Binds the views of FragmentforPkRankList in the constructor; unbind() clears them once.
 */
public class PkRankListUnbinder<T extends FragmentforPkRankList> implements Unbinder {
  public T target;

  public PkRankListUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or of another type, and the quoted
    // field name identifies which one.
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    // Clearing target is what makes a second unbind throw instead of silently running again.
    this.target = null;
  }
}
