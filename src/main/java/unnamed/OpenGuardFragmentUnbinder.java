/*
 * Stores the fragment's scroll root, price row and privilege list found in source into its fields,
 * and unbind() nulls the same three fields before releasing the target. There are no click
 * handlers, so unbinding only clears references.
 */
package unnamed;

import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.OpenGuardFragment;

/**
 * Binds the views of OpenGuardFragment in the constructor; unbind() clears them once.
 */
public class OpenGuardFragmentUnbinder<T extends OpenGuardFragment> implements Unbinder {
  public T target;

  public OpenGuardFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.root_view = finder.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", NestedScrollView.class);
    target.ll_price = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.recycler_view_privilege = finder.findRequiredViewAsType(source, R.id.recycler_view_privilege, "field 'recycler_view_privilege'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null after the first unbind(), so a repeat call throws IllegalStateException
    // rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root_view = null;
    target.ll_price = null;
    target.recycler_view_privilege = null;

    this.target = null;
  }
}
