/*
 * Binds the views of a SearchActivity1 using the Butter Knife Finder and Unbinder types. The
 * constructor looks up each view by resource id and assigns it to the matching field of the
 * target. unbind sets those fields to null and forgets the target. The constructor must run before
 * unbind, and unbind may run only once, because a second call throws.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.activity.SearchActivity1;

/**
 * Binds the views of SearchActivity1 in the constructor; unbind() clears them once.
 */
public class SearchActivity1Unbinder<T extends SearchActivity1> implements Unbinder {
  public T target;

  /**
   * findRequiredViewAsType fails when the id is missing from source or the view is not of the
   * given class; the quoted string names the field in that error.
   */
  public SearchActivity1Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvReset = finder.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.iv_clear = finder.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.layout_center_items = finder.findRequiredViewAsType(source, R.id.layout_center_items, "field 'layout_center_items'", LinearLayout.class);
    target.fl_histroy = finder.findRequiredViewAsType(source, R.id.fl_histroy, "field 'fl_histroy'", FlowLayout.class);
    target.layout_clear_searchhistory = finder.findRequiredViewAsType(source, R.id.layout_clear_searchhistory, "field 'layout_clear_searchhistory'", LinearLayout.class);
    target.rl_saerch = finder.findRequiredViewAsType(source, R.id.rl_saerch, "field 'rl_saerch'", RelativeLayout.class);
    target.ll_search_total = finder.findRequiredViewAsType(source, R.id.ll_search_total, "field 'll_search_total'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of the first unbind, so a repeated call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the target's references to views of a layout that is being torn
    // down.
    target.iv_back = null;
    target.tvCancel = null;
    target.tvReset = null;
    target.tvSure = null;
    target.etSearch = null;
    target.iv_clear = null;
    target.layout_center_items = null;
    target.fl_histroy = null;
    target.layout_clear_searchhistory = null;
    target.rl_saerch = null;
    target.ll_search_total = null;

    // Dropping the target also lets the activity be collected if this binder stays referenced, and
    // marks the binding as released for the check above.
    this.target = null;
  }
}
