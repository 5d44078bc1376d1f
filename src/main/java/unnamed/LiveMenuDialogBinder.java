/*
 * Binds nine LinearLayout views from a view hierarchy into matching fields of a LiveMenuDialog (or
 * a subclass), and later clears them. The constructor looks up each id through the Finder against
 * the given source. unbind nulls the same fields and drops the target, so each binder can be
 * unbound only once.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveMenuDialog;

public class LiveMenuDialogBinder<T extends LiveMenuDialog> implements Unbinder {
  /**
   * Holds the dialog until unbind sets it to null; that null marks the bindings as cleared.
   */
  public T target;

  public LiveMenuDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a LinearLayout; the
    // quoted string names the field in that error.
    target.ll_root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_text = finder.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.ll_anchor_beauty = finder.findRequiredViewAsType(source, R.id.ll_anchor_beauty, "field 'll_anchor_beauty'", LinearLayout.class);
    target.ll_camera = finder.findRequiredViewAsType(source, R.id.ll_camera, "field 'll_camera'", LinearLayout.class);
    target.ll_gift = finder.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.ll_luck = finder.findRequiredViewAsType(source, R.id.ll_luck, "field 'll_luck'", LinearLayout.class);
    target.ll_mounts = finder.findRequiredViewAsType(source, R.id.ll_mounts, "field 'll_mounts'", LinearLayout.class);
    target.ll_wishlist = finder.findRequiredViewAsType(source, R.id.ll_wishlist, "field 'll_wishlist'", LinearLayout.class);
    target.ll_label = finder.findRequiredViewAsType(source, R.id.ll_label, "field 'll_label'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ll_root = null;
    target.ll_text = null;
    target.ll_anchor_beauty = null;
    target.ll_camera = null;
    target.ll_gift = null;
    target.ll_luck = null;
    target.ll_mounts = null;
    target.ll_wishlist = null;
    target.ll_label = null;

    // Clearing this reference makes a repeat call throw and keeps the binder from holding the
    // dialog.
    this.target = null;
  }
}
