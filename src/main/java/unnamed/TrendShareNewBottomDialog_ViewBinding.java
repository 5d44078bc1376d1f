/*
 * Stores the dialog's share RecyclerView in its field; unbind() nulls that field and then target,
 * so a second unbind() throws IllegalStateException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.share.TrendShareNewBottomDialog;

/**
 * Binds the views of TrendShareNewBottomDialog in the constructor; unbind() clears them once.
 */
public class TrendShareNewBottomDialog_ViewBinding<T extends TrendShareNewBottomDialog> implements Unbinder {
  public T target;

  public TrendShareNewBottomDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails during binding if the layout has no RecyclerView with this id.
    target.sharerecycleview = finder.findRequiredViewAsType(source, R.id.sharerecycleview, "field 'sharerecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sharerecycleview = null;

    this.target = null;
  }
}
