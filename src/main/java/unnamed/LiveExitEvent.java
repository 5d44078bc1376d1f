/*
 * Immutable event carrying the id of the room that the lists should remove.
 */
package unnamed;

/** A live/blind-date room ended; the lists drop the room with this id. */
public class LiveExitEvent {
    public final String roomId;

    public LiveExitEvent(String roomId) {
        this.roomId = roomId;
    }
}
