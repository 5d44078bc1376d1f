/*
 * Finds the single greeting text view of a GreetingActivity.GreetListHolder in source and assigns
 * it. unbind() nulls it and then target, and it throws IllegalStateException if called twice.
 */
package unnamed;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.GreetingActivity;

/**
 * Binds the views of GreetListHolder in the constructor; unbind() clears them once.
 */
public class GreetListHolderUnbinder<T extends GreetingActivity.GreetListHolder> implements Unbinder {
  public T target;

  public GreetListHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not a TextView.
    target.txtGreet = finder.findRequiredViewAsType(source, R.id.txt_greet, "field 'txtGreet'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtGreet = null;

    this.target = null;
  }
}
