/*
 * Assigns nine views, found by id in the source, to the snake_case fields of
 * LiveFollowListViewHolder, which is nested in LiveListFragment; unbind resets each of them and
 * the target to null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveListFragment;

/**
 * Binds the views of LiveFollowListViewHolder in the constructor; unbind() clears them once.
 */
public class LiveFollowViewHolderBinding<T extends LiveListFragment.LiveFollowListViewHolder> implements Unbinder {
  public T target;

  /**
   * Every lookup is required: a missing id or a view of another type makes butterknife throw here,
   * naming the quoted field.
   */
  public LiveFollowViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tv_pk = finder.findRequiredViewAsType(source, R.id.tv_pk, "field 'tv_pk'", TextView.class);
    target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
    target.img_cover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_living = finder.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
    target.tv_live_type = finder.findRequiredViewAsType(source, R.id.tv_live_type, "field 'tv_live_type'", TextView.class);
    target.iv_hour = finder.findRequiredViewAsType(source, R.id.iv_hour, "field 'iv_hour'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so a field added above needs a matching
    // line here.
    target.root = null;
    target.tv_pk = null;
    target.iv_rob_envelopes = null;
    target.img_cover = null;
    target.tv_name = null;
    target.iv_sex = null;
    target.tv_living = null;
    target.tv_live_type = null;
    target.iv_hour = null;

    this.target = null;
  }
}
