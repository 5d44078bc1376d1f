/*
 * Binds the one photo ImageView of an OtherPhotoViewHolder from source and clears it in unbind().
 * A second unbind() throws, because the first leaves target null.
 */
package unnamed;

import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserPhotoItemFragment;

/**
 * Binds the views of OtherPhotoViewHolder in the constructor; unbind() clears them once.
 */
public class UserPhotoItemViewHolderBinding<T extends UserPhotoItemFragment.OtherPhotoViewHolder> implements Unbinder {
  public T target;

  public UserPhotoItemViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws IllegalStateException if iv_photo is absent or is not an ImageView.
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;

    this.target = null;
  }
}
