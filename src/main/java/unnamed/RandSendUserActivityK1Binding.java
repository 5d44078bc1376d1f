/*
 * Looks up eleven views of RandSendUserActivityK1 in the source, including spinner_layout,
 * tv_choose_content and iv_arrow, and stores each in the activity. unbind() sets them back to null
 * and then clears target, so it may run only once. No listeners are attached here.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivityK1;

/**
 * Binds the views of RandSendUserActivityK1 in the constructor; unbind() clears them once.
 */
public class RandSendUserActivityK1Binding<T extends RandSendUserActivityK1> implements Unbinder {
  /**
   * Stays non-null until unbind(), which treats null as a sign it already ran.
   */
  public T target;

  public RandSendUserActivityK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Each call throws, naming the quoted field, when the id is missing or the view has another
    // class. Fields bound before the failing call stay set.
    target.ivBgrandsend = finder.findRequiredViewAsType(source, R.id.iv_bgrandsend, "field 'ivBgrandsend'", ImageView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.txtChangeRecommand = finder.findRequiredViewAsType(source, R.id.txt_change_recommand, "field 'txtChangeRecommand'", TextView.class);
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    target.txtSetSwitch = finder.findRequiredViewAsType(source, R.id.txt_set_switch, "field 'txtSetSwitch'", TextView.class);
    target.llSaydialog = finder.findRequiredViewAsType(source, R.id.ll_saydialog, "field 'llSaydialog'", RelativeLayout.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.spinner_layout = finder.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinner_layout'", RelativeLayout.class);
    target.tv_choose_content = finder.findRequiredViewAsType(source, R.id.tv_choose_content, "field 'tv_choose_content'", TextView.class);
    target.iv_arrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBgrandsend = null;
    target.easyrectclerview = null;
    target.txtChangeRecommand = null;
    target.etSayhellow = null;
    target.rbSendmessage = null;
    target.txtSetSwitch = null;
    target.llSaydialog = null;
    target.ivClose = null;
    target.spinner_layout = null;
    target.tv_choose_content = null;
    target.iv_arrow = null;

    this.target = null;
  }
}
