/*
 * Fills the etInput and clearNumberImageView fields of SetNicknameActivity from source when
 * constructed, and fails if either view is missing. unbind() nulls both fields and throws if it is
 * called a second time.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SetNicknameActivity;

/**
 * Binds the views of SetNicknameActivity in the constructor; unbind() clears them once.
 */
public class NicknameActivityBinder<T extends SetNicknameActivity> implements Unbinder {
  public T target;

  public NicknameActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.clearNumberImageView = finder.findRequiredViewAsType(source, R.id.clearNumberImageView, "field 'clearNumberImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.clearNumberImageView = null;

    // Clearing target last is what lets the null check above reject a repeated unbind().
    this.target = null;
  }
}
