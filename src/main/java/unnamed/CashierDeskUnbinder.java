/*
 * Connects a CashierDeskActivity to the views of its layout in the ButterKnife style. The
 * constructor looks up fourteen required views in source, stores them in the activity's fields,
 * and hooks four of them to the activity's onClick. The binder keeps its own references to those
 * four clickable views, so unbind can detach their listeners after nulling every bound field on
 * the activity. unbind may run only once; a second call throws because target is already cleared.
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
import com.mm.michat.personal.ui.activity.CashierDeskActivity;

public class CashierDeskUnbinder<T extends CashierDeskActivity> implements Unbinder {
  /**
   * Kept only so unbind can remove this view's click listener; the activity's ivClose field is
   * cleared separately.
   */
  private View ivCloseView;

  private View stvZhifubaoView;

  private View stvWeixinView;

  private View rbSureView;

  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  public T target;

  public CashierDeskUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView so that the raw View can be saved for
    // unbinding; the description string names the field and method in the error raised when the
    // view is missing.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
    ivCloseView = view;
    // Each click goes to the activity's single onClick, which tells the four views apart by the
    // View passed in; the debouncing base class filters rapid repeated clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners are looked up and cast in one call, because nothing has to be
    // detached from them later.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.layoutChong = finder.findRequiredViewAsType(source, R.id.layout_chong, "field 'layoutChong'", LinearLayout.class);
    target.tvChongzhi = finder.findRequiredViewAsType(source, R.id.tv_chongzhi, "field 'tvChongzhi'", AppCompatTextView.class);
    target.tvCommodityintroduce = finder.findRequiredViewAsType(source, R.id.tv_commodityintroduce, "field 'tvCommodityintroduce'", AlxUrlTextView.class);
    target.tvPayment = finder.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", AppCompatTextView.class);
    target.rvPaytype = finder.findRequiredViewAsType(source, R.id.rv_paytype, "field 'rvPaytype'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_zhifubao, "field 'stvZhifubao' and method 'onClick'");
    target.stvZhifubao = finder.castView(view, R.id.stv_zhifubao, "field 'stvZhifubao'", SuperTextView.class);
    stvZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_weixin, "field 'stvWeixin' and method 'onClick'");
    target.stvWeixin = finder.castView(view, R.id.stv_weixin, "field 'stvWeixin'", SuperTextView.class);
    stvWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayagreement = finder.findRequiredViewAsType(source, R.id.tv_payagreement, "field 'tvPayagreement'", AlxUrlTextView.class);
    view = finder.findRequiredView(source, R.id.rb_sure, "field 'rbSure' and method 'onClick'");
    target.rbSure = finder.castView(view, R.id.rb_sure, "field 'rbSure'", RoundButton.class);
    rbSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The first required view that is missing stops the constructor, so fields after it stay
    // unbound.
    target.layoutCashierdesk = finder.findRequiredViewAsType(source, R.id.layout_cashierdesk, "field 'layoutCashierdesk'", ConstraintLayout.class);
    target.lavLoadingview = finder.findRequiredViewAsType(source, R.id.lav_loadingview, "field 'lavLoadingview'", LottieAnimationView.class);
    target.flLoading = finder.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view
    // references already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the activity's fields drops its hold on the views; the listeners are removed below
    // because each one captured target.
    target.ivClose = null;
    target.tvTitle = null;
    target.layoutChong = null;
    target.tvChongzhi = null;
    target.tvCommodityintroduce = null;
    target.tvPayment = null;
    target.rvPaytype = null;
    target.stvZhifubao = null;
    target.stvWeixin = null;
    target.tvPayagreement = null;
    target.rbSure = null;
    target.layoutCashierdesk = null;
    target.lavLoadingview = null;
    target.flLoading = null;

    // Removing each listener breaks the view-to-activity link that the anonymous listener holds.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    stvZhifubaoView.setOnClickListener(null);
    stvZhifubaoView = null;
    stvWeixinView.setOnClickListener(null);
    stvWeixinView = null;
    rbSureView.setOnClickListener(null);
    rbSureView = null;

    this.target = null;
  }
}
