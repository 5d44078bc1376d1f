/*
 * Stores four views of RandSendUserActivity.RandSendUserViewHolder, found in the source: item
 * layout, round image, check box and nickname text. unbind() nulls them and then clears target, so
 * it works once.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivity;
import com.mm.michat.home.ui.widget.RoundImageView;

/**
 * Binds the views of RandSendUserViewHolder in the constructor; unbind() clears them once.
 */
public class RandSendUserViewHolder_ViewBinding<T extends RandSendUserActivity.RandSendUserViewHolder> implements Unbinder {
  public T target;

  public RandSendUserViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view is of another
    // class.
    target.rlItem = finder.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", RoundImageView.class);
    target.cbIsselected = finder.findRequiredViewAsType(source, R.id.cb_isselected, "field 'cbIsselected'", CheckBox.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached with a null target only after an earlier unbind() completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlItem = null;
    target.rivHeadpho = null;
    target.cbIsselected = null;
    target.tvNickname = null;

    this.target = null;
  }
}
