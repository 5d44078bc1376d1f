/*
 * Fills the title, list and close-button fields of a FragmentforUserGiftWallSmallHead from source,
 * and sends clicks on the close button to its onViewClicked(View). unbind() nulls the fields,
 * detaches the listener and then clears target, and it throws if called twice.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.FragmentforUserGiftWallSmallHead;

/**
 * Binds the views and click handlers of FragmentforUserGiftWallSmallHead in the constructor; unbind() clears them once.
 */
public class GiftWallSmallHeadUnbinder<T extends FragmentforUserGiftWallSmallHead> implements Unbinder {
  public T target;

  /**
   * The close button is kept here, apart from the field on target, so that its listener can still
   * be removed after that field is nulled.
   */
  private View viewIvTitleClose;

  public GiftWallSmallHeadUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler_list = finder.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_title_close, "field 'iv_title_close' and method 'onViewClicked'");
    target.iv_title_close = finder.castView(view, R.id.iv_title_close, "field 'iv_title_close'", ImageView.class);
    viewIvTitleClose = view;
    // The listener captures target, so the fragment stays reachable from the button until
    // unbind(). The debouncing base ignores a click that comes right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.recycler_list = null;
    target.iv_title_close = null;

    viewIvTitleClose.setOnClickListener(null);
    viewIvTitleClose = null;

    this.target = null;
  }
}
