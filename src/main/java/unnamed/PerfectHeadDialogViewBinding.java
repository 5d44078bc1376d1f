/*
 * Looks up the dialog's image and text views and stores them on the target. It also routes clicks
 * on the close and confirm views to target.onViewClick. unbind() reverses all of this and may run
 * only once.
 */
package unnamed;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.PerfectHeadDialog;

/**
 * Binds the views of PerfectHeadDialog in the constructor; unbind() clears them once.
 */
public class PerfectHeadDialogViewBinding<T extends PerfectHeadDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which reads null here as a second call and throws.
   */
  public T target;
  private View viewIvClose;
  private View viewRbSure;

  public PerfectHeadDialogViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_beauty = finder.findRequiredViewAsType(source, R.id.iv_beauty, "field 'iv_beauty'", ImageView.class);
    target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    // The close view and the confirm view both go to the same onViewClick, so the dialog must tell
    // them apart by the clicked view's id.
    viewIvClose = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewRbSure = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    viewRbSure.setOnClickListener(new DebouncingOnClickListener() {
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
    target.tv_describe = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRbSure.setOnClickListener(null);
    viewRbSure = null;

    this.target = null;
  }
}
