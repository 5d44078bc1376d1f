package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.KickingOtherFriendDialog;

/**
 * Binds the views of KickingOtherFriendDialog in the constructor; unbind() clears them once.
 */
public class KickingOtherFriendDialogUnbinder<T extends KickingOtherFriendDialog> implements Unbinder {
  public T target;

  public KickingOtherFriendDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvFrienddetail = finder.findRequiredViewAsType(source, R.id.tv_frienddetail, "field 'tvFrienddetail'", TextView.class);
    target.rbGotomichat = finder.findRequiredViewAsType(source, R.id.rb_gotomichat, "field 'rbGotomichat'", RoundButton.class);
    target.rbSend = finder.findRequiredViewAsType(source, R.id.rb_send, "field 'rbSend'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.tvFrienddetail = null;
    target.rbGotomichat = null;
    target.rbSend = null;

    this.target = null;
  }
}
