/*
 * Looks up the dialog's indicator and view pager by resource id when constructed, and clears those
 * fields on unbind.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.RankAndUserDialog;

public class RankAndUserDialogBinding<T extends RankAndUserDialog> implements Unbinder {
  public T target;

  public RankAndUserDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of the wrong type, naming the
    // quoted field in its message.
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
