/*
 * Binds a HonorsViewHolder of MyselfUserInfoActivityK1 to its image and name views when built, and
 * clears both, along with the target, in unbind().
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityK1;

/**
 * Binds the views of HonorsViewHolder in the constructor; unbind() clears them once.
 */
public class MyselfUserInfoActivityK1HonorsViewHolderBinding<T extends MyselfUserInfoActivityK1.HonorsViewHolder> implements Unbinder {
  public T target;

  public MyselfUserInfoActivityK1HonorsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups search only within source and are required, so a missing id throws while the
    // holder is being built.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.tvHonorsname = null;

    this.target = null;
  }
}
