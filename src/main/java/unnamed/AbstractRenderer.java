package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.util.Assertions;

public abstract class AbstractRenderer {

  public interface Listener {

    void onReleased();
  }

  @Nullable private Listener listener;
  @Nullable private StreamInfo stream;

  /**
   * Requires bind to have supplied a non-null stream first.
   */
  public final StreamInfo getStream() {
    return Assertions.checkNotNull(stream);
  }

  public TrackSupport getTrackSupport() {
    return TrackSupport.DEFAULT;
  }

  public final void bind(Listener listener, StreamInfo stream) {
    this.listener = listener;
    this.stream = stream;
  }

  public void onStreamChanged(TrackSupport trackSupport) {}

  public abstract void handleMessage(@Nullable Object message);

  public abstract SelectionResult enable(
          TrackInfo[] enabledTracks, TrackQueue queue,
          MediaSource.MediaPeriodId id, ChatContact playing) throws ExoPlaybackException;

  /**
   * Does nothing when bind has not set a listener.
   */
  public final void onDisabled() {
    if (listener != null) listener.onReleased();
  }

  /**
   * Reports not ready by default. Subclasses override this to signal readiness.
   */
  public boolean isReady() {
    return false;
  }
}
