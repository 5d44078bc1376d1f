/*
 * ButterKnife view binding for SessionListFragment: the constructor fills five fields from
 * required lookups on source, and unbind nulls them before dropping the target, so it works only
 * once.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.SessionListFragment;

/**
 * Binds the views of SessionListFragment in the constructor; unbind() clears them once.
 */
public class SessionListFragment_ViewBinding<T extends SessionListFragment> implements Unbinder {
  public T target;

  public SessionListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field names differ from the layout ids, e.g. recyclerView is R.id.rv_session; the quoted
    // text is what a missing-view error reports.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_session, "field 'recyclerView'", RecyclerView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.srlSession = finder.findRequiredViewAsType(source, R.id.srl_session, "field 'srlSession'", SwipeRefreshLayout.class);
    target.rlLoginfail = finder.findRequiredViewAsType(source, R.id.rl_loginfail, "field 'rlLoginfail'", RelativeLayout.class);
    target.tvLoginfail = finder.findRequiredViewAsType(source, R.id.tv_loginfail, "field 'tvLoginfail'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the second call throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.webview = null;
    target.srlSession = null;
    target.rlLoginfail = null;
    target.tvLoginfail = null;

    // Nulled last so the check above can detect a repeated unbind.
    this.target = null;
  }
}
