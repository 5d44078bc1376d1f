/*
 * Binds HonorContributeListDialog's honour image, name, reward text and OK button, and sends OK
 * clicks to onViewClicked; unbind() clears the fields, removes the listener and can run only once.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.fragment.HonorContributeListDialog;

/**
 * Binds the views of HonorContributeListDialog in the constructor; unbind() clears them once.
 */
public class HonorContributeListDialog_ViewBinding<T extends HonorContributeListDialog> implements Unbinder {
  /**
   * Reference to the OK button kept for removing its listener in unbind.
   */
  private View viewRbOk;

  public T target;

  public HonorContributeListDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_honors = finder.findRequiredViewAsType(source, R.id.iv_honors, "field 'iv_honors'", ImageView.class);
    target.iv_honor_name = finder.findRequiredViewAsType(source, R.id.iv_honor_name, "field 'iv_honor_name'", TextView.class);
    target.iv_honor_reward = finder.findRequiredViewAsType(source, R.id.iv_honor_reward, "field 'iv_honor_reward'", TextView.class);
    // rb_ok is looked up twice, once typed for the field and once plain for the click listener;
    // both lookups use the same id and source and so find the same view.
    target.rb_ok = finder.findRequiredViewAsType(source, R.id.rb_ok, "field 'rb_ok'", RoundButton.class);
    viewRbOk = finder.findRequiredView(source, R.id.rb_ok, "method 'onViewClicked'");
    viewRbOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // Passes the clicked view, the OK button, on to the dialog.
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, whose target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_honors = null;
    target.iv_honor_name = null;
    target.iv_honor_reward = null;
    target.rb_ok = null;

    viewRbOk.setOnClickListener(null);
    viewRbOk = null;

    this.target = null;
  }
}
