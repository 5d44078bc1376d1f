/*
 * Wraps one received link data message as immutable JSON text for event subscribers.
 */
package unnamed;

/**
 * Link (mic) data that arrived as a room or IM message, as JSON text.
 */
public class LinkDataEvent {
    private final String data;

    public LinkDataEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
