/*
 * Assigns ten views found in source to ForgetYoungPwdActivity's fields. With no click listeners to
 * track, unbind() only has to null those fields and the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.ForgetYoungPwdActivity;
import com.mm.michat.personal.widget.VerificationCodeEditText;

/**
 * Binds the views of ForgetYoungPwdActivity in the constructor; unbind() clears them once.
 */
public class ForgetYoungPwdActivity_ViewBinding<T extends ForgetYoungPwdActivity> implements Unbinder {
  public T target;

  /**
   * Each required lookup throws when the id is missing or the view has another class, so all ten
   * must exist in the activity's layout.
   */
  public ForgetYoungPwdActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvPhonenumhint = finder.findRequiredViewAsType(source, R.id.tv_phonenumhint, "field 'tvPhonenumhint'", TextView.class);
    target.tvCodetitle = finder.findRequiredViewAsType(source, R.id.tv_codetitle, "field 'tvCodetitle'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The field vcedCode is found under the id vcedcode and must be a VerificationCodeEditText.
    target.vcedCode = finder.findRequiredViewAsType(source, R.id.vcedcode, "field 'vcedCode'", VerificationCodeEditText.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.llSetpager = finder.findRequiredViewAsType(source, R.id.ll_setpager, "field 'llSetpager'", LinearLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeat call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopback = null;
    target.tvCentertitle = null;
    target.rlTitlebar = null;
    target.tvPhonenumhint = null;
    target.tvCodetitle = null;
    target.tvHint = null;
    target.vcedCode = null;
    target.tvCommit = null;
    target.llSetpager = null;
    target.ivStatusbg = null;

    // Nulling the binding's own reference as well means it no longer holds the activity.
    this.target = null;
  }
}
