/*
 * Binds five views of a HallTrendsFragment layout to the fragment's fields when constructed, and
 * sets those fields back to null in unbind. Each view is looked up in source by resource id
 * through Finder.findRequiredViewAsType, which fails if the view is missing or of the wrong type.
 * The quoted field name is passed for use in that failure message. unbind may run only once,
 * because a second call finds target already null and throws IllegalStateException.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HallTrendsFragment;

public class HallTrendsFragmentBinding<T extends HallTrendsFragment> implements Unbinder {
  public T target;

  public HallTrendsFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.commonTabLayout = null;
    target.webview = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.viewPager = null;

    // Clearing target last releases the fragment and makes any later unbind call fail the check
    // above.
    this.target = null;
  }
}
