/*
 * Butter Knife-style view binding for LivePlaybackActivity. The constructor looks up each required
 * view through the Finder and writes it into the activity's fields. It also wires the gift icon's
 * click to target.onViewClicked(). unbind() reverses all of this by nulling every field, detaching
 * the gift click listener and dropping the target, so it may run only once after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.liveroom.ui.LivePlaybackActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binds the views and click handlers of LivePlaybackActivity in the constructor; unbind() clears them once.
 */
public class LivePlaybackViewBinding<T extends LivePlaybackActivity> implements Unbinder {
  /**
   * Held only until unbind() and null afterwards, which is how a second unbind() is detected.
   */
  public T target;

  /**
   * Kept so unbind() can still remove the click listener after it has nulled the target's own
   * imgLiveGift field.
   */
  private View viewImgLiveGift;

  public LivePlaybackViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTXCloudVideoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mImageViewBg = finder.findRequiredViewAsType(source, R.id.cover, "field 'mImageViewBg'", ImageView.class);
    target.mStartPreview = finder.findRequiredViewAsType(source, R.id.record_preview, "field 'mStartPreview'", ImageView.class);
    // findRequiredView throws if the id is missing from source; the description names both the
    // field and the click method so the error says which binding failed.
    view = finder.findRequiredView(source, R.id.img_live_gift, "field 'imgLiveGift' and method 'onViewClicked'");
    target.imgLiveGift = finder.castView(view, R.id.img_live_gift, "field 'imgLiveGift'", ImageView.class);
    viewImgLiveGift = view;
    // The debouncing listener collapses rapid repeat taps on the gift icon, so onViewClicked is
    // not fired several times for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mProgressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
    target.ibTopback = finder.findRequiredViewAsType(source, R.id.ib_topback, "field 'ibTopback'", ImageView.class);
    target.img_live_share = finder.findRequiredViewAsType(source, R.id.img_live_share, "field 'img_live_share'", ImageView.class);
    target.rlPlayRoot = finder.findRequiredViewAsType(source, R.id.rl_play_root, "field 'rlPlayRoot'", RelativeLayout.class);
    target.ibTopmore = finder.findRequiredViewAsType(source, R.id.ib_topmore, "field 'ibTopmore'", ImageView.class);
    target.mSeekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind(), so a second call throws here instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTXCloudVideoView = null;
    target.mImageViewBg = null;
    target.mStartPreview = null;
    target.imgLiveGift = null;
    target.mProgressTime = null;
    target.ibTopback = null;
    target.img_live_share = null;
    target.rlPlayRoot = null;
    target.ibTopmore = null;
    target.mSeekBar = null;

    // Detach the listener before dropping the reference; otherwise the view keeps the anonymous
    // listener, and that listener still captures target.
    viewImgLiveGift.setOnClickListener(null);
    viewImgLiveGift = null;

    this.target = null;
  }
}
