/*
 * Gathers static entry points that each take an ExoTrackSelection: one for chunk-load
 * cancellation, one for play-when-ready changes, one for enabling and one for disabling. None
 * reads or keeps state, so they can be called in any order.
 */
package unnamed;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public final class LifecycleHooks {

    /**
     * Every hook here does nothing, and shouldCancelChunkLoad always answers false whatever its
     * arguments.
     */
    public static boolean shouldCancelChunkLoad(final ExoTrackSelection selection, final long playbackPositionUs, final Chunk loadingChunk, final List queue) {
        return false;
    }

    public static void onPlayWhenReadyChanged(ExoTrackSelection selection, final boolean playWhenReady) {
    }

    public static void disable(final ExoTrackSelection selection) {
    }

    public static void enable(final ExoTrackSelection selection) {
    }
}
