/*
 * Looks up fifteen views of RankAverageFragment and stores each in the fragment, among them a
 * list, a head image with an SVGA overlay, and several rank and value texts. It also sends
 * debounced taps on rb_user_rush_rank to onViewClick without storing that view in a field.
 * unbind() nulls the fifteen fields, detaches the listener and clears target, and may run only
 * once.
 */
package unnamed;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.RankAverageFragment;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of RankAverageFragment in the constructor; unbind() clears them once.
 */
public class RankAverageFragmentViewBinding<T extends RankAverageFragment> implements Unbinder {
  public T target;
  /**
   * The only reference kept to the rush-rank view, since no fragment field is bound for it;
   * unbind() needs it to remove the listener.
   */
  private View viewRbUserRushRank;

  /**
   * target is not declared final, but the anonymous listener below can still capture it because it
   * is never reassigned.
   */
  public RankAverageFragmentViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // class; earlier fields stay bound.
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.cir_head_mask = finder.findRequiredViewAsType(source, R.id.cir_head_mask, "field 'cir_head_mask'", SVGAImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.ll_rush_rank = finder.findRequiredViewAsType(source, R.id.ll_rush_rank, "field 'll_rush_rank'", LinearLayout.class);
    target.txt_devote = finder.findRequiredViewAsType(source, R.id.txt_devote, "field 'txt_devote'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_user_disparity_text = finder.findRequiredViewAsType(source, R.id.tv_user_disparity_text, "field 'tv_user_disparity_text'", TextView.class);
    target.tv_user_disparity_value = finder.findRequiredViewAsType(source, R.id.tv_user_disparity_value, "field 'tv_user_disparity_value'", TextView.class);
    // The description names only the method, because this view is found for its click handler
    // alone and is never cast or stored in the fragment.
    viewRbUserRushRank = finder.findRequiredView(source, R.id.rb_user_rush_rank, "method 'onViewClick'");
    viewRbUserRushRank.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // Forwards the tapped view to the captured parameter rather than to this.target, so the
        // call keeps working until the listener is removed.
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;
    target.tv_ranking = null;
    target.iv_ranking = null;
    target.cir_head = null;
    target.cir_head_mask = null;
    target.nickname = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.ll_age = null;
    target.ll_rush_rank = null;
    target.txt_devote = null;
    target.tv_title = null;
    target.tv_value = null;
    target.tv_user_disparity_text = null;
    target.tv_user_disparity_value = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the view no
    // longer refers to it.
    viewRbUserRushRank.setOnClickListener(null);
    viewRbUserRushRank = null;

    this.target = null;
  }
}
