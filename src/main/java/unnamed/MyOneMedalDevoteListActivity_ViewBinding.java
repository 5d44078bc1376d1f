/*
 * Binds one required list view from source into the activity's recycler_view field and clears it
 * on unbind; a second unbind throws because target is already null.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyOneMedalDevoteListActivity;

public class MyOneMedalDevoteListActivity_ViewBinding<T extends MyOneMedalDevoteListActivity> implements Unbinder {
  public T target;
  public MyOneMedalDevoteListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    // Construction fails if source has no view with this id, before the activity can use the
    // field.
    target.recycler_view = finder.findRequiredViewAsType(source,R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recycler_view = null;
    this.target = null;
  }
}
