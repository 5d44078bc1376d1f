/*
 * Fills three fields of LastTalkFriendFragment.FriendInfoViewHolder (the head image, item layout
 * and nickname) from source and nulls them on unbind, which may run once.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.LastTalkFriendFragment;

/**
 * Binds the views of FriendInfoViewHolder in the constructor; unbind() clears them once.
 */
public class FriendInfoViewHolderUnbinder<T extends LastTalkFriendFragment.FriendInfoViewHolder> implements Unbinder {
  public T target;

  public FriendInfoViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups in source: a missing id or a wrong view type throws during construction,
    // naming the field.
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    // The field and id are both spelled layout_itme; they must match the layout as written.
    target.layout_itme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivHeadpho = null;
    target.layout_itme = null;
    target.nickname = null;

    this.target = null;
  }
}
