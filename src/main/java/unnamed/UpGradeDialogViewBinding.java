/*
 * Connects an UpGradeDialog to its layout views. The constructor finds each required view in the
 * source and stores it in the dialog's fields. The two round buttons also get click listeners that
 * send the clicked view to the dialog's onViewClicked. unbind clears the fields, detaches both
 * listeners and drops the dialog. A second unbind call throws.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.fragment.UpGradeDialog;

public class UpGradeDialogViewBinding<T extends UpGradeDialog> implements Unbinder {
  public T target;

  /**
   * Kept only so that unbind can remove the listener from this view; viewRbWait serves the same
   * purpose.
   */
  private View viewRbUp;

  private View viewRbWait;

  /**
   * Any id missing from source makes the Finder throw, so a partly bound dialog is never returned.
   */
  public UpGradeDialogViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvUpgradetitle = finder.findRequiredViewAsType(source, R.id.tv_upgradetitle, "field 'tvUpgradetitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_up, "field 'rbUp' and method 'onViewClicked'");
    target.rbUp = finder.castView(view, R.id.rb_up, "field 'rbUp'", RoundButton.class);
    viewRbUp = view;
    // Debouncing drops a second tap that arrives right after the first, so onViewClicked does not
    // run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_wait, "field 'rbWait' and method 'onViewClicked'");
    target.rbWait = finder.castView(view, R.id.rb_wait, "field 'rbWait'", RoundButton.class);
    viewRbWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llUpgrade = finder.findRequiredViewAsType(source, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
    target.ivUpgradeHeadpho = finder.findRequiredViewAsType(source, R.id.iv_upgrade_headpho, "field 'ivUpgradeHeadpho'", CircleImageView.class);
    target.tvUpmessage = finder.findRequiredViewAsType(source, R.id.tv_upmessage, "field 'tvUpmessage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check is what makes a second unbind fail; without it, the listener views below
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUpgradetitle = null;
    target.rbUp = null;
    target.rbWait = null;
    target.llUpgrade = null;
    target.ivUpgradeHeadpho = null;
    target.tvUpmessage = null;

    viewRbUp.setOnClickListener(null);
    viewRbUp = null;
    viewRbWait.setOnClickListener(null);
    viewRbWait = null;

    // Cleared last, after the listeners are gone, so the binding no longer refers to the dialog.
    this.target = null;
  }
}
