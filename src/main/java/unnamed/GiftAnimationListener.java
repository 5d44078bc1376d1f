/*
 * One method receives every event, so implementers branch on type.
 */
package unnamed;

/**
 * Hears a gift animation's events; type 1 means the animation finished and the gift view can go.
 * source is the animation view that fired.
 */
public interface GiftAnimationListener {
    void onEvent(int type, Object source);
}
