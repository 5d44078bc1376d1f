/*
 * Holds one string key set by the constructor; there is no setter, so getType() always returns the
 * value given there.
 */
package unnamed;

/**
 * Posted by the home screen when the tab in front changes (type is the tab key: "first",
 * "trends", "message", ...) and with type "no" when the home screen goes to the background.
 */
public class BusEvent2 {
    private String type;

    public BusEvent2(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
