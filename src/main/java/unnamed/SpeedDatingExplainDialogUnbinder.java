/*
 * Wires the explain dialog's title, description, normal layout and confirm button into the
 * dialog's fields. A debouncing listener sends taps on the button to onViewClick. unbind() works
 * once: it nulls the fields, detaches the listener and clears target, so a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.dialog.SpeedDatingExplainDialog;

/**
 * Binds the views of SpeedDatingExplainDialog and its button's tap in the constructor; unbind()
 * clears them once.
 */
public class SpeedDatingExplainDialogUnbinder<T extends SpeedDatingExplainDialog> implements Unbinder {
  /**
   * The bound dialog; it becomes null after unbind(), and that null is how a repeated unbind() is
   * detected.
   */
  public T target;

  public SpeedDatingExplainDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.ll_normal = finder.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    // The listener holds the final target parameter rather than the field, so it keeps the dialog
    // reachable until unbind() removes it.
    target.rb_sure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_describe = null;
    target.ll_normal = null;
    // The listener is detached before the field is nulled, since the field is the only way back to
    // the button.
    target.rb_sure.setOnClickListener(null);
    target.rb_sure = null;

    this.target = null;
  }
}
