/*
 * Binds the fragment's single recycler_view field from source when constructed and clears it on
 * unbind(); the binder then holds no target, so it cannot be reused.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.OnlineUserFragment;

/**
 * Binds the views of OnlineUserFragment in the constructor; unbind() clears them once.
 */
public class OnlineUserFragmentUnbinder<T extends OnlineUserFragment> implements Unbinder {
  public T target;

  public OnlineUserFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required: if source lacks R.id.recycler_view or it is not an EasyRecyclerView,
    // construction fails.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    this.target = null;
  }
}
