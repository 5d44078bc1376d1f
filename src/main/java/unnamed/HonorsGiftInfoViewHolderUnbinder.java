/*
 * Binds the gift image, count, name and choice mark of the holder nested in
 * HonorsDetailOnceGetBottomFragment; unbind() nulls them and the target and may run only once.
 */
package unnamed;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HonorsDetailOnceGetBottomFragment;

/**
 * Binds the views of HonorsGiftInfoViewHolder in the constructor; unbind() clears them once.
 */
public class HonorsGiftInfoViewHolderUnbinder<T extends HonorsDetailOnceGetBottomFragment.HonorsGiftInfoViewHolder> implements Unbinder {
  public T target;

  /**
   * Each required lookup in source throws when its id is absent or its view has another type,
   * leaving the earlier fields set.
   */
  public HonorsGiftInfoViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.civGift = finder.findRequiredViewAsType(source, R.id.civ_gift, "field 'civGift'", CircleImageView.class);
    target.tvGiftcount = finder.findRequiredViewAsType(source, R.id.tv_giftcount, "field 'tvGiftcount'", TextView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    // tv_gift_choose is the one field this binding has beyond
    // HonorsGiftInfoViewHolder_ViewBinding, which binds the same three other ids.
    target.tv_gift_choose = finder.findRequiredViewAsType(source, R.id.tv_gift_choose, "field 'tv_gift_choose'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civGift = null;
    target.tvGiftcount = null;
    target.tvGiftname = null;
    target.tv_gift_choose = null;

    this.target = null;
  }
}
