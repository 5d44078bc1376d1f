/*
 * Looks up three required views of a MyGuardListContentFragment (a ViewPager, a MagicIndicator and
 * a LinearLayout) and stores them on the fragment when constructed. unbind() sets those fields and
 * its own target back to null so the views can be released.
 */
package unnamed;

import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MyGuardListContentFragment;

/**
 * Binds the views of MyGuardListContentFragment in the constructor; unbind() clears them once.
 */
public class MyGuardListContentFragment_ViewBinding<T extends MyGuardListContentFragment> implements Unbinder {
  public T target;

  public MyGuardListContentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws on a missing or wrongly typed view, so the fragment's layout
    // must contain all three ids.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.conver_magic_indicator = finder.findRequiredViewAsType(source, R.id.conver_magic_indicator, "field 'conver_magic_indicator'", MagicIndicator.class);
    target.view_empty_myguard = finder.findRequiredViewAsType(source, R.id.view_empty_myguard, "field 'view_empty_myguard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.conver_magic_indicator = null;
    target.view_empty_myguard = null;

    this.target = null;
  }
}
