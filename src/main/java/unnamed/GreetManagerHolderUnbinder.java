/*
 * Assigns the greeting text view and the check box of a GreetingManagerActivity.GreetManagerHolder
 * from source. unbind() sets both fields back to null and then clears target, so calling it again
 * throws IllegalStateException.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.GreetingManagerActivity;

/**
 * Binds the views of GreetManagerHolder in the constructor; unbind() clears them once.
 */
public class GreetManagerHolderUnbinder<T extends GreetingManagerActivity.GreetManagerHolder> implements Unbinder {
  public T target;

  public GreetManagerHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is of another class, naming the quoted
    // field.
    target.txtGreet = finder.findRequiredViewAsType(source, R.id.txt_greet, "field 'txtGreet'", TextView.class);
    target.cbHint = finder.findRequiredViewAsType(source, R.id.cb_hint, "field 'cbHint'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtGreet = null;
    target.cbHint = null;

    this.target = null;
  }
}
