/*
 * Binds and releases the view fields of an InviteLoveDialog. The constructor looks up each view by
 * resource id through the Finder and stores it on the target. unbind clears every one of those
 * fields and drops the target reference. unbind may run only once per binding, and a second call
 * throws.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.InviteLoveDialog;
import com.mm.michat.home.ui.widget.RoundImageView;

public class InviteLoveDialogBinding<T extends InviteLoveDialog> implements Unbinder {
  public T target;

  public InviteLoveDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", RoundImageView.class);
    target.ll_identity = finder.findRequiredViewAsType(source, R.id.ll_identity, "field 'll_identity'", LinearLayout.class);
    target.tv_identity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_reject = finder.findRequiredViewAsType(source, R.id.tv_reject, "field 'tv_reject'", RoundButton.class);
    target.tv_get_love = finder.findRequiredViewAsType(source, R.id.tv_get_love, "field 'tv_get_love'", RoundButton.class);
    target.tv_only_you = finder.findRequiredViewAsType(source, R.id.tv_only_you, "field 'tv_only_you'", TextView.class);
    target.tv_invite_desc = finder.findRequiredViewAsType(source, R.id.tv_invite_desc, "field 'tv_invite_desc'", TextView.class);
    target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head = null;
    target.ll_identity = null;
    target.tv_identity = null;
    target.tv_name = null;
    target.tv_reject = null;
    target.tv_get_love = null;
    target.tv_only_you = null;
    target.tv_invite_desc = null;
    target.tv_info = null;
    target.tv_price = null;

    // Clearing the reference releases the dialog and arms the repeat-unbind check above.
    this.target = null;
  }
}
