/*
 * Butter Knife binding for WebActivityForWxH5. The constructor looks each view up by id in source
 * and stores it into the activity's fields. It also hooks four of them to the activity's single
 * onViewClicked handler. The clickable views are kept in private fields, because unbind detaches
 * their listeners after the activity's own fields are cleared. A binding object is used once:
 * construct it, then unbind it once. A second unbind throws.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.activity.WebActivityForWxH5;

/**
 * Binds the views and click handlers of WebActivityForWxH5 in the constructor; unbind() clears them once.
 */
public class WebActivityForWxH5_ViewBinding<T extends WebActivityForWxH5> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is also how a repeated unbind is detected.
   */
  public T target;

  /**
   * Private references to the views that get click listeners, so unbind can remove the listeners
   * even though it nulls the target's fields first.
   */
  private View viewIvTitleGoback;
  private View viewIvTitleClose;
  private View viewTvReghttitle;
  private View viewIvReload;

  public WebActivityForWxH5_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another class, so a
    // layout mismatch surfaces at bind time.
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.webviewprogress = finder.findRequiredViewAsType(source, R.id.webview_progress, "field 'webviewprogress'", ProgressBar.class);
    // One lookup serves both the field and the click binding. castView then checks the class. The
    // description names both uses, so a failure message points at either.
    view = finder.findRequiredView(source, R.id.iv_title_goback, "field 'ivTitleGoback' and method 'onViewClicked'");
    target.ivTitleGoback = finder.castView(view, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
    viewIvTitleGoback = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // handled the first one. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // The same handler receives every bound click, with the clicked view passed in.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_close, "field 'ivTitleClose' and method 'onViewClicked'");
    target.ivTitleClose = finder.castView(view, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    viewIvTitleClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = finder.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    viewIvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvTitle and rlWebviewTitle are bound as fields only and get no click listener.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_reghttitle, "field 'tvReghttitle' and method 'onViewClicked'");
    target.tvReghttitle = finder.castView(view, R.id.tv_reghttitle, "field 'tvReghttitle'", TextView.class);
    viewTvReghttitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlWebviewTitle = finder.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rlWebviewTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first one, target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to its view tree.
    target.webView = null;
    target.webviewprogress = null;
    target.ivTitleGoback = null;
    target.ivTitleClose = null;
    target.ivReload = null;
    target.tvTitle = null;
    target.tvReghttitle = null;
    target.rlWebviewTitle = null;

    // Listeners are removed through the private copies, since the target fields were nulled just
    // above. Removing them also frees the listeners that capture the activity.
    viewIvTitleGoback.setOnClickListener(null);
    viewIvTitleGoback = null;
    viewIvTitleClose.setOnClickListener(null);
    viewIvTitleClose = null;
    viewTvReghttitle.setOnClickListener(null);
    viewTvReghttitle = null;
    viewIvReload.setOnClickListener(null);
    viewIvReload = null;

    // Cleared last, marking the binding as used up.
    this.target = null;
  }
}
