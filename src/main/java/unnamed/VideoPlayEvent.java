/*
 * Immutable wrapper that hands one VideoPlayInfo from the sender to whoever reads getPlayInfo.
 */
package unnamed;

import com.mm.michat.shortvideo.entity.VideoPlayInfo;

/** How a blind-date short video was watched (duration etc.), for the screen that reports it. */
public class VideoPlayEvent {
    private final VideoPlayInfo playInfo;

    public VideoPlayEvent(VideoPlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    public VideoPlayInfo getPlayInfo() {
        return playInfo;
    }
}
