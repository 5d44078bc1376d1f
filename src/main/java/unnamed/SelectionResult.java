package unnamed;

import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.util.Util;

/**
 * Holds one step and one handler per index. Indexes run from 0 to count - 1, and a null step marks
 * an empty index.
 */
public final class SelectionResult {
    public final int count;

    public final RendererConfiguration[] steps;

    public final ExoTrackSelection[] handlers;

    public final Tracks mode;

    @MaybeNull
    public final Object tag;

    @Deprecated
    public SelectionResult(RendererConfiguration[] steps, ExoTrackSelection[] handlers, @MaybeNull Object tag) {
        this(steps, handlers, Tracks.EMPTY, tag);
    }

    public boolean matches(@MaybeNull SelectionResult other) {
        // Only the handlers lengths are compared. other.steps must also reach handlers.length, or
        // matchesAt runs past its end.
        if (other == null || other.handlers.length != handlers.length) {
            return false;
        }
        for (int i = 0; i < handlers.length; i++) {
            if (!matchesAt(other, i)) {
                return false;
            }
        }
        return true;
    }

    public boolean matchesAt(@MaybeNull SelectionResult other, int windowIndex) {
        if (other == null) {
            return false;
        }
        RendererConfiguration transition = steps[windowIndex];
        RendererConfiguration otherTransition = other.steps[windowIndex];
        return Util.areEqual(transition, otherTransition)
                && Util.areEqual(handlers[windowIndex], other.handlers[windowIndex]);
    }

    public boolean hasElementAt(int windowIndex) {
        return steps[windowIndex] != null;
    }

    public SelectionResult(
            RendererConfiguration[] steps,
            ExoTrackSelection[] handlers,
            Tracks mode,
            @MaybeNull Object tag) {
        this.steps = steps;
        // handlers is copied, but steps is kept by reference, so later writes to the caller's
        // steps array show up here.
        this.handlers = handlers.clone();
        this.mode = mode;
        this.tag = tag;
        this.count = steps.length;
    }
}
