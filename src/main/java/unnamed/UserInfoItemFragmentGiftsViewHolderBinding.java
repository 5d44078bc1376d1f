/*
 * Fills four views of a gift-list GiftsViewHolder from source in the constructor and clears them
 * in unbind(). The holder's fields hold views only between those two calls. unbind() may run once,
 * since a second call finds target null and throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserInfoItemFragment;

/**
 * Binds the views of GiftsViewHolder in the constructor; unbind() clears them once.
 */
public class UserInfoItemFragmentGiftsViewHolderBinding<T extends UserInfoItemFragment.GiftsViewHolder> implements Unbinder {
  public T target;

  public UserInfoItemFragmentGiftsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A view missing from source, or of another type, throws IllegalStateException here, naming
    // the field.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    // Nulling target last is what makes a repeated unbind() throw.
    this.target = null;
  }
}
