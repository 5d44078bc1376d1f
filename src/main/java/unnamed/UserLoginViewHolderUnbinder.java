/*
 * Fills the avatar, name, id and selection-mark views of a UserLoginViewHolder from source, and
 * clears them in unbind(). The fields hold views only between construction and unbind(). A second
 * unbind() throws, because target is already null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.app.ui.widget.UserLoginViewHolder;

/**
 * Binds the views of UserLoginViewHolder in the constructor; unbind() clears them once.
 */
public class UserLoginViewHolderUnbinder<T extends UserLoginViewHolder> implements Unbinder {
  public T target;

  public UserLoginViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // iv_head is requested as RoundImageView, so the layout must supply that type under this id or
    // the lookup throws IllegalStateException.
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.iv_isselected = finder.findRequiredViewAsType(source, R.id.iv_isselected, "field 'iv_isselected'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.tv_name = null;
    target.tv_id = null;
    target.iv_isselected = null;

    // Clearing target last makes any later unbind() throw.
    this.target = null;
  }
}
