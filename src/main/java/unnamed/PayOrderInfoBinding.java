/*
 * Binds the pay-order screen's views into the activity's fields by looking each id up in source
 * through the Finder. There is one label row, an icon, three payment-option text views, a loading
 * overlay, and an older and a newer payment-type container. unbind reverses this by nulling every
 * field and then dropping the target, so it can run once per binding.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.smssdk.R;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.personal.ui.activity.PayOrderInfoActivity;

public class PayOrderInfoBinding<T extends PayOrderInfoActivity> implements Unbinder {
  public T target;

  /**
   * Each lookup is required, so a layout lacking any of these ids, or holding one with a different
   * view type, makes binding fail.
   */
  public PayOrderInfoBinding(T target, Finder finder, Object source) {
    this.target = target;
    
    target.line1 = finder.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.line2 = finder.findRequiredViewAsType(source, com.mm.michat.R.id.line2, "field 'line2'", LinearLayout.class);
    target.layoutTitle2 = finder.findRequiredViewAsType(source, com.mm.michat.R.id.layout_title2, "field 'layoutTitle2'", LinearLayout.class);
    target.ivIcmoney = finder.findRequiredViewAsType(source, com.mm.michat.R.id.iv_icmoney, "field 'ivIcmoney'", ImageView.class);
    target.tvMoneydesc = finder.findRequiredViewAsType(source, com.mm.michat.R.id.moneydesc, "field 'tvMoneydesc'", TextView.class);
    target.stvZhifubao = finder.findRequiredViewAsType(source, com.mm.michat.R.id.stv_zhifubao, "field 'stvZhifubao'", SuperTextView.class);
    target.stvWeixin = finder.findRequiredViewAsType(source, com.mm.michat.R.id.stv_weixin, "field 'stvWeixin'", SuperTextView.class);
    target.stvYinhangka = finder.findRequiredViewAsType(source, com.mm.michat.R.id.stv_yinhangka, "field 'stvYinhangka'", SuperTextView.class);
    target.loadintLayout = finder.findRequiredViewAsType(source, com.mm.michat.R.id.loadint_layout, "field 'loadintLayout'", RelativeLayout.class);
    target.llOldpaytype = finder.findRequiredViewAsType(source, com.mm.michat.R.id.ll_oldpaytype, "field 'llOldpaytype'", LinearLayout.class);
    target.rvNewpaytype = finder.findRequiredViewAsType(source, com.mm.michat.R.id.rv_newpaytype, "field 'rvNewpaytype'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.line1 = null;
    target.line2 = null;
    target.layoutTitle2 = null;
    target.ivIcmoney = null;
    target.tvMoneydesc = null;
    target.stvZhifubao = null;
    target.stvWeixin = null;
    target.stvYinhangka = null;
    target.loadintLayout = null;
    target.llOldpaytype = null;
    target.rvNewpaytype = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
