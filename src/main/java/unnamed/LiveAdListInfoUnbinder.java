/*
 * Looks up the banner view by id when constructed and puts it in the holder's adBanner field;
 * unbind clears that field and the target, and it throws if called again.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.adapter.LiveAdListInfoViewHolder;

/**
 * Binds the views of LiveAdListInfoViewHolder in the constructor; unbind() clears them once.
 */
public class LiveAdListInfoUnbinder<T extends LiveAdListInfoViewHolder> implements Unbinder {
  public T target;

  public LiveAdListInfoUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The view must exist and be an MZBannerView, or the lookup fails here and names the quoted
    // field.
    target.adBanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adBanner'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adBanner = null;

    this.target = null;
  }
}
