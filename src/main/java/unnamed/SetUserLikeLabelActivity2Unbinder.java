/*
 * Butter Knife binder for SetUserLikeLabelActivity2: it fills the target's title-bar and label
 * views from the source and sends taps on the back image and the right-hand text to the target's
 * onViewClicked. The click views are kept in private fields so unbind() can detach their listeners
 * after nulling the target's fields.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity2;

/**
 * Binds the views of SetUserLikeLabelActivity2 in the constructor; unbind() clears them once.
 */
public class SetUserLikeLabelActivity2Unbinder<T extends SetUserLikeLabelActivity2> implements Unbinder {
  /**
   * Held only so unbind() can remove the listener set on this view; the typed target field is
   * nulled separately.
   */
  private View viewIvTopback;

  private View viewTvRight;

  public T target;

  public SetUserLikeLabelActivity2Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tcLabelcount = finder.findRequiredViewAsType(source, R.id.tc_labelcount, "field 'tcLabelcount'", TextView.class);
    target.labelflowlayout = finder.findRequiredViewAsType(source, R.id.labelflowlayout, "field 'labelflowlayout'", FlowLayout.class);
    // The ids of ivTopback and tvRight are looked up again as plain views for the click handlers,
    // so both taps reach one method that must tell them apart by the clicked view.
    viewIvTopback = finder.findRequiredView(source, R.id.iv_topback, "method 'onViewClicked'");
    viewIvTopback.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvRight = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopback = null;
    target.tvCentertitle = null;
    target.tvRight = null;
    target.rlTitlebar = null;
    target.tcLabelcount = null;
    target.labelflowlayout = null;

    // Removing the listeners drops the anonymous handlers, which hold the target, from views that
    // may outlive it.
    viewIvTopback.setOnClickListener(null);
    viewIvTopback = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    this.target = null;
  }
}
