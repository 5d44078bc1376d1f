/*
 * Immutable event carrying one string; query is whatever the sender passed, null included.
 */
package unnamed;

/** The app was opened through a link (third-party launch); query is the link's query string. */
public class LaunchQueryEvent {
    public final String query;

    public LaunchQueryEvent(String query) {
        this.query = query;
    }
}
