package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.WebDialog;

/**
 * Binds the views of WebDialog in the constructor; unbind() clears them once.
 */
public class WebDialogUnbinder<T extends WebDialog> implements Unbinder {
  public T target;

  public WebDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivTitleGoback = finder.findRequiredViewAsType(source, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReghttitle = finder.findRequiredViewAsType(source, R.id.tv_reghttitle, "field 'tvReghttitle'", TextView.class);
    target.ivTitleClose = finder.findRequiredViewAsType(source, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    target.rl_webview_title = finder.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rl_webview_title'", RelativeLayout.class);
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleGoback = null;
    target.tvTitle = null;
    target.tvReghttitle = null;
    target.ivTitleClose = null;
    target.rl_webview_title = null;
    target.web_view = null;
    target.progress_bar = null;

    this.target = null;
  }
}
