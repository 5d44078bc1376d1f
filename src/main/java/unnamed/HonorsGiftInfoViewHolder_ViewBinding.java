/*
 * Binds the gift image, count and name of the holder nested in HonorsDetailFragment and nulls them
 * again in unbind(), which may run only once.
 */
package unnamed;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;

/**
 * Binds the views of HonorsGiftInfoViewHolder in the constructor; unbind() clears them once.
 */
public class HonorsGiftInfoViewHolder_ViewBinding<T extends HonorsDetailFragment.HonorsGiftInfoViewHolder> implements Unbinder {
  public T target;

  public HonorsGiftInfoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Uses the same ids and types as HonorsGiftInfoViewHolderUnbinder minus tv_gift_choose; each
    // lookup throws if its id is missing or its view is of another type.
    target.civGift = finder.findRequiredViewAsType(source, R.id.civ_gift, "field 'civGift'", CircleImageView.class);
    target.tvGiftcount = finder.findRequiredViewAsType(source, R.id.tv_giftcount, "field 'tvGiftcount'", TextView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civGift = null;
    target.tvGiftcount = null;
    target.tvGiftname = null;

    this.target = null;
  }
}
