/*
 * Holds the views of a MyAccessActivity screen, which Butterknife finds by id when this object is
 * created, and drops them again on unbind.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyAccessActivity;

public class MyAccessActivityUnbinder<T extends MyAccessActivity> implements Unbinder {
  public T target;
  // MyAccessActivity finds its own views by id (rv_userlist, tv_userlist_empty), so the bound
  // views are kept here.
  public EasyRecyclerView easyrecyclerview;
  public TextView tvCount;
  public RelativeLayout layoutHint;
  public RelativeLayout layoutOpenvip;
  public TextView tvOpenvip;
  public TextView tvNoVipHint;

  /**
   * Each lookup is required and typed, so a missing id or a view of the wrong class makes
   * construction fail, with the quoted field name in the error.
   */
  public MyAccessActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    this.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    this.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    this.layoutHint = finder.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", RelativeLayout.class);
    this.layoutOpenvip = finder.findRequiredViewAsType(source, R.id.layout_openvip, "field 'layoutOpenvip'", RelativeLayout.class);
    this.tvOpenvip = finder.findRequiredViewAsType(source, R.id.tv_openvip, "field 'tvOpenvip'", TextView.class);
    this.tvNoVipHint = finder.findRequiredViewAsType(source, R.id.tv_noVipHint, "field 'tvNoVipHint'", TextView.class);
  }

  /**
   * Clears every bound view and then the target. A second call finds the target null and throws
   * IllegalStateException, so unbind may run only once.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.easyrecyclerview = null;
    this.tvCount = null;
    this.layoutHint = null;
    this.layoutOpenvip = null;
    this.tvOpenvip = null;
    this.tvNoVipHint = null;

    this.target = null;
  }
}
