/*
 * Looks up the checkpoint text and close image of a ChallengeSuccessDialog into its fields. No
 * listeners are set, and unbind() nulls both fields, throwing if it is called a second time.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.ChallengeSuccessDialog;

/**
 * Binds the views of ChallengeSuccessDialog in the constructor; unbind() clears them once.
 */
public class ChallengeSuccessDialogBinding<T extends ChallengeSuccessDialog> implements Unbinder {
  public T target;

  public ChallengeSuccessDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both ids must exist in source with the stated view types, or construction fails.
    target.tv_checkpoint = finder.findRequiredViewAsType(source, R.id.tv_checkpoint, "field 'tv_checkpoint'", TextView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_checkpoint = null;
    target.iv_close = null;

    this.target = null;
  }
}
