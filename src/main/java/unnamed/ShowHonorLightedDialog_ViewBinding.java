/*
 * Binds five views of a ShowHonorLightedDialog and routes clicks on rb_ok to the dialog's
 * onViewClicked. The listener is attached to the same view object that becomes the rb_ok field.
 * unbind() nulls the fields, detaches that listener and drops the target, and may be called only
 * once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.fragment.ShowHonorLightedDialog;

/**
 * Binds the views and click handlers of ShowHonorLightedDialog in the constructor; unbind() clears them once.
 */
public class ShowHonorLightedDialog_ViewBinding<T extends ShowHonorLightedDialog> implements Unbinder {
  public T target;

  /**
   * Kept separately so unbind() can still detach the listener after the target's rb_ok field has
   * been nulled.
   */
  private View viewRbOk;

  public ShowHonorLightedDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found as a plain View first, so one lookup serves both the typed field and the listener.
    view = finder.findRequiredView(source, R.id.rb_ok, "field 'rb_ok' and method 'onViewClicked'");
    target.rb_ok = finder.castView(view, R.id.rb_ok, "field 'rb_ok'", RoundButton.class);
    viewRbOk = view;
    // The debouncing listener swallows rapid repeat clicks, so onViewClicked runs once per burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_honors = finder.findRequiredViewAsType(source, R.id.iv_honors, "field 'iv_honors'", ImageView.class);
    target.iv_honor_reward = finder.findRequiredViewAsType(source, R.id.iv_honor_reward, "field 'iv_honor_reward'", TextView.class);
    target.iv_honor_name = finder.findRequiredViewAsType(source, R.id.iv_honor_name, "field 'iv_honor_name'", TextView.class);
    target.layout_honor_info = finder.findRequiredViewAsType(source, R.id.layout_honor_info, "field 'layout_honor_info'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_ok = null;
    target.iv_honors = null;
    target.iv_honor_reward = null;
    target.iv_honor_name = null;
    target.layout_honor_info = null;

    // Removing the listener stops the view from calling into the dialog after it has been unbound.
    viewRbOk.setOnClickListener(null);
    viewRbOk = null;

    this.target = null;
  }
}
