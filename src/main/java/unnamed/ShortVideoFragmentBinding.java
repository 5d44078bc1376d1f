/*
 * Wires seven views found under a source into a ShortVideoFragment's fields when constructed, and
 * nulls the same fields on unbind(). The Finder looks each view up by resource id and casts it to
 * the field's type. The string argument names the field in the error raised when a required view
 * is absent. The binding keeps the target until unbind(), which may run once.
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
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.shortvideo.ui.fragment.ShortVideoFragment;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of ShortVideoFragment in the constructor; unbind() clears them once.
 */
public class ShortVideoFragmentBinding<T extends ShortVideoFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks a spent binding.
   */
  public T target;

  public ShortVideoFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.videoMagicIndicator = finder.findRequiredViewAsType(source, R.id.video_magic_indicator, "field 'videoMagicIndicator'", MagicIndicator.class);
    target.rltitleBar = finder.findRequiredViewAsType(source, R.id.rltitlebar, "field 'rltitleBar'", RelativeLayout.class);
    target.flShortvideocontent = finder.findRequiredViewAsType(source, R.id.fl_shortvideocontent, "field 'flShortvideocontent'", FrameLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.iv_svg = finder.findRequiredViewAsType(source, R.id.iv_svg, "field 'iv_svg'", SVGAImageView.class);
    target.chat_gift_anim = finder.findRequiredViewAsType(source, R.id.chat_gift_anim, "field 'chat_gift_anim'", ChatGiftAnimation.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.videoMagicIndicator = null;
    target.rltitleBar = null;
    target.flShortvideocontent = null;
    target.ivStatusbg = null;
    target.iv_svg = null;
    target.chat_gift_anim = null;

    this.target = null;
  }
}
