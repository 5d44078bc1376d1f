/*
 * ButterKnife binding for a tips dialog: the constructor looks up four text views and gives the
 * cancel and confirm views a debounced click that calls onViewClick. unbind reverses all of it,
 * and a second unbind throws because the target has already been cleared.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;

/**
 * Binds the views of BlindDateTipsDialog in the constructor; unbind() clears them once.
 */
public class BlindDateTipsDialogBinding<T extends BlindDateTipsDialog> implements Unbinder {
  public T target;
  private View viewTvCancel;
  private View viewTvSure;

  public BlindDateTipsDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at once.
    target.tv_describe1 = finder.findRequiredViewAsType(source, R.id.tv_describe1, "field 'tv_describe1'", TextView.class);
    target.tv_describe2 = finder.findRequiredViewAsType(source, R.id.tv_describe2, "field 'tv_describe2'", TextView.class);
    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_sure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    // The same cancel view is fetched again just to hold it for unbind, which must detach its
    // listener.
    viewTvCancel = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap triggers onViewClick once.
    viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewTvSure = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClick'");
    viewTvSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_describe1 = null;
    target.tv_describe2 = null;
    target.tv_cancel = null;
    target.tv_sure = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the dialog
    // can be collected.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    this.target = null;
  }
}
