/*
 * Immutable carrier of one direction flag, set only by the constructor.
 */
package unnamed;

/**
 * The video trends list was scrolled far enough: down is true when scrolling down, false up.
 */
public class TrendsScrollEvent {
    private final boolean down;

    public TrendsScrollEvent(boolean down) {
        this.down = down;
    }
}
