/*
 * Fills eight fields of the exclusive-gift holder from source, the gift image and texts plus a
 * layout with two avatars and a label, and clears the same eight on unbind(). Every lookup is
 * required, so the item layout must contain all eight ids with matching view types or construction
 * fails.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ExclusiveGiftFragment;

/**
 * Binds the views of OtherGiftsViewHolder in the constructor; unbind() clears them once.
 */
public class OtherGiftsViewHolderViewBinding<T extends ExclusiveGiftFragment.OtherGiftsViewHolder> implements Unbinder {
  public T target;

  public OtherGiftsViewHolderViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", TextView.class);
    // The layout1 group and the avatar views below are bound as required too, even though they sit
    // apart from the gift texts.
    target.layout1 = finder.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.imgHead1 = finder.findRequiredViewAsType(source, R.id.img_head1, "field 'imgHead1'", CircleImageView.class);
    target.txt1 = finder.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.imgHead2 = finder.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGift = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;
    target.layout1 = null;
    target.imgHead1 = null;
    target.txt1 = null;
    target.imgHead2 = null;

    // Releasing the target after clearing the fields leaves the binder holding nothing and makes a
    // second unbind() throw.
    this.target = null;
  }
}
