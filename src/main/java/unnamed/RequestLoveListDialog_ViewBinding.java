/*
 * Fills three fields of a RequestLoveListDialog from its layout, a ViewPager, a MagicIndicator and
 * a TextView, through the ButterKnife Finder. No click listeners are set, so unbind only nulls
 * those fields and the target.
 */
package unnamed;

import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.RequestLoveListDialog;

/**
 * Binds the views of RequestLoveListDialog in the constructor; unbind() clears them once.
 */
public class RequestLoveListDialog_ViewBinding<T extends RequestLoveListDialog> implements Unbinder {
  public T target;

  public RequestLoveListDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType finds the view and checks its class, and fails with the given
    // description if either step goes wrong.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.magic_indicator = null;
    target.tv_title = null;

    this.target = null;
  }
}
