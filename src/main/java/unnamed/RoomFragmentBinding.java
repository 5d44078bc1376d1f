/*
 * Binds three views of the fragment into its fields when the binding is constructed, and clears
 * those fields again in unbind, following the Butterknife Unbinder contract.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.collect.widget.PileLayout;

public class RoomFragmentBinding<T extends RoomFragmentK1> implements Unbinder {
  public T target;

  public RoomFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup uses the required form and passes the field's name for use in its error message.
    target.ll_single_list = finder.findRequiredViewAsType(source, R.id.ll_single_list, "field 'll_single_list'", LinearLayout.class);
    target.pile_layout = finder.findRequiredViewAsType(source, R.id.pile_layout, "field 'pile_layout'", PileLayout.class);
    target.tv_single_num = finder.findRequiredViewAsType(source, R.id.tv_single_num, "field 'tv_single_num'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_single_list = null;
    target.pile_layout = null;
    target.tv_single_num = null;

    this.target = null;
  }
}
