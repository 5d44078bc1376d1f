/*
 * Looks up the content layout and confirm button of a ChallengeGiftDialog into its fields. No
 * click listeners are set here, and unbind() nulls both fields once, throwing if it is called
 * again.
 */
package unnamed;

import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.ChallengeGiftDialog;

/**
 * Binds the views of ChallengeGiftDialog in the constructor; unbind() clears them once.
 */
public class ChallengeGiftDialogBinding<T extends ChallengeGiftDialog> implements Unbinder {
  public T target;

  public ChallengeGiftDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing or mistyped view fails the binding at once, before the dialog is used.
    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_content = null;
    target.rb_sure = null;

    this.target = null;
  }
}
