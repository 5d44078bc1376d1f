/*
 * Wires a CenterTipsDialog to its layout. The constructor looks up nine views into the dialog's
 * fields and routes cancel and confirm clicks to the dialog's onViewClick; unbind() reverses this.
 * The binding keeps its own references to the two clickable views, so their listeners can still be
 * removed after the dialog's fields are cleared. unbind() may run only once, and a second call
 * throws.
 */
package unnamed;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.CenterTipsDialog;

/**
 * Binds the views of CenterTipsDialog in the constructor; unbind() clears them once.
 */
public class CenterTipsDialogBinding<T extends CenterTipsDialog> implements Unbinder {
  public T target;
  private View viewTvCancel;
  private View viewTvSure;

  public CenterTipsDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the view is missing from source or has another type, so the
    // layout must hold every id listed.
    target.ll_normal = finder.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.ll_toast = finder.findRequiredViewAsType(source, R.id.ll_toast, "field 'll_toast'", LinearLayout.class);
    target.view_divider = finder.findRequiredViewAsType(source, R.id.view_divider, "field 'view_divider'", View.class);
    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_sure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_toast_remark = finder.findRequiredViewAsType(source, R.id.tv_toast_remark, "field 'tv_toast_remark'", TextView.class);
    target.tv_toast_title = finder.findRequiredViewAsType(source, R.id.tv_toast_title, "field 'tv_toast_title'", TextView.class);

    // A final copy lets the listeners reach the dialog; both buttons call the same onViewClick, so
    // the clicked view is what tells them apart.
    final T clickTarget = target;
    viewTvCancel = target.tv_cancel;
    // The debouncing listener ignores a click that follows another too quickly.
    viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        clickTarget.onViewClick(clicked);
      }
    });
    viewTvSure = target.tv_sure;
    viewTvSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        clickTarget.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_normal = null;
    target.ll_toast = null;
    target.view_divider = null;
    target.tv_cancel = null;
    target.tv_title = null;
    target.tv_describe = null;
    target.tv_sure = null;
    target.tv_toast_remark = null;
    target.tv_toast_title = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;

    // Clearing target last is what makes a second unbind() throw.
    this.target = null;
  }
}
