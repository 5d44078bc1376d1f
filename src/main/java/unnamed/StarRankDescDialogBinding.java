/*
 * Stores the star-rank description dialog's back icon and description text in its fields. unbind()
 * clears both fields and then target, so calling unbind() a second time throws
 * IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.StarRankDescDialog;

/**
 * Binds the views of StarRankDescDialog in the constructor; unbind() clears them once.
 */
public class StarRankDescDialogBinding<T extends StarRankDescDialog> implements Unbinder {
  /**
   * Null after unbind(); the guard in unbind() depends on that.
   */
  public T target;

  public StarRankDescDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both ids must exist in the source with these types, or the lookup throws and names the
    // field.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor must be nulled here too.
    target.iv_back = null;
    target.tv_desc = null;

    this.target = null;
  }
}
