/*
 * Binds nine views of one list row, the RandSendUserViewHolder nested in NewRandSendUserActivity,
 * into the holder's fields. The row views include a RoundImageView, a selection CheckBox and
 * several TextViews. No listeners are set, so unbind only has to null the fields and the target.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.NewRandSendUserActivity;
import com.mm.michat.home.ui.widget.RoundImageView;

/**
 * Binds the views of RandSendUserViewHolder in the constructor; unbind() clears them once.
 */
public class NewRandSendUserViewHolderBinding<T extends NewRandSendUserActivity.RandSendUserViewHolder> implements Unbinder {
  public T target;

  public NewRandSendUserViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The fields are filled one by one. A missing id, or a view of another class, throws and stops
    // the binding at that point.
    target.rlItem = finder.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", RoundImageView.class);
    target.cbIsselected = finder.findRequiredViewAsType(source, R.id.cb_isselected, "field 'cbIsselected'", CheckBox.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_gender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_online = finder.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the holder's view references. A second unbind throws, because target is null after
    // this one.
    target.rlItem = null;
    target.rivHeadpho = null;
    target.cbIsselected = null;
    target.tvNickname = null;
    target.ll_age = null;
    target.iv_gender = null;
    target.tv_age = null;
    target.tv_online = null;
    target.tv_area = null;

    this.target = null;
  }
}
