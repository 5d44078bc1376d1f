package unnamed;

import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivityForBoliao;
import com.mm.michat.home.ui.widget.RandSendView;

/**
 * Binds the views of RandSendUserActivityForBoliao in the constructor; unbind() clears them once.
 */
public class RandSendUserViewBinding<T extends RandSendUserActivityForBoliao> implements Unbinder {
  public T target;

  public RandSendUserViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rbClose = finder.findRequiredViewAsType(source, R.id.rb_close, "field 'rbClose'", RoundButton.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    target.spinnerLayout = finder.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLayout'", RelativeLayout.class);
    target.niceSpinner = finder.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", Spinner.class);
    target.txtChangeRecommand = finder.findRequiredViewAsType(source, R.id.txt_change_recommand, "field 'txtChangeRecommand'", TextView.class);
    target.rsvUsercenter = finder.findRequiredViewAsType(source, R.id.rsv_usercenter, "field 'rsvUsercenter'", RandSendView.class);
    target.rsvUserleft = finder.findRequiredViewAsType(source, R.id.rsv_userleft, "field 'rsvUserleft'", RandSendView.class);
    target.rsvUserright = finder.findRequiredViewAsType(source, R.id.rsv_userright, "field 'rsvUserright'", RandSendView.class);
    target.rsvUsertop = finder.findRequiredViewAsType(source, R.id.rsv_usertop, "field 'rsvUsertop'", RandSendView.class);
    target.rsvUserbottom = finder.findRequiredViewAsType(source, R.id.rsv_userbottom, "field 'rsvUserbottom'", RandSendView.class);
    target.rsvUserlefttop = finder.findRequiredViewAsType(source, R.id.rsv_userlefttop, "field 'rsvUserlefttop'", RandSendView.class);
    target.rsvUserleftbottom = finder.findRequiredViewAsType(source, R.id.rsv_userleftbottom, "field 'rsvUserleftbottom'", RandSendView.class);
    target.rsvUserrighttop = finder.findRequiredViewAsType(source, R.id.rsv_userrighttop, "field 'rsvUserrighttop'", RandSendView.class);
    target.rsvUserrightbottom = finder.findRequiredViewAsType(source, R.id.rsv_userrightbottom, "field 'rsvUserrightbottom'", RandSendView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbClose = null;
    target.rbSendmessage = null;
    target.spinnerLayout = null;
    target.niceSpinner = null;
    target.txtChangeRecommand = null;
    target.rsvUsercenter = null;
    target.rsvUserleft = null;
    target.rsvUserright = null;
    target.rsvUsertop = null;
    target.rsvUserbottom = null;
    target.rsvUserlefttop = null;
    target.rsvUserleftbottom = null;
    target.rsvUserrighttop = null;
    target.rsvUserrightbottom = null;

    this.target = null;
  }
}
