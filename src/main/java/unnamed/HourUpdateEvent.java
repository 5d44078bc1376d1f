/*
 * Holds two public, writable fields; a null hour is stored as 0.
 */
package unnamed;

/**
 * Carries the hour rank's seconds left until the next reward and the page of the hour game.
 */
public class HourUpdateEvent {

    public int hour;
    public String gameUrl;

    public HourUpdateEvent(Integer hour, String gameUrl) {
        // Unboxing a null Integer would throw, so null is turned into 0 first.
        this.hour = hour == null ? 0 : hour;
        this.gameUrl = gameUrl;
    }
}
