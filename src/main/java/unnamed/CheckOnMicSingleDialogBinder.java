/*
 * Puts three required views of the dialog into its fields and sends clicks on the sure button to
 * its onViewClick. unbind undoes this by nulling those fields, removing the listener and dropping
 * the target, so it must run only once.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.CheckOnMicSingleDialog;

/**
 * Binds the views and the click handler of a {@link CheckOnMicSingleDialog}.
 */
public class CheckOnMicSingleDialogBinder<T extends CheckOnMicSingleDialog> implements Unbinder {
  public T target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View sureView;

  public CheckOnMicSingleDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // Butterknife's required lookup throws when the id is absent from the layout, so a layout
    // without the sure button fails at bind time.
    view = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    this.sureView = view;
    // Butterknife's debouncing listener collapses rapid repeated clicks into one call to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binder that is already unbound, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head = null;
    target.tv_name = null;
    target.tv_desc = null;

    this.sureView.setOnClickListener(null);
    this.sureView = null;

    this.target = null;
  }
}
