/*
 * A one-field event; roomId is public and is set once by the constructor.
 */
package unnamed;

/**
 * A blind-date room changed; the room lists refresh the entry with this room id.
 */
public class RoomUpdatedEvent {
    public String roomId;

    public RoomUpdatedEvent(String roomId) {
        this.roomId = roomId;
    }
}
