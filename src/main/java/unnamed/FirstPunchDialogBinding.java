/*
 * Looks up three views in source by id and stores them straight into the dialog's fields. Each
 * required lookup throws if the layout lacks the id or the view is of another class, so the
 * dialog's layout must hold all three. unbind() later resets those fields to null.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.FirstPunchDialog;

/**
 * Binds the views of FirstPunchDialog in the constructor; unbind() clears them once.
 */
public class FirstPunchDialogBinding<T extends FirstPunchDialog> implements Unbinder {
  public T target;

  public FirstPunchDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_close = null;
    target.web_view = null;
    target.progress_bar = null;

    this.target = null;
  }
}
