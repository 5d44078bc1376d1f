/*
 * Binds PlayShortVideoActivity's HorizontalViewPager: the constructor finds it by id in source and
 * sets it on the activity; unbind() clears that field and then the activity reference.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.PlayShortVideoActivity;
import com.mm.michat.home.ui.widget.HorizontalViewPager;

/**
 * Binds the views of PlayShortVideoActivity in the constructor; unbind() clears them once.
 */
public class PlayShortVideoActivity_ViewBinding<T extends PlayShortVideoActivity> implements Unbinder {
  public T target;

  public PlayShortVideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.horizontalViewPager = finder.findRequiredViewAsType(source, R.id.horizontalViewPager, "field 'horizontalViewPager'", HorizontalViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.horizontalViewPager = null;

    this.target = null;
  }
}
