/*
 * Holds one public, mutable user id; it may be null, since nothing here checks it.
 */
package unnamed;

/**
 * Asks the messages tab to open the chat with userId.
 */
public class OpenChatEvent {
    public String userId;

    public OpenChatEvent(String userId) {
        this.userId = userId;
    }
}
