/*
 * Carries one VideoPlayInfo unchanged from the constructor to getVideoPlayInfo; the field is
 * final, so the event always reports that same info.
 */
package unnamed;

import com.mm.michat.shortvideo.entity.VideoPlayInfo;

/**
 * How long a short video was watched, reported when the user moves on to the next one.
 */
public class VideoPlayInfoEvent {
    private final VideoPlayInfo videoPlayInfo;

    public VideoPlayInfoEvent(VideoPlayInfo videoPlayInfo) {
        this.videoPlayInfo = videoPlayInfo;
    }

    public VideoPlayInfo getVideoPlayInfo() {
        return videoPlayInfo;
    }
}
