/*
 * Fills the ten views of one UserRankViewHolderK1 rank row and clears them in unbind(). The views
 * are a head photo, a nickname, title and value texts, an up/down image, a rank image and text,
 * and an age block with a sex icon. They are set on the holder only between the constructor and
 * unbind(). Once target is nulled, a further unbind() throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserRankViewHolderK1;

/**
 * Binds the views of UserRankViewHolderK1 in the constructor; unbind() clears them once.
 */
public class UserRankViewHolderK1Binding<T extends UserRankViewHolderK1> implements Unbinder {
  public T target;

  public UserRankViewHolderK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming its field if the id is missing from source
    // or has another type, and the fields after it then stay unset.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvRankcharmtitle = finder.findRequiredViewAsType(source, R.id.tv_rankcharmtitle, "field 'tvRankcharmtitle'", TextView.class);
    target.tvRankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_rankcharmvalue, "field 'tvRankcharmvalue'", TextView.class);
    // ivRankupdown is separate from the rank image iv_ranking bound next, and both are required.
    target.ivRankupdown = finder.findRequiredViewAsType(source, R.id.iv_rankupdown, "field 'ivRankupdown'", ImageView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    // ll_age, iv_sex and tv_age use the same ids and types as in
    // UserTrendsPhotoViewHolderK1Binding.
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.nickname = null;
    target.tvRankcharmtitle = null;
    target.tvRankcharmvalue = null;
    target.ivRankupdown = null;
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;

    // Nulling target last is what turns a second unbind() into an exception.
    this.target = null;
  }
}
