/*
 * Wires the eleven view fields of the average-rank row holder to the views under source, and later
 * clears them. The constructor finds each view by id through the finder, checks its class, and
 * stores it on the target. unbind() nulls the same fields and drops the target, so it can run only
 * once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.HorizontalRecyclerView;
import com.mm.michat.liveroom.adapters.RoomAverageRankViewHolder;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of RoomAverageRankViewHolder in the constructor; unbind() clears them once.
 */
public class RoomAverageRankViewHolder_ViewBinding<T extends RoomAverageRankViewHolder> implements Unbinder {
  /**
   * The holder being bound; null after unbind(), which is how a repeated unbind() is caught.
   */
  public T target;

  public RoomAverageRankViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing view or a view of another class fails at once, with
    // the quoted field name in the error.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.cir_headpho_mask = finder.findRequiredViewAsType(source, R.id.cir_headpho_mask, "field 'cir_headpho_mask'", SVGAImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    // Here the field is ivRankupdown but the id is iv_rankupdown; renaming either one needs the
    // other checked by hand.
    target.ivRankupdown = finder.findRequiredViewAsType(source, R.id.iv_rankupdown, "field 'ivRankupdown'", ImageView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.horizontal_list = finder.findRequiredViewAsType(source, R.id.horizontal_list, "field 'horizontal_list'", HorizontalRecyclerView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so a field added there must be added here
    // too.
    target.cirheadpho = null;
    target.cir_headpho_mask = null;
    target.nickname = null;
    target.ivRankupdown = null;
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.horizontal_list = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.tv_value = null;

    // Dropping the holder lets it be collected and marks this binding as spent.
    this.target = null;
  }
}
