/*
 * Assigns three views found in source (a recycler view, an empty-state layout and its button) to
 * fields of the target BlindDateActivity when constructed, and sets those fields back to null on
 * unbind.
 */
package unnamed;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.BlindDateActivity;

public class BlindDateActivityBinding<T extends BlindDateActivity> implements Unbinder {
    public T target;

    public BlindDateActivityBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required, and the quoted field name is passed along so that a missing
        // view can be reported by name.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.rl_empty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.rb_empty = finder.findRequiredViewAsType(source, R.id.rb_empty, "field 'rb_empty'", RoundButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null as its last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.rl_empty = null;
        target.rb_empty = null;

        this.target = null;
    }
}
