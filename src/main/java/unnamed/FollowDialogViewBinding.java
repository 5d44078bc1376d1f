package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.FollowDialog;

/**
 * Binds the views of FollowDialog in the constructor; unbind() clears them once.
 */
public class FollowDialogViewBinding<T extends FollowDialog> implements Unbinder {
  public T target;

  public FollowDialogViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    target.rbFollow = finder.findRequiredViewAsType(source, R.id.rb_follow, "field 'rbFollow'", RoundButton.class);
    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civFriendhead = null;
    target.ivClose = null;
    target.llGuard = null;
    target.rbFollow = null;
    target.rlHeadpho = null;
    target.tvNickname = null;
    target.tvContent = null;

    this.target = null;
  }
}
