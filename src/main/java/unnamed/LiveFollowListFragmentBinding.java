/*
 * Finds the fragment's EasyRecyclerView by id when constructed and stores it in recyclerView;
 * unbind clears that field and target, so it may run only once before throwing.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;

/**
 * Binds the views of LiveFollowListFragment in the constructor; unbind() clears them once.
 */
public class LiveFollowListFragmentBinding<T extends LiveFollowListFragment> implements Unbinder {
  public T target;

  public LiveFollowListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field drops the fragment's hold on the view after unbind.
    target.recyclerView = null;

    this.target = null;
  }
}
