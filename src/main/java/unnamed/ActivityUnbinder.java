/*
 * Wires the payment-choice screen's views into a FastActivity2 when constructed and undoes the
 * wiring in unbind(). The constructor looks up each view by id and stores it in the activity's
 * fields. It routes clicks on close and the three payment rows to the activity's single
 * onViewClicked. The four clickable views are also kept here, so that unbind() can remove their
 * listeners after nulling the activity's fields. unbind() must be called at most once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.FastActivity2;

/**
 * Binds the views and click handlers of FastActivity2 in the constructor; unbind() clears them once.
 */
public class ActivityUnbinder<T extends FastActivity2> implements Unbinder {
  /**
   * Null after unbind(); a second unbind() checks this and throws.
   */
  public T target;

  /**
   * The clickable views are held here so that unbind() can remove their listeners without going
   * through the target's fields, which it has already nulled by then.
   */
  private View viewClose;

  private View viewRlWxxiaochengxupay;

  private View viewRlAlipay;

  private View viewRlWxpay;

  /**
   * Each findRequired call throws if the id is absent from the source, so a layout missing any of
   * these views fails here at bind time.
   */
  public ActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivTitleimg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleimg'", ImageView.class);
    // The close view is looked up once as a plain View, then cast for the field. This keeps the
    // field, the listener and viewClose on the same object.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    // A debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // double tap calls onViewClicked once. All four clickable views share this handler, so
    // onViewClicked has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCommodity = finder.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    viewRlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wxxiaochengxupay, "field 'rlWxxiaochengxupay' and method 'onViewClicked'");
    target.rlWxxiaochengxupay = finder.castView(view, R.id.rl_wxxiaochengxupay, "field 'rlWxxiaochengxupay'", RelativeLayout.class);
    viewRlWxxiaochengxupay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wxpay, "field 'rlWxpay' and method 'onViewClicked'");
    target.rlWxpay = finder.castView(view, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    viewRlWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only stored in fields and get no listener.
    target.ivAdimg = finder.findRequiredViewAsType(source, R.id.iv_adimg, "field 'ivAdimg'", ImageView.class);
    target.cvBottomweb = finder.findRequiredViewAsType(source, R.id.cv_bottomweb, "field 'cvBottomweb'", CardView.class);
    target.rlTitleima = finder.findRequiredViewAsType(source, R.id.rl_titleima, "field 'rlTitleima'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise throw a NullPointerException on the
    // already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleimg = null;
    target.close = null;
    target.tvTitle = null;
    target.rvCommodity = null;
    target.rlAlipay = null;
    target.rlWxxiaochengxupay = null;
    target.rlWxpay = null;
    target.ivAdimg = null;
    target.cvBottomweb = null;
    target.rlTitleima = null;

    // Removing the listeners drops the anonymous objects that capture the target, so the views no
    // longer keep the activity reachable.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRlWxxiaochengxupay.setOnClickListener(null);
    viewRlWxxiaochengxupay = null;
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
    viewRlWxpay.setOnClickListener(null);
    viewRlWxpay = null;

    this.target = null;
  }
}
