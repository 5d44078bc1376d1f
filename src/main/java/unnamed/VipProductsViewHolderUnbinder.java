/*
 * Binds one VIP product row: the image, the name, hint and validity texts, the two RoundButtons
 * and the layoutVipback container. unbind clears all seven and the holder reference, and may run
 * only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipActivity;

/**
 * Binds the views of VipProductsViewHolder in the constructor; unbind() clears them once.
 */
public class VipProductsViewHolderUnbinder<T extends VipActivity.VipProductsViewHolder> implements Unbinder {
  public T target;

  public VipProductsViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVipimg'", ImageView.class);
    target.tvVipname = finder.findRequiredViewAsType(source, R.id.tv_vipname, "field 'tvVipname'", TextView.class);
    target.tvViphint = finder.findRequiredViewAsType(source, R.id.tv_viphint, "field 'tvViphint'", TextView.class);
    target.tvValidity = finder.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    // The ids rb_kaitong and rb_xufei are also read by the price row binder; here they fill
    // rbKaitong and rbXufei. Each lookup throws if its id is missing or holds another class.
    target.rbKaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong, "field 'rbKaitong'", RoundButton.class);
    target.rbXufei = finder.findRequiredViewAsType(source, R.id.rb_xufei, "field 'rbXufei'", RoundButton.class);
    target.layoutVipback = finder.findRequiredViewAsType(source, R.id.layout_vipback, "field 'layoutVipback'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVipimg = null;
    target.tvVipname = null;
    target.tvViphint = null;
    target.tvValidity = null;
    target.rbKaitong = null;
    target.rbXufei = null;
    target.layoutVipback = null;

    // Clearing target last lets the holder be collected even if the binder is kept.
    this.target = null;
  }
}
