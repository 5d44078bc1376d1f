/*
 * ButterKnife binding that looks up the activity's fragment container in the constructor and
 * clears it in unbind. A missing view throws during binding, and a second unbind throws.
 */
package unnamed;

import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.BlinddateLiveVideoActivity;

/**
 * Binds the views of BlinddateLiveVideoActivity in the constructor; unbind() clears them once.
 */
public class BlinddateLiveVideoActivityViewBinding<T extends BlinddateLiveVideoActivity> implements Unbinder {
  public T target;

  public BlinddateLiveVideoActivityViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the layout lacks fragment_container or it is not a FrameLayout.
    target.fragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentContainer = null;

    this.target = null;
  }
}
