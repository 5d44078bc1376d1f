/*
 * Butter Knife binder for SystemSettingActivity2.SettingPageViewHolder with a single view: the
 * SuperTextView stv_page, set on the target's stvPage field and nulled again by unbind().
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

/**
 * Binds the views of SettingPageViewHolder in the constructor; unbind() clears them once.
 */
public class SettingPageViewHolderUnbinder<T extends SystemSettingActivity2.SettingPageViewHolder> implements Unbinder {
  public T target;

  public SettingPageViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.stvPage = finder.findRequiredViewAsType(source, R.id.stv_page, "field 'stvPage'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvPage = null;

    this.target = null;
  }
}
