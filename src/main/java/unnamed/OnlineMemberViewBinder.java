/*
 * Binds the views of an online-member list row to the fields of a
 * SingleSbListFragment.LiveOnlineMemberViewHolder, in ButterKnife's Unbinder form. The constructor
 * looks up each view by resource id through the Finder and stores it on target. unbind clears
 * those same eight fields and drops target, so constructor and unbind must be changed together
 * when the layout gains or loses a view.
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
import com.mm.michat.collect.fragment.SingleSbListFragment;

public class OnlineMemberViewBinder<T extends SingleSbListFragment.LiveOnlineMemberViewHolder> implements Unbinder {
  public T target;

  public OnlineMemberViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired calls throw when the view is missing from source. The quoted field name
    // only appears in that error message.
    target.tv_count_down = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.rb_invite = finder.findRequiredViewAsType(source, R.id.rb_invite, "field 'rb_invite'", RoundButton.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.view_sex = finder.findRequiredView(source, R.id.view_sex, "field 'view_sex'");
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.ll_invite = finder.findRequiredViewAsType(source, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_count_down = null;
    target.rb_invite = null;
    target.cir_head = null;
    target.view_sex = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_info = null;
    target.ll_invite = null;

    this.target = null;
  }
}
