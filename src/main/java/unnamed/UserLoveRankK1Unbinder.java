/*
 * Fills the views of one UserLoveRankViewHolderK1 row, which holds two nickname texts, two head
 * photos, and rank and value fields, and clears them in unbind(). The constructor looks up nine
 * views in source and assigns each to target. unbind() nulls the same nine fields and then target
 * itself, so it works once and throws on a second call.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserLoveRankViewHolderK1;

/**
 * Binds the views of UserLoveRankViewHolderK1 in the constructor; unbind() clears them once.
 */
public class UserLoveRankK1Unbinder<T extends UserLoveRankViewHolderK1> implements Unbinder {
  public T target;

  public UserLoveRankK1Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvLadynickname = finder.findRequiredViewAsType(source, R.id.tv_ladynickname, "field 'tvLadynickname'", TextView.class);
    target.tvMannickname = finder.findRequiredViewAsType(source, R.id.tv_mannickname, "field 'tvMannickname'", TextView.class);
    // Both head photos are requested as CircleImageView, while UserLoveRankUnbinder asks for
    // PorterShapeImageView under the same ids. Each holder therefore needs its layout to supply
    // its own image type here.
    target.cirmanheadpho = finder.findRequiredViewAsType(source, R.id.cirmanheadpho, "field 'cirmanheadpho'", com.mm.framework.widget.CircleImageView.class);
    target.cirladyheadpho = finder.findRequiredViewAsType(source, R.id.cirladyheadpho, "field 'cirladyheadpho'", com.mm.framework.widget.CircleImageView.class);
    target.rlLadypho = finder.findRequiredViewAsType(source, R.id.rl_ladypho, "field 'rlLadypho'", RelativeLayout.class);
    // Rank image, rank text, value text and a relationship text; these rank ids differ from the
    // ones UserLoveRankUnbinder binds.
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.tv_fristrankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmvalue, "field 'tv_fristrankcharmvalue'", TextView.class);
    target.tv_relationship = finder.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tv_relationship'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind() stops here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLadynickname = null;
    target.tvMannickname = null;
    target.cirmanheadpho = null;
    target.cirladyheadpho = null;
    target.rlLadypho = null;
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.tv_fristrankcharmvalue = null;
    target.tv_relationship = null;

    this.target = null;
  }
}
