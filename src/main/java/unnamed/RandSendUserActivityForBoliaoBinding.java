/*
 * Binds RandSendUserActivityForBoliao's two round buttons, spinner, spinner layout and
 * recommendation text. It also binds nine RandSendView cells named for a centre, four sides and
 * four corners. All nine cells send debounced taps to the same onViewClicked with the tapped view,
 * while the other five views get no listener. unbind() nulls the fourteen fields, removes the nine
 * listeners and clears target, and may run only once.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivityForBoliao;
import com.mm.michat.home.ui.widget.RandSendView;

/**
 * Binds the views of RandSendUserActivityForBoliao in the constructor; unbind() clears them once.
 */
public class RandSendUserActivityForBoliaoBinding<T extends RandSendUserActivityForBoliao> implements Unbinder {
  public T target;

  /**
   * One raw View per clickable cell, kept only so unbind() can detach its listener; the five plain
   * fields need no such copy.
   */
  private View viewRsvUserlefttop;
  private View viewRsvUsertop;
  private View viewRsvUserrighttop;
  private View viewRsvUserleft;
  private View viewRsvUsercenter;
  private View viewRsvUserright;
  private View viewRsvUserleftbottom;
  private View viewRsvUserbottom;
  private View viewRsvUserrightbottom;

  public RandSendUserActivityForBoliaoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Lookups throw, naming the quoted field, if an id is missing or the view has another class.
    target.rbClose = finder.findRequiredViewAsType(source, R.id.rb_close, "field 'rbClose'", RoundButton.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    target.spinnerLayout = finder.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLayout'", RelativeLayout.class);
    target.niceSpinner = finder.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", Spinner.class);
    target.txtChangeRecommand = finder.findRequiredViewAsType(source, R.id.txt_change_recommand, "field 'txtChangeRecommand'", TextView.class);
    // Each cell takes three steps: find it as a View, cast it into the activity field, then attach
    // a listener. A failure at any cell leaves the earlier cells bound and listening.
    viewRsvUsercenter = finder.findRequiredView(source, R.id.rsv_usercenter, "field 'rsvUsercenter' and method 'onViewClicked'");
    target.rsvUsercenter = finder.castView(viewRsvUsercenter, R.id.rsv_usercenter, "field 'rsvUsercenter'", RandSendView.class);
    // The listener captures the final constructor parameter, not this.target. It therefore still
    // reaches the activity after target is cleared, until the listener itself is removed in
    // unbind().
    viewRsvUsercenter.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // Forwarding the tapped view is what lets one onViewClicked receive taps from all nine
        // cells.
        target.onViewClicked(clicked);
      }
    });
    // Cells are bound in this order: centre, left, right, top, bottom, then left-top, left-bottom,
    // right-top and right-bottom. The order matters only for which cells are already bound when a
    // lookup fails.
    viewRsvUserleft = finder.findRequiredView(source, R.id.rsv_userleft, "field 'rsvUserleft' and method 'onViewClicked'");
    target.rsvUserleft = finder.castView(viewRsvUserleft, R.id.rsv_userleft, "field 'rsvUserleft'", RandSendView.class);
    viewRsvUserleft.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRsvUserright = finder.findRequiredView(source, R.id.rsv_userright, "field 'rsvUserright' and method 'onViewClicked'");
    target.rsvUserright = finder.castView(viewRsvUserright, R.id.rsv_userright, "field 'rsvUserright'", RandSendView.class);
    viewRsvUserright.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRsvUsertop = finder.findRequiredView(source, R.id.rsv_usertop, "field 'rsvUsertop' and method 'onViewClicked'");
    target.rsvUsertop = finder.castView(viewRsvUsertop, R.id.rsv_usertop, "field 'rsvUsertop'", RandSendView.class);
    viewRsvUsertop.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRsvUserbottom = finder.findRequiredView(source, R.id.rsv_userbottom, "field 'rsvUserbottom' and method 'onViewClicked'");
    target.rsvUserbottom = finder.castView(viewRsvUserbottom, R.id.rsv_userbottom, "field 'rsvUserbottom'", RandSendView.class);
    viewRsvUserbottom.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRsvUserlefttop = finder.findRequiredView(source, R.id.rsv_userlefttop, "field 'rsvUserlefttop' and method 'onViewClicked'");
    target.rsvUserlefttop = finder.castView(viewRsvUserlefttop, R.id.rsv_userlefttop, "field 'rsvUserlefttop'", RandSendView.class);
    viewRsvUserlefttop.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRsvUserleftbottom = finder.findRequiredView(source, R.id.rsv_userleftbottom, "field 'rsvUserleftbottom' and method 'onViewClicked'");
    target.rsvUserleftbottom = finder.castView(viewRsvUserleftbottom, R.id.rsv_userleftbottom, "field 'rsvUserleftbottom'", RandSendView.class);
    viewRsvUserleftbottom.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRsvUserrighttop = finder.findRequiredView(source, R.id.rsv_userrighttop, "field 'rsvUserrighttop' and method 'onViewClicked'");
    target.rsvUserrighttop = finder.castView(viewRsvUserrighttop, R.id.rsv_userrighttop, "field 'rsvUserrighttop'", RandSendView.class);
    viewRsvUserrighttop.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRsvUserrightbottom = finder.findRequiredView(source, R.id.rsv_userrightbottom, "field 'rsvUserrightbottom' and method 'onViewClicked'");
    target.rsvUserrightbottom = finder.castView(viewRsvUserrightbottom, R.id.rsv_userrightbottom, "field 'rsvUserrightbottom'", RandSendView.class);
    viewRsvUserrightbottom.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached again after a completed unbind(), target is null and the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before listeners, and listeners are removed in a different order from the
    // one they were set in. Each step stands alone, so the order has no effect.
    target.rbClose = null;
    target.rbSendmessage = null;
    target.spinnerLayout = null;
    target.niceSpinner = null;
    target.txtChangeRecommand = null;
    target.rsvUsercenter = null;
    target.rsvUserleft = null;
    target.rsvUserright = null;
    target.rsvUsertop = null;
    target.rsvUserbottom = null;
    target.rsvUserlefttop = null;
    target.rsvUserleftbottom = null;
    target.rsvUserrighttop = null;
    target.rsvUserrightbottom = null;

    // Removing each listener drops the anonymous class that captures target, so the cell views
    // stop referring to the activity.
    viewRsvUserlefttop.setOnClickListener(null);
    viewRsvUserlefttop = null;
    viewRsvUsertop.setOnClickListener(null);
    viewRsvUsertop = null;
    viewRsvUserrighttop.setOnClickListener(null);
    viewRsvUserrighttop = null;
    viewRsvUserleft.setOnClickListener(null);
    viewRsvUserleft = null;
    viewRsvUsercenter.setOnClickListener(null);
    viewRsvUsercenter = null;
    viewRsvUserright.setOnClickListener(null);
    viewRsvUserright = null;
    viewRsvUserleftbottom.setOnClickListener(null);
    viewRsvUserleftbottom = null;
    viewRsvUserbottom.setOnClickListener(null);
    viewRsvUserbottom = null;
    viewRsvUserrightbottom.setOnClickListener(null);
    viewRsvUserrightbottom = null;

    // Clearing target last marks the binding as spent.
    this.target = null;
  }
}
