/*
 * Looks up eleven views of RandSendUserActivity in the source and stores each in the activity
 * field of the same name; unbind() sets them back to null and may run only once. No click
 * listeners are bound here, so unbinding needs nothing beyond clearing fields.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivity;

/**
 * Binds the views of RandSendUserActivity in the constructor; unbind() clears them once.
 */
public class RandSendUserActivityBinding<T extends RandSendUserActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null to detect a repeated call.
   */
  public T target;

  public RandSendUserActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // given class. Fields set before the failing lookup stay set.
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.ivBgrandsend = finder.findRequiredViewAsType(source, R.id.iv_bgrandsend, "field 'ivBgrandsend'", ImageView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.niceSpinner = finder.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", Spinner.class);
    target.spinnerLayout = finder.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLayout'", RelativeLayout.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    target.llSaydialog = finder.findRequiredViewAsType(source, R.id.ll_saydialog, "field 'llSaydialog'", RelativeLayout.class);
    target.txtChangeRecommand = finder.findRequiredViewAsType(source, R.id.txt_change_recommand, "field 'txtChangeRecommand'", TextView.class);
    target.txtSetSwitch = finder.findRequiredViewAsType(source, R.id.txt_set_switch, "field 'txtSetSwitch'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The local copy lets the check and every clear use one reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSayhellow = null;
    target.ivClose = null;
    target.txtTitle = null;
    target.ivBgrandsend = null;
    target.easyrectclerview = null;
    target.niceSpinner = null;
    target.spinnerLayout = null;
    target.rbSendmessage = null;
    target.llSaydialog = null;
    target.txtChangeRecommand = null;
    target.txtSetSwitch = null;

    // Cleared last; any further unbind() call then throws.
    this.target = null;
  }
}
