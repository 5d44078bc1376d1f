/*
 * Wires the payment page's header views, the rv_newpaytype list, the three SuperTextView payment
 * rows and the llOldpaytype container into the activity. unbind, allowed once, clears the same
 * eleven fields in the same order and then the activity reference.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipPayActivity;

/**
 * Binds the views of VipPayActivity in the constructor; unbind() clears them once.
 */
public class VipPayBinder<T extends VipPayActivity> implements Unbinder {
  public T target;

  public VipPayBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVipimg'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNamenext = finder.findRequiredViewAsType(source, R.id.tv_namenext, "field 'tvNamenext'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rvNewpaytype = finder.findRequiredViewAsType(source, R.id.rv_newpaytype, "field 'rvNewpaytype'", EasyRecyclerView.class);
    // The three SuperTextViews and the recycler view are bound together, so a layout must contain
    // both the list and all three rows; any missing id makes the binding throw.
    target.stvZhifubao = finder.findRequiredViewAsType(source, R.id.stv_zhifubao, "field 'stvZhifubao'", SuperTextView.class);
    target.stvWeixin = finder.findRequiredViewAsType(source, R.id.stv_weixin, "field 'stvWeixin'", SuperTextView.class);
    target.stvYinhangka = finder.findRequiredViewAsType(source, R.id.stv_yinhangka, "field 'stvYinhangka'", SuperTextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // divider is bound as a plain View, so any view class under that id is accepted.
    target.divider = finder.findRequiredViewAsType(source, R.id.divider, "field 'divider'", View.class);
    target.llOldpaytype = finder.findRequiredViewAsType(source, R.id.ll_oldpaytype, "field 'llOldpaytype'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, so the activity must call it only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVipimg = null;
    target.tvName = null;
    target.tvNamenext = null;
    target.tvHint = null;
    target.rvNewpaytype = null;
    target.stvZhifubao = null;
    target.stvWeixin = null;
    target.stvYinhangka = null;
    target.tvTitle = null;
    target.divider = null;
    // Every field set in the constructor is cleared here. Adding a binding means adding its null
    // here too, or the view outlives the activity.
    target.llOldpaytype = null;

    this.target = null;
  }
}
