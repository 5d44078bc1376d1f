/*
 * Immutable event carrying one flag; subscribers read isShow() to decide between showing and
 * hiding the layer.
 */
package unnamed;

/**
 * Posted on the event bus to show (true) or hide (false) the video-chat list's live layer; the
 * video-chat fragment starts its bullet animation when shown and resets it when hidden.
 */
public class LiveRoomEvent {

    private boolean show;

    public LiveRoomEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
