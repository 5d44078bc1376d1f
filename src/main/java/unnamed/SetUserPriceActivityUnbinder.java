/*
 * Butter Knife binder for SetUserPriceActivity: the constructor fills the target's title,
 * current-setting text, divider, price list, content and error layouts, and wires cancel, confirm
 * and reload to the target's onViewClicked. unbind() nulls every target field, detaches the three
 * listeners and drops the target; the null target makes any later unbind() throw.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.activity.SetUserPriceActivity;
import com.mm.michat.home.ui.pick.PickRecycleView;

/**
 * Binds the views and click handlers of SetUserPriceActivity in the constructor; unbind() clears them once.
 */
public class SetUserPriceActivityUnbinder<T extends SetUserPriceActivity> implements Unbinder {
  public T target;

  /**
   * Private copies of the three clickable views, kept so unbind() can detach their listeners after
   * the target's fields are gone.
   */
  private View viewRbReloading;

  private View viewTvCancel;

  private View viewTvConfirm;

  public SetUserPriceActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each clickable view is found once as a plain View, then castView checks it against the
    // field's type, so the field and the listener always sit on the same view.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    viewTvCancel = view;
    // The handler captures the final target parameter, not this.target, so it still reaches the
    // activity until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", AppCompatTextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are looked up and type-checked in one call; a missing or wrongly
    // typed view fails the whole binding.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlxUrlTextView.class);
    target.tvCurrsetting = finder.findRequiredViewAsType(source, R.id.tv_currsetting, "field 'tvCurrsetting'", AlxUrlTextView.class);
    target.ivDevide = finder.findRequiredViewAsType(source, R.id.iv_devide, "field 'ivDevide'", AppCompatImageView.class);
    target.rvPricelist = finder.findRequiredViewAsType(source, R.id.rv_pricelist, "field 'rvPricelist'", PickRecycleView.class);
    target.priceContentLayout = finder.findRequiredViewAsType(source, R.id.pricecontent_layout, "field 'priceContentLayout'", ConstraintLayout.class);
    target.tvLockcontent = finder.findRequiredViewAsType(source, R.id.tv_lockcontent, "field 'tvLockcontent'", AlxUrlTextView.class);
    target.layouterror = finder.findRequiredViewAsType(source, R.id.layouterror, "field 'layouterror'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    viewRbReloading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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

    // Listeners are detached in a different order than they were set, which does not matter
    // because each view is handled on its own.
    viewRbReloading.setOnClickListener(null);
    viewRbReloading = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;

    this.target = null;
  }
}
