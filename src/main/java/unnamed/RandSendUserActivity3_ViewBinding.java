/*
 * Stores RandSendUserActivity3's skip text, title, two pagers and grid layout in the activity.
 * Skip taps are debounced and routed to onViewClicked with the tapped view. unbind() nulls all
 * five fields and detaches the listener, and may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivity3;

/**
 * Binds the views and click handlers of RandSendUserActivity3 in the constructor; unbind() clears them once.
 */
public class RandSendUserActivity3_ViewBinding<T extends RandSendUserActivity3> implements Unbinder {
  public T target;

  /**
   * Held only so unbind() can remove the listener set on it.
   */
  private View viewTxtSkip;

  public RandSendUserActivity3_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.txt_skip, "field 'txt_skip' and method 'onViewClicked'");
    target.txt_skip = finder.castView(view, R.id.txt_skip, "field 'txt_skip'", TextView.class);
    viewTxtSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // If any later lookup throws, txt_skip is already bound and already has its listener.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.viewPager_big = finder.findRequiredViewAsType(source, R.id.viewPager_big, "field 'viewPager_big'", ViewPager.class);
    // The class passed here must match the view in the layout, or the lookup throws naming the
    // quoted field.
    target.viewPager_small = finder.findRequiredViewAsType(source, R.id.viewPager_small, "field 'viewPager_small'", RecyclerView.class);
    target.layout_grid_small = finder.findRequiredViewAsType(source, R.id.layout_grid_small, "field 'layout_grid_small'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_skip = null;
    target.txtTitle = null;
    target.viewPager_big = null;
    target.viewPager_small = null;
    target.layout_grid_small = null;

    // Detaching the listener drops the anonymous class that captures target, so the view no longer
    // reaches the activity.
    viewTxtSkip.setOnClickListener(null);
    viewTxtSkip = null;

    this.target = null;
  }
}
