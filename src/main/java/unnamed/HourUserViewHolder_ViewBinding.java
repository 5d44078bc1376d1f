/*
 * Binds HourUserViewHolder's rank image and rank text, user avatar, user name and number text, and
 * clears them in unbind(), which may run only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourUserViewHolder;

/**
 * Binds the views of HourUserViewHolder in the constructor; unbind() clears them once.
 */
public class HourUserViewHolder_ViewBinding<T extends HourUserViewHolder> implements Unbinder {
  public T target;

  public HourUserViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both iv_ranking and tv_ranking are bound; which one is shown is left to the holder.
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    // The avatar must be a CircleImageView in the layout or the typed lookup throws.
    target.cir_head_user = finder.findRequiredViewAsType(source, R.id.cir_head_user, "field 'cir_head_user'", CircleImageView.class);
    target.tv_user = finder.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_ranking = null;
    target.tv_ranking = null;
    target.cir_head_user = null;
    target.tv_user = null;
    target.tv_num = null;

    this.target = null;
  }
}
