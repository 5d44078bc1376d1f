package unnamed;

/**
 * Posted when a call price changed: type "video" or "voice", and the price.
 */
public class ProfilePriceEvent {

    public String type;
    public String price;

    public ProfilePriceEvent(String type, String price) {
        this.type = type;
        this.price = price;
    }
}
