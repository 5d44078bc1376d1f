/*
 * Butter Knife view binding for AnchorChallengeDialog: the constructor finds the progress bar,
 * help image and web view in source through the Finder and writes them into the target's fields.
 * unbind nulls those fields and drops the target.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.AnchorChallengeDialog;

public class AnchorChallengeDialogBinding<T extends  AnchorChallengeDialog> implements Unbinder {
    public T target;

    public AnchorChallengeDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.iv_help = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
        target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t != null) {
            t.progress_bar = null;
            t.iv_help = null;
            t.web_view = null;
            this.target = null;
            return;
        }
        // Reached when unbind runs a second time, because the first call set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
