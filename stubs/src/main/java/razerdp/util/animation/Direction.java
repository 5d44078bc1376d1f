// Stand-in for BasePopup 3 (razerdp, not served): the directions an animation can come from or
// go to, as combinable flags.
package razerdp.util.animation;

public enum Direction {
    LEFT(1),
    TOP(2),
    RIGHT(4),
    BOTTOM(8),
    CENTER_HORIZONTAL(16),
    CENTER_VERTICAL(32);

    public final int flag;

    Direction(int flag) {
        this.flag = flag;
    }

    /** Whether the direction is among the flags. */
    public static boolean isDirectionFlag(Direction direction, int flags) {
        return (flags & direction.flag) == direction.flag;
    }
}
