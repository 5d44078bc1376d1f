/*
 * Stores the fragment's webView, found in source, in the fragment when constructed; unbind() nulls
 * it and the stored target.
 */
package unnamed;

import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PartyFragment;

/**
 * Binds the views of PartyFragment in the constructor; unbind() clears them once.
 */
public class PartyFragmentViewBinding<T extends PartyFragment> implements Unbinder {
  public T target;

  public PartyFragmentViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws, since the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
