package unnamed;

/**
 * Told where a clean-screen drag has moved the overlay to, in pixels.
 */
public interface PositionCallback {

    void onPositionChanged(int x, int y);
}
