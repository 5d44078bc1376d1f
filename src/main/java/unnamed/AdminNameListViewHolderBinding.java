/*
 * Wires the six views of an admin-list row into the fields of a view holder and clears them again
 * on release. The constructor resolves each view by resource id from the given source and stores
 * it on the target. After that, unbind nulls the same fields and drops the stored target, so it
 * works only once per binding.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.AdminNameListActivity;

public class AdminNameListViewHolderBinding<T extends AdminNameListActivity.AdminNameListViewHolder> implements Unbinder {
  public T target;

  public AdminNameListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is a required one, so a layout missing any of these ids fails here, not later
    // when the field is read.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.rb_cancel = finder.findRequiredViewAsType(source, R.id.rb_cancel, "field 'rb_cancel'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.nickname = null;
    target.tv_age = null;
    target.rb_cancel = null;

    this.target = null;
  }
}
