/*
 * Wires a photo view holder to its layout: the constructor looks up the roundimageview view in
 * source and stores it in the holder, and unbind() later nulls that field and the stored target.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoPhofoFormiliao;
import com.mm.michat.home.ui.widget.RoundImageView;

/**
 * Binds the views of PhotoViewHolder in the constructor; unbind() clears them once.
 */
public class OtherUserInfoPhofoFormiliaoPhotoViewHolderBinding<T extends OtherUserInfoPhofoFormiliao.PhotoViewHolder> implements Unbinder {
  public T target;

  public OtherUserInfoPhofoFormiliaoPhotoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;

    this.target = null;
  }
}
