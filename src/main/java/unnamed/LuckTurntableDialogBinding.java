/*
 * Binds three views from the source into the target dialog's fields by id, and clears them on
 * unbind, after which the binding holds no target.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LuckTurntableDialog;

public class LuckTurntableDialogBinding<T extends LuckTurntableDialog> implements Unbinder {
    public T target;

    public LuckTurntableDialogBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: a missing view, or one of another type, makes binding fail,
        // with the quoted field name in the message.
        target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.iv_help = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
        target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice is refused: the first call nulls the target, so the second throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.progress_bar = null;
        target.iv_help = null;
        target.web_view = null;

        this.target = null;
    }
}
