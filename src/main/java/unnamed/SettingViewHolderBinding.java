/*
 * Butter Knife binder for SystemSettingActivity.SettingViewHolder: the constructor sets the
 * target's name and description TextViews and its SwitchButton from the source, and unbind() nulls
 * all three.
 */
package unnamed;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity;

/**
 * Binds the views of SettingViewHolder in the constructor; unbind() clears them once.
 */
public class SettingViewHolderBinding<T extends SystemSettingActivity.SettingViewHolder> implements Unbinder {
  public T target;

  public SettingViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // sb_switchbutton must be a SwitchButton in the layout; any other widget class makes the
    // type-checked lookup fail.
    target.sbSwitchbutton = finder.findRequiredViewAsType(source, R.id.sb_switchbutton, "field 'sbSwitchbutton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvDesc = null;
    target.sbSwitchbutton = null;

    this.target = null;
  }
}
