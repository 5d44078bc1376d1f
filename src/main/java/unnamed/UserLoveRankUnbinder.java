/*
 * Fills the eleven views of one UserLoveRankViewHolder row and clears them in unbind(). The views
 * are two nicknames, two head photos with a RelativeLayout each, and a rank block with an image, a
 * number, and title and value texts. The fields are usable only between the constructor and
 * unbind(). A second unbind() throws, because the first one nulls target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.shinebutton.PorterShapeImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserLoveRankViewHolder;

/**
 * Binds the views of UserLoveRankViewHolder in the constructor; unbind() clears them once.
 */
public class UserLoveRankUnbinder<T extends UserLoveRankViewHolder> implements Unbinder {
  public T target;

  public UserLoveRankUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvLadynickname = finder.findRequiredViewAsType(source, R.id.tv_ladynickname, "field 'tvLadynickname'", TextView.class);
    target.tvMannickname = finder.findRequiredViewAsType(source, R.id.tv_mannickname, "field 'tvMannickname'", TextView.class);
    // Head photos are typed PorterShapeImageView; a view of another type under these ids makes the
    // lookup throw IllegalStateException.
    target.cirmanheadpho = finder.findRequiredViewAsType(source, R.id.cirmanheadpho, "field 'cirmanheadpho'", PorterShapeImageView.class);
    target.cirladyheadpho = finder.findRequiredViewAsType(source, R.id.cirladyheadpho, "field 'cirladyheadpho'", PorterShapeImageView.class);
    target.rlManpho = finder.findRequiredViewAsType(source, R.id.rl_manpho, "field 'rlManpho'", RelativeLayout.class);
    target.rlLadypho = finder.findRequiredViewAsType(source, R.id.rl_ladypho, "field 'rlLadypho'", RelativeLayout.class);
    target.ivPaiming = finder.findRequiredViewAsType(source, R.id.iv_paiming, "field 'ivPaiming'", ImageView.class);
    // Field atvPaimingno is bound to id atv_paiming; because the names differ, renaming either one
    // means editing this line.
    target.atvPaimingno = finder.findRequiredViewAsType(source, R.id.atv_paiming, "field 'atvPaimingno'", TextView.class);
    target.rlPaiming = finder.findRequiredViewAsType(source, R.id.rl_paiming, "field 'rlPaiming'", RelativeLayout.class);
    // Title and value texts are separate required views, so both ids must exist in the row layout.
    target.tvFristrankcharmtitle = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmtitle, "field 'tvFristrankcharmtitle'", TextView.class);
    target.tvFristrankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmvalue, "field 'tvFristrankcharmvalue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind() before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLadynickname = null;
    target.tvMannickname = null;
    target.cirmanheadpho = null;
    target.cirladyheadpho = null;
    target.rlManpho = null;
    target.rlLadypho = null;
    target.ivPaiming = null;
    target.atvPaimingno = null;
    target.rlPaiming = null;
    target.tvFristrankcharmtitle = null;
    target.tvFristrankcharmvalue = null;

    this.target = null;
  }
}
