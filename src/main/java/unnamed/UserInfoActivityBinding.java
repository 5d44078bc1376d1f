/*
 * Wires the views of a profile screen layout into fields of the target activity and later clears
 * them, through ButterKnife's Unbinder contract. The constructor resolves every field eagerly from
 * the given source through the Finder, so an absent or wrongly typed view fails at construction
 * rather than at first use. unbind() clears the same set of fields and then drops the target,
 * which makes each binding single-use.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mitera.lvzhou.activity.MyselfUserInfoActivityforLvzhou;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

/**
 * T is bounded so the assignments can reach the activity's view fields directly, and any subclass
 * of that activity can be bound with the same code.
 */
public class UserInfoActivityBinding<T extends MyselfUserInfoActivityforLvzhou> implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null state is the marker unbind() checks to
   * reject a second call.
   */
  public T target;

  /**
   * Each findRequiredViewAsType call looks up the ID in source and casts the view to the named
   * class. The quoted field description goes into the exception message when a required view is
   * missing or of the wrong type, so keep it matching the field when renaming.
   */
  public UserInfoActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_btn = finder.findRequiredViewAsType(source, R.id.iv_btn, "field 'iv_btn'", ImageView.class);
    target.tv_btn = finder.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    target.rl_bottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.iv_header = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_more = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tv_nichen = finder.findRequiredViewAsType(source, R.id.tv_nichen, "field 'tv_nichen'", TextView.class);
    target.rb_ladyage = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rb_ladyage'", RoundButton.class);
    target.rb_manage = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rb_manage'", RoundButton.class);
    target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.ll_force = finder.findRequiredViewAsType(source, R.id.ll_force, "field 'll_force'", LinearLayout.class);
    target.tv_num_pic = finder.findRequiredViewAsType(source, R.id.tv_num_pic, "field 'tv_num_pic'", TextView.class);
    target.ll_pic_more1 = finder.findRequiredViewAsType(source, R.id.ll_pic_more1, "field 'll_pic_more1'", LinearLayout.class);
    target.iv_p1 = finder.findRequiredViewAsType(source, R.id.iv_p1, "field 'iv_p1'", ImageView.class);
    target.iv_p2 = finder.findRequiredViewAsType(source, R.id.iv_p2, "field 'iv_p2'", ImageView.class);
    target.ll_pic_more = finder.findRequiredViewAsType(source, R.id.ll_pic_more, "field 'll_pic_more'", LinearLayout.class);
    target.tv_id2 = finder.findRequiredViewAsType(source, R.id.tv_id2, "field 'tv_id2'", TextView.class);
    target.tv_high = finder.findRequiredViewAsType(source, R.id.tv_high, "field 'tv_high'", TextView.class);
    target.tv_work = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    target.tv_lock = finder.findRequiredViewAsType(source, R.id.tv_lock, "field 'tv_lock'", TextView.class);
    target.tv_feel = finder.findRequiredViewAsType(source, R.id.tv_feel, "field 'tv_feel'", TextView.class);
    // The only field looked up without a type, so it is stored as a plain View and any view class
    // in the layout is accepted.
    target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.ll_phone = finder.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_high = finder.findRequiredViewAsType(source, R.id.ll_high, "field 'll_high'", LinearLayout.class);
    target.ll_work = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    target.ll_lock = finder.findRequiredViewAsType(source, R.id.ll_lock, "field 'll_lock'", LinearLayout.class);
    target.ll_feel = finder.findRequiredViewAsType(source, R.id.ll_feel, "field 'll_feel'", LinearLayout.class);
    target.ll_msg = finder.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.tv_force = finder.findRequiredViewAsType(source, R.id.tv_force, "field 'tv_force'", TextView.class);
    target.rl_head = finder.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_sign = finder.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    target.tv_sign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    // Bound as a LinearLayout, so the layout element with this ID must be one or a subclass of it,
    // or construction fails.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, in the same order. A field added to the constructor
    // must also be nulled here, or the activity keeps holding that view after unbinding.
    target.iv_btn = null;
    target.tv_btn = null;
    target.rl_bottom = null;
    target.iv_header = null;
    target.iv_back = null;
    target.iv_more = null;
    target.tv_nichen = null;
    target.rb_ladyage = null;
    target.rb_manage = null;
    target.tv_id = null;
    target.ll_force = null;
    target.tv_num_pic = null;
    target.ll_pic_more1 = null;
    target.iv_p1 = null;
    target.iv_p2 = null;
    target.ll_pic_more = null;
    target.tv_id2 = null;
    target.tv_high = null;
    target.tv_work = null;
    target.tv_lock = null;
    target.tv_feel = null;
    target.view_line = null;
    target.ll_phone = null;
    target.ll_high = null;
    target.ll_work = null;
    target.ll_lock = null;
    target.ll_feel = null;
    target.ll_msg = null;
    target.tv_force = null;
    target.rl_head = null;
    target.tv_phone = null;
    target.ll_sign = null;
    target.tv_sign = null;
    target.toolbar = null;

    // Dropping the reference releases the activity from this binding and arms the check above.
    this.target = null;
  }
}
