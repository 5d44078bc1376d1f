/*
 * Binds the views of the guard dialog, including its progress, empty, content and two list areas,
 * onto the dialog's fields. It also attaches a click handler on the guard button. The constructor
 * finds each required view by id. For the button, it keeps the raw view so that unbind can later
 * detach the listener. Unbind nulls every bound field, removes that click listener and drops the
 * target, and it may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveGuardDialog;

public class LiveGuardDialogBinding<T extends LiveGuardDialog> implements Unbinder {
  public T target;

  /**
   * Kept only so unbind can reach the button again and remove its click listener after the
   * target's field is already null.
   */
  private View rbGuardView;

  public LiveGuardDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rl_progress = finder.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_guard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'll_guard'", LinearLayout.class);
    target.ll_online = finder.findRequiredViewAsType(source, R.id.ll_online, "field 'll_online'", LinearLayout.class);
    target.ll_outline = finder.findRequiredViewAsType(source, R.id.ll_outline, "field 'll_outline'", LinearLayout.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_online_count = finder.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tv_online_count'", TextView.class);
    target.tv_outline_count = finder.findRequiredViewAsType(source, R.id.tv_outline_count, "field 'tv_outline_count'", TextView.class);
    // Found as a plain View first so the same object can be both cast into the typed field and
    // kept for the listener.
    View view = finder.findRequiredView(source, R.id.rb_guard, "field 'rb_guard' and method 'onViewClick'");
    target.rb_guard = finder.castView(view, R.id.rb_guard, "field 'rb_guard'", RoundButton.class);
    rbGuardView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap triggers onViewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClick can tell which view fired it.
        target.onViewClick(p0);
      }
    });
    target.recycler_view_online = finder.findRequiredViewAsType(source, R.id.recycler_view_online, "field 'recycler_view_online'", EasyRecyclerView.class);
    target.recycler_view_outline = finder.findRequiredViewAsType(source, R.id.recycler_view_outline, "field 'recycler_view_outline'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when called a second time, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_progress = null;
    target.progress_bar = null;
    target.ll_empty = null;
    target.ll_content = null;
    target.ll_guard = null;
    target.ll_online = null;
    target.ll_outline = null;
    target.tv_name = null;
    target.tv_online_count = null;
    target.tv_outline_count = null;
    target.rb_guard = null;
    target.recycler_view_online = null;
    target.recycler_view_outline = null;

    // Detaching the listener stops the button from holding the anonymous class, which itself holds
    // the dialog.
    rbGuardView.setOnClickListener(null);
    rbGuardView = null;

    this.target = null;
  }
}
