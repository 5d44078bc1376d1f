/*
 * Connects a GoLuckDialog's fields to views found in a source through the Finder and wires clicks
 * back to it. The constructor fills tv_title, check_box and ll_check_box, and routes debounced
 * clicks on ll_check_box and rb_sure to target.onViewClick. unbind undoes all of this and may run
 * only once.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

public class GoLuckDialogBinder<T extends GoLuckDialog> implements Unbinder {
  public T target;

  /**
   * Both views that have click listeners are kept here so that unbind can detach their listeners.
   */
  private View llCheckBoxView;

  private View rbSureView;

  public GoLuckDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.check_box = finder.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", SmoothHookCheckBox.class);
    // This one view is both cast into target.ll_check_box and given a click listener, so a single
    // lookup serves both.
    view = finder.findRequiredView(source, R.id.ll_check_box, "field 'll_check_box' and method 'onViewClick'");
    target.ll_check_box = finder.castView(view, R.id.ll_check_box, "field 'll_check_box'", LinearLayout.class);
    llCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    rbSureView = view;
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
    // target is nulled at the end, so a second unbind call fails here instead of dereferencing the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.check_box = null;
    target.ll_check_box = null;

    llCheckBoxView.setOnClickListener(null);
    llCheckBoxView = null;
    rbSureView.setOnClickListener(null);
    rbSureView = null;

    this.target = null;
  }
}
