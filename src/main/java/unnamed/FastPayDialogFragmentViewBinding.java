package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.FastPayDialogFragment;

/**
 * Binds the views of FastPayDialogFragment in the constructor; unbind() clears them once.
 */
public class FastPayDialogFragmentViewBinding<T extends FastPayDialogFragment> implements Unbinder {
  public T target;

  public FastPayDialogFragmentViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.close = finder.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.cvBottomweb = finder.findRequiredViewAsType(source, R.id.cv_bottomweb, "field 'cvBottomweb'", CardView.class);
    target.rlTitleima = finder.findRequiredViewAsType(source, R.id.rl_titleima, "field 'rlTitleima'", RelativeLayout.class);
    target.rvCommodity = finder.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", EasyRecyclerView.class);
    target.rlWxpay = finder.findRequiredViewAsType(source, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    target.rlAlipay = finder.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.rlWxxiaochengxupay = finder.findRequiredViewAsType(source, R.id.rl_wxxiaochengxupay, "field 'rlWxxiaochengxupay'", RelativeLayout.class);
    target.ivTitleimg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleimg'", ImageView.class);
    target.ivAdimg = finder.findRequiredViewAsType(source, R.id.iv_adimg, "field 'ivAdimg'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close = null;
    target.cvBottomweb = null;
    target.rlTitleima = null;
    target.rvCommodity = null;
    target.rlWxpay = null;
    target.rlAlipay = null;
    target.rlWxxiaochengxupay = null;
    target.ivTitleimg = null;
    target.ivAdimg = null;
    target.tvTitle = null;

    this.target = null;
  }
}
