/*
 * Binds three views of a BlindDateListFragment to its fields on construction, looking each one up
 * in the source by resource id and type, and clears those fields again in unbind.
 */
package unnamed;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlindDateListFragment;

public class BlindDateListFragmentUnbinder<T extends BlindDateListFragment> implements Unbinder {
  public T target;

  public BlindDateListFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.rl_empty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.rb_empty = finder.findRequiredViewAsType(source, R.id.rb_empty, "field 'rb_empty'", RoundButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws, so unbind may be called at most
    // once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rl_empty = null;
    target.rb_empty = null;

    // Dropping the reference is what marks the bindings as cleared for the check above.
    this.target = null;
  }
}
