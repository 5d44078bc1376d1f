/*
 * Holds an animation's start time and progress in volatile fields, so each write is visible to
 * other threads.
 */
package unnamed;

public class AnimationState {
    public volatile long startTime;
    public volatile float progress;
}
