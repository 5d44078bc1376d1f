/*
 * Fills the holder's avatar, nickname and two RoundButton fields from views found in source, and
 * on unbind() sets each back to null and forgets the holder. The same id-to-field pairs appear in
 * both methods, so a field added to one must be added to the other.
 */
package unnamed;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.dialog.OnlineMemberListDialog;

/**
 * Binds the views of LiveOnlineMemberViewHolder in the constructor; unbind() clears them once.
 */
public class OnlineMemberViewHolderBinding<T extends OnlineMemberListDialog.LiveOnlineMemberViewHolder> implements Unbinder {
  public T target;

  public OnlineMemberViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup here is required: if source lacks the id or the view has another type,
    // construction fails.
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;

    // Dropping the target after the fields makes this instance single-use; later unbind() calls
    // hit the guard above.
    this.target = null;
  }
}
