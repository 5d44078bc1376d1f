/*
 * Base for a component that receives a listener and a bandwidth meter through bind, exposes the
 * meter through getStream, and reports release to the listener from onDisabled. Subclasses
 * implement handleMessage and enable; by default the component reports not ready and uses default
 * track selection parameters.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.util.Assertions;

public abstract class AbstractRenderer {

  public interface Listener {

    void onReleased();
  }

  @Nullable private Listener listener;
  @Nullable private BandwidthMeter bandwidthMeter;

  /**
   * Requires bind to have supplied a non-null bandwidthMeter first.
   */
  public final BandwidthMeter getStream() {
    return Assertions.checkNotNull(bandwidthMeter);
  }

  public TrackSelectionParameters getTrackSupport() {
    return TrackSelectionParameters.DEFAULT;
  }

  /**
   * A later call replaces both references, and null values are accepted here, so getStream's
   * precondition is only met once a non-null meter is bound.
   */
  public final void bind(Listener listener, BandwidthMeter bandwidthMeter) {
    this.listener = listener;
    this.bandwidthMeter = bandwidthMeter;
  }

  public void onStreamChanged(TrackSelectionParameters parameters) {}

  public abstract void handleMessage(@Nullable Object message);

  public abstract SelectionResult enable(
          RendererCapabilities[] rendererCapabilities, TrackGroupArray trackGroups,
          MediaSource.MediaPeriodId periodId, Timeline timeline) throws ExoPlaybackException;

  public final void onDisabled() {
    // Does nothing when bind was never called or was given a null listener.
    if (listener != null) listener.onReleased();
  }

  public boolean isReady() {
    // Stays false unless a subclass overrides it.
    return false;
  }
}
