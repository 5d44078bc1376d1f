/*
 * Two no-argument callbacks, one for each direction of the drag.
 */
package unnamed;

/**
 * Told when a clean-screen drag has hidden the room's overlay (onClearHide) or brought it back
 * (onClearShow).
 */
public interface ClearEventListener {

    void onClearHide();

    void onClearShow();
}
