/*
 * Finds the dialog's close icon, six reason radio buttons, their radio group and the commit button
 * in the given source, and stores each on the target. Taps on the close icon and the commit button
 * both go to the target's single onViewClicked, which tells them apart by the view it receives.
 * The two clickable views are also kept here, so unbind can detach their listeners later. The
 * constructor must run before the target touches any of these fields, and unbind may run only
 * once; afterwards every bound field on the target is null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.AccusationDialog;

/**
 * Binds the views and click handlers of AccusationDialog in the constructor; unbind() clears them once.
 */
public class AccusationDialogUnbinder<T extends AccusationDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  public T target;

  /**
   * Kept only so unbind can remove the commit listener, which holds a reference to target.
   */
  private View viewCommit;

  private View viewIvClose;

  public AccusationDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null, so no field set here is null once the
    // constructor returns. The description text is what appears in that failure.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Both listeners call the same onViewClicked and pass the clicked view, so the target branches
    // on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The reason buttons get no click handler here; the choice is read back later through rgReason
    // or the buttons themselves.
    target.daoyong = finder.findRequiredViewAsType(source, R.id.daoyong, "field 'daoyong'", RadioButton.class);
    target.sexbufu = finder.findRequiredViewAsType(source, R.id.sexbufu, "field 'sexbufu'", RadioButton.class);
    target.saorao = finder.findRequiredViewAsType(source, R.id.saorao, "field 'saorao'", RadioButton.class);
    target.seqing = finder.findRequiredViewAsType(source, R.id.seqing, "field 'seqing'", RadioButton.class);
    target.laji = finder.findRequiredViewAsType(source, R.id.laji, "field 'laji'", RadioButton.class);
    target.qita = finder.findRequiredViewAsType(source, R.id.qita, "field 'qita'", RadioButton.class);
    target.rgReason = finder.findRequiredViewAsType(source, R.id.rg_reason, "field 'rgReason'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of quietly doing nothing, because target is set to null only at
    // the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.daoyong = null;
    target.sexbufu = null;
    target.saorao = null;
    target.seqing = null;
    target.laji = null;
    target.qita = null;
    target.rgReason = null;
    target.commit = null;

    // Clearing the listeners drops each view's reference to its anonymous listener, and with it
    // the listener's captured target.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
