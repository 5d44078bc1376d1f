/*
 * Butter Knife binder for SetUserPriceFragment: the constructor sets the target's EasyRecyclerView
 * and two TextViews (current time and price hint) from the source, failing if any is missing or of
 * another type, and unbind() nulls them.
 */
package unnamed;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.SetUserPriceFragment;

/**
 * Binds the views of SetUserPriceFragment in the constructor; unbind() clears them once.
 */
public class SetUserPriceFragmentBinding<T extends SetUserPriceFragment> implements Unbinder {
  public T target;

  public SetUserPriceFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.tvCurrenttime = finder.findRequiredViewAsType(source, R.id.tv_currenttime, "field 'tvCurrenttime'", TextView.class);
    target.tvPricehint = finder.findRequiredViewAsType(source, R.id.tv_pricehint, "field 'tvPricehint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference is the only state; once unbind() nulls it, a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;
    target.tvCurrenttime = null;
    target.tvPricehint = null;

    this.target = null;
  }
}
