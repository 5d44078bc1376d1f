/*
 * GuideController calls onShowed after page 0 is added and onRemoved when the layer leaves the
 * screen.
 */
package unnamed;

/**
 * Told when a guide was shown and when it was removed.
 */
public interface GuideListener {
    void onShowed(GuideController controller);

    void onRemoved(GuideController controller);
}
