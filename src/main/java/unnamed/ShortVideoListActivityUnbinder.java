/*
 * Looks up one required recycler view by id under the source and stores it in the activity's
 * videolist field. unbind() clears that field once; a second unbind() throws because target is
 * null by then.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.shortvideo.ui.activity.ShortVideoListActivity;

/**
 * Binds the views of ShortVideoListActivity in the constructor; unbind() clears them once.
 */
public class ShortVideoListActivityUnbinder<T extends ShortVideoListActivity> implements Unbinder {
  public T target;

  public ShortVideoListActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Construction fails here if the layout lacks R.id.recyclerView.
    target.videolist = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'videolist'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videolist = null;

    this.target = null;
  }
}
