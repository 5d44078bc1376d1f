/*
 * Uses the ButterKnife Finder to look up the player view and the back button in source and store
 * them on the target during construction; findRequiredViewAsType fails if a view is missing or has
 * another type.
 */
package unnamed;

import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.common.activity.VideoPlayer3;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;

/**
 * Binds the views of VideoPlayer3 in the constructor; unbind() clears them once.
 */
public class VideoPlayer3_ViewBinding<T extends VideoPlayer3> implements Unbinder {
  public T target;

  public VideoPlayer3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'mVideoView'", ShanaiShortVideoView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.ivBack = null;

    this.target = null;
  }
}
