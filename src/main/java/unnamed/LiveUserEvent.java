/*
 * Plain mutable carrier: the constructor only stores data, and any reader can still reassign the
 * public field.
 */
package unnamed;

/**
 * Posted when an IM notice says a user left the video chat list; data is the notice's text, which
 * names the user.
 */
public class LiveUserEvent {

    public String data;

    public LiveUserEvent(String data) {
        this.data = data;
    }
}
