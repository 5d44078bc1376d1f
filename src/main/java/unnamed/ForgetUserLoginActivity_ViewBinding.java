/*
 * Fills fourteen view fields of ForgetUserLoginActivity from source. It then attaches one
 * debouncing listener to each of the views iv_topback, tv_countrycode, iv_cleanphone, iv_password
 * and tv_solution, all routed to the activity's onViewClicked(View). Those five views are kept in
 * their own fields, because unbind() must detach their listeners after it nulls the activity's
 * fields.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.ForgetUserLoginActivity;

/**
 * Binds the views of ForgetUserLoginActivity in the constructor; unbind() clears them once.
 */
public class ForgetUserLoginActivity_ViewBinding<T extends ForgetUserLoginActivity> implements Unbinder {
  /**
   * These five fields exist only so unbind can find the views again and clear their listeners.
   */
  private View viewIvTopback;

  private View viewTvCountrycode;

  private View viewIvCleanphone;

  private View viewIvPassword;

  private View viewTvSolution;

  public T target;

  /**
   * target is not declared final but is never reassigned, so the anonymous listeners can still
   * capture it.
   */
  public ForgetUserLoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids, or holding the wrong view
    // class, fails here before any listener is attached.
    target.tv_solution = finder.findRequiredViewAsType(source, R.id.tv_solution, "field 'tv_solution'", TextView.class);
    target.ll_solution = finder.findRequiredViewAsType(source, R.id.ll_solution, "field 'll_solution'", LinearLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.tv_centertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tv_centertitle'", TextView.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvCountrycode = finder.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivCleanphone = finder.findRequiredViewAsType(source, R.id.iv_cleanphone, "field 'ivCleanphone'", ImageView.class);
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.etNewpwd = finder.findRequiredViewAsType(source, R.id.et_newpwd, "field 'etNewpwd'", EditText.class);
    target.iv_password = finder.findRequiredViewAsType(source, R.id.iv_password, "field 'iv_password'", ImageView.class);
    target.rb_sound = finder.findRequiredViewAsType(source, R.id.rb_sound, "field 'rb_sound'", RoundButton.class);
    // The same id was bound as a field above. This second lookup fetches the view for the
    // listener, and the text only feeds the error message.
    viewIvTopback = finder.findRequiredView(source, R.id.iv_topback, "method 'onViewClicked'");
    // All five listeners call one onViewClicked, so the activity must branch on the clicked view's
    // id to tell them apart.
    viewIvTopback.setOnClickListener(new DebouncingOnClickListener() {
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
    viewIvCleanphone = finder.findRequiredView(source, R.id.iv_cleanphone, "method 'onViewClicked'");
    viewIvCleanphone.setOnClickListener(new DebouncingOnClickListener() {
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
    viewTvSolution = finder.findRequiredView(source, R.id.tv_solution, "method 'onViewClicked'");
    viewTvSolution.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run. Throwing here also keeps the listener fields
    // below from being dereferenced as null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_solution = null;
    target.ll_solution = null;
    target.ivStatusbg = null;
    target.ivTopback = null;
    target.tv_centertitle = null;
    target.tvGetauthcode = null;
    target.tvCommit = null;
    target.tvCountrycode = null;
    target.etPhone = null;
    target.ivCleanphone = null;
    target.etAuthcode = null;
    target.etNewpwd = null;
    target.iv_password = null;
    target.rb_sound = null;

    // Clearing the listeners ends each view's reference to the activity through the captured
    // target.
    viewIvTopback.setOnClickListener(null);
    viewIvTopback = null;
    viewTvCountrycode.setOnClickListener(null);
    viewTvCountrycode = null;
    viewIvCleanphone.setOnClickListener(null);
    viewIvCleanphone = null;
    viewIvPassword.setOnClickListener(null);
    viewIvPassword = null;
    viewTvSolution.setOnClickListener(null);
    viewTvSolution = null;

    // Set last, so the binding is marked as cleared only after all the work above is done.
    this.target = null;
  }
}
