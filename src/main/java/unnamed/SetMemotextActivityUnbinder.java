/*
 * Butter Knife binder for SetMemotextActivity: the constructor writes the required input field and
 * max-length label from the source into the target, and unbind() nulls those fields and its own
 * target reference.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SetMemotextActivity;

/**
 * Binds the views of SetMemotextActivity in the constructor; unbind() clears them once.
 */
public class SetMemotextActivityUnbinder<T extends SetMemotextActivity> implements Unbinder {
  public T target;

  public SetMemotextActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.tvMaxLength = null;

    this.target = null;
  }
}
