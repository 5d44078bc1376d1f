/*
 * Looks up the tab strip and the pager in source and writes them into the fragment's fields.
 * unbind nulls those same two fields and then drops the target, so the binding can be undone only
 * once.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankContentFragmentK1;

/**
 * Binds the views of RankContentFragmentK1 in the constructor; unbind() clears them once.
 */
public class RankContentFragmentK1_ViewBinding<T extends RankContentFragmentK1> implements Unbinder {
  public T target;

  public RankContentFragmentK1_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
