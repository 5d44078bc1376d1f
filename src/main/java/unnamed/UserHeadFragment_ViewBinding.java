/*
 * ButterKnife-style binding for UserHeadFragment. The constructor stores the cover and
 * record_preview image views found through the Finder in the fragment's cover and recordPreview
 * fields, and unbind nulls them and target; a second unbind throws.
 */
package unnamed;

import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserHeadFragment;

/**
 * Binds the views of UserHeadFragment in the constructor; unbind() clears them once.
 */
public class UserHeadFragment_ViewBinding<T extends UserHeadFragment> implements Unbinder {
  public T target;

  public UserHeadFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cover = finder.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.recordPreview = finder.findRequiredViewAsType(source, R.id.record_preview, "field 'recordPreview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cover = null;
    target.recordPreview = null;

    // Nulled last, so the check at the start of unbind catches repeats.
    this.target = null;
  }
}
