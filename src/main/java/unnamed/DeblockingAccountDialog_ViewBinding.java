/*
 * Binder for DeblockingAccountDialog. The constructor fills seven view fields of the dialog and
 * attaches debouncing click listeners to the close icon, the clear-password icon and the commit
 * button, each forwarding the tapped view to onViewClicked. unbind clears all of this and may run
 * only once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.DeblockingAccountDialog;

/**
 * Binds the views and click handlers of DeblockingAccountDialog in the constructor; unbind() clears them once.
 */
public class DeblockingAccountDialog_ViewBinding<T extends DeblockingAccountDialog> implements Unbinder {
  /**
   * Non-null while bound; set to null at the end of unbind.
   */
  public T target;

  /**
   * The clickable views are kept here as well as in the dialog's fields, so their listeners can
   * still be removed after those fields are nulled.
   */
  private View viewCleanpd;

  private View viewIvClose;

  private View viewRbCommit;

  public DeblockingAccountDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the view is absent.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws otherwise.
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Each clickable view gets its own listener, and all of them pass the tapped view to the same
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDeblocktitle = finder.findRequiredViewAsType(source, R.id.tv_deblocktitle, "field 'tvDeblocktitle'", TextView.class);
    target.etDeblockpd = finder.findRequiredViewAsType(source, R.id.et_deblockpd, "field 'etDeblockpd'", EditText.class);
    view = finder.findRequiredView(source, R.id.cleanpd, "field 'cleanpd' and method 'onViewClicked'");
    target.cleanpd = finder.castView(view, R.id.cleanpd, "field 'cleanpd'", ImageView.class);
    viewCleanpd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    viewRbCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are not clickable are looked up and typed in one step, with no copy kept in the
    // binder.
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.llDeblockaccount = finder.findRequiredViewAsType(source, R.id.ll_deblockaccount, "field 'llDeblockaccount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.tvDeblocktitle = null;
    target.etDeblockpd = null;
    target.cleanpd = null;
    target.rbCommit = null;
    target.tv_hint = null;
    target.llDeblockaccount = null;

    // Runs after the dialog's fields are nulled, using the copies this binder kept.
    viewCleanpd.setOnClickListener(null);
    viewCleanpd = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRbCommit.setOnClickListener(null);
    viewRbCommit = null;

    this.target = null;
  }
}
