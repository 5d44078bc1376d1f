package unnamed;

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
  public T target;

  public SetCoverVideoActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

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
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    this.target = null;
  }
}
