/*
 * Carries one immutable flag, set at construction; shouldClose returns it unchanged to whoever
 * receives the event.
 */
package unnamed;

/**
 * Matching has ended; the match setup screen closes when close is set.
 */
public class MatchCloseEvent {
    private final boolean close;

    public MatchCloseEvent(boolean close) {
        this.close = close;
    }

    public boolean shouldClose() {
        return close;
    }
}
