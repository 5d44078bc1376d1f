package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;

/**
 * Binds the views of SayHellowDialog in the constructor; unbind() clears them once.
 */
public class SayHellowDialogUnbinder<T extends SayHellowDialog> implements Unbinder {
  public T target;

  public SayHellowDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.rbOftentwo = finder.findRequiredViewAsType(source, R.id.rb_oftentwo, "field 'rbOftentwo'", RoundButton.class);
    target.rbOftenthree = finder.findRequiredViewAsType(source, R.id.rb_oftenthree, "field 'rbOftenthree'", RoundButton.class);
    target.rbOftenone = finder.findRequiredViewAsType(source, R.id.rb_oftenone, "field 'rbOftenone'", RoundButton.class);
    target.rbSendCard = finder.findRequiredViewAsType(source, R.id.rb_send_card, "field 'rbSendCard'", RoundButton.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.tvNickname = null;
    target.ivHeadpho = null;
    target.etSayhellow = null;
    target.ivClean = null;
    target.rbOftentwo = null;
    target.rbOftenthree = null;
    target.rbOftenone = null;
    target.rbSendCard = null;
    target.rbSendmessage = null;

    this.target = null;
  }
}
