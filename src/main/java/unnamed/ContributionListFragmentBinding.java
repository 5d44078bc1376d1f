/*
 * ButterKnife-style binding for ContributionListFragment. The constructor finds the indicator and
 * pager views through the Finder and assigns them to the fragment's fields; unbind() nulls them
 * and drops the target.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.ContributionListFragment;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Binds the views of ContributionListFragment in the constructor; unbind() clears them once.
 */
public class ContributionListFragmentBinding<T extends ContributionListFragment> implements Unbinder {
  public T target;

  public ContributionListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of another type. The quoted field
    // name is used in that error.
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
