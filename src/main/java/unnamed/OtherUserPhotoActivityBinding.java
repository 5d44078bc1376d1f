/*
 * Stores the activity's easyrectclerview view, found in source, in the activity when constructed;
 * unbind() nulls that field and the stored target.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserPhotoActivity;

/**
 * Binds the views of OtherUserPhotoActivity in the constructor; unbind() clears them once.
 */
public class OtherUserPhotoActivityBinding<T extends OtherUserPhotoActivity> implements Unbinder {
  public T target;

  public OtherUserPhotoActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;

    this.target = null;
  }
}
