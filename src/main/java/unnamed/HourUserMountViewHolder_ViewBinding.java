/*
 * Binds HourUserMountViewHolder's mount image, name and selection mark, and nulls them in
 * unbind(), which throws if called twice.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourUserMountViewHolder;

/**
 * Binds the views of HourUserMountViewHolder in the constructor; unbind() clears them once.
 */
public class HourUserMountViewHolder_ViewBinding<T extends HourUserMountViewHolder> implements Unbinder {
  public T target;

  public HourUserMountViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in field order; a missing or mistyped view throws and leaves the earlier fields
    // set.
    target.iv_mount = finder.findRequiredViewAsType(source, R.id.iv_mount, "field 'iv_mount'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_isselected = finder.findRequiredViewAsType(source, R.id.iv_isselected, "field 'iv_isselected'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard relies on target being set to null as the last step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_mount = null;
    target.tv_name = null;
    target.iv_isselected = null;

    this.target = null;
  }
}
