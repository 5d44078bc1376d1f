/*
 * Binds one image view and two click targets of a NearListTipDialog, so taps on rb_sure and
 * iv_close both reach the dialog's onViewClick with the tapped view. unbind reverses this once,
 * and a second call throws because target is already null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.dialog.NearListTipDialog;

/**
 * Binds the views and click handlers of NearListTipDialog in the constructor; unbind() clears them once.
 */
public class NearListTipDialogUnbinder<T extends NearListTipDialog> implements Unbinder {
  public T target;

  private View viewRbSure;

  private View viewIvClose;

  public NearListTipDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.iv_beauty = finder.findRequiredViewAsType(source, R.id.iv_beauty, "field 'iv_beauty'", ImageView.class);
    // The local view is reused for each lookup. The copies in viewRbSure and viewIvClose keep each
    // view so unbind can remove its listener, which captures target.
    view = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    viewRbSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_beauty = null;

    viewRbSure.setOnClickListener(null);
    viewRbSure = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
