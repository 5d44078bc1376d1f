/*
 * Fills the list, the add-greeting layout and the total text fields of a GreetingActivity from
 * source, and sends clicks on the add-greeting layout to the activity's onViewClicked(). unbind()
 * nulls the fields, detaches the listener and then clears target, and it throws if called twice.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.GreetingActivity;

/**
 * Binds the views and click handlers of GreetingActivity in the constructor; unbind() clears them once.
 */
public class GreetingActivityUnbinder<T extends GreetingActivity> implements Unbinder {
  public T target;

  /**
   * Kept apart from the field on target so that unbind() can still remove the listener after that
   * field is nulled.
   */
  private View viewLayoutAddGreet;

  public GreetingActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.layout_add_greet, "field 'layoutAddGreet' and method 'onViewClicked'");
    target.layoutAddGreet = finder.castView(view, R.id.layout_add_greet, "field 'layoutAddGreet'", RelativeLayout.class);
    viewLayoutAddGreet = view;
    // Calls the no-argument onViewClicked(), so the handler does not receive the view. The
    // listener holds target until unbind() removes it, and the debouncing base drops a click that
    // comes right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.txtGreetTotal = finder.findRequiredViewAsType(source, R.id.txt_greet_total, "field 'txtGreetTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.layoutAddGreet = null;
    target.txtGreetTotal = null;

    viewLayoutAddGreet.setOnClickListener(null);
    viewLayoutAddGreet = null;

    this.target = null;
  }
}
