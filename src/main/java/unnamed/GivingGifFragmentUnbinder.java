/*
 * Finds the view pager, the indicator, the bottom text and the content layout of a
 * GivingGifFragment in source and assigns them to the fragment. unbind() nulls all four and then
 * target, and a repeated call throws IllegalStateException.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.GivingGifFragment;

/**
 * Binds the views of GivingGifFragment in the constructor; unbind() clears them once.
 */
public class GivingGifFragmentUnbinder<T extends GivingGifFragment> implements Unbinder {
  public T target;

  public GivingGifFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the stated class, naming the
    // quoted field.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_bottom = finder.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", TextView.class);
    target.rl_content = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.magic_indicator = null;
    target.view_bottom = null;
    target.rl_content = null;

    // With target null, any later unbind() fails at once.
    this.target = null;
  }
}
