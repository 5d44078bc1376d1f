/*
 * Binds the first splash permission dialog. Title, close area and content are stored as fields.
 * The confirm and cancel buttons are stored too, and each gets a debouncing listener that calls
 * the dialog's single onViewClicked handler with the tapped view. The binding keeps its own
 * references to both buttons so that unbind() can still detach the listeners after the dialog's
 * fields are nulled. unbind() works once; a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.home.ui.fragment.SplashPermissionDialog;

/**
 * Binds the views and click handlers of SplashPermissionDialog in the constructor; unbind() clears them once.
 */
public class SplashPermissionDialogBinding<T extends SplashPermissionDialog> implements Unbinder {
  public T target;

  /**
   * Kept apart from target.cancelbutton so the listener can still be removed in unbind() after
   * that field is cleared.
   */
  private View viewCancelbutton;

  private View viewConfirmbutton;

  public SplashPermissionDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.layoutClose = finder.findRequiredViewAsType(source, R.id.layout_close, "field 'layoutClose'", LinearLayout.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    // The view is found once and then cast, so one lookup serves both the field and the listener.
    // The description names the handler too, so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.confirmbutton, "field 'confirmbutton' and method 'onViewClicked'");
    target.confirmbutton = finder.castView(view, R.id.confirmbutton, "field 'confirmbutton'", AlxUrlRoundButton.class);
    viewConfirmbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // Both buttons go to the same handler with the tapped view; for example, a tap on cancel
        // passes the cancel button, and the handler must tell them apart.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cancelbutton, "field 'cancelbutton' and method 'onViewClicked'");
    target.cancelbutton = finder.castView(view, R.id.cancelbutton, "field 'cancelbutton'", AlxUrlRoundButton.class);
    viewCancelbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.layoutClose = null;
    target.tvContent = null;
    target.confirmbutton = null;
    target.cancelbutton = null;

    // Listeners are removed through the binding's own references, because the dialog's button
    // fields were nulled just above.
    viewCancelbutton.setOnClickListener(null);
    viewCancelbutton = null;
    viewConfirmbutton.setOnClickListener(null);
    viewConfirmbutton = null;

    this.target = null;
  }
}
