/*
 * Butter Knife binding for MyKnapsack: the constructor fills four view fields of the target from
 * source, and unbind clears them and drops the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyKnapsack;

public class MyKnapsackBinding<T extends MyKnapsack> implements Unbinder {
  public T target;

  public MyKnapsackBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is a required one, and the quoted field description is what the Finder reports
    // if the view is missing or has another type.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.conver_magic_indicator = finder.findRequiredViewAsType(source, R.id.conver_magic_indicator, "field 'conver_magic_indicator'", MagicIndicator.class);
    target.iv_title_goback = finder.findRequiredViewAsType(source, R.id.iv_title_goback, "field 'iv_title_goback'", ImageView.class);
    target.tv_righttitle = finder.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tv_righttitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.conver_magic_indicator = null;
    target.iv_title_goback = null;
    target.tv_righttitle = null;

    this.target = null;
  }
}
