/*
 * The constructor fills the view holder's five view fields from required views of the row layout
 * and fails at once if one is missing or of the wrong type. unbind sets those fields back to null
 * and clears target, so calling it twice throws IllegalStateException. No listeners are attached.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.AccountListActivity;

/**
 * Binds the views of AccountListViewHolder in the constructor; unbind() clears them once.
 */
public class AccountListViewHolderBinding<T extends AccountListActivity.AccountListViewHolder> implements Unbinder {
  public T target;

  public AccountListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgHeadpho = finder.findRequiredViewAsType(source, R.id.img_headpho, "field 'imgHeadpho'", CircleImageView.class);
    target.imgSelect = finder.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtUserId = finder.findRequiredViewAsType(source, R.id.txt_userId, "field 'txtUserId'", TextView.class);
    target.tvDeleteaccount = finder.findRequiredViewAsType(source, R.id.tv_deleteaccount, "field 'tvDeleteaccount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target left by a first unbind is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHeadpho = null;
    target.imgSelect = null;
    target.txtNickname = null;
    target.txtUserId = null;
    target.tvDeleteaccount = null;

    this.target = null;
  }
}
