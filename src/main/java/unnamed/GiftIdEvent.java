/*
 * Immutable: the id is set once in the constructor and read from the public field.
 */
package unnamed;

/** Posted when a received gift's picture is ready, with the gift's id. */
public class GiftIdEvent {
    public final String giftId;

    public GiftIdEvent(String giftId) {
        this.giftId = giftId;
    }
}
