package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.SetUserPriceFragment;

/**
 * Binds the views of PriceInfoViewHolder in the constructor; unbind() clears them once.
 */
public class PriceInfoViewHolderBinding<T extends SetUserPriceFragment.PriceInfoViewHolder> implements Unbinder {
  public T target;

  public PriceInfoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivIsselected = finder.findRequiredViewAsType(source, R.id.iv_isselected, "field 'ivIsselected'", ImageView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPrice = null;
    target.ivIsselected = null;
    target.tvTime = null;

    this.target = null;
  }
}
