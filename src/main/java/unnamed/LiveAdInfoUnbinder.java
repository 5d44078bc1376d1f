/*
 * Finds the ad layout view by id in the constructor and stores it in the holder's adLayout field;
 * unbind nulls that field and the target, and a second unbind throws IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;

/**
 * Binds the views of LiveAdInfoViewHolder in the constructor; unbind() clears them once.
 */
public class LiveAdInfoUnbinder<T extends LiveAdInfoViewHolder> implements Unbinder {
  public T target;

  public LiveAdInfoUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.adLayout = finder.findRequiredViewAsType(source, R.id.newAdLayout, "field 'adLayout'", NewAdLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adLayout = null;

    // Clearing target is what makes the next unbind fail its null check.
    this.target = null;
  }
}
