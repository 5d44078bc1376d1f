/*
 * Single-method callback: each call hands one parsed LiveVideoRoomMsgEntity to whoever is
 * registered.
 */
package unnamed;

import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

/** Receives the live-room messages the IM dispatcher picks out for the room on screen. */
public interface LiveMsgListener {
    void onMessage(LiveVideoRoomMsgEntity entity);
}
