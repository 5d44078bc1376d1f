/*
 * Listener for video chat room events with six callbacks. Four of them carry an int code and a
 * description.
 */
package unnamed;

import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

/**
 * Callback for video chat room events.
 */
public interface TrtcCallback {
    void onPublishUrlReady();

    void onRequestFailed(int code, String desc);

    void onPublishSuccess(int code, String desc);

    void onRoomMessage(LiveVideoRoomMsgEntity msgEntity);

    void onPublishFailed(int code, String desc);

    void onError(int code, String desc);
}
