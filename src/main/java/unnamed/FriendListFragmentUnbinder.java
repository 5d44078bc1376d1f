/*
 * Binds a FriendListFragment's pager, tab layout and web view fields to views looked up by
 * resource id, and nulls them again on unbind.
 */
package unnamed;

import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.FriendListFragment;

public class FriendListFragmentUnbinder<T extends FriendListFragment> implements Unbinder {
  public T target;

  public FriendListFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a missing view stops binding instead of leaving a null
    // field.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first unbind ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.commonTabLayout = null;
    target.webview = null;

    this.target = null;
  }
}
