/*
 * Binds the activity's recycler_view field to the view with id recycler_view, found through the
 * Finder at construction, and sets it back to null on unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyMedalListActivity;

//MyMedalListActivity
public class MyMedalListBinding<T extends MyMedalListActivity> implements Unbinder {
    public T target;

    public MyMedalListBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.recycler_view = null;
        this.target = null;
    }
}
