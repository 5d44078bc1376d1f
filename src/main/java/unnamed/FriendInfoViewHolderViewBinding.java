/*
 * Binds ten views of FollowActivity.FriendInfoViewHolder when built, covering the head image,
 * name, two RoundButton labels, signature, item layout and follow controls, and clears the same
 * ten on unbind, which may run once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.FollowActivity;

/**
 * Binds the views of FriendInfoViewHolder in the constructor; unbind() clears them once.
 */
public class FriendInfoViewHolderViewBinding<T extends FollowActivity.FriendInfoViewHolder> implements Unbinder {
  public T target;

  public FriendInfoViewHolderViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required; the first id absent from source or of another type throws, leaving
    // the fields before it assigned.
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    // tvLady and tvMan are cast to RoundButton, so the holder's fields must accept that type
    // rather than plain TextView.
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
    target.txtSignature = finder.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
    // Field layoutItme maps to id layout_itme; field and id names differ in case style here, while
    // iv_auth keeps the id's spelling.
    target.layoutItme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layoutItme'", RelativeLayout.class);
    target.ivIconFollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconFollow'", ImageView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.llFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.iv_auth = finder.findRequiredViewAsType(source, R.id.iv_auth, "field 'iv_auth'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same ten fields set in the constructor; a field added there needs a matching null
    // here.
    target.rivHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target.txtSignature = null;
    target.layoutItme = null;
    target.ivIconFollow = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.iv_auth = null;

    this.target = null;
  }
}
