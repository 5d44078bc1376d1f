/*
 * Binds ten views of the fragment and sends taps on four of them, the close view and three payment
 * rows, to onViewClicked. For each of the four, one required lookup fills the typed field and also
 * carries the listener, and the view is kept privately as well. unbind nulls the fields, detaches
 * the listeners through those private copies, then drops the target.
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
import com.mm.michat.home.ui.fragment.FastFragment;

/**
 * Binds the views and click handlers of FastFragment in the constructor; unbind() clears them once.
 */
public class FastFragmentViewBinding<T extends FastFragment> implements Unbinder {
  public T target;

  private View viewClose;

  private View viewRlAlipay;

  private View viewRlWxpay;

  private View viewRlWxxiaochengxupay;

  public FastFragmentViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused holder for each view that is both a field and a click source.
    View view;
    // The description names both the field and the method, for the error thrown when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    // castView checks the class of the view already found instead of searching again, and throws
    // on a mismatch.
    target.close = finder.castView(view, R.id.close, "field 'close'", ImageView.class);
    // Kept because unbind nulls target.close before it detaches the listener, so it needs its own
    // reference.
    viewClose = view;
    // Debounced: a tap that follows another too closely is dropped, so one gesture does not enter
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivAdimg = finder.findRequiredViewAsType(source, R.id.iv_adimg, "field 'ivAdimg'", ImageView.class);
    target.cvBottomweb = finder.findRequiredViewAsType(source, R.id.cv_bottomweb, "field 'cvBottomweb'", CardView.class);
    target.rvCommodity = finder.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.rl_wxpay, "field 'rlWxpay' and method 'onViewClicked'");
    target.rlWxpay = finder.castView(view, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    viewRlWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only display use the single-step typed lookup.
    target.rlTitleima = finder.findRequiredViewAsType(source, R.id.rl_titleima, "field 'rlTitleima'", RelativeLayout.class);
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
    target.ivTitleimg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleimg'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close = null;
    target.ivAdimg = null;
    target.cvBottomweb = null;
    target.rvCommodity = null;
    target.rlWxpay = null;
    target.rlTitleima = null;
    target.rlAlipay = null;
    target.rlWxxiaochengxupay = null;
    target.ivTitleimg = null;
    target.tvTitle = null;

    // Runs after the target fields are nulled, so it goes through the private copies instead of
    // the fragment's fields.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
    viewRlWxpay.setOnClickListener(null);
    viewRlWxpay = null;
    viewRlWxxiaochengxupay.setOnClickListener(null);
    viewRlWxxiaochengxupay = null;

    // After this, a second unbind throws at the check above.
    this.target = null;
  }
}
