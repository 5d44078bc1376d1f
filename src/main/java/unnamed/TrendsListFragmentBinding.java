/*
 * Wires TrendsListFragment for one lifetime. The constructor stores the recycler view and the
 * go-to-top image in the target and gives the image a debounced listener that calls
 * target.onViewClick(). unbind() clears both fields and removes the listener, then nulls target,
 * so a second call throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.TrendsListFragment;

/**
 * Binds the views and click handlers of TrendsListFragment in the constructor; unbind() clears them once.
 */
public class TrendsListFragmentBinding<T extends TrendsListFragment> implements Unbinder {
  public T target;

  private View viewIvGoTop;

  public TrendsListFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // One lookup serves both the field and the listener, which is why the description names both;
    // the view is kept so unbind() can remove the listener.
    view = finder.findRequiredView(source, R.id.iv_go_top, "field 'iv_go_top' and method 'onViewClick'");
    target.iv_go_top = finder.castView(view, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
    viewIvGoTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // The fragment's handler takes no argument, so this listener serves this one view only.
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.iv_go_top = null;

    // The listener captures target, so removing it lets the fragment be released after unbind().
    viewIvGoTop.setOnClickListener(null);
    viewIvGoTop = null;

    this.target = null;
  }
}
