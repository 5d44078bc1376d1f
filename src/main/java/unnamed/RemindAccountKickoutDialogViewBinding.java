package unnamed;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.activity.RemindAccountKickoutDialog;

/**
 * Binds the views of RemindAccountKickoutDialog in the constructor; unbind() clears them once.
 */
public class RemindAccountKickoutDialogViewBinding<T extends RemindAccountKickoutDialog> implements Unbinder {
  public T target;

  public RemindAccountKickoutDialogViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvRemindtitle = finder.findRequiredViewAsType(source, R.id.tv_remindtitle, "field 'tvRemindtitle'", TextView.class);
    target.tvRemindcontent = finder.findRequiredViewAsType(source, R.id.tv_remindcontent, "field 'tvRemindcontent'", TextView.class);
    target.tvLoginagain = finder.findRequiredViewAsType(source, R.id.tv_loginagain, "field 'tvLoginagain'", TextView.class);
    target.tvExit = finder.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemindtitle = null;
    target.tvRemindcontent = null;
    target.tvLoginagain = null;
    target.tvExit = null;

    this.target = null;
  }
}
