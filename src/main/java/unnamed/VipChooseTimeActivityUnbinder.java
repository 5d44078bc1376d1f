/*
 * Sets the duration screen's two recycler views, name and validity texts and VIP image from its
 * root view, and clears them, along with its own target, on a single unbind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;

/**
 * Binds the views of VipChooseTimeActivity in the constructor; unbind() clears them once.
 */
public class VipChooseTimeActivityUnbinder<T extends VipChooseTimeActivity> implements Unbinder {
  public T target;

  public VipChooseTimeActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The two EasyRecyclerViews are bound from distinct ids. Each lookup throws if its id is
    // missing or holds another view type, and names the field in the message.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.easyrectclerviewViphint = finder.findRequiredViewAsType(source, R.id.easyrectclerview_viphint, "field 'easyrectclerviewViphint'", EasyRecyclerView.class);
    target.tvVipname = finder.findRequiredViewAsType(source, R.id.tv_vipname, "field 'tvVipname'", TextView.class);
    target.tvValidity = finder.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVipimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;
    target.easyrectclerviewViphint = null;
    target.tvVipname = null;
    target.tvValidity = null;
    target.ivVipimg = null;

    // After this the binder holds nothing of the activity.
    this.target = null;
  }
}
