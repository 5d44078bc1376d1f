/*
 * Connects OnLiveBoxDialog's iv_close, tv_title, recycler_view and tv_receive views to its fields,
 * and sends taps on iv_close and tv_receive to onViewClick. Every lookup happens in the
 * constructor through Finder against source, and unbind() may then be called at most once.
 */
package unnamed;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;

/**
 * Binds the views of OnLiveBoxDialog in the constructor; unbind() clears them once.
 */
public class OnLiveBoxDialogBinder<T extends OnLiveBoxDialog> implements Unbinder {
  public T target;
  /**
   * Kept so that unbind() can detach the click listener this binder set on the close view.
   */
  private View viewIvClose;
  private View viewTvReceive;

  public OnLiveBoxDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.tv_receive = finder.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    // Looked up again as a plain View so the listener can be attached here and detached in
    // unbind().
    viewIvClose = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    // DebouncingOnClickListener drops rapid repeated taps before they reach doClick.
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewTvReceive = finder.findRequiredView(source, R.id.tv_receive, "method 'onViewClick'");
    viewTvReceive.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_close = null;
    target.tv_title = null;
    target.recycler_view = null;
    target.tv_receive = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvReceive.setOnClickListener(null);
    viewTvReceive = null;

    // Nulling target last marks the binding as cleared for the check above.
    this.target = null;
  }
}
