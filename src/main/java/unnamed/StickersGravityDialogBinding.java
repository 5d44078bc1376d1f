/*
 * Binds the dialog's single RecyclerView field by resource id and nulls it again on unbind. The
 * constructor requires the view to exist. Unbind clears the field and drops the stored target, so
 * it may be called only once.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.StickersGravityDialog;

public class StickersGravityDialogBinding<T extends StickersGravityDialog> implements Unbinder {
  public T target;

  public StickersGravityDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    this.target = null;
  }
}
