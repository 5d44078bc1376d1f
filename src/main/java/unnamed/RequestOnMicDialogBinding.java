/*
 * Binds a mic-request dialog to its layout: the constructor looks up each view into the dialog's
 * fields and sends debounced taps on the confirm button and the check box row to onViewClick;
 * unbind undoes this once, and a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.RequestOnMicDialog;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

public class RequestOnMicDialogBinding<T extends RequestOnMicDialog> implements Unbinder {
  public T target;

  /**
   * Both click views are kept so unbind can detach their listeners.
   */
  private View rbSureView;

  private View checkBoxView;

  public RequestOnMicDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rb_cancel = finder.findRequiredViewAsType(source, R.id.rb_cancel, "field 'rb_cancel'", TextView.class);
    // One lookup serves both the rb_sure field and its click listener.
    View view = finder.findRequiredView(source, R.id.rb_sure, "field 'rb_sure' and method 'onViewClick'");
    target.rb_sure = finder.castView(view, R.id.rb_sure, "field 'rb_sure'", TextView.class);
    rbSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.check_box = finder.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", SmoothHookCheckBox.class);
    // Only a listener is bound here; the dialog has no field for this view.
    view = finder.findRequiredView(source, R.id.ll_check_box, "method 'onViewClick'");
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.rb_cancel = null;
    target.rb_sure = null;
    target.tv_money = null;
    target.check_box = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the dialog.
    rbSureView.setOnClickListener(null);
    rbSureView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;

    this.target = null;
  }
}
