/*
 * Butter Knife binding for the fragment's tab layout and view pager. The constructor looks each
 * view up by resource id and assigns it to the fragment's field. unbind then clears both fields.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankContentFragment;

public class RankContentFragment_ViewBinding<T extends RankContentFragment> implements Unbinder {
  public T target;

  public RankContentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the error Butter Knife raises when the view is
    // missing or has the wrong type.
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
