/*
 * Passes the message text through unparsed in a public mutable field.
 */
package unnamed;

/**
 * The server took a video-chat room off the air; data is the message's JSON.
 */
public class ForceOfflineEvent {
    public String data;

    public ForceOfflineEvent(String data) {
        this.data = data;
    }
}
