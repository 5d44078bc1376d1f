/*
 * Binds eight views of the rank page into the fragment: an ad area made of a WebView, its
 * container and a close text, plus the indicator, pager, title and status background. No listeners
 * are set, so unbind only sets each of the eight fields to null and releases the target. A repeat
 * call throws.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankFragment;

/**
 * Binds the views of RankFragment in the constructor; unbind() clears them once.
 */
public class RankFragment_ViewBinding<T extends RankFragment> implements Unbinder {
  public T target;

  public RankFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
    // Only the reference is bound here: this class neither configures nor destroys the WebView,
    // and unbind just drops the field.
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already cleared, so unbinding twice is reported as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCloseadweb = null;
    target.ivRankexplain = null;
    target.wvAd = null;
    target.ivStatusbg = null;
    target.viewPager = null;
    target.rankMagicIndicator = null;
    target.singletitle = null;
    target.rlAd = null;

    this.target = null;
  }
}
