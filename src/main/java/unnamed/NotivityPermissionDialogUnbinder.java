/*
 * Binds rb_open to the rbOpen field and sends clicks on both rb_open and rb_cancle to
 * onViewClicked(View), which tells them apart by the view it receives. unbind() nulls rbOpen,
 * detaches both listeners through the views kept here, and throws if it is called again.
 */
package unnamed;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.NotivityPermissionDialog;

/**
 * Binds the views and click handlers of NotivityPermissionDialog in the constructor; unbind() clears them once.
 */
public class NotivityPermissionDialogUnbinder<T extends NotivityPermissionDialog> implements Unbinder {
  public T target;

  private View viewRbCancle;

  private View viewRbOpen;

  public NotivityPermissionDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup supplies both the rbOpen field and the click source, so a missing rb_open fails
    // the constructor with a message naming both.
    view = finder.findRequiredView(source, R.id.rb_open, "field 'rbOpen' and method 'onViewClicked'");
    target.rbOpen = finder.castView(view, R.id.rb_open, "field 'rbOpen'", RoundButton.class);
    viewRbOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rb_cancle has no field on the dialog; only its listener is attached.
    view = finder.findRequiredView(source, R.id.rb_cancle, "method 'onViewClicked'");
    viewRbCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbOpen = null;

    viewRbCancle.setOnClickListener(null);
    viewRbCancle = null;
    viewRbOpen.setOnClickListener(null);
    viewRbOpen = null;

    this.target = null;
  }
}
