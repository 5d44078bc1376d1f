/*
 * ButterKnife binding for the short-video activity: the constructor looks up the indicator, back
 * button, title bar, content frame and pager, and unbind nulls them. Every lookup is required, so
 * a missing or wrongly typed view throws while binding. No click listeners are set here, so unbind
 * only clears fields. Like the other bindings, unbind can run only once.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.BlinddateShortVideoActivity;

/**
 * Binds the views of BlinddateShortVideoActivity in the constructor; unbind() clears them once.
 */
public class BlinddateShortVideoActivityViewBinding<T extends BlinddateShortVideoActivity> implements Unbinder {
  public T target;

  public BlinddateShortVideoActivityViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // MagicIndicator is the library's tab indicator view. The cast is checked against the class
    // passed in.
    target.videoMagicIndicator = finder.findRequiredViewAsType(source, R.id.video_magic_indicator, "field 'videoMagicIndicator'", MagicIndicator.class);
    target.iv_back1 = finder.findRequiredViewAsType(source, R.id.iv_back1, "field 'iv_back1'", ImageView.class);
    target.rltitleBar = finder.findRequiredViewAsType(source, R.id.rltitlebar, "field 'rltitleBar'", RelativeLayout.class);
    target.flShortvideocontent = finder.findRequiredViewAsType(source, R.id.fl_shortvideocontent, "field 'flShortvideocontent'", FrameLayout.class);
    // The pager is bound as a field only; any adapter or page listener is set elsewhere, not by
    // this binding.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoMagicIndicator = null;
    target.iv_back1 = null;
    target.rltitleBar = null;
    target.flShortvideocontent = null;
    target.viewPager = null;

    // Clearing the target last marks the binding as spent.
    this.target = null;
  }
}
