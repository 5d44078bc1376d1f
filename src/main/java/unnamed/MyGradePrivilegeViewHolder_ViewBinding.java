/*
 * Binds a privilege row holder's image, privilege name and rb_guard RoundButton. rb_guard is bound
 * as a field only, with no click listener, so any click handling on it is left to the holder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.MyGradePrivilegeViewHolder;

/**
 * Binds the views of MyGradePrivilegeViewHolder in the constructor; unbind() clears them once.
 */
public class MyGradePrivilegeViewHolder_ViewBinding<T extends MyGradePrivilegeViewHolder> implements Unbinder {
  public T target;

  public MyGradePrivilegeViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_privilege_name = finder.findRequiredViewAsType(source, R.id.tv_privilege_name, "field 'tv_privilege_name'", TextView.class);
    // findRequiredViewAsType checks the class, so the layout's rb_guard must be a RoundButton or a
    // subclass.
    target.rb_guard = finder.findRequiredViewAsType(source, R.id.rb_guard, "field 'rb_guard'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Without a target, unbind() throws instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_privilege_name = null;
    target.rb_guard = null;

    this.target = null;
  }
}
