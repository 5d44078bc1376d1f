package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.AccountListActivity;

/**
 * Binds the views of AccountListActivity in the constructor; unbind() clears them once.
 */
public class AccountListActivityBinding<T extends AccountListActivity> implements Unbinder {
  public T target;

  public AccountListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.tvEditmode = finder.findRequiredViewAsType(source, R.id.tv_editmode, "field 'tvEditmode'", TextView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.rlFindaccount = finder.findRequiredViewAsType(source, R.id.rl_findaccount, "field 'rlFindaccount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopback = null;
    target.tvEditmode = null;
    target.ivStatusbg = null;
    target.recyclerView = null;
    target.rlFindaccount = null;

    this.target = null;
  }
}
