/*
 * Carries one remaining-time value, in seconds, to listeners of this event.
 */
package unnamed;

/**
 * The call time the user has left, in seconds.
 */
public class CallTimeEvent {
    public int callTime;

    public CallTimeEvent(int callTime) {
        this.callTime = callTime;
    }
}
