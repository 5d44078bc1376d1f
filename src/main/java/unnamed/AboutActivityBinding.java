/*
 * Binds eleven views from a layout source into fields of an AboutActivity, or a subclass, and
 * later clears them. The constructor looks up each view by resource id through the Finder and
 * stores it cast to the field's type. unbind nulls the same fields and drops the target, so each
 * binding supports exactly one unbind call.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.AboutActivity;

/**
 * The type parameter lets subclasses of AboutActivity reuse this binding with their own type kept.
 */
public class AboutActivityBinding<T extends AboutActivity> implements Unbinder {
  public T target;

  /**
   * findRequiredViewAsType treats each view as mandatory; the description string names the field
   * so a missing or wrongly typed view can be traced to its field.
   */
  public AboutActivityBinding(T target, Finder finder, Object source) {
    this.target = target;
    // Every assignment writes straight into the activity's fields, so those fields must be visible
    // from this package.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvVersionname = finder.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    target.stvCheckversion = finder.findRequiredViewAsType(source, R.id.stv_checkversion, "field 'stvCheckversion'", SuperTextView.class);
    target.rbLianxikefu = finder.findRequiredViewAsType(source, R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
    target.tvCompanyname = finder.findRequiredViewAsType(source, R.id.tv_companyname, "field 'tvCompanyname'", TextView.class);
    target.tvBianhao = finder.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    target.stvUseragreement = finder.findRequiredViewAsType(source, R.id.stv_useragreement, "field 'stvUseragreement'", SuperTextView.class);
    target.stvPrivacypolicy = finder.findRequiredViewAsType(source, R.id.stv_privacypolicy, "field 'stvPrivacypolicy'", SuperTextView.class);
    target.appName = finder.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.stvLvzhouPrivacypolicy = finder.findRequiredViewAsType(source, R.id.stv_lvzhou_privacypolicy, "field 'stvLvzhouPrivacypolicy'", SuperTextView.class);
    target.stvLvzhouServer = finder.findRequiredViewAsType(source, R.id.stv_lvzhou_server, "field 'stvLvzhouServer'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    // Reading target once into a local keeps the null check and the clearing below working on the
    // same object.
    T aboutActivity = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of silently
    // doing nothing.
    if (aboutActivity == null)
      throw new IllegalStateException("Bindings already cleared."); 
    aboutActivity.ivLogo = null;
    aboutActivity.tvVersionname = null;
    aboutActivity.stvCheckversion = null;
    aboutActivity.rbLianxikefu = null;
    aboutActivity.tvCompanyname = null;
    aboutActivity.tvBianhao = null;
    aboutActivity.stvUseragreement = null;
    aboutActivity.stvPrivacypolicy = null;
    aboutActivity.appName = null;
    aboutActivity.stvLvzhouPrivacypolicy = null;
    aboutActivity.stvLvzhouServer = null;
    // Clearing target is what arms the check above against repeated unbind calls.
    this.target = null;
  }
}
