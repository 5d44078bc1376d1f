/*
 * Binds the views of a cashier-desk activity layout into public fields of that activity and sends
 * clicks on four of them to the activity's onClick handler. The constructor does every lookup at
 * once against the given source through a ButterKnife Finder. It writes each result straight into
 * the activity and also keeps the four clickable views in private fields. unbind reverses this: it
 * nulls every activity field, detaches the four listeners and drops the activity, after which a
 * further call throws.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivity;

/**
 * The type parameter lets a subclass of the activity be bound with its own type. The activity
 * field is also the only marker unbind checks to tell whether the binding was already cleared.
 */
public class FastCashierDeskBinding<T extends FastCashierDeskActivity> implements Unbinder {
  public T activity;

  /**
   * This private copy of the close view exists so unbind can still detach its listener after the
   * activity's ivClose field has been set to null. The three fields below do the same for their
   * views.
   */
  private View closeView;

  private View zhifubaoView;

  private View weixinView;

  private View sureView;

  /**
   * Every lookup is required, so an ID absent from the layout, or a view of another class, makes
   * the Finder throw during construction. The quoted field and method names appear in that error,
   * and fields assigned before the failure stay set on the activity.
   */
  public FastCashierDeskBinding(final T activity, Finder finder, Object source) {
    this.activity = activity;

    View view;
    activity.ivVipicon = finder.findRequiredViewAsType(source, R.id.iv_vipicon, "field 'ivVipicon'", AppCompatImageView.class);
    // A clickable view is fetched untyped first, so the same View can take the listener and be
    // saved for unbind, and then it is cast for the activity field.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    activity.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
    closeView = view;
    // A DebouncingOnClickListener drops a click that arrives before the reset posted by an earlier
    // debounced click has run on the main thread. All four listeners pass the clicked View, so
    // onClick must tell the buttons apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    activity.layoutChong = finder.findRequiredViewAsType(source, R.id.layout_chong, "field 'layoutChong'", LinearLayout.class);
    activity.tvBalancetitle = finder.findRequiredViewAsType(source, R.id.tv_balancetitle, "field 'tvBalancetitle'", AppCompatTextView.class);
    activity.tvVipbalancesubtitle = finder.findRequiredViewAsType(source, R.id.tv_vipbalancesubtitle, "field 'tvVipbalancesubtitle'", AppCompatTextView.class);
    activity.tvDiscounts = finder.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", AppCompatTextView.class);
    activity.rvProductlist = finder.findRequiredViewAsType(source, R.id.rv_productlist, "field 'rvProductlist'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_zhifubao, "field 'stvZhifubao' and method 'onClick'");
    activity.stvZhifubao = finder.castView(view, R.id.stv_zhifubao, "field 'stvZhifubao'", SuperTextView.class);
    zhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_weixin, "field 'stvWeixin' and method 'onClick'");
    activity.stvWeixin = finder.castView(view, R.id.stv_weixin, "field 'stvWeixin'", SuperTextView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.tvPayment = finder.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", AppCompatTextView.class);
    activity.rvPaytype = finder.findRequiredViewAsType(source, R.id.rv_paytype, "field 'rvPaytype'", EasyRecyclerView.class);
    activity.tvPayagreement = finder.findRequiredViewAsType(source, R.id.tv_payagreement, "field 'tvPayagreement'", AlxUrlTextView.class);
    view = finder.findRequiredView(source, R.id.rb_sure, "field 'rbSure' and method 'onClick'");
    activity.rbSure = finder.castView(view, R.id.rb_sure, "field 'rbSure'", RoundButton.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.layoutCashierdesk = finder.findRequiredViewAsType(source, R.id.layout_cashierdesk, "field 'layoutCashierdesk'", ConstraintLayout.class);
    activity.flLoading = finder.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    activity.lavLoadingview = finder.findRequiredViewAsType(source, R.id.lav_loadingview, "field 'lavLoadingview'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    T activity = this.activity;
    // A second call finds the activity already null and fails at once instead of touching released
    // views.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.ivVipicon = null;
    activity.ivClose = null;
    activity.tvTitle = null;
    activity.layoutChong = null;
    activity.tvBalancetitle = null;
    activity.tvVipbalancesubtitle = null;
    activity.tvDiscounts = null;
    activity.rvProductlist = null;
    activity.stvZhifubao = null;
    activity.stvWeixin = null;
    activity.tvPayment = null;
    activity.rvPaytype = null;
    activity.tvPayagreement = null;
    activity.rbSure = null;
    activity.layoutCashierdesk = null;
    activity.flLoading = null;
    activity.lavLoadingview = null;

    // Each anonymous listener captured the final activity parameter, so removing it stops a view
    // that outlives the activity from keeping the activity reachable.
    closeView.setOnClickListener(null);
    closeView = null;
    zhifubaoView.setOnClickListener(null);
    zhifubaoView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.activity = null;
  }
}
