package unnamed;

/**
 * A gift was picked (or unpicked) in a gift panel.
 */
public class GiftSelectedEvent {

    private final Object gift;

    public GiftSelectedEvent(Object gift) {
        this.gift = gift;
    }

    public Object getGift() {
        return gift;
    }
}
