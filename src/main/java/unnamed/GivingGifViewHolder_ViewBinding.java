/*
 * Assigns the five views of a GivingGifViewHolder item, looked up by id in source, to the holder's
 * fields. unbind() clears the fields and then target; because target is then null, a second
 * unbind() throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GivingGifViewHolder;

/**
 * Binds the views of GivingGifViewHolder in the constructor; unbind() clears them once.
 */
public class GivingGifViewHolder_ViewBinding<T extends GivingGifViewHolder> implements Unbinder {
  public T target;

  public GivingGifViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or it is of another class, and the
    // quoted text names the field in that error.
    target.item_layout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
    target.tv_giftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tv_giftprice'", TextView.class);
    target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.iv_mark = finder.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
    target.tv_giftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tv_giftname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_layout = null;
    target.tv_giftprice = null;
    target.iv_gift = null;
    target.iv_mark = null;
    target.tv_giftname = null;

    // Clearing target last makes a repeated unbind() fail at once.
    this.target = null;
  }
}
