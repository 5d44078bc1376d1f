/*
 * Wires a trend view holder to its layout: the constructor stores the roundimageview view, typed
 * as ImageView here, and unbind() nulls it and the stored target.
 */
package unnamed;

import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoTrendFormiliao;

/**
 * Binds the views of TrendsViewHolder in the constructor; unbind() clears them once.
 */
public class OtherUserInfoTrendFormiliaoTrendsViewHolderBinding<T extends OtherUserInfoTrendFormiliao.TrendsViewHolder> implements Unbinder {
  public T target;

  public OtherUserInfoTrendFormiliaoTrendsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeating unbind() throws, since the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;

    this.target = null;
  }
}
