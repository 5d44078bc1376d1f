/*
 * Binds the single list view of a UserPhotoItemFragment from source and clears it in unbind(). The
 * field is set only after construction, and unbind() works once before it starts throwing
 * IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserPhotoItemFragment;

/**
 * Binds the views of UserPhotoItemFragment in the constructor; unbind() clears them once.
 */
public class UserPhotoItemFragmentBinding<T extends UserPhotoItemFragment> implements Unbinder {
  public T target;

  public UserPhotoItemFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing easyrectclerview id, or a view of another type, throws IllegalStateException
    // during construction.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;

    this.target = null;
  }
}
