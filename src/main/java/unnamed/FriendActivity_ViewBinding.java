/*
 * Binds FriendActivity's back image, indicator and pager on construction and routes taps on the
 * back image to onViewClicked through a debounced listener; unbind nulls the fields, removes that
 * listener and may run only once.
 */
package unnamed;

import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.FriendActivity;

/**
 * Binds the views of FriendActivity in the constructor; unbind() clears them once.
 */
public class FriendActivity_ViewBinding<T extends FriendActivity> implements Unbinder {
  public T target;

  /**
   * Kept so unbind can remove the listener from the back image after ivBack itself is nulled.
   */
  private View viewIvback;

  public FriendActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    viewIvback = finder.findRequiredView(source, R.id.ivback, "field 'ivBack' and method 'onViewClicked'");
    // castView casts the view already found instead of searching again, so ivBack and the clicked
    // view are one object.
    target.ivBack = finder.castView(viewIvback, R.id.ivback, "field 'ivBack'", ImageView.class);
    viewIvback.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // onViewClicked takes no argument, so it cannot tell which view was tapped; only the back
        // image is wired to it.
        target.onViewClicked();
      }
    });
    target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.rankMagicIndicator = null;
    target.viewPager = null;

    viewIvback.setOnClickListener(null);
    viewIvback = null;

    this.target = null;
  }
}
