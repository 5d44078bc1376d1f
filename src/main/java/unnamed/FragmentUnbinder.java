/*
 * Binds FollowFragment's recycler list and its MoreRecommendView on construction and releases both
 * on unbind, so the fragment may use those fields only between the two calls.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.widget.morecommend.MoreRecommendView;
import com.mm.michat.home.ui.fragment.FollowFragment;

/**
 * Binds the views of FollowFragment in the constructor; unbind() clears them once.
 */
public class FragmentUnbinder<T extends FollowFragment> implements Unbinder {
  public T target;

  public FragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // Looked up after recyclerView; if this id is missing, the exception leaves recyclerView
    // already assigned on the fragment.
    target.ll_more_empty_recommend = finder.findRequiredViewAsType(source, R.id.ll_more_empty_recommend, "field 'll_more_empty_recommend'", MoreRecommendView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ll_more_empty_recommend = null;

    // Cleared last, so a second unbind throws instead of repeating the nulls.
    this.target = null;
  }
}
