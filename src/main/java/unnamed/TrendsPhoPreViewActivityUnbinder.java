/*
 * Fills the three view fields of a TrendsPhoPreViewActivity from a view source when constructed
 * and sets them back to null on unbind. Each instance serves one bind and then one unbind, in that
 * order.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.TrendsPhoPreViewActivity;

/**
 * Binds the views of TrendsPhoPreViewActivity in the constructor; unbind() clears them once.
 */
public class TrendsPhoPreViewActivityUnbinder<T extends TrendsPhoPreViewActivity> implements Unbinder {
  public T target;

  public TrendsPhoPreViewActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text only names the field in that error.
    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPager = null;
    target.ivTopback = null;
    target.rootView = null;

    this.target = null;
  }
}
