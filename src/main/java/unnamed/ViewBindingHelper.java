/*
 * Binds the message-settings activity's switches, rows and time chooser from one source view, and
 * routes clicks on stv_choosetime to target.onViewClicked. The click wiring keeps its own
 * reference to that view in viewStvChoosetime, so unbind can detach the listener. unbind must run
 * exactly once; afterwards both the activity's fields and this object's references are null.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;

/**
 * Binds the views of SystemSettingMessageActivity in the constructor; unbind() clears them once.
 */
public class ViewBindingHelper<T extends SystemSettingMessageActivity> implements Unbinder {
  /**
   * Kept only so unbind can remove the click listener; the same view also lands in
   * target.stvChoosetime.
   */
  private View viewStvChoosetime;

  public T target;

  public ViewBindingHelper(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent or holds another class, so a layout missing any of
    // these views fails as soon as the binding is made.
    target.disturbenable = finder.findRequiredViewAsType(source, R.id.disturbenable, "field 'disturbenable'", SwitchButton.class);
    target.sbNewmsgvoice = finder.findRequiredViewAsType(source, R.id.sb_newmsgvoice, "field 'sbNewmsgvoice'", SwitchButton.class);
    target.sbNewmsgshake = finder.findRequiredViewAsType(source, R.id.sb_newmsgshake, "field 'sbNewmsgshake'", SwitchButton.class);
    target.sbNewcallvoice = finder.findRequiredViewAsType(source, R.id.sb_newcallvoice, "field 'sbNewcallvoice'", SwitchButton.class);
    target.sbNewcallshake = finder.findRequiredViewAsType(source, R.id.sb_newcallshake, "field 'sbNewcallshake'", SwitchButton.class);
    target.sbFllowerhint = finder.findRequiredViewAsType(source, R.id.sb_fllowerhint, "field 'sbFllowerhint'", SwitchButton.class);
    target.sbMessagePSet = finder.findRequiredViewAsType(source, R.id.sb_messagep_set, "field 'sbMessagePSet'", SwitchButton.class);
    target.sbShowMessageDetails = finder.findRequiredViewAsType(source, R.id.sb_show_message_details, "field 'sbShowMessageDetails'", SwitchButton.class);
    target.stvChoosetime = finder.findRequiredViewAsType(source, R.id.stv_choosetime, "field 'stvChoosetime'", SuperTextView.class);
    target.ll_perm = finder.findRequiredViewAsType(source, R.id.ll_perm, "field 'll_perm'", LinearLayout.class);
    target.llMiandarao = finder.findRequiredViewAsType(source, R.id.ll_miandarao, "field 'llMiandarao'", LinearLayout.class);
    target.llfollowhint = finder.findRequiredViewAsType(source, R.id.llfollowhint, "field 'llfollowhint'", LinearLayout.class);
    target.llDisturbenable = finder.findRequiredViewAsType(source, R.id.ll_disturbenable, "field 'llDisturbenable'", LinearLayout.class);
    // The same id is looked up again as a plain View; the quoted text names the click method in
    // the error thrown if the view is missing.
    viewStvChoosetime = finder.findRequiredView(source, R.id.stv_choosetime, "method 'onViewClicked'");
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. The listener
    // captures the constructor's target, not this.target, so clearing the field alone would not
    // release the activity.
    viewStvChoosetime.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.disturbenable = null;
    target.sbNewmsgvoice = null;
    target.sbNewmsgshake = null;
    target.sbNewcallvoice = null;
    target.sbNewcallshake = null;
    target.sbFllowerhint = null;
    target.sbMessagePSet = null;
    target.sbShowMessageDetails = null;
    target.stvChoosetime = null;
    target.ll_perm = null;
    target.llMiandarao = null;
    target.llfollowhint = null;
    target.llDisturbenable = null;

    // Removing the listener drops the activity reference that the view holds through it. This must
    // happen before the field is nulled, because afterwards the view can no longer be reached.
    viewStvChoosetime.setOnClickListener(null);
    viewStvChoosetime = null;

    this.target = null;
  }
}
