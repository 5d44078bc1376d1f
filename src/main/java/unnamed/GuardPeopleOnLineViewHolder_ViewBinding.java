/*
 * Looks up four views by id in source, requires each one to exist with the given class, and stores
 * them in a GuardPeopleOnLineViewHolder's fields. unbind() later sets the same four fields to
 * null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GuardPeopleOnLineViewHolder;

/**
 * Binds the views of GuardPeopleOnLineViewHolder in the constructor; unbind() clears them once.
 */
public class GuardPeopleOnLineViewHolder_ViewBinding<T extends GuardPeopleOnLineViewHolder> implements Unbinder {
  public T target;

  /**
   * source is what the Finder searches; a missing id or a wrong class throws before the later
   * fields are set.
   */
  public GuardPeopleOnLineViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_guard_time = finder.findRequiredViewAsType(source, R.id.tv_guard_time, "field 'tv_guard_time'", TextView.class);
    target.iv_guard_bg = finder.findRequiredViewAsType(source, R.id.iv_guard_bg, "field 'iv_guard_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() works once: it leaves target null, so a second call throws, and the holder's four
    // fields stay null from then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head = null;
    target.tv_user_name = null;
    target.tv_guard_time = null;
    target.iv_guard_bg = null;

    this.target = null;
  }
}
