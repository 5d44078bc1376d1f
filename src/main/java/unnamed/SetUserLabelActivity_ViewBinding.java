/*
 * Binds views of SetUserLabelActivity using ButterKnife's Finder. It stores the label count, flow
 * layout, title, back icon, right text and title bar in the target's fields, and sends taps on the
 * back icon and right text to target.onViewClicked. unbind reverses this once: it nulls those
 * fields, removes both click listeners and drops the target, and a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;

public class SetUserLabelActivity_ViewBinding<T extends SetUserLabelActivity> implements Unbinder {
  public T target;
  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View topBackView;
  private View rightView;

  public SetUserLabelActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tcLabelcount = finder.findRequiredViewAsType(source, R.id.tc_labelcount, "field 'tcLabelcount'", TextView.class);
    target.labelflowlayout = finder.findRequiredViewAsType(source, R.id.labelflowlayout, "field 'labelflowlayout'", FlowLayout.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);

    // The description string names the field and method that need this view, and the finder uses
    // it when it reports a missing required view.
    View view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topBackView = view;
    // Both clickable views share the same onViewClicked handler, which tells them apart by the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T t = this.target;
    // target is set to null at the end of unbind, so this check stops a second unbind.
    if (t == null) throw new IllegalStateException("Bindings already cleared.");

    t.tcLabelcount = null;
    t.labelflowlayout = null;
    t.tvCentertitle = null;
    t.ivTopback = null;
    t.tvRight = null;
    t.rlTitlebar = null;

    topBackView.setOnClickListener(null);
    topBackView = null;

    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
