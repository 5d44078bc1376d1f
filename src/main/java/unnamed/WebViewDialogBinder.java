/*
 * Binds a LuckyCatDialog's progress bar and web view from source by ID into its fields and nulls
 * them on unbind; a layout lacking either view fails at construction, and a second unbind throws
 * because target is already cleared.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LuckyCatDialog;

public class WebViewDialogBinder<T extends LuckyCatDialog> implements Unbinder {
    public T target;

    public WebViewDialogBinder(T target, Finder finder, Object source) {
        this.target = target;
        target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progress_bar = null;
        target.web_view = null;

        this.target = null;
    }

}
