package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.DeblockingAccountDialog;

/**
 * Binds the views of DeblockingAccountDialog in the constructor; unbind() clears them once.
 */
public class DeblockingAccountDialog_ViewBinding<T extends DeblockingAccountDialog> implements Unbinder {
  public T target;

  public DeblockingAccountDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvDeblocktitle = finder.findRequiredViewAsType(source, R.id.tv_deblocktitle, "field 'tvDeblocktitle'", TextView.class);
    target.etDeblockpd = finder.findRequiredViewAsType(source, R.id.et_deblockpd, "field 'etDeblockpd'", EditText.class);
    target.cleanpd = finder.findRequiredViewAsType(source, R.id.cleanpd, "field 'cleanpd'", ImageView.class);
    target.rbCommit = finder.findRequiredViewAsType(source, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.llDeblockaccount = finder.findRequiredViewAsType(source, R.id.ll_deblockaccount, "field 'llDeblockaccount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.tvDeblocktitle = null;
    target.etDeblockpd = null;
    target.cleanpd = null;
    target.rbCommit = null;
    target.tv_hint = null;
    target.llDeblockaccount = null;

    this.target = null;
  }
}
