/*
 * Butter Knife view binding for LiveUserMenuDialog: the constructor fills six view fields of the
 * target from source through the Finder, and unbind clears them along with the target reference.
 * Build the binding before calling unbind, and call unbind only once.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveUserMenuDialog;

public class LiveUserMenuDialogBinding<T extends  LiveUserMenuDialog> implements Unbinder {
    public T target;

    public LiveUserMenuDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws if an ID is missing from source or its view has the wrong
        // class. Any fields assigned before that point stay set on the target.
        target.ll_root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.ll_mounts = finder.findRequiredViewAsType(source, R.id.ll_mounts, "field 'll_mounts'", LinearLayout.class);
        target.ll_link = finder.findRequiredViewAsType(source, R.id.ll_link, "field 'll_link'", LinearLayout.class);
        target.fl_message = finder.findRequiredViewAsType(source, R.id.fl_message, "field 'fl_message'", FrameLayout.class);
        target.tv_unreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tv_unreader'", TextView.class);
        target.ll_share = finder.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t != null) {
            t.ll_root = null;
            t.ll_mounts = null;
            t.ll_link = null;
            t.fl_message = null;
            t.tv_unreader = null;
            t.ll_share = null;
            // Clearing target makes a second unbind fall through to the exception below instead of
            // clearing again.
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
