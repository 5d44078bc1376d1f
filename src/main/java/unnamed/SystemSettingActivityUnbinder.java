/*
 * Looks up eight views of a SystemSettingActivity by id (five switches, a layout row, a text row
 * and a list) and stores them in the activity's fields. unbind() nulls those fields again. No
 * click handlers are bound here, so there are no listeners to detach, and any listeners on these
 * views are the activity's own concern.
 */
package unnamed;

import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity;

/**
 * Binds the views of SystemSettingActivity in the constructor; unbind() clears them once.
 */
public class SystemSettingActivityUnbinder<T extends SystemSettingActivity> implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() is detected.
   */
  public T target;

  public SystemSettingActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id, or a view of a different class, throws inside this constructor, so the layout
    // must contain all eight views.
    target.sbNewmsgvoice = finder.findRequiredViewAsType(source, R.id.sb_newmsgvoice, "field 'sbNewmsgvoice'", SwitchButton.class);
    target.sbNewmsgshake = finder.findRequiredViewAsType(source, R.id.sb_newmsgshake, "field 'sbNewmsgshake'", SwitchButton.class);
    target.sbNewcallvoice = finder.findRequiredViewAsType(source, R.id.sb_newcallvoice, "field 'sbNewcallvoice'", SwitchButton.class);
    target.sbNewcallshake = finder.findRequiredViewAsType(source, R.id.sb_newcallshake, "field 'sbNewcallshake'", SwitchButton.class);
    target.sbdisturbenable = finder.findRequiredViewAsType(source, R.id.disturbenable, "field 'sbdisturbenable'", SwitchButton.class);
    target.llDisturbenable = finder.findRequiredViewAsType(source, R.id.ll_disturbenable, "field 'llDisturbenable'", LinearLayout.class);
    target.stvDenial = finder.findRequiredViewAsType(source, R.id.stv_denial, "field 'stvDenial'", SuperTextView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind() fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sbNewmsgvoice = null;
    target.sbNewmsgshake = null;
    target.sbNewcallvoice = null;
    target.sbNewcallshake = null;
    target.sbdisturbenable = null;
    target.llDisturbenable = null;
    target.stvDenial = null;
    target.easyrectclerview = null;

    // Clearing the reference releases the activity and arms the guard above.
    this.target = null;
  }
}
