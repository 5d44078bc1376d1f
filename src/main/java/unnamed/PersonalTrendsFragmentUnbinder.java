/*
 * Looks up the trends fragment's list by R.id.easyrecyclerview in the source, stores it on the
 * fragment, and clears that field in unbind; a layout without that id makes the constructor throw.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalTrendsFragment;

/**
 * Binds the views of PersonalTrendsFragment in the constructor; unbind() clears them once.
 */
public class PersonalTrendsFragmentUnbinder<T extends PersonalTrendsFragment> implements Unbinder {
  public T target;

  public PersonalTrendsFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because the last step below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrecyclerview = null;

    this.target = null;
  }
}
