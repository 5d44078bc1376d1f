/*
 * Looks up nine views of RankActivityK1 in the source, including a ScrollIndicatorView, a
 * ViewPager, and an ad WebView with its container and close text, and stores them in the activity.
 * unbind() nulls all nine and clears target, and may run only once; no listeners are bound.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RankActivityK1;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Binds the views of RankActivityK1 in the constructor; unbind() clears them once.
 */
public class RankActivityK1Unbinder<T extends RankActivityK1> implements Unbinder {
  /**
   * Non-null until unbind(); null means the binding is spent.
   */
  public T target;

  public RankActivityK1Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing or the view is of
    // another class; fields set before it stay set.
    target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
    target.ll_my_rank = finder.findRequiredViewAsType(source, R.id.ll_my_rank, "field 'll_my_rank'", LinearLayout.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.rank_magic_indicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rank_magic_indicator'", ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRankexplain = null;
    target.ll_my_rank = null;
    target.tv_ranking = null;
    target.tv_remark = null;
    target.rank_magic_indicator = null;
    target.viewPager = null;
    target.rlAd = null;
    // Nulling the WebView field only drops the activity's reference; it does not stop or destroy
    // the WebView.
    target.wvAd = null;
    target.tvCloseadweb = null;

    this.target = null;
  }
}
