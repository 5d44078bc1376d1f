/*
 * Binds a WeekStarDialog's progress bar, help icon and web view fields to their layout views
 * through a Finder, failing if any is missing. unbind clears them and may be called only once.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.WeekStarDialog;

public class WeekStarDialogBinding<T extends WeekStarDialog> implements Unbinder {
    public T target;

    public WeekStarDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.iv_help = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
        target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progress_bar = null;
        target.iv_help = null;
        target.web_view = null;

        this.target = null;
    }
}
