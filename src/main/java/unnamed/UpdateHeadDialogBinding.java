package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.UpdateHeadDialog;

/**
 * Binds the views of UpdateHeadDialog in the constructor; unbind() clears them once.
 */
public class UpdateHeadDialogBinding<T extends UpdateHeadDialog> implements Unbinder {
  public T target;

  public UpdateHeadDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_beauty = finder.findRequiredViewAsType(source, R.id.iv_beauty, "field 'iv_beauty'", ImageView.class);
    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_camera = finder.findRequiredViewAsType(source, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    target.tv_choose_local = finder.findRequiredViewAsType(source, R.id.tv_choose_local, "field 'tv_choose_local'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_beauty = null;
    target.tv_cancel = null;
    target.tv_camera = null;
    target.tv_choose_local = null;

    this.target = null;
  }
}
