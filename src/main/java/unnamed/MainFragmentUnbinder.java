/*
 * ButterKnife binding for a main fragment's layout. The constructor resolves nine required views
 * by id and writes them into the target's fields. unbind nulls the same nine fields and then the
 * target. No listeners are attached, so unbind has nothing to detach. The only state is the target
 * reference, and its null value marks the binding as used up. A missing id or a wrong view class
 * fails the constructor before the fragment can use its fields.
 */
package unnamed;

import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MainFragment;
import com.mm.michat.home.ui.widget.MainSecondMenuView;
import com.mm.michat.home.ui.widget.WebAdBannerView;

/**
 * Binds the views of MainFragment in the constructor; unbind() clears them once.
 */
public class MainFragmentUnbinder<T extends MainFragment> implements Unbinder {
  public T target;

  public MainFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup searches source, the root given to the constructor. If one lookup fails, the
    // fields assigned before it stay set and the later ones stay untouched.
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // The id is mainsecordmenuview, which differs from the field name; only the id decides which
    // view is found.
    target.mMainSecondMenuView = finder.findRequiredViewAsType(source, R.id.mainsecordmenuview, "field 'mMainSecondMenuView'", MainSecondMenuView.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.webadbanner = finder.findRequiredViewAsType(source, R.id.webadbanner, "field 'webadbanner'", WebAdBannerView.class);
    target.search_recyclerView = finder.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'search_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after unbind has run, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainMagicIndicator = null;
    target.viewPager = null;
    target.ivStatusbg = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.mMainSecondMenuView = null;
    target.ivSearch = null;
    target.webadbanner = null;
    target.search_recyclerView = null;

    this.target = null;
  }
}
