/*
 * Looks up the four views of a shop item by id in source through the Finder, stores them in the
 * target holder's fields, and clears those fields on unbind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.MountsShopViewHolder;

public class MountsShopViewHolderBinding<T extends MountsShopViewHolder> implements Unbinder {
    public T target;

    public MountsShopViewHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the view is missing or of another type; the quoted text
      // names the field in that error.
      target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
      target.tv_buy = finder.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_img = null;
      target.tv_name = null;
      target.tv_price = null;
      target.tv_buy = null;

      // Dropping the reference releases the holder and marks this binding as already cleared.
      this.target = null;
    }
}
