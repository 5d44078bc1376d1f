/*
 * Immutable pair of a change type and the id of the video it applies to; both values are stored
 * exactly as given.
 */
package unnamed;

/**
 * One of the user's short videos changed: type "dating" marks videoId as the blind-date video,
 * "delete" removes it.
 */
public class VideoOperateEvent {
    private final String type;
    private final String videoId;

    public VideoOperateEvent(String type, String videoId) {
        this.type = type;
        this.videoId = videoId;
    }

    public String getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }
}
