/*
 * Fills an OtherHonorsViewHolder, nested in MyMedalListActivity, with its icon, name, time and two
 * expiry text views taken from the row's view tree. unbind() clears them again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyMedalListActivity;

/**
 * Binds the views of OtherHonorsViewHolder in the constructor; unbind() clears them once.
 */
public class MyMedalListActivityOtherHonorsViewHolderBinding<T extends MyMedalListActivity.OtherHonorsViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null state marks the binding as spent.
   */
  public T target;

  public MyMedalListActivityOtherHonorsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ic_gift = finder.findRequiredViewAsType(source, R.id.ic_gift, "field 'ic_gift'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tv_expirytime_left and tv_expirytime are separate required lookups, so both ids must be
    // present in the row layout or construction fails.
    target.tv_expirytime_left = finder.findRequiredViewAsType(source, R.id.tv_expirytime_left, "field 'tv_expirytime_left'", TextView.class);
    target.tv_expirytime = finder.findRequiredViewAsType(source, R.id.tv_expirytime, "field 'tv_expirytime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Without this guard, a second call would fail with a NullPointerException on the first field
    // write. With it, the double unbind is reported explicitly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic_gift = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_expirytime_left = null;
    target.tv_expirytime = null;

    this.target = null;
  }
}
