package unnamed;

import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.activity.SetUserPriceActivity;
import com.mm.michat.home.ui.pick.PickRecycleView;

/**
 * Binds the views of SetUserPriceActivity in the constructor; unbind() clears them once.
 */
public class SetUserPriceActivityUnbinder<T extends SetUserPriceActivity> implements Unbinder {
  public T target;

  public SetUserPriceActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    target.tvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", AppCompatTextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlxUrlTextView.class);
    target.tvCurrsetting = finder.findRequiredViewAsType(source, R.id.tv_currsetting, "field 'tvCurrsetting'", AlxUrlTextView.class);
    target.ivDevide = finder.findRequiredViewAsType(source, R.id.iv_devide, "field 'ivDevide'", AppCompatImageView.class);
    target.rvPricelist = finder.findRequiredViewAsType(source, R.id.rv_pricelist, "field 'rvPricelist'", PickRecycleView.class);
    target.priceContentLayout = finder.findRequiredViewAsType(source, R.id.pricecontent_layout, "field 'priceContentLayout'", ConstraintLayout.class);
    target.tvLockcontent = finder.findRequiredViewAsType(source, R.id.tv_lockcontent, "field 'tvLockcontent'", AlxUrlTextView.class);
    target.layouterror = finder.findRequiredViewAsType(source, R.id.layouterror, "field 'layouterror'", RelativeLayout.class);
    target.rbReloading = finder.findRequiredViewAsType(source, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvTitle = null;
    target.tvCurrsetting = null;
    target.ivDevide = null;
    target.rvPricelist = null;
    target.priceContentLayout = null;
    target.tvLockcontent = null;
    target.layouterror = null;
    target.rbReloading = null;

    this.target = null;
  }
}
