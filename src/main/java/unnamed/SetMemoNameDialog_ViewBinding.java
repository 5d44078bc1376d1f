package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;

/**
 * Binds the views of SetMemoNameDialog in the constructor; unbind() clears them once.
 */
public class SetMemoNameDialog_ViewBinding<T extends SetMemoNameDialog> implements Unbinder {
  public T target;

  public SetMemoNameDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    target.etMemoname = finder.findRequiredViewAsType(source, R.id.et_memoname, "field 'etMemoname'", EditText.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.llSetmemoname = finder.findRequiredViewAsType(source, R.id.ll_setmemoname, "field 'llSetmemoname'", LinearLayout.class);
    target.rbClean = finder.findRequiredViewAsType(source, R.id.rb_clean, "field 'rbClean'", RoundButton.class);
    target.rbCancle = finder.findRequiredViewAsType(source, R.id.rb_cancle, "field 'rbCancle'", RoundButton.class);
    target.rbCommit = finder.findRequiredViewAsType(source, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickname = null;
    target.ivHeadpho = null;
    target.etMemoname = null;
    target.ivClean = null;
    target.llSetmemoname = null;
    target.rbClean = null;
    target.rbCancle = null;
    target.rbCommit = null;

    this.target = null;
  }
}
