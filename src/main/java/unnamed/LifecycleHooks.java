package unnamed;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public final class LifecycleHooks {

    /**
     * Every hook here does nothing, and shouldRetry always answers false whatever its arguments.
     */
    public static boolean shouldRetry(final ExoTrackSelection eventListener, final long mark, final Chunk baseLoader, final List removedKeys) {
        return false;
    }

    public static void setActive(ExoTrackSelection eventListener, final boolean active) {
    }

    public static void onDestroy(final ExoTrackSelection eventListener) {
    }

    public static void onCreate(final ExoTrackSelection eventListener) {
    }
}
