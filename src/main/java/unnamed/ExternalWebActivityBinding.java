/*
 * Looks up eight views of the web activity by id and writes them into its fields. Four of those
 * views also get debouncing listeners that call the activity's onViewClicked. Those four are kept
 * in private fields so that unbind can detach their listeners. unbind then nulls the activity's
 * fields and the target, so a second call throws.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.activity.ExternalWebActivity;

/**
 * Binds the views of ExternalWebActivity in the constructor; unbind() clears them once.
 */
public class ExternalWebActivityBinding<T extends ExternalWebActivity> implements Unbinder {
  /**
   * Held apart from the target's fields so that unbind can still reach these views to detach their
   * listeners.
   */
  private View viewIvTitleClose;

  private View viewIvTitleGoback;

  private View viewTvReghttitle;

  private View viewIvReload;

  public T target;

  public ExternalWebActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so a bad layout fails
    // during construction.
    target.ivTitleClose = finder.findRequiredViewAsType(source, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReghttitle = finder.findRequiredViewAsType(source, R.id.tv_reghttitle, "field 'tvReghttitle'", TextView.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.ivTitleGoback = finder.findRequiredViewAsType(source, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
    target.ivReload = finder.findRequiredViewAsType(source, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    target.webviewprogress = finder.findRequiredViewAsType(source, R.id.webview_progress, "field 'webviewprogress'", ProgressBar.class);
    target.rlWebviewTitle = finder.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rlWebviewTitle'", RelativeLayout.class);
    // The same ids are looked up again as plain views to attach the clicks. The description string
    // only appears in the error message.
    viewIvTitleClose = finder.findRequiredView(source, R.id.iv_title_close, "method 'onViewClicked'");
    // The debouncing listener drops a tap that follows another too quickly. All four views share
    // one handler, which receives the view that was clicked.
    viewIvTitleClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvTitleGoback = finder.findRequiredView(source, R.id.iv_title_goback, "method 'onViewClicked'");
    viewIvTitleGoback.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvReghttitle = finder.findRequiredView(source, R.id.tv_reghttitle, "method 'onViewClicked'");
    viewTvReghttitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewIvReload = finder.findRequiredView(source, R.id.iv_reload, "method 'onViewClicked'");
    viewIvReload.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first call nulls target at its end, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleClose = null;
    target.tvTitle = null;
    target.tvReghttitle = null;
    target.webView = null;
    target.ivTitleGoback = null;
    target.ivReload = null;
    target.webviewprogress = null;
    target.rlWebviewTitle = null;
    // Removing each listener drops its captured reference to the activity.
    viewIvTitleClose.setOnClickListener(null);
    viewIvTitleClose = null;
    viewIvTitleGoback.setOnClickListener(null);
    viewIvTitleGoback = null;
    viewTvReghttitle.setOnClickListener(null);
    viewTvReghttitle = null;
    viewIvReload.setOnClickListener(null);
    viewIvReload = null;

    // Nulled last, which marks the binding as used for the check above.
    this.target = null;
  }
}
