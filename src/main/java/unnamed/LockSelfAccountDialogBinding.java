/*
 * Wires LockSelfAccountDialog to its layout. The constructor stores eleven required views in the
 * dialog's fields and gives five of them (the close image, both clear images, and the commit and
 * cancel texts) their own debouncing listener, which calls onViewClicked with the tapped view.
 * Those five views are also kept in private fields, so unbind can detach their listeners after the
 * dialog's fields are nulled; unbind runs once and then drops the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;

/**
 * Binds the views and click handlers of LockSelfAccountDialog in the constructor; unbind() clears them once.
 */
public class LockSelfAccountDialogBinding<T extends LockSelfAccountDialog> implements Unbinder {
  public T target;

  /**
   * Private copies of the five clickable views, needed because unbind nulls the dialog's own
   * fields before removing their listeners.
   */
  private View viewIvClose;

  private View viewTvCommit;

  private View viewTvCancle;

  private View viewCleanpd;

  private View viewCleanagainpd;

  public LockSelfAccountDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvLocktitle = finder.findRequiredViewAsType(source, R.id.tv_locktitle, "field 'tvLocktitle'", TextView.class);
    // Clickable views are fetched untyped with findRequiredView and then cast with castView, so
    // the same View can carry the listener and be stored in the typed field; the description
    // string names both for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Each clickable view gets a separate listener object, though all five forward to the same
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLockaccount = finder.findRequiredViewAsType(source, R.id.ll_lockaccount, "field 'llLockaccount'", LinearLayout.class);
    // etLockpd, etLockpdagain and ishidepd get no listener here; reading or reacting to them is
    // left to the dialog.
    target.etLockpd = finder.findRequiredViewAsType(source, R.id.et_lockpd, "field 'etLockpd'", EditText.class);
    view = finder.findRequiredView(source, R.id.cleanpd, "field 'cleanpd' and method 'onViewClicked'");
    target.cleanpd = finder.castView(view, R.id.cleanpd, "field 'cleanpd'", ImageView.class);
    viewCleanpd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etLockpdagain = finder.findRequiredViewAsType(source, R.id.et_lockpdagain, "field 'etLockpdagain'", EditText.class);
    view = finder.findRequiredView(source, R.id.cleanagainpd, "field 'cleanagainpd' and method 'onViewClicked'");
    target.cleanagainpd = finder.castView(view, R.id.cleanagainpd, "field 'cleanagainpd'", ImageView.class);
    viewCleanagainpd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ishidepd = finder.findRequiredViewAsType(source, R.id.ishidepd, "field 'ishidepd'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHint = null;
    target.tvLocktitle = null;
    target.ivClose = null;
    target.llLockaccount = null;
    target.etLockpd = null;
    target.cleanpd = null;
    target.etLockpdagain = null;
    target.cleanagainpd = null;
    target.tvCommit = null;
    target.tvCancle = null;
    target.ishidepd = null;

    // Works after the field nulling above because these private copies still reference the views;
    // each copy is then dropped too.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewCleanpd.setOnClickListener(null);
    viewCleanpd = null;
    viewCleanagainpd.setOnClickListener(null);
    viewCleanagainpd = null;

    // Nulled last, so a second unbind throws at the check instead of reaching the already nulled
    // view copies.
    this.target = null;
  }
}
