/*
 * Binds four SwitchButtons and the rb_open button of a NewNotivityPermissionDialog, and sends taps
 * on rb_open and iv_cancel to the dialog's onViewClicked. rb_open is both a field and a click
 * target, so it is found once and that one View is reused for both. unbind clears the fields and
 * listeners, and it can run only once.
 */
package unnamed;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.NewNotivityPermissionDialog;

/**
 * Binds the views and click handlers of NewNotivityPermissionDialog in the constructor; unbind() clears them once.
 */
public class NewNotivityPermissionDialogUnbinder<T extends NewNotivityPermissionDialog> implements Unbinder {
  public T target;

  private View viewIvCancel;

  private View viewRbOpen;

  public NewNotivityPermissionDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.sb1 = finder.findRequiredViewAsType(source, R.id.sb1, "field 'sb1'", SwitchButton.class);
    target.sb2 = finder.findRequiredViewAsType(source, R.id.sb2, "field 'sb2'", SwitchButton.class);
    target.sb3 = finder.findRequiredViewAsType(source, R.id.sb3, "field 'sb3'", SwitchButton.class);
    target.sb4 = finder.findRequiredViewAsType(source, R.id.sb4, "field 'sb4'", SwitchButton.class);
    // The view is found once as a plain View so that the same object can be cast for the field and
    // kept for the listener. The description names both uses so the failure message can cite
    // either.
    view = finder.findRequiredView(source, R.id.rb_open, "field 'rbOpen' and method 'onViewClicked'");
    // castView throws if the view at rb_open is not a RoundButton, and it does so before any
    // listener is attached.
    target.rbOpen = finder.castView(view, R.id.rb_open, "field 'rbOpen'", RoundButton.class);
    viewRbOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewIvCancel = view;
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

    target.sb1 = null;
    target.sb2 = null;
    target.sb3 = null;
    target.sb4 = null;
    target.rbOpen = null;

    // Each listener captures target. Removing the listeners stops these views from keeping the
    // dialog reachable and from calling onViewClicked after unbind.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewRbOpen.setOnClickListener(null);
    viewRbOpen = null;

    this.target = null;
  }
}
