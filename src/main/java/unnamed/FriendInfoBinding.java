/*
 * Binds six views of a follow-list row onto the holder's fields and clears them again, in the
 * ButterKnife Unbinder style. The constructor must run before unbind, and unbind may run only
 * once.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mitera.lvzhou.fragment.LvzhouFollowFragment;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class FriendInfoBinding<T extends LvzhouFollowFragment.FriendInfoViewHolder> implements Unbinder {
  public T target;

  public FriendInfoBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing from source; the quoted field name labels that error.
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.layoutHeadpho = finder.findRequiredViewAsType(source, R.id.layout_headpho, "field 'layoutHeadpho'", RelativeLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
    target.layoutItme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layoutItme'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call to unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivHeadpho = null;
    target.layoutHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target.layoutItme = null;

    this.target = null;
  }
}
