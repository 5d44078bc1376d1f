/*
 * Wires TopicTrendListActivity's views for one lifetime. The constructor finds each required view
 * in source through the Finder and stores it in a target field. It then looks up four clickable
 * views, keeps them in its own fields and gives each a debounced listener that passes the clicked
 * view to target.onViewClick. unbind() undoes all of this once: it clears the target fields,
 * removes and forgets the listeners, and nulls target, so a second call throws
 * IllegalStateException.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.TopicTrendListActivity;

/**
 * Binds the views of TopicTrendListActivity in the constructor; unbind() clears them once.
 */
public class TopicTrendListActivityUnbinder<T extends TopicTrendListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null is the "already cleared" state that unbind()
   * checks.
   */
  public T target;
  /**
   * Kept only so unbind() can remove the listeners it set; the target has no field for
   * iv_back_has_bg.
   */
  private View viewIvBackHasBg;
  private View viewIvGoTop;
  private View viewLlJoin;
  private View viewLlBack;

  public TopicTrendListActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field if source has no view
    // with that id of that type, so a layout missing any of these ids fails during binding.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_topic_name_has_bg = finder.findRequiredViewAsType(source, R.id.tv_topic_name_has_bg, "field 'tv_topic_name_has_bg'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.rl_top = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.view_temp = finder.findRequiredViewAsType(source, R.id.view_temp, "field 'view_temp'", View.class);
    target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.iv_go_top = finder.findRequiredViewAsType(source, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
    target.ll_join = finder.findRequiredViewAsType(source, R.id.ll_join, "field 'll_join'", LinearLayout.class);
    viewIvBackHasBg = finder.findRequiredView(source, R.id.iv_back_has_bg, "method 'onViewClick'");
    // Each listener passes the clicked view itself, and all four call the same onViewClick, so the
    // activity must tell the clicks apart from the view it receives.
    viewIvBackHasBg.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // iv_go_top and ll_join are looked up a second time here, so the same view object is both a
    // target field and a listener holder.
    viewIvGoTop = finder.findRequiredView(source, R.id.iv_go_top, "method 'onViewClick'");
    viewIvGoTop.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewLlJoin = finder.findRequiredView(source, R.id.ll_join, "method 'onViewClick'");
    viewLlJoin.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    viewLlBack = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClick'");
    viewLlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_topic_name_has_bg = null;
    target.recyclerView = null;
    target.rl_top = null;
    target.view_temp = null;
    target.ll_back = null;
    target.iv_go_top = null;
    target.ll_join = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind().
    viewIvBackHasBg.setOnClickListener(null);
    viewIvBackHasBg = null;
    viewIvGoTop.setOnClickListener(null);
    viewIvGoTop = null;
    viewLlJoin.setOnClickListener(null);
    viewLlJoin = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    // Cleared last, so the guard above trips only once every other reference is gone.
    this.target = null;
  }
}
