/*
 * Binds six views of the rank page from source into the fragment's fields: status bar background,
 * title bar, explanation icon, title text, magic indicator and pager. There is no click binding,
 * so unbind only nulls those six fields and then the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankFragmentForFengliao;

/**
 * Binds the views of RankFragmentForFengliao in the constructor; unbind() clears them once.
 */
public class RankFragmentForFengliao_ViewBinding<T extends RankFragmentForFengliao> implements Unbinder {
  public T target;

  public RankFragmentForFengliao_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The fields are camel-cased while the layout ids keep underscores (ivStatusbg from
    // iv_statusbg), so the id passed and the field assigned must change together.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.rlRanktitle = finder.findRequiredViewAsType(source, R.id.rl_ranktitle, "field 'rlRanktitle'", RelativeLayout.class);
    target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.rlRanktitle = null;
    target.ivRankexplain = null;
    target.singletitle = null;
    target.rankMagicIndicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
