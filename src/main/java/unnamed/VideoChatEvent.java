/*
 * An immutable event holding one string, set once in the constructor.
 */
package unnamed;

/**
 * Posted before the video-chat page opens from a trend; carries the user the page should start
 * from.
 */
public class VideoChatEvent {
    private final String status;

    public VideoChatEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
