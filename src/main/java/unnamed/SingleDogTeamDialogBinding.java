/*
 * Binds three views of the dialog to its fields through a Butter Knife Finder and clears them
 * again on unbind. The constructor looks up each view by resource id and expected type. unbind
 * nulls the same three fields and then the stored target. Because target is cleared, a second
 * unbind throws IllegalStateException instead of silently doing nothing.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.SingleDogTeamDialog;

public class SingleDogTeamDialogBinding<T extends SingleDogTeamDialog> implements Unbinder {
    public T target;

    public SingleDogTeamDialogBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The description string is what Butter Knife puts in its error message when a required
        // view cannot be found or has the wrong type.
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
        target.rb_join = finder.findRequiredViewAsType(source, R.id.rb_join, "field 'rb_join'", RoundButton.class);


    }

    @Override
    public void unbind() {
        T target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.tv_title = null;
            target.recycler_view = null;
            target.rb_join = null;
            // Clearing target last is what makes a repeated unbind reach the exception branch
            // above.
            this.target = null;
        }

    }
}
