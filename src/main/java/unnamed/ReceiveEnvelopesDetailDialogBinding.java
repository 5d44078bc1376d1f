/*
 * Binds seven views of a ReceiveEnvelopesDetailDialog layout into the dialog's fields and clears
 * them on unbind. Unlike the gift dialog binding, it registers no click listeners, so unbind has
 * only the fields and the target to reset.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;

public class ReceiveEnvelopesDetailDialogBinding<T extends ReceiveEnvelopesDetailDialog> implements Unbinder {
  public T target;

  /**
   * Each lookup is required and type-checked. A missing id, or a view of another class, stops
   * construction with the description string in the error.
   */
  public ReceiveEnvelopesDetailDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_empty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rob_money = finder.findRequiredViewAsType(source, R.id.tv_rob_money, "field 'tv_rob_money'", TextView.class);
    target.tv_bottom_text = finder.findRequiredViewAsType(source, R.id.tv_bottom_text, "field 'tv_bottom_text'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", ImageView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_empty = null;
    target.tv_name = null;
    target.tv_rob_money = null;
    target.tv_bottom_text = null;
    target.cir_head = null;
    target.iv_close = null;
    target.recycler_view = null;

    // Nulling target last is what marks this binding as spent for the check above.
    this.target = null;
  }
}
