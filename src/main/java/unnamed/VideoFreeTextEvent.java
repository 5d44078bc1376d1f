/*
 * An immutable event made of two public final strings, set in the constructor without any checks.
 */
package unnamed;

/** A message's cloud data carried a free-video-call text for the sending user. */
public class VideoFreeTextEvent {
    public final String userId;
    public final String videoFreeText;

    public VideoFreeTextEvent(String userId, String videoFreeText) {
        this.userId = userId;
        this.videoFreeText = videoFreeText;
    }
}
