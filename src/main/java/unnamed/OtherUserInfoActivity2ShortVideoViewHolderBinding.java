/*
 * Stores the single video image view of an OtherUserInfoActivity2 short-video holder in the
 * holder's videoImage field. unbind() later nulls that field once and drops the holder reference,
 * so the holder must not read videoImage after that.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity2;

/**
 * Binds the views of ShortVideoViewHolder in the constructor; unbind() clears them once.
 */
public class OtherUserInfoActivity2ShortVideoViewHolderBinding<T extends OtherUserInfoActivity2.ShortVideoViewHolder> implements Unbinder {
  public T target;

  public OtherUserInfoActivity2ShortVideoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup uses the roundimageview id and requires that view to be a VideoImage. A missing
    // view or a view of another type makes the lookup throw.
    target.videoImage = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'videoImage'", VideoImage.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoImage = null;

    this.target = null;
  }
}
