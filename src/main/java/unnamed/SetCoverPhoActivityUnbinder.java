/*
 * ButterKnife view binding for SetCoverPhoActivity: the constructor fills eight view fields, then
 * attaches debounced click listeners to the example image and the reload button, both routed to
 * the activity's onViewClicked. unbind nulls the fields, detaches the two listeners and finally
 * drops the target, so a second unbind throws.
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
import com.mm.michat.personal.ui.activity.SetCoverPhoActivity;
import com.mm.michat.personal.ui.widget.NoScrollGridView;

/**
 * Binds the views of SetCoverPhoActivity in the constructor; unbind() clears them once.
 */
public class SetCoverPhoActivityUnbinder<T extends SetCoverPhoActivity> implements Unbinder {
  /**
   * Kept separately from the activity's field so unbind can detach the listener after that field
   * is nulled.
   */
  private View viewIvExample;

  private View viewRbReloading;

  public T target;

  public SetCoverPhoActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.ivExample = finder.findRequiredViewAsType(source, R.id.iv_example, "field 'ivExample'", ImageView.class);
    target.tvCoverrequire = finder.findRequiredViewAsType(source, R.id.tv_coverrequire, "field 'tvCoverrequire'", AlxUrlTextView.class);
    target.tvCoverhint = finder.findRequiredViewAsType(source, R.id.tv_coverhint, "field 'tvCoverhint'", TextView.class);
    target.llCoverphocontent = finder.findRequiredViewAsType(source, R.id.ll_coverphocontent, "field 'llCoverphocontent'", LinearLayout.class);
    target.rbReloading = finder.findRequiredViewAsType(source, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    target.viewError = finder.findRequiredViewAsType(source, R.id.errorview, "field 'viewError'", RelativeLayout.class);
    target.tvCovertitle = finder.findRequiredViewAsType(source, R.id.tv_covertitle, "field 'tvCovertitle'", TextView.class);
    // Looks up iv_example a second time as a plain View only to attach the click handler; it is
    // the same view stored in ivExample.
    viewIvExample = finder.findRequiredView(source, R.id.iv_example, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops clicks that follow the first before the main thread
    // runs its posted re-enable, and passes the clicked view on so one handler can serve both
    // views.
    viewIvExample.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewRbReloading = finder.findRequiredView(source, R.id.rb_reloading, "method 'onViewClicked'");
    viewRbReloading.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridview = null;
    target.ivExample = null;
    target.tvCoverrequire = null;
    target.tvCoverhint = null;
    target.llCoverphocontent = null;
    target.rbReloading = null;
    target.viewError = null;
    target.tvCovertitle = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // released activity.
    viewIvExample.setOnClickListener(null);
    viewIvExample = null;
    viewRbReloading.setOnClickListener(null);
    viewRbReloading = null;

    this.target = null;
  }
}
