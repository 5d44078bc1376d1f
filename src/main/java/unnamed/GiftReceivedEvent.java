/*
 * A public, mutable field holds the id; the constructor only stores it.
 */
package unnamed;

/**
 * Posted when a gift was sent for an honour; giftId is the gift.
 */
public class GiftReceivedEvent {

    public String giftId;

    public GiftReceivedEvent(String giftId) {
        this.giftId = giftId;
    }
}
