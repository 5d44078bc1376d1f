/*
 * Binds three views of a TipOnMicDialog into its fields when constructed and clears them in
 * unbind; the binding keeps a reference to the dialog until unbind runs.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.TipOnMicDialog;

public class TipOnMicDialogBinding<T extends TipOnMicDialog> implements Unbinder {
  public T target;

  public TipOnMicDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Fails if the id is missing or the view has the wrong type; the quoted field name goes into
    // the error message.
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_cover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_receive = finder.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_close = null;
    target.iv_cover = null;
    target.tv_receive = null;
    this.target = null;
  }
}
