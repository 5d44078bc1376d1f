/*
 * ButterKnife-style binding for SendRedEnvelopesDialog: the constructor looks up five required
 * views in source and stores them in the dialog's fields; unbind nulls those fields and the stored
 * target, after which any further unbind throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;

/**
 * Binds the views of SendRedEnvelopesDialog in the constructor; unbind() clears them once.
 */
public class SendRedEnvelopesDialogBinding<T extends SendRedEnvelopesDialog> implements Unbinder {
  public T target;

  public SendRedEnvelopesDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids or holding a different view
    // type fails here instead of leaving a null field.
    target.rl_base = finder.findRequiredViewAsType(source, R.id.rl_base, "field 'rl_base'", RelativeLayout.class);
    target.iv_tips = finder.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.rb_send = finder.findRequiredViewAsType(source, R.id.rb_send, "field 'rb_send'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_base = null;
    target.iv_tips = null;
    target.iv_close = null;
    target.recycler_view = null;
    target.rb_send = null;

    // Cleared last, after the fields, so the null check above marks this binding as spent.
    this.target = null;
  }
}
