/*
 * Fills the six view fields of a MyGuardListShowHolder row from the row's view tree when
 * constructed: a round head photo, two left-side texts, and a right-side layout with two texts of
 * its own. unbind() sets them all back to null and drops the target, so a second unbind() throws.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.MyGuardListShowHolder;

/**
 * Binds the views of MyGuardListShowHolder in the constructor; unbind() clears them once.
 */
public class MyGuardListShowHolderBinding<T extends MyGuardListShowHolder> implements Unbinder {
  public T target;

  public MyGuardListShowHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // source is the root searched for each id. Every lookup is required, so a row layout lacking
    // any of these six ids throws here and the later lookups never run.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.tv_left_top = finder.findRequiredViewAsType(source, R.id.tv_left_top, "field 'tv_left_top'", TextView.class);
    target.tv_left_down = finder.findRequiredViewAsType(source, R.id.tv_left_down, "field 'tv_left_down'", TextView.class);
    target.layout_right = finder.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);
    target.tv_right_top = finder.findRequiredViewAsType(source, R.id.tv_right_top, "field 'tv_right_top'", TextView.class);
    target.tv_right_down = finder.findRequiredViewAsType(source, R.id.tv_right_down, "field 'tv_right_down'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.tv_left_top = null;
    target.tv_left_down = null;
    target.layout_right = null;
    target.tv_right_top = null;
    target.tv_right_down = null;

    this.target = null;
  }
}
