/*
 * Looks up the description text and back image of a ChallengeDescDialog into its fields. unbind()
 * nulls them, and a second unbind() throws because target is already null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.ChallengeDescDialog;

/**
 * Binds the views of ChallengeDescDialog in the constructor; unbind() clears them once.
 */
public class ChallengeDescDialogBinding<T extends ChallengeDescDialog> implements Unbinder {
  public T target;

  public ChallengeDescDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at once if either view is missing from source or has another type.
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_desc = null;
    target.iv_back = null;

    this.target = null;
  }
}
