/*
 * Configures RecyclerView's default item animator for the chat lists: short add, remove and move
 * animations, and no change animation.
 */
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the message and danmu lists: rows fade in and out quickly, and an updated row
 * is redrawn in place without the change cross-fade, so frequent updates do not flicker.
 */
public class DanmuItemAnimator extends DefaultItemAnimator {

    public DanmuItemAnimator() {
        // Without change animations, an updated row keeps its holder and is rebound in place
        // rather than cross-faded between two holders.
        setSupportsChangeAnimations(false);
        setAddDuration(200);
        setRemoveDuration(200);
        setMoveDuration(200);
    }
}
