/*
 * Looks up seven views of a NewHallFragment, including its ViewPager, WebView and AppBarLayout,
 * and assigns them to the fragment's fields. No click listeners are set. unbind nulls those fields
 * so the fragment no longer holds the views.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.google.android.material.appbar.AppBarLayout;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.NewHallFragment;

/**
 * Binds the views of NewHallFragment in the constructor; unbind() clears them once.
 */
public class NewHallFragmentBinding<T extends NewHallFragment> implements Unbinder {
  public T target;

  public NewHallFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class. The quoted field name appears in that exception's message.
    target.hallMagicIndicator = finder.findRequiredViewAsType(source, R.id.hall_magic_indicator, "field 'hallMagicIndicator'", MagicIndicator.class);
    target.ivAddtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'ivAddtrends'", ImageView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.hallContent = finder.findRequiredViewAsType(source, R.id.hall_content, "field 'hallContent'", CoordinatorLayout.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.appBar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hallMagicIndicator = null;
    target.ivAddtrends = null;
    target.viewPager = null;
    target.hallContent = null;
    target.webview = null;
    target.appBar = null;
    target.ivStatusbg = null;

    // Clearing target last marks the binding as used up, so calling unbind again throws
    // IllegalStateException.
    this.target = null;
  }
}
