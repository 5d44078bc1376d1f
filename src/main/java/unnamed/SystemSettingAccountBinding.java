/*
 * Binds the views of an account settings screen to fields of the given activity, and clears them
 * again, in the style of ButterKnife binders. The constructor looks up each view by resource id in
 * the source through the Finder and assigns it to the matching field. unbind nulls every one of
 * those fields and then the target, so a binding can be undone only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingAccountActivity;

public class SystemSettingAccountBinding<T extends SystemSettingAccountActivity> implements Unbinder {
  /**
   * Set until unbind; a null value afterwards marks the binding as cleared.
   */
  public T target;

  public SystemSettingAccountBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type, and the quoted field name is
    // used in the error when it does not. A failure stops binding of the views after it.
    target.devide01 = finder.findRequiredViewAsType(source, R.id.devide01, "field 'devide01'", ImageView.class);
    target.rlBindphone = finder.findRequiredViewAsType(source, R.id.rl_bindphone, "field 'rlBindphone'", RelativeLayout.class);
    target.stvBindweixin = finder.findRequiredViewAsType(source, R.id.stv_bindweixin, "field 'stvBindweixin'", SuperTextView.class);
    target.stvBindqq = finder.findRequiredViewAsType(source, R.id.stv_bindqq, "field 'stvBindqq'", SuperTextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvHintcontent = finder.findRequiredViewAsType(source, R.id.tv_hintcontent, "field 'tvHintcontent'", TextView.class);
    target.ivHinticon = finder.findRequiredViewAsType(source, R.id.iv_hinticon, "field 'ivHinticon'", ImageView.class);
    target.rlAccountManager = finder.findRequiredViewAsType(source, R.id.rl_account_manager, "field 'rlAccountManager'", RelativeLayout.class);
    target.stvDestoryuserid = finder.findRequiredViewAsType(source, R.id.stv_destoryuserid, "field 'stvDestoryuserid'", SuperTextView.class);
    target.stvLockapp = finder.findRequiredViewAsType(source, R.id.stv_lockapp, "field 'stvLockapp'", SuperTextView.class);
    target.rlSetuserpwd = finder.findRequiredViewAsType(source, R.id.rl_setuserpwd, "field 'rlSetuserpwd'", RelativeLayout.class);
    target.ivSetpwdmore = finder.findRequiredViewAsType(source, R.id.iv_setpwdmore, "field 'ivSetpwdmore'", ImageView.class);
    target.tvSetpwdhintcontent = finder.findRequiredViewAsType(source, R.id.tv_setpwdhintcontent, "field 'tvSetpwdhintcontent'", TextView.class);
    target.ivSetpwdhinticon = finder.findRequiredViewAsType(source, R.id.iv_setpwdhinticon, "field 'ivSetpwdhinticon'", ImageView.class);
    target.stvExitlogin = finder.findRequiredViewAsType(source, R.id.stv_exitlogin, "field 'stvExitlogin'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so a view added there must also be
    // cleared here.
    target.devide01 = null;
    target.rlBindphone = null;
    target.stvBindweixin = null;
    target.stvBindqq = null;
    target.ivMore = null;
    target.tvHintcontent = null;
    target.ivHinticon = null;
    target.rlAccountManager = null;
    target.stvDestoryuserid = null;
    target.stvLockapp = null;
    target.rlSetuserpwd = null;
    target.ivSetpwdmore = null;
    target.tvSetpwdhintcontent = null;
    target.ivSetpwdhinticon = null;
    target.stvExitlogin = null;

    // Clearing the target last is what makes the check above fail on a repeat call.
    this.target = null;
  }
}
