/*
 * Butter Knife binding for ChooseGiftGridFragment.GiftInfoViewHolder. The constructor finds the
 * gift image, name, price and new-gift badge in the row view and stores them in the holder's
 * fields, checking each type. unbind nulls the four fields and clears the target, and a second
 * call throws. No click listeners are attached here.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ChooseGiftGridFragment;

/**
 * Binds the views of GiftInfoViewHolder in the constructor; unbind() clears them once.
 */
public class ChooseGiftInfoViewHolderBinding<T extends ChooseGiftGridFragment.GiftInfoViewHolder> implements Unbinder {
  public T target;

  public ChooseGiftInfoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // contain all four views.
    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the holder's fields were already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGift = null;
    target.tvGiftname = null;
    target.tvGiftprice = null;
    target.ivNewgift = null;

    this.target = null;
  }
}
