/*
 * Attaches LiveVideoListFragment to its layout by looking up nine required views in source and
 * storing them in the fragment's fields, covering the title bar, the tab indicator with its
 * ViewPager, the ad area and the start-live image. This binder attaches no listeners; unbind only
 * nulls the nine fields and then the target, and may run once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.google.android.material.appbar.AppBarLayout;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;

/**
 * Binds the views of LiveVideoListFragment in the constructor; unbind() clears them once.
 */
public class LiveVideoListFragment_ViewBinding<T extends LiveVideoListFragment> implements Unbinder {
  /**
   * Holds the fragment between construction and unbind, and is null afterwards.
   */
  public T target;

  public LiveVideoListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_live = finder.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.img_start_live = finder.findRequiredViewAsType(source, R.id.img_start_live, "field 'img_start_live'", ImageView.class);
    // ad_abl and newAdLayout are both required, so a layout without either one throws at
    // construction instead of leaving the field null.
    target.ad_abl = finder.findRequiredViewAsType(source, R.id.ad_abl, "field 'ad_abl'", AppBarLayout.class);
    target.newAdLayout = finder.findRequiredViewAsType(source, R.id.newAdLayout, "field 'newAdLayout'", NewAdLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rl_back = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_live = null;
    target.magic_indicator = null;
    target.viewPager = null;
    target.img_start_live = null;
    target.ad_abl = null;
    target.newAdLayout = null;
    target.ivStatusbg = null;
    target.rlTitle = null;
    target.rl_back = null;

    this.target = null;
  }
}
