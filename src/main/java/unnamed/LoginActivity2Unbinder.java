/*
 * ButterKnife view binding for a login screen. The constructor looks up each required view by
 * resource id and stores it in the target's fields. It then attaches debounced click listeners
 * that all route to the target's single onViewClicked. The nine private view fields keep the
 * clickable views so unbind can later detach their listeners, and target holds the screen until
 * unbind clears it. The layout must already exist when the constructor runs. unbind may be called
 * only once, and after it the target's view fields are all null.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.ui.activity.LoginActivity2;

/**
 * Binds the views of LoginActivity2 in the constructor; unbind() clears them once.
 */
public class LoginActivity2Unbinder<T extends LoginActivity2> implements Unbinder {
  /**
   * Kept only so unbind can remove the click listener; the target's iv_back field holds the same
   * view, typed as ImageView.
   */
  private View viewIvBack;

  /**
   * Like viewIvBack, each of these holds a clickable view for unbind, and each shares its id with
   * one of the target's typed fields.
   */
  private View viewTvLogin;

  private View viewIvClean;

  private View viewTvSolution;

  private View viewTvCountrycode;

  private View viewLlQqregister;

  private View viewLlWxregister;

  private View viewIvPassword;

  private View viewTvForgetpassword;

  /**
   * Public and set to null by unbind; a null value marks the bindings as already cleared.
   */
  public T target;

  public LoginActivity2Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // source or the view is not of the given class, so a layout change shows up here at bind time.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.prl_tlogin = finder.findRequiredViewAsType(source, R.id.prl_tlogin, "field 'prl_tlogin'", PercentRelativeLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.layoutUseagreement = finder.findRequiredViewAsType(source, R.id.layout_useagreement, "field 'layoutUseagreement'", RelativeLayout.class);
    target.tv_login = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.iv_pic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.ll_code = finder.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.tvCountrycode = finder.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
    target.ll_password = finder.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.rb_sound = finder.findRequiredViewAsType(source, R.id.rb_sound, "field 'rb_sound'", RoundButton.class);
    target.ll_solution = finder.findRequiredViewAsType(source, R.id.ll_solution, "field 'll_solution'", LinearLayout.class);
    target.tv_solution = finder.findRequiredViewAsType(source, R.id.tv_solution, "field 'tv_solution'", TextView.class);
    target.tv_forgetpassword = finder.findRequiredViewAsType(source, R.id.tv_forgetpassword, "field 'tv_forgetpassword'", TextView.class);
    target.iv_password = finder.findRequiredViewAsType(source, R.id.iv_password, "field 'iv_password'", ImageView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbHint = finder.findRequiredViewAsType(source, R.id.cb_hint, "field 'cbHint'", CheckBox.class);
    target.tvUseagreement2 = finder.findRequiredViewAsType(source, R.id.tv_useagreement2, "field 'tvUseagreement2'", AlxUrlTextView.class);
    target.rl_san = finder.findRequiredViewAsType(source, R.id.rl_san, "field 'rl_san'", RelativeLayout.class);
    target.v6 = finder.findRequiredViewAsType(source, R.id.v6, "field 'v6'", View.class);
    target.v7 = finder.findRequiredViewAsType(source, R.id.v7, "field 'v7'", View.class);
    target.spacer_qqandwx = finder.findRequiredViewAsType(source, R.id.spacer_qqandwx, "field 'spacer_qqandwx'", Space.class);
    target.ll_wxregister = finder.findRequiredViewAsType(source, R.id.ll_wxregister, "field 'll_wxregister'", LinearLayout.class);
    target.ll_qqregister = finder.findRequiredViewAsType(source, R.id.ll_qqregister, "field 'll_qqregister'", LinearLayout.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    // Each clickable view is looked up again as a plain View, so it can be kept untyped for
    // unbind; the description now names the method the view is bound for.
    viewIvBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks, on any view that uses it, until the main
    // thread runs a posted re-enable, so a double tap reaches onViewClicked once.
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // All nine views share this handler; it gets the clicked view, so it can branch on that
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    viewTvLogin = finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvClean = finder.findRequiredView(source, R.id.iv_clean, "method 'onViewClicked'");
    viewIvClean.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvSolution = finder.findRequiredView(source, R.id.tv_solution, "method 'onViewClicked'");
    viewTvSolution.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvCountrycode = finder.findRequiredView(source, R.id.tv_countrycode, "method 'onViewClicked'");
    viewTvCountrycode.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewLlQqregister = finder.findRequiredView(source, R.id.ll_qqregister, "method 'onViewClicked'");
    viewLlQqregister.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewLlWxregister = finder.findRequiredView(source, R.id.ll_wxregister, "method 'onViewClicked'");
    viewLlWxregister.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvPassword = finder.findRequiredView(source, R.id.iv_password, "method 'onViewClicked'");
    viewIvPassword.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvForgetpassword = finder.findRequiredView(source, R.id.tv_forgetpassword, "method 'onViewClicked'");
    viewTvForgetpassword.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the screen from holding views after unbinding; code that reads them
    // later sees null.
    target.iv_back = null;
    target.prl_tlogin = null;
    target.ivStatusbg = null;
    target.layoutUseagreement = null;
    target.tv_login = null;
    target.iv_pic = null;
    target.tv_tips = null;
    target.ll_code = null;
    target.tvCountrycode = null;
    target.etPhone = null;
    target.ivClean = null;
    target.etAuthcode = null;
    target.tvGetauthcode = null;
    target.ll_password = null;
    target.rb_sound = null;
    target.ll_solution = null;
    target.tv_solution = null;
    target.tv_forgetpassword = null;
    target.iv_password = null;
    target.etPassword = null;
    target.cbHint = null;
    target.tvUseagreement2 = null;
    target.rl_san = null;
    target.v6 = null;
    target.v7 = null;
    target.spacer_qqandwx = null;
    target.ll_wxregister = null;
    target.ll_qqregister = null;
    target.tvCommit = null;
    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep it reachable from the view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;
    viewTvSolution.setOnClickListener(null);
    viewTvSolution = null;
    viewTvCountrycode.setOnClickListener(null);
    viewTvCountrycode = null;
    viewLlQqregister.setOnClickListener(null);
    viewLlQqregister = null;
    viewLlWxregister.setOnClickListener(null);
    viewLlWxregister = null;
    viewIvPassword.setOnClickListener(null);
    viewIvPassword = null;
    viewTvForgetpassword.setOnClickListener(null);
    viewTvForgetpassword = null;

    // Cleared last, so any later unbind hits the null check at the top.
    this.target = null;
  }
}
