/*
 * ButterKnife-style binding for the guard list row holder. The constructor stores the head picture
 * and two text views found through the Finder, and unbind nulls them and target, throwing if
 * already cleared. No click listeners are set, so there is nothing else to undo.
 */
package unnamed;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserGuardListShowHolder;

/**
 * Binds the views of UserGuardListShowHolder in the constructor; unbind() clears them once.
 */
public class UserGuardListShowHolderBinding<T extends UserGuardListShowHolder> implements Unbinder {
  public T target;

  public UserGuardListShowHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.tv_left_top = finder.findRequiredViewAsType(source, R.id.tv_left_top, "field 'tv_left_top'", TextView.class);
    target.tv_left_down = finder.findRequiredViewAsType(source, R.id.tv_left_down, "field 'tv_left_down'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.tv_left_top = null;
    target.tv_left_down = null;

    this.target = null;
  }
}
