package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

/**
 * Binds the views of SystemSettingActivity2 in the constructor; unbind() clears them once.
 */
public class SystemSettingActivity2Unbinder<T extends SystemSettingActivity2> implements Unbinder {
  public T target;

  public SystemSettingActivity2Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.stvUserhelp = finder.findRequiredViewAsType(source, R.id.stv_userhelp, "field 'stvUserhelp'", SuperTextView.class);
    target.stvNewmsg = finder.findRequiredViewAsType(source, R.id.stv_newmsg, "field 'stvNewmsg'", SuperTextView.class);
    target.stvDenial = finder.findRequiredViewAsType(source, R.id.stv_denial, "field 'stvDenial'", SuperTextView.class);
    target.stvCleanappspace = finder.findRequiredViewAsType(source, R.id.stv_cleanappspace, "field 'stvCleanappspace'", SuperTextView.class);
    target.stvCheck = finder.findRequiredViewAsType(source, R.id.stv_check, "field 'stvCheck'", SuperTextView.class);
    target.stvAbout = finder.findRequiredViewAsType(source, R.id.stv_about, "field 'stvAbout'", SuperTextView.class);
    target.stvAccountsecurity = finder.findRequiredViewAsType(source, R.id.stv_accountsecurity, "field 'stvAccountsecurity'", SuperTextView.class);
    target.stvUserdestory = finder.findRequiredViewAsType(source, R.id.stv_userdestory, "field 'stvUserdestory'", SuperTextView.class);
    target.stvYoungmode = finder.findRequiredViewAsType(source, R.id.stv_youngmode, "field 'stvYoungmode'", SuperTextView.class);
    target.stvExit = finder.findRequiredViewAsType(source, R.id.stv_exit, "field 'stvExit'", SuperTextView.class);
    target.stv_meiyan = finder.findRequiredViewAsType(source, R.id.stv_meiyan, "field 'stv_meiyan'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;
    target.stvUserhelp = null;
    target.stvNewmsg = null;
    target.stvDenial = null;
    target.stvCleanappspace = null;
    target.stvCheck = null;
    target.stvAbout = null;
    target.stvAccountsecurity = null;
    target.stvUserdestory = null;
    target.stvYoungmode = null;
    target.stvExit = null;
    target.stv_meiyan = null;

    this.target = null;
  }
}
