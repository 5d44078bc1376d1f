/*
 * Looks up four views in the fragment's source (two EasyRecyclerViews, a LinearLayout and a
 * TextView) and writes them straight into the fragment's fields, so those fields must be reachable
 * from this class. unbind() nulls the same four fields and then its own target reference; the null
 * check on that reference makes a second call throw IllegalStateException.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.BlinddateVerticalFragment;

/**
 * Binds the views of BlinddateVerticalFragment in the constructor; unbind() clears them once.
 */
public class BlinddateVerticalFragmentUnbinder<T extends BlinddateVerticalFragment> implements Unbinder {
  public T target;

  public BlinddateVerticalFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.recommendvideofollowlist = finder.findRequiredViewAsType(source, R.id.recommendvideofollowlist, "field 'recommendvideofollowlist'", EasyRecyclerView.class);
    target.videolist = finder.findRequiredViewAsType(source, R.id.videolist, "field 'videolist'", EasyRecyclerView.class);
    target.llRecommendfollow = finder.findRequiredViewAsType(source, R.id.ll_recommendfollow, "field 'llRecommendfollow'", LinearLayout.class);
    target.tvOnrefre = finder.findRequiredViewAsType(source, R.id.tv_onrefre, "field 'tvOnrefre'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendvideofollowlist = null;
    target.videolist = null;
    target.llRecommendfollow = null;
    target.tvOnrefre = null;

    this.target = null;
  }
}
