package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.NotivityPermissionDialog;

/**
 * Binds the views of NotivityPermissionDialog in the constructor; unbind() clears them once.
 */
public class NotivityPermissionDialogUnbinder<T extends NotivityPermissionDialog> implements Unbinder {
  public T target;

  public NotivityPermissionDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.rbOpen = finder.findRequiredViewAsType(source, R.id.rb_open, "field 'rbOpen'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbOpen = null;

    this.target = null;
  }
}
