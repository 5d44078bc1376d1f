/*
 * Event that only carries the offline message's JSON text, unparsed.
 */
package unnamed;

/**
 * A host went offline unexpectedly; data is the message's JSON.
 */
public class HostExceptionOfflineEvent {
    private String data;

    public HostExceptionOfflineEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
