/*
 * Assigns the settings-list screen's views to fields of CommonSettingListActivity and forwards
 * taps on the back icon and the more label to its onViewClicked. The two clickable views are kept
 * privately so unbind can detach their listeners. unbind also nulls the five fields and may run
 * only once per binding.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.CommonSettingListActivity;

/**
 * Binds the views of CommonSettingListActivity in the constructor; unbind() clears them once.
 */
public class CommonSettingListActivity_ViewBinding<T extends CommonSettingListActivity> implements Unbinder {
  private View viewIvTopback;

  private View viewTvMore;

  public T target;

  public CommonSettingListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the quoted field.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.iv_topback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'iv_topback'", ImageView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.tv_centertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tv_centertitle'", TextView.class);
    target.tv_more = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    // iv_topback is fetched again as a plain View just to carry the listener; it is the same view
    // as the typed field.
    viewIvTopback = finder.findRequiredView(source, R.id.iv_topback, "method 'onViewClicked'");
    viewIvTopback.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewTvMore = finder.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    viewTvMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.iv_topback = null;
    target.recyclerView = null;
    target.tv_centertitle = null;
    target.tv_more = null;

    // Removing the listeners drops their captured target from the views.
    viewIvTopback.setOnClickListener(null);
    viewIvTopback = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;

    this.target = null;
  }
}
