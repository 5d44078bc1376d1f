/*
 * Looks up a LinearLayout and a RoundButton in the source view by resource id and assigns them to
 * the dialog's fields. unbind() later sets both fields and the stored target to null.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.BuyFirstPunchDialog;

public class BuyFirstPunchDialog_ViewBinding<T extends BuyFirstPunchDialog> implements Unbinder {
  public T target;

  public BuyFirstPunchDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() hits this guard, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_content = null;
    target.rb_sure = null;

    this.target = null;
  }
}
