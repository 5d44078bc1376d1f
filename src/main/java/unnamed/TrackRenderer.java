/*
 * Extends ChunkProvider with a way to set an event listener and to dispatch a message type for a
 * track. A nested Factory builds renderers from the full set of construction inputs, of which the
 * callback and transfer listener may be null.
 */
package unnamed;

import java.util.List;
import androidx.annotation.Nullable;

public interface TrackRenderer extends ChunkProvider {

  /**
   * Creates {@link TrackRenderer} instances.
   */
  interface Factory {

    /**
     * Create a new {@link TrackRenderer}.
     *
     * @return The created {@link TrackRenderer}.
     */
    TrackRenderer create(RendererContext context, Track2 track,
                         CandidateSelector candidateSelector,
                         int eventChannelIndex,
                         int[] bandwidthCheckpoints,
                         EventListener listener,
                         int minLoadableRetryCount,
                         long startTimeOffsetUs,
                         boolean eagerInitializeTracks,
                         List<MediaBuffer> bufferedChunks,
                         @Nullable Callbacks.Callback2 callback,
                         @Nullable TransferListener transferListener);
  }

  void setListener(EventListener listener);


  void dispatch(Track2 track, int messageType);

}
