/*
 * Wires the fragment's list view: the constructor looks up the required recyclerView in source and
 * stores it on the target, and unbind() nulls that field and drops the target, so the view is no
 * longer held through it.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mitera.lvzhou.fragment.FriendSecondFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * Binds the views of FriendSecondFragment in the constructor; unbind() clears them once.
 */
public class FriendSecondFragmentUnbinder<T extends FriendSecondFragment> implements Unbinder {
  public T target;

  public FriendSecondFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
