/*
 * The constructor looks up three views in source and writes them into the holder's fields. unbind
 * nulls those fields and drops the target, so a second unbind throws.
 */
package unnamed;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.EnvelopesDetailViewHolder;

/**
 * Binds the views of EnvelopesDetailViewHolder in the constructor; unbind() clears them once.
 */
public class EnvelopesDetailViewHolder_ViewBinding<T extends EnvelopesDetailViewHolder> implements Unbinder {
  public T target;

  public EnvelopesDetailViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that message.
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head = null;
    target.tv_name = null;
    target.tv_money = null;

    this.target = null;
  }
}
