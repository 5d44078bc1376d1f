/*
 * Fills the holder's medal image and name text from the source when built, and clears both on
 * unbind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.FansMedalViewHolder;

/**
 * Binds the views of FansMedalViewHolder in the constructor; unbind() clears them once.
 */
public class FansMedalViewHolder_ViewBinding<T extends FansMedalViewHolder> implements Unbinder {
  public T target;

  public FansMedalViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws at once if either view is missing from the item layout or has another class.
    target.iv_fans_medal = finder.findRequiredViewAsType(source, R.id.iv_fans_medal, "field 'iv_fans_medal'", ImageView.class);
    target.tv_fans_name = finder.findRequiredViewAsType(source, R.id.tv_fans_name, "field 'tv_fans_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be unbound only once; after that target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_fans_medal = null;
    target.tv_fans_name = null;

    this.target = null;
  }
}
