package unnamed;

import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.dialog.NearListTipDialog;

/**
 * Binds the views of NearListTipDialog in the constructor; unbind() clears them once.
 */
public class NearListTipDialogUnbinder<T extends NearListTipDialog> implements Unbinder {
  public T target;

  public NearListTipDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_beauty = finder.findRequiredViewAsType(source, R.id.iv_beauty, "field 'iv_beauty'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_beauty = null;

    this.target = null;
  }
}
