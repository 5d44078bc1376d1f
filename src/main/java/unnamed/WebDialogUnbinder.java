/*
 * Binds WebDialog's seven views into its fields by id. It then attaches the shared onViewClicked
 * handler to the iv_title_close, iv_title_goback and tv_reghttitle views. Unlike the activity
 * bindings, it reads the web_view and progress_bar ids. It keeps the three clickable views
 * privately, so unbind can clear their listeners after nulling the dialog's fields. One binding
 * allows one unbind; a second unbind throws.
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
import com.mm.michat.zego.dialog.WebDialog;

/**
 * Binds the views of WebDialog in the constructor; unbind() clears them once.
 */
public class WebDialogUnbinder<T extends WebDialog> implements Unbinder {
  /**
   * The bound dialog until unbind, and null afterwards.
   */
  public T target;
  /**
   * Views with click listeners, kept so unbind can detach them.
   */
  private View viewIvTitleClose;
  private View viewIvTitleGoback;
  private View viewTvReghttitle;

  public WebDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a wrong view class throws here, instead of leaving a null field to fail
    // later.
    target.ivTitleGoback = finder.findRequiredViewAsType(source, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReghttitle = finder.findRequiredViewAsType(source, R.id.tv_reghttitle, "field 'tvReghttitle'", TextView.class);
    target.ivTitleClose = finder.findRequiredViewAsType(source, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    target.rl_webview_title = finder.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rl_webview_title'", RelativeLayout.class);
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // The same ids are looked up again as untyped Views, used only for click binding.
    viewIvTitleClose = finder.findRequiredView(source, R.id.iv_title_close, "method 'onViewClicked'");
    // Clicks pass through the debouncing listener, which skips a repeat tap that arrives before
    // the first has been handled.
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, as the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the dialog's references to its views.
    target.ivTitleGoback = null;
    target.tvTitle = null;
    target.tvReghttitle = null;
    target.ivTitleClose = null;
    target.rl_webview_title = null;
    target.web_view = null;
    target.progress_bar = null;

    // Listener removal uses the private copies, since the dialog fields are already null.
    viewIvTitleClose.setOnClickListener(null);
    viewIvTitleClose = null;
    viewIvTitleGoback.setOnClickListener(null);
    viewIvTitleGoback = null;
    viewTvReghttitle.setOnClickListener(null);
    viewTvReghttitle = null;

    // Marks the binding as cleared.
    this.target = null;
  }
}
