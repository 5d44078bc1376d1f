/*
 * Looks up the dialog's required recycler_view in source through the finder when constructed, and
 * on unbind sets that field back to null before forgetting the dialog.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveStickersDialog;

/**
 * Binds the views of LiveStickersDialog in the constructor; unbind() clears them once.
 */
public class LiveStickersDialogBinder<T extends LiveStickersDialog> implements Unbinder {
  public T target;

  public LiveStickersDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    this.target = null;
  }
}
