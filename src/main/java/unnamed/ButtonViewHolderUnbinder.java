/*
 * Fills five view fields of the settings row holder from the source by id in the constructor;
 * unbind() sets all five and then its own target reference to null. Because that reference is
 * cleared, unbind() works once and a second call throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

/**
 * Binds the views of SettingButtonViewHolder in the constructor; unbind() clears them once.
 */
public class ButtonViewHolderUnbinder<T extends SystemSettingItemActivity.SettingButtonViewHolder> implements Unbinder {
  public T target;

  public ButtonViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that message.
    target.tvButtoname = finder.findRequiredViewAsType(source, R.id.tv_buttoname, "field 'tvButtoname'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.iv_tip = finder.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    target.view_bottom = finder.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", View.class);
    target.sbSwitchbutton = finder.findRequiredViewAsType(source, R.id.sb_switchbutton, "field 'sbSwitchbutton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvButtoname = null;
    target.tvHint = null;
    target.iv_tip = null;
    target.view_bottom = null;
    target.sbSwitchbutton = null;

    this.target = null;
  }
}
