/*
 * Generated-style view binding for UserUpgradeDialog: the constructor looks up seven views in the
 * given source, stores them in the dialog's fields and sends clicks on three of them to the
 * dialog's onViewClick. unbind() undoes all of it and may be called only once, since it empties
 * the target that it checks first.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.UserUpgradeDialog;

/**
 * Binds the views of UserUpgradeDialog in the constructor; unbind() clears them once.
 */
public class UserUpgradeDialogBinding<T extends UserUpgradeDialog> implements Unbinder {
  public T target;
  /**
   * Kept here only so that unbind() can remove the click listeners; the dialog's own fields are
   * set to null before that happens.
   */
  private View viewTvCheck;
  private View viewTvGoUpgrade;
  private View viewTvSure;

  public UserUpgradeDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The string names the bound member in the error reported when the view cannot be found or has
    // the wrong type.
    target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_check = finder.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.tv_go_upgrade = finder.findRequiredViewAsType(source, R.id.tv_go_upgrade, "field 'tv_go_upgrade'", TextView.class);
    target.tv_next_grade = finder.findRequiredViewAsType(source, R.id.tv_next_grade, "field 'tv_next_grade'", TextView.class);
    target.tv_sure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.view_go_upgrade = finder.findRequiredViewAsType(source, R.id.view_go_upgrade, "field 'view_go_upgrade'", View.class);
    // The same tv_check view is looked up again as a plain View, this time to attach its click
    // handler.
    viewTvCheck = finder.findRequiredView(source, R.id.tv_check, "method 'onViewClick'");
    viewTvCheck.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // tv_check, tv_go_upgrade and tv_sure all call the same onViewClick, so the dialog has to
        // tell them apart by the clicked view's id.
        target.onViewClick(clicked);
      }
    });
    viewTvGoUpgrade = finder.findRequiredView(source, R.id.tv_go_upgrade, "method 'onViewClick'");
    viewTvGoUpgrade.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewTvSure = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClick'");
    viewTvSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bg = null;
    target.tv_check = null;
    target.tv_go_upgrade = null;
    target.tv_next_grade = null;
    target.tv_sure = null;
    target.tv_title = null;
    target.view_go_upgrade = null;

    // The listeners hold the target through the anonymous classes, so they are detached before the
    // references are dropped.
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvGoUpgrade.setOnClickListener(null);
    viewTvGoUpgrade = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;

    this.target = null;
  }
}
