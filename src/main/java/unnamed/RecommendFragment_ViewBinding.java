/*
 * Binds the recommend fragment's two EasyRecyclerViews, the main list and the one used for the
 * empty state, plus the more-recommendations view. unbind nulls the three fields and then the
 * target, and it throws if called again.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.widget.morecommend.MoreRecommendView;
import com.mm.michat.home.ui.fragment.RecommendFragment;

/**
 * Binds the views of RecommendFragment in the constructor; unbind() clears them once.
 */
public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  public T target;

  public RecommendFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // empty_recyclerView and recyclerView are separate ids of the same type, so swapping them
    // would silently put each list in the other's field.
    target.empty_recyclerView = finder.findRequiredViewAsType(source, R.id.empty_recyclerView, "field 'empty_recyclerView'", EasyRecyclerView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.ll_more_empty_recommend = finder.findRequiredViewAsType(source, R.id.ll_more_empty_recommend, "field 'll_more_empty_recommend'", MoreRecommendView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.empty_recyclerView = null;
    target.recyclerView = null;
    target.ll_more_empty_recommend = null;

    this.target = null;
  }
}
