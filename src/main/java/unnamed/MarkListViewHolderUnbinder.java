/*
 * Fills the holder's tv_tag and layout_itme fields with views looked up in source when
 * constructed, and nulls them on unbind. The target reference doubles as the single-use flag:
 * unbind clears it, so a second unbind throws IllegalStateException.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.SearchActivity;

/**
 * Binds the views of MarkListViewHolder in the constructor; unbind() clears them once.
 */
public class MarkListViewHolderUnbinder<T extends SearchActivity.MarkListViewHolder> implements Unbinder {
  public T target;

  public MarkListViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no such id or the view is of another type, so
    // both ids must stay in the layout.
    target.tv_tag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.layout_itme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_tag = null;
    target.layout_itme = null;

    this.target = null;
  }
}
