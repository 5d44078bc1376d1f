/*
 * Binds an OnMicTimeOutDialog's views with ButterKnife. The constructor finds each required view
 * through the Finder, stores it in the target's fields, and wires the cancel, confirm and
 * checkbox-row views to the target's onViewClick through debouncing listeners. unbind reverses
 * this once: it clears the target's fields, removes the three click listeners and drops the
 * binder's references, and a second call throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

public class OnMicTimeOutDialogBinder<T extends OnMicTimeOutDialog> implements Unbinder {
  public T target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View cancelView;

  private View sureView;

  private View checkBoxLayoutView;

  public OnMicTimeOutDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type; the string names
    // the field in that error.
    target.tv_describe1 = finder.findRequiredViewAsType(source, R.id.tv_describe1, "field 'tv_describe1'", TextView.class);
    target.tv_describe2 = finder.findRequiredViewAsType(source, R.id.tv_describe2, "field 'tv_describe2'", TextView.class);
    // Found as a plain View first, so the same instance can be cast for the field and kept for
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_check_box, "field 'll_check_box' and method 'onViewClick'");
    target.ll_check_box = finder.castView(view, R.id.ll_check_box, "field 'll_check_box'", LinearLayout.class);
    checkBoxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.check_box = finder.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", SmoothHookCheckBox.class);
    target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.view_divider = finder.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_describe1 = null;
    target.tv_describe2 = null;
    target.tv_cancel = null;
    target.tv_sure = null;
    target.ll_check_box = null;
    target.check_box = null;
    target.tv_tips = null;
    target.view_divider = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that reference target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    checkBoxLayoutView.setOnClickListener(null);
    checkBoxLayoutView = null;

    this.target = null;
  }
}
