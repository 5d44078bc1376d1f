/*
 * Looks up six views of RankActivity and stores them in the activity: an ad WebView with its
 * container and close text, a MagicIndicator, a ViewPager and an image. unbind() nulls them and
 * clears target, once only.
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
import com.mm.michat.home.ui.activity.RankActivity;

/**
 * Binds the views of RankActivity in the constructor; unbind() clears them once.
 */
public class RankActivityUnbinder<T extends RankActivity> implements Unbinder {
  public T target;

  public RankActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups throw, naming the quoted field, if an id is missing or the view has another class.
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field does not destroy the WebView; it only releases this reference.
    target.wvAd = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.rankMagicIndicator = null;
    target.viewPager = null;
    target.ivRankexplain = null;

    this.target = null;
  }
}
