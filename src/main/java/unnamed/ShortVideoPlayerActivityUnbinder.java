/*
 * Fills seven view fields of a ShortVideoPlayerActivity from the source in the constructor and
 * nulls them in unbind(); the two calls bracket the activity's use of those views. Each lookup is
 * by resource id, with a cast to the field's declared type. A missing view stops construction with
 * an error naming the field. The view list here is found under R.id.shortvideolist, not the
 * generic recyclerView id.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of ShortVideoPlayerActivity in the constructor; unbind() clears them once.
 */
public class ShortVideoPlayerActivityUnbinder<T extends ShortVideoPlayerActivity> implements Unbinder {
  public T target;

  public ShortVideoPlayerActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The description strings only feed error messages; the id and class decide what is bound.
    target.videolist = finder.findRequiredViewAsType(source, R.id.shortvideolist, "field 'videolist'", EasyRecyclerView.class);
    target.rltitleBar = finder.findRequiredViewAsType(source, R.id.rltitlebar, "field 'rltitleBar'", RelativeLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.flShortvideocontent = finder.findRequiredViewAsType(source, R.id.fl_shortvideocontent, "field 'flShortvideocontent'", FrameLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.iv_svg = finder.findRequiredViewAsType(source, R.id.iv_svg, "field 'iv_svg'", SVGAImageView.class);
    target.chat_gift_anim = finder.findRequiredViewAsType(source, R.id.chat_gift_anim, "field 'chat_gift_anim'", ChatGiftAnimation.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind(), since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videolist = null;
    target.rltitleBar = null;
    target.ivStatusbg = null;
    target.flShortvideocontent = null;
    target.ivBack = null;
    target.iv_svg = null;
    target.chat_gift_anim = null;

    this.target = null;
  }
}
