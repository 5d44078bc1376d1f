/*
 * Stores LiveListFragment's EasyRecyclerView, found by id in the source, into recyclerView on
 * construction; unbind nulls it and the target, and it throws IllegalStateException on any later
 * call.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveListFragment;

/**
 * Binds the views of LiveListFragment in the constructor; unbind() clears them once.
 */
public class LiveListFragmentBinding<T extends LiveListFragment> implements Unbinder {
  public T target;

  public LiveListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment no longer holds the view, and any later use of recyclerView in the
    // fragment sees null.
    target.recyclerView = null;

    this.target = null;
  }
}
