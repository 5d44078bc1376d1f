/*
 * View binding for VerticalFragment: the constructor assigns four required views from the source
 * to the fragment's fields, and unbind() sets them to null again. A second unbind() throws,
 * because the target is cleared at the end of the first.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.shortvideo.ui.fragment.VerticalFragment;

/**
 * Binds the views of VerticalFragment in the constructor; unbind() clears them once.
 */
public class VerticalFragment_ViewBinding<T extends VerticalFragment> implements Unbinder {
  /**
   * This is null after unbind(), and the next unbind() checks for that.
   */
  public T target;

  public VerticalFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this required lookup fail at construction.
    target.videolist = finder.findRequiredViewAsType(source, R.id.videolist, "field 'videolist'", EasyRecyclerView.class);
    target.recommendvideofollowlist = finder.findRequiredViewAsType(source, R.id.recommendvideofollowlist, "field 'recommendvideofollowlist'", EasyRecyclerView.class);
    target.llRecommendfollow = finder.findRequiredViewAsType(source, R.id.ll_recommendfollow, "field 'llRecommendfollow'", LinearLayout.class);
    target.tvOnrefre = finder.findRequiredViewAsType(source, R.id.tv_onrefre, "field 'tvOnrefre'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard is what makes unbind() a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videolist = null;
    target.recommendvideofollowlist = null;
    target.llRecommendfollow = null;
    target.tvOnrefre = null;

    // Cleared last, after every fragment field has been set to null.
    this.target = null;
  }
}
