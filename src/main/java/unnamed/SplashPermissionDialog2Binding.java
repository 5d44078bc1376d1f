/*
 * Looks up the second splash permission dialog's title, close area, content text, confirm and
 * cancel buttons and two further text rows in the given source. It stores each in the matching
 * dialog field. No click handlers are attached here, so unbind() only nulls those seven fields and
 * then target, and a second call throws IllegalStateException.
 */
package unnamed;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.home.ui.fragment.SplashPermissionDialog2;

/**
 * Binds the views of SplashPermissionDialog2 in the constructor; unbind() clears them once.
 */
public class SplashPermissionDialog2Binding<T extends SplashPermissionDialog2> implements Unbinder {
  /**
   * Null once unbind() has run; unbind() checks this to refuse a second call.
   */
  public T target;

  public SplashPermissionDialog2Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type. A
    // failure stops the constructor, so the later fields stay unset.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.layoutClose = finder.findRequiredViewAsType(source, R.id.layout_close, "field 'layoutClose'", LinearLayout.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.confirmbutton = finder.findRequiredViewAsType(source, R.id.confirmbutton, "field 'confirmbutton'", AlxUrlRoundButton.class);
    target.cancelbutton = finder.findRequiredViewAsType(source, R.id.cancelbutton, "field 'cancelbutton'", AlxUrlRoundButton.class);
    target.rvReadphone = finder.findRequiredViewAsType(source, R.id.rv_readphone, "field 'rvReadphone'", SuperTextView.class);
    target.tvWriteex = finder.findRequiredViewAsType(source, R.id.tv_writeex, "field 'tvWriteex'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so a field added above must be added here
    // as well.
    target.tvTitle = null;
    target.layoutClose = null;
    target.tvContent = null;
    target.confirmbutton = null;
    target.cancelbutton = null;
    target.rvReadphone = null;
    target.tvWriteex = null;

    this.target = null;
  }
}
