/*
 * Binds an honor row: image, name, number, a ProgressBar with its text, expiry text and two action
 * texts are looked up in source and written into the holder; unbind() nulls all eight and then the
 * target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;

/**
 * Binds the views of OtherHonorsViewHolder in the constructor; unbind() clears them once.
 */
public class OtherHonorsViewHolder_ViewBinding<T extends OtherUserHonorsActivity.OtherHonorsViewHolder> implements Unbinder {
  public T target;

  public OtherHonorsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
    target.tv_honor_num = finder.findRequiredViewAsType(source, R.id.tv_honor_num, "field 'tv_honor_num'", TextView.class);
    // Bound as a ProgressBar, so a layout where honor_progress has another view type fails here
    // during construction.
    target.honor_progress = finder.findRequiredViewAsType(source, R.id.honor_progress, "field 'honor_progress'", ProgressBar.class);
    target.tv_progress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_expirytime = finder.findRequiredViewAsType(source, R.id.tv_expirytime, "field 'tv_expirytime'", TextView.class);
    target.tv_hide = finder.findRequiredViewAsType(source, R.id.tv_hide, "field 'tv_hide'", TextView.class);
    target.tv_get = finder.findRequiredViewAsType(source, R.id.tv_get, "field 'tv_get'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() is one-shot: the first call nulls this.target, so a second one throws rather than
    // touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.tvHonorsname = null;
    target.tv_honor_num = null;
    target.honor_progress = null;
    target.tv_progress = null;
    target.tv_expirytime = null;
    target.tv_hide = null;
    target.tv_get = null;

    this.target = null;
  }
}
