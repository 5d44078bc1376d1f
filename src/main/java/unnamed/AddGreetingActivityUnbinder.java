/*
 * Finds three required views in a source and stores them on an AddGreetingActivity target, then
 * clears them again on unbind. The constructor fills the fields and unbind empties them, and
 * unbind can run only once: a second call finds target null and throws IllegalStateException.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.AddGreetingActivity;

public class AddGreetingActivityUnbinder<T extends AddGreetingActivity> implements Unbinder {
  public T target;

  public AddGreetingActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is only used in Finder's error when the view is missing or has the
    // wrong type.
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
    target.rvCommit = finder.findRequiredViewAsType(source, R.id.rv_commit, "field 'rvCommit'", RoundButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.tvMaxLength = null;
    target.rvCommit = null;

    this.target = null;
  }
}
