/*
 * Binds the views of a password screen into fields of the target activity and routes clicks on
 * four of them to target.onViewClicked. The four are the commit button, the two show/hide password
 * icons and the forgot-password link. The constructor runs once the layout exists in source. Each
 * lookup is required, so a missing view stops construction with an exception. unbind() clears the
 * target's view fields, removes the four click listeners and drops the target, so the binding can
 * be undone only once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.textfield.TextInputLayout;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SetUserPwdActivity;

public class SetUserPwdActivityBinding<T extends SetUserPwdActivity> implements Unbinder {
  /**
   * Stays set until unbind; null afterwards marks the bindings as cleared.
   */
  public T target;

  /**
   * Each view with a listener is kept here so that unbind can detach its listener. Views without
   * listeners need no such reference.
   */
  private View commitView;

  private View hidePasswordView;

  private View hidePassword2View;

  private View forgetPasswordView;

  /**
   * The finder decides how to look up a view ID inside source, and the quoted strings name the
   * field and method in error messages.
   */
  public SetUserPwdActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    // The view is found uncast first so the same reference can be cast into the target field and
    // also kept for removing its listener later.
    View view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    // Debouncing ignores further clicks until the current one has been handled, and this blocking
    // is shared across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views call the same handler, which has to tell them apart by the
        // clicked view.
        target.onViewClicked(clicked);
      }
    });
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvPhonenumber = finder.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tvPhonenumber'", TextView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_hidepassword, "field 'ivHidepassword' and method 'onViewClicked'");
    target.ivHidepassword = finder.castView(view, R.id.iv_hidepassword, "field 'ivHidepassword'", ImageView.class);
    hidePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPasswordagain = finder.findRequiredViewAsType(source, R.id.et_passwordagain, "field 'etPasswordagain'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_hidepassword2, "field 'ivHidepassword2' and method 'onViewClicked'");
    target.ivHidepassword2 = finder.castView(view, R.id.iv_hidepassword2, "field 'ivHidepassword2'", ImageView.class);
    hidePassword2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHint2 = finder.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.llSetuserloginpwd = finder.findRequiredViewAsType(source, R.id.ll_setuserloginpwd, "field 'llSetuserloginpwd'", LinearLayout.class);
    target.etOldpwd = finder.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'etOldpwd'", EditText.class);
    target.textInputLayoutName = finder.findRequiredViewAsType(source, R.id.textInputLayoutName, "field 'textInputLayoutName'", TextInputLayout.class);
    target.etNewpwd = finder.findRequiredViewAsType(source, R.id.et_newpwd, "field 'etNewpwd'", EditText.class);
    target.etNewpwdagain = finder.findRequiredViewAsType(source, R.id.et_newpwdagain, "field 'etNewpwdagain'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_forgetloginpwd, "field 'tvForgetloginpwd' and method 'onViewClicked'");
    target.tvForgetloginpwd = finder.castView(view, R.id.tv_forgetloginpwd, "field 'tvForgetloginpwd'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llChangeuserloginpwd = finder.findRequiredViewAsType(source, R.id.ll_changeuserloginpwd, "field 'llChangeuserloginpwd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the target's references to every view bound in the constructor.
    target.rlTitlebar = null;
    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvCommit = null;
    target.tvHint = null;
    target.tvPhonenumber = null;
    target.etPassword = null;
    target.ivHidepassword = null;
    target.etPasswordagain = null;
    target.ivHidepassword2 = null;
    target.tvHint2 = null;
    target.llSetuserloginpwd = null;
    target.etOldpwd = null;
    target.textInputLayoutName = null;
    target.etNewpwd = null;
    target.etNewpwdagain = null;
    target.tvForgetloginpwd = null;
    target.llChangeuserloginpwd = null;

    // Each listener holds the target, so detaching it removes the link from the view back to the
    // activity.
    commitView.setOnClickListener(null);
    commitView = null;
    hidePasswordView.setOnClickListener(null);
    hidePasswordView = null;
    hidePassword2View.setOnClickListener(null);
    hidePassword2View = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;

    // Cleared last so that the guard at the top of unbind trips on any later call.
    this.target = null;
  }
}
