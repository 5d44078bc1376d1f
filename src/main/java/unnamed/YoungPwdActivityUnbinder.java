/*
 * Binds YoungPwdActivity's eight view fields from the source in the constructor, and clears them
 * in unbind(). No listeners are attached, so unbinding only nulls the target's fields and then the
 * target itself. The activity owns the fields, so it must not read them after unbind().
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.YoungPwdActivity;
import com.mm.michat.personal.widget.VerificationCodeEditText;

/**
 * Binds the views of YoungPwdActivity in the constructor; unbind() clears them once.
 */
public class YoungPwdActivityUnbinder<T extends YoungPwdActivity> implements Unbinder {
  /**
   * Null after unbind(); that null is the guard against releasing twice.
   */
  public T target;

  public YoungPwdActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view's class differs. The quoted text names
    // the field in that failure, so a layout mismatch fails at bind time.
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.llSetpager = finder.findRequiredViewAsType(source, R.id.ll_setpager, "field 'llSetpager'", LinearLayout.class);
    target.tvPasswordtitle = finder.findRequiredViewAsType(source, R.id.tv_passwordtitle, "field 'tvPasswordtitle'", TextView.class);
    target.tvPasswordhint = finder.findRequiredViewAsType(source, R.id.tv_passwordhint, "field 'tvPasswordhint'", TextView.class);
    target.vcedpassword = finder.findRequiredViewAsType(source, R.id.vcedpassword, "field 'vcedpassword'", VerificationCodeEditText.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws instead of clearing the fields silently a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopback = null;
    target.llSetpager = null;
    target.tvPasswordtitle = null;
    target.tvPasswordhint = null;
    target.vcedpassword = null;
    target.rlTitlebar = null;
    target.tvCentertitle = null;
    target.ivStatusbg = null;

    // Cleared after the fields, so the guard only fires once everything has been released.
    this.target = null;
  }
}
