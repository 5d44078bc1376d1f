package unnamed;

import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

/**
 * Callback for video chat room events.
 */
public interface TrtcCallback {
    void onConnected();

    /**
     * Each code comes with desc, which describes the same event.
     */
    void onLoginFailed(int code, String desc);

    void onKicked(int code, String desc);

    void onMessageReceived(LiveVideoRoomMsgEntity msgEntity);

    void onCallFailed(int code, String desc);

    void onError(int code, String desc);
}
