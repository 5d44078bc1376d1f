/*
 * Sets four MountsFragment fields from the Finder: the list, plus the rl_jifen block with its two
 * texts. unbind() clears them, and since no click listeners are bound, it only has fields to
 * reset.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.MountsFragment;

/**
 * Binds the views of MountsFragment in the constructor; unbind() clears them once.
 */
public class MountsFragment_ViewBinding<T extends MountsFragment> implements Unbinder {
  public T target;

  public MountsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent or its view is not of the given class, so a failure
    // partway leaves earlier fields set and later ones untouched.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.rl_jifen = finder.findRequiredViewAsType(source, R.id.rl_jifen, "field 'rl_jifen'", RelativeLayout.class);
    target.tv_jifen = finder.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_jifen_name = finder.findRequiredViewAsType(source, R.id.tv_jifen_name, "field 'tv_jifen_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind() already ran; calling it again throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;
    target.rl_jifen = null;
    target.tv_jifen = null;
    target.tv_jifen_name = null;

    this.target = null;
  }
}
