/*
 * Injects the photo list and its container layout from source into the fragment when constructed.
 * unbind() nulls both fields and then the stored target, so a binding can be cleared only once.
 */
package unnamed;

import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoPhofoFormiliao;

/**
 * Binds the views of OtherUserInfoPhofoFormiliao in the constructor; unbind() clears them once.
 */
public class OtherUserInfoPhotoViewBinding<T extends OtherUserInfoPhofoFormiliao> implements Unbinder {
  public T target;

  public OtherUserInfoPhotoViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, with the quoted text
    // naming the field; the constructor either binds both views or throws.
    target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    target.viewgroup = finder.findRequiredViewAsType(source, R.id.rlviewgroup, "field 'viewgroup'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewPhoto = null;
    target.viewgroup = null;

    this.target = null;
  }
}
