/*
 * Wires a RemindAccountKickoutDialog to its layout. Four text views are found and stored in the
 * dialog's fields, and the exit and log-in-again views also send clicks to target.onViewClicked.
 * Those two views are looked up a second time and kept here, so unbind can remove their listeners
 * before nulling the fields and the target. A second unbind throws.
 */
package unnamed;

import android.widget.TextView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.activity.RemindAccountKickoutDialog;

/**
 * Binds the views of RemindAccountKickoutDialog in the constructor; unbind() clears them once.
 */
public class RemindAccountKickoutDialogViewBinding<T extends RemindAccountKickoutDialog> implements Unbinder {
  private View viewTvExit;

  private View viewTvLoginagain;

  public T target;

  /**
   * target is not final, but the anonymous listeners can capture it because the parameter is never
   * reassigned.
   */
  public RemindAccountKickoutDialogViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvRemindtitle = finder.findRequiredViewAsType(source, R.id.tv_remindtitle, "field 'tvRemindtitle'", TextView.class);
    target.tvRemindcontent = finder.findRequiredViewAsType(source, R.id.tv_remindcontent, "field 'tvRemindcontent'", TextView.class);
    target.tvLoginagain = finder.findRequiredViewAsType(source, R.id.tv_loginagain, "field 'tvLoginagain'", TextView.class);
    target.tvExit = finder.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    // The same id is fetched again as a plain View; this handle is what unbind clears, while
    // target.tvExit holds the same widget.
    viewTvExit = finder.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    viewTvExit.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvLoginagain = finder.findRequiredView(source, R.id.tv_loginagain, "method 'onViewClicked'");
    viewTvLoginagain.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Nothing is nulled before this check, so the saved views are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemindtitle = null;
    target.tvRemindcontent = null;
    target.tvLoginagain = null;
    target.tvExit = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewTvLoginagain.setOnClickListener(null);
    viewTvLoginagain = null;

    this.target = null;
  }
}
