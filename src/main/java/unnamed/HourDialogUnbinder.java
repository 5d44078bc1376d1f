/*
 * Binds the views of a HourDialog's layout to the dialog's fields in the Butter Knife style and
 * clears them again. The constructor looks each view up by resource id in source through the
 * Finder and stores it on target; unbind later nulls the same fields and drops the target, so each
 * runs once, in that order.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.zego.dialog.HourDialog;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class HourDialogUnbinder<T extends HourDialog> implements Unbinder {
  public T target;

  /**
   * Each lookup is a required find, which in Butter Knife throws when the id is absent, or for the
   * typed form when the view has another class; the quoted name goes into that error message.
   */
  public HourDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_left = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.center_hour = finder.findRequiredViewAsType(source, R.id.center_hour, "field 'center_hour'", TextView.class);
    target.iv_right = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.ll_countdown = finder.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
    target.tv_countdown = finder.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_back_game_info = finder.findRequiredViewAsType(source, R.id.iv_back_game_info, "field 'iv_back_game_info'", ImageView.class);
    target.layout_game_info = finder.findRequiredViewAsType(source, R.id.layout_game_info, "field 'layout_game_info'", LinearLayout.class);
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", CornersWebView.class);
    target.progress_bar_webinfo = finder.findRequiredViewAsType(source, R.id.progress_bar_webinfo, "field 'progress_bar_webinfo'", ProgressBar.class);
    // This one is stored as a plain View, with no type check.
    target.view_error_webinfo = finder.findRequiredView(source, R.id.view_error_webinfo, "field 'view_error_webinfo'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_left = null;
    target.center_hour = null;
    target.iv_right = null;
    target.ll_countdown = null;
    target.tv_countdown = null;
    target.magic_indicator = null;
    target.viewPager = null;
    target.iv_back_game_info = null;
    target.layout_game_info = null;
    target.web_view = null;
    target.progress_bar_webinfo = null;
    target.view_error_webinfo = null;

    // Dropping the reference lets the dialog be collected and marks the bindings as cleared.
    this.target = null;
  }
}
