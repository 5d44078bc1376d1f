/*
 * Holds the fixed placeholder text shown for a video message; the class cannot be instantiated.
 */
package unnamed;

/** What a video message reads as in the conversation list and notifications. */
public final class VideoMessageTip {
    public static final String TEXT = "[视频]";

    private VideoMessageTip() {
    }
}
