/*
 * Looks up the fragment's recycler view and ad web view in source at construction and writes them
 * into the fragment's fields; unbind() nulls those fields and then drops the target, so the binder
 * serves one bind and one unbind.
 */
package unnamed;

import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OnlineFragment;

/**
 * Binds the views of OnlineFragment in the constructor; unbind() clears them once.
 */
public class OnlineFragmentUnbinder<T extends OnlineFragment> implements Unbinder {
  public T target;

  public OnlineFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.wvAd = null;

    // Clearing the target last is what makes any later unbind() hit the guard above.
    this.target = null;
  }
}
