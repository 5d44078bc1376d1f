/*
 * Wires two views of a GreetingManagerActivity into its fields through a butterknife Finder, and
 * later sets both back to null so the activity's code must not use them after unbind().
 */
package unnamed;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.GreetingManagerActivity;

/**
 * Binds the views of GreetingManagerActivity in the constructor; unbind() clears them once.
 */
public class GreetingManagerActivityUnbinder<T extends GreetingManagerActivity> implements Unbinder {
  public T target;

  /**
   * findRequiredViewAsType throws if either id is missing from source or the view has another
   * class; the quoted text names the field in that error.
   */
  public GreetingManagerActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.txtGreetTotal = finder.findRequiredViewAsType(source, R.id.txt_greet_total, "field 'txtGreetTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind() passes, because it leaves target null and a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txtGreetTotal = null;

    this.target = null;
  }
}
