package unnamed;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.home.ui.fragment.SplashPermissionDialog;

/**
 * Binds the views of SplashPermissionDialog in the constructor; unbind() clears them once.
 */
public class SplashPermissionDialogBinding<T extends SplashPermissionDialog> implements Unbinder {
  public T target;

  public SplashPermissionDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.layoutClose = finder.findRequiredViewAsType(source, R.id.layout_close, "field 'layoutClose'", LinearLayout.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.confirmbutton = finder.findRequiredViewAsType(source, R.id.confirmbutton, "field 'confirmbutton'", AlxUrlRoundButton.class);
    target.cancelbutton = finder.findRequiredViewAsType(source, R.id.cancelbutton, "field 'cancelbutton'", AlxUrlRoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.layoutClose = null;
    target.tvContent = null;
    target.confirmbutton = null;
    target.cancelbutton = null;

    this.target = null;
  }
}
