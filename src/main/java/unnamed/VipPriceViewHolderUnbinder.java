/*
 * Binds the price row's image, title and name, plus the two RoundButtons under rb_kaitong and
 * rb_xufei, and nulls them when unbind is called once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;

/**
 * Binds the views of VipPriceViewHolder in the constructor; unbind() clears them once.
 */
public class VipPriceViewHolderUnbinder<T extends VipChooseTimeActivity.VipPriceViewHolder> implements Unbinder {
  public T target;

  public VipPriceViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivPrice = finder.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Field rbtiemKaitong reads rb_kaitong and rbtimeXufei reads rb_xufei. The field names and ids
    // differ, so renames must keep this pairing.
    target.rbtiemKaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong, "field 'rbtiemKaitong'", RoundButton.class);
    target.rbtimeXufei = finder.findRequiredViewAsType(source, R.id.rb_xufei, "field 'rbtimeXufei'", RoundButton.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPrice = null;
    target.tvTitle = null;
    target.rbtiemKaitong = null;
    target.rbtimeXufei = null;
    target.tvName = null;

    this.target = null;
  }
}
