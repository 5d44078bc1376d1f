/*
 * Binds three required views of an admin-list screen into fields of the target by resource id
 * through Butter Knife's Finder, and unbind() later clears those fields and forgets the target.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.ui.AdminNameListActivity;

public class AdminNameListBinding<T extends AdminNameListActivity> implements Unbinder {
  public T target;

  public AdminNameListBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.divider_bottom = finder.findRequiredView(source, R.id.divider_bottom, "field 'divider_bottom'");
    target.tv_admin_count = finder.findRequiredViewAsType(source, R.id.tv_admin_count, "field 'tv_admin_count'", TextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() ends here, because the first call nulled this.target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.divider_bottom = null;
    target.tv_admin_count = null;
    target.recycler_view = null;

    this.target = null;
  }
}
