/*
 * Binds the two round buttons of a VIP hint row and releases them on one unbind call; calling
 * unbind again throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;

/**
 * Binds the views of VipHintViewHolder in the constructor; unbind() clears them once.
 */
public class VipHintViewHolderUnbinder<T extends VipChooseTimeActivity.VipHintViewHolder> implements Unbinder {
  public T target;

  public VipHintViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Either lookup throws if its id is missing or is not a RoundButton.
    target.rbBai = finder.findRequiredViewAsType(source, R.id.rb_bai, "field 'rbBai'", RoundButton.class);
    target.rbHui = finder.findRequiredViewAsType(source, R.id.rb_hui, "field 'rbHui'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbBai = null;
    target.rbHui = null;

    this.target = null;
  }
}
