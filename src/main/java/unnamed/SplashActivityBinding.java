/*
 * Binds eight required views from a source onto a SplashActivity2 target: a root layout, a banner
 * view, an ad layout, a privacy-alert layout, three text views and an agree button. unbind nulls
 * each of these fields and then the target reference, so calling unbind a second time throws
 * IllegalStateException.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.common.widget.MZbanner.MZBannerView;

public class SplashActivityBinding<T extends SplashActivity2> implements Unbinder {
  public T target;

  /**
   * Every lookup is required, so the layout behind source must contain all eight ids. Fields are
   * assigned in order, so if a later lookup throws, the fields bound before it stay set on the
   * target.
   */
  public SplashActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.activity_splash = finder.findRequiredViewAsType(source, R.id.activity_splash, "field 'activity_splash'", RelativeLayout.class);
    target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.llPrivacyalert = finder.findRequiredViewAsType(source, R.id.ll_privacyalert, "field 'llPrivacyalert'", LinearLayout.class);
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_browse = finder.findRequiredViewAsType(source, R.id.tv_browse, "field 'tv_browse'", TextView.class);
    target.tv_welcome = finder.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
    target.rb_agree = finder.findRequiredViewAsType(source, R.id.rb_agree, "field 'rb_agree'", RoundButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to its views once binding is over.
    target.activity_splash = null;
    target.adbanner = null;
    target.rlAd = null;
    target.llPrivacyalert = null;
    target.tv_content = null;
    target.tv_browse = null;
    target.tv_welcome = null;
    target.rb_agree = null;

    this.target = null;
  }
}
