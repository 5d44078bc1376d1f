/*
 * Looks up the star-rank fragment's recycler list and ten header views (an avatar, texts, images
 * and a button) in the given source. It assigns each one to the fragment's field of the same name
 * at construction. No listeners are attached, so unbind() only nulls those eleven fields and then
 * target. Once target is null, a further unbind() throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.StarRankDialogFragment;

/**
 * Binds the views of StarRankDialogFragment in the constructor; unbind() clears them once.
 */
public class StarRankDialogFragment_ViewBinding<T extends StarRankDialogFragment> implements Unbinder {
  /**
   * Null after unbind(); the guard at the top of unbind() relies on that.
   */
  public T target;

  public StarRankDialogFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // source is whatever the Finder searches, such as a view or a dialog. Every id must be present
    // with the given type, or the lookup throws, names the field and leaves the later fields
    // unset.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.txt_devote = finder.findRequiredViewAsType(source, R.id.txt_devote, "field 'txt_devote'", TextView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.rb_rush_rank = finder.findRequiredViewAsType(source, R.id.rb_rush_rank, "field 'rb_rush_rank'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so a field added above must also be
    // added here.
    target.recycler_view = null;
    target.cir_head = null;
    target.nickname = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.ll_age = null;
    target.tv_value = null;
    target.tv_ranking = null;
    target.txt_devote = null;
    target.iv_ranking = null;
    target.rb_rush_rank = null;

    this.target = null;
  }
}
