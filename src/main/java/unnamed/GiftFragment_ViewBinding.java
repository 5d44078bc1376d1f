/*
 * Attaches GiftFragment's recycler_view, llDot row and rl_empty layout. The constructor finds each
 * required view in source by id and type and writes it to the target's field. unbind() nulls those
 * three fields and then the target, and a second unbind() throws.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.chat.ui.fragment.GiftFragment;
import com.mm.michat.chat.ui.widget.GiftMsgRecycleView;

/**
 * Binds the views of GiftFragment in the constructor; unbind() clears them once.
 */
public class GiftFragment_ViewBinding<T extends GiftFragment> implements Unbinder {
  public T target;

  public GiftFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is what the finder reports if the view is missing or of another type,
    // so it has to match the field.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", GiftMsgRecycleView.class);
    target.llDot = finder.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    target.rl_empty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;
    target.llDot = null;
    target.rl_empty = null;

    this.target = null;
  }
}
