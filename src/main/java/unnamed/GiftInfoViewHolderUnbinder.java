/*
 * Attaches the views of one gift-wall cell to UserGiftWallActivity's GiftInfoViewHolder: the gift
 * picture, its name and count texts, the layout_head group and the three iv_gift_head
 * CircleImageViews. The constructor looks up all seven by id in source. unbind() nulls the same
 * seven fields before dropping the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.UserGiftWallActivity;

/**
 * Binds the views of GiftInfoViewHolder in the constructor; unbind() clears them once.
 */
public class GiftInfoViewHolderUnbinder<T extends UserGiftWallActivity.GiftGridFragment.GiftInfoViewHolder> implements Unbinder {
  public T target;

  public GiftInfoViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tv_giftnum = finder.findRequiredViewAsType(source, R.id.tv_giftnum, "field 'tv_giftnum'", TextView.class);
    // All seven lookups are required, so a layout missing any id, the three head images included,
    // fails binding when the holder is created.
    target.layout_head = finder.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", RelativeLayout.class);
    target.iv_gift_head1 = finder.findRequiredViewAsType(source, R.id.iv_gift_head1, "field 'iv_gift_head1'", CircleImageView.class);
    target.iv_gift_head2 = finder.findRequiredViewAsType(source, R.id.iv_gift_head2, "field 'iv_gift_head2'", CircleImageView.class);
    target.iv_gift_head3 = finder.findRequiredViewAsType(source, R.id.iv_gift_head3, "field 'iv_gift_head3'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() may run only once; the null check turns a second call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGift = null;
    target.tvGiftname = null;
    target.tv_giftnum = null;
    target.layout_head = null;
    target.iv_gift_head1 = null;
    target.iv_gift_head2 = null;
    target.iv_gift_head3 = null;

    this.target = null;
  }
}
