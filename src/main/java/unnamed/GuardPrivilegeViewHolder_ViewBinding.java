/*
 * Stores four views of a GuardPrivilegeViewHolder, each found by id in source and required to have
 * the named class. unbind() later nulls them and drops the binder's reference to the holder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GuardPrivilegeViewHolder;

/**
 * Binds the views of GuardPrivilegeViewHolder in the constructor; unbind() clears them once.
 */
public class GuardPrivilegeViewHolder_ViewBinding<T extends GuardPrivilegeViewHolder> implements Unbinder {
  public T target;

  /**
   * Each lookup throws if its id is missing or its view is of another class, and the fields after
   * it stay unset.
   */
  public GuardPrivilegeViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_privilege_name = finder.findRequiredViewAsType(source, R.id.tv_privilege_name, "field 'tv_privilege_name'", TextView.class);
    target.tv_privilege_remark = finder.findRequiredViewAsType(source, R.id.tv_privilege_remark, "field 'tv_privilege_remark'", TextView.class);
    target.iv_detail = finder.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind() fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_privilege_name = null;
    target.tv_privilege_remark = null;
    target.iv_detail = null;

    this.target = null;
  }
}
