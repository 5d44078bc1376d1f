/*
 * Butter Knife binder for SetTextSizeDialog that holds one view, the text-size RangeSeekBar, which
 * must exist in the source with that type.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.jaygoo.widget.RangeSeekBar;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.SetTextSizeDialog;

/**
 * Binds the views of SetTextSizeDialog in the constructor; unbind() clears them once.
 */
public class SetTextSizeDialogBinding<T extends SetTextSizeDialog> implements Unbinder {
  public T target;

  public SetTextSizeDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.sb_text_size = finder.findRequiredViewAsType(source, R.id.sb_text_size, "field 'sb_text_size'", RangeSeekBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The cleared target doubles as the already-unbound flag, so only the first unbind() succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sb_text_size = null;

    this.target = null;
  }
}
