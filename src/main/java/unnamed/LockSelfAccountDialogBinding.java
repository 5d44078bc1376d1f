package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;

/**
 * Binds the views of LockSelfAccountDialog in the constructor; unbind() clears them once.
 */
public class LockSelfAccountDialogBinding<T extends LockSelfAccountDialog> implements Unbinder {
  public T target;

  public LockSelfAccountDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvLocktitle = finder.findRequiredViewAsType(source, R.id.tv_locktitle, "field 'tvLocktitle'", TextView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llLockaccount = finder.findRequiredViewAsType(source, R.id.ll_lockaccount, "field 'llLockaccount'", LinearLayout.class);
    target.etLockpd = finder.findRequiredViewAsType(source, R.id.et_lockpd, "field 'etLockpd'", EditText.class);
    target.cleanpd = finder.findRequiredViewAsType(source, R.id.cleanpd, "field 'cleanpd'", ImageView.class);
    target.etLockpdagain = finder.findRequiredViewAsType(source, R.id.et_lockpdagain, "field 'etLockpdagain'", EditText.class);
    target.cleanagainpd = finder.findRequiredViewAsType(source, R.id.cleanagainpd, "field 'cleanagainpd'", ImageView.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvCancle = finder.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.ishidepd = finder.findRequiredViewAsType(source, R.id.ishidepd, "field 'ishidepd'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHint = null;
    target.tvLocktitle = null;
    target.ivClose = null;
    target.llLockaccount = null;
    target.etLockpd = null;
    target.cleanpd = null;
    target.etLockpdagain = null;
    target.cleanagainpd = null;
    target.tvCommit = null;
    target.tvCancle = null;
    target.ishidepd = null;

    this.target = null;
  }
}
