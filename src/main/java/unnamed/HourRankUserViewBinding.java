/*
 * Binds HourRankUserFragment's rank text, list, and the head, nickname and contribution texts from
 * source, and nulls all five in unbind(), which may be called only once.
 */
package unnamed;

import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.HourRankUserFragment;

/**
 * Binds the views of HourRankUserFragment in the constructor; unbind() clears them once.
 */
public class HourRankUserViewBinding<T extends HourRankUserFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to detect a repeat call.
   */
  public T target;

  public HourRankUserViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws on a missing id or wrong type; fields assigned before the
    // failing one stay set.
    target.tv_rank = finder.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.tv_head = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_contribution = finder.findRequiredViewAsType(source, R.id.tv_contribution, "field 'tv_contribution'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_rank = null;
    // Clearing recycler_view drops only the fragment's reference to the list view, not its adapter
    // or data.
    target.recycler_view = null;
    target.tv_head = null;
    target.tv_nickname = null;
    target.tv_contribution = null;

    this.target = null;
  }
}
