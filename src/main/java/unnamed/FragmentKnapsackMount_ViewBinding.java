/*
 * Wires FragmentKnapsackMount's single recycler_view field to the layout's EasyRecyclerView and
 * clears it again on unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.fragment.FragmentKnapsackMount;

/**
 * Binds the views of FragmentKnapsackMount in the constructor; unbind() clears them once.
 */
public class FragmentKnapsackMount_ViewBinding<T extends FragmentKnapsackMount> implements Unbinder {
  public T target;

  public FragmentKnapsackMount_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required: construction fails with an exception naming recycler_view if source has no such id
    // or the view is not an EasyRecyclerView.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    // Nulling target last makes a repeat unbind hit the guard above.
    this.target = null;
  }
}
