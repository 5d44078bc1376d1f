/*
 * Finds the fragment's recycler view when constructed and clears it on unbind. A null target marks
 * the binding as already cleared, so a second unbind throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mitera.lvzhou.fragment.MessageListFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * Binds the views of MessageListFragment in the constructor; unbind() clears them once.
 */
public class MessageListFragmentUnbinder<T extends MessageListFragment> implements Unbinder {
  public T target;

  public MessageListFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the layout lacks recyclerView or the view found there is not an EasyRecyclerView.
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
