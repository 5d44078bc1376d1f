/*
 * ButterKnife view binding for SetCoverVideoActivity: the constructor fills fourteen view fields
 * by required lookups, then looks up seven of those views again to attach debounced click
 * listeners that all call the activity's onViewClicked with the clicked view. unbind nulls the
 * fields, detaches all seven listeners and finally clears the target, so a second unbind throws
 * IllegalStateException.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.ui.activity.SetCoverVideoActivity;

/**
 * Binds the views of SetCoverVideoActivity in the constructor; unbind() clears them once.
 */
public class SetCoverVideoActivityUnbinder<T extends SetCoverVideoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is how unbind spots a repeated call.
   */
  public T target;
  /**
   * References to the seven clickable views, held here because the matching activity fields are
   * nulled in unbind before the listeners are detached.
   */
  private View viewRbReloading;
  private View viewRlAddcovervideo;
  private View viewLlDelete;
  private View viewIvVideothumb;
  private View viewIvPlay;
  private View viewIvExamplethumb;
  private View viewIvExampleplay;

  public SetCoverVideoActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails the whole bind, with
    // the quoted field name in the message.
    target.ivVideothumb = finder.findRequiredViewAsType(source, R.id.iv_videothumb, "field 'ivVideothumb'", ImageView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llDelete = finder.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.tvCovertitle = finder.findRequiredViewAsType(source, R.id.tv_covertitle, "field 'tvCovertitle'", TextView.class);
    target.tvCoverhint = finder.findRequiredViewAsType(source, R.id.tv_coverhint, "field 'tvCoverhint'", TextView.class);
    target.rlAddcovervideo = finder.findRequiredViewAsType(source, R.id.rl_addcovervideo, "field 'rlAddcovervideo'", RelativeLayout.class);
    target.viewError = finder.findRequiredViewAsType(source, R.id.errorview, "field 'viewError'", RelativeLayout.class);
    target.ivPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivExamplethumb = finder.findRequiredViewAsType(source, R.id.iv_examplethumb, "field 'ivExamplethumb'", ImageView.class);
    target.ivExampleplay = finder.findRequiredViewAsType(source, R.id.iv_exampleplay, "field 'ivExampleplay'", ImageView.class);
    target.tvCoverrequire = finder.findRequiredViewAsType(source, R.id.tv_coverrequire, "field 'tvCoverrequire'", AlxUrlTextView.class);
    target.rbReloading = finder.findRequiredViewAsType(source, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    target.llCovervideocontent = finder.findRequiredViewAsType(source, R.id.ll_covervideocontent, "field 'llCovervideocontent'", LinearLayout.class);
    target.llExample = finder.findRequiredViewAsType(source, R.id.ll_example, "field 'llExample'", LinearLayout.class);
    // Clickable views are looked up again as plain View after the typed fields; rb_reloading is
    // the same view stored in rbReloading.
    viewRbReloading = finder.findRequiredView(source, R.id.rb_reloading, "method 'onViewClicked'");
    // The debounced listener ignores clicks that follow before the main thread runs its posted
    // re-enable, which keeps a fast double tap from reaching onViewClicked twice.
    viewRbReloading.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern for the add-video area; all seven listeners share onViewClicked, which gets the
    // clicked view to tell them apart.
    viewRlAddcovervideo = finder.findRequiredView(source, R.id.rl_addcovervideo, "method 'onViewClicked'");
    viewRlAddcovervideo.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The delete row, video thumbnail and play icon follow; ll_delete, iv_videothumb and iv_play
    // are also held in typed fields above.
    viewLlDelete = finder.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    viewLlDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvVideothumb = finder.findRequiredView(source, R.id.iv_videothumb, "method 'onViewClicked'");
    viewIvVideothumb.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvPlay = finder.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
    viewIvPlay.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The example thumbnail and example play icon get the same handler as the views above.
    viewIvExamplethumb = finder.findRequiredView(source, R.id.iv_examplethumb, "method 'onViewClicked'");
    viewIvExamplethumb.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvExampleplay = finder.findRequiredView(source, R.id.iv_exampleplay, "method 'onViewClicked'");
    viewIvExampleplay.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading the target once and checking it makes a second unbind fail loudly instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field order matches the constructor; all fourteen are nulled so the activity holds no views
    // after unbind.
    target.ivVideothumb = null;
    target.tvStatus = null;
    target.llDelete = null;
    target.tvCovertitle = null;
    target.tvCoverhint = null;
    target.rlAddcovervideo = null;
    target.viewError = null;
    target.ivPlay = null;
    target.ivExamplethumb = null;
    target.ivExampleplay = null;
    target.tvCoverrequire = null;
    target.rbReloading = null;
    target.llCovervideocontent = null;
    target.llExample = null;

    // Each listener is removed before its reference is dropped, so a view kept alive elsewhere no
    // longer calls into the activity.
    viewRbReloading.setOnClickListener(null);
    viewRbReloading = null;
    viewRlAddcovervideo.setOnClickListener(null);
    viewRlAddcovervideo = null;
    viewLlDelete.setOnClickListener(null);
    viewLlDelete = null;
    viewIvVideothumb.setOnClickListener(null);
    viewIvVideothumb = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvExamplethumb.setOnClickListener(null);
    viewIvExamplethumb = null;
    viewIvExampleplay.setOnClickListener(null);
    viewIvExampleplay = null;
    // Cleared last, which arms the check at the top of unbind.
    this.target = null;
  }
}
