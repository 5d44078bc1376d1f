/*
 * Binds a RankDialog's indicator and view pager fields from the source through ButterKnife's
 * Finder, which fails if either view is missing. unbind nulls both fields and the target, so a
 * second unbind throws IllegalStateException.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.RankDialog;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class RankDialogBinding<T extends RankDialog> implements Unbinder {
  public T target;

  public RankDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
