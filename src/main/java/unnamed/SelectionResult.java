package unnamed;

import com.google.android.exoplayer2.util.Util;

/**
 * Holds one step and one handler per index. Indexes run from 0 to count - 1, and a null step marks
 * an empty index.
 */
public final class SelectionResult {
    public final int count;

    public final RendererSetup[] steps;

    public final SelectionHandler[] handlers;

    public final SelectionMode mode;

    @MaybeNull
    public final Object tag;

    @Deprecated
    public SelectionResult(RendererSetup[] steps, SelectionHandler[] handlers, @MaybeNull Object tag) {
        this(steps, handlers, SelectionMode.DEFAULT, tag);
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
        RendererSetup transition = steps[windowIndex];
        RendererSetup otherTransition = other.steps[windowIndex];
        return Util.areEqual(transition, otherTransition)
                && Util.areEqual(handlers[windowIndex], other.handlers[windowIndex]);
    }

    public boolean hasElementAt(int windowIndex) {
        return steps[windowIndex] != null;
    }

    public SelectionResult(
            RendererSetup[] steps,
            SelectionHandler[] handlers,
            SelectionMode mode,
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
