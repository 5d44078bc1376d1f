/*
 * Callback set that a Zego room session reports into. Each login result carries the error code and
 * the streams already in the room. Messages arrive in batches tagged with their room id. The
 * connection methods give an error code or reason together with the room affected. Implementers
 * must provide every method, so an empty body is how an event is ignored.
 */
package unnamed;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.HashMap;

/**
 * What the room screen hears from the Zego live room: login of the host or an audience member
 * (with the room's current streams), room and big-room messages, user changes, publish state and
 * the connection's ups and downs. LiveMessageSender holds the current one.
 */
public interface LiveRoomListener {
    void onHostLoginSuccess(int errorCode, ZegoStreamInfo[] streamList);

    void onHostLoginFailed(int errorCode, ZegoStreamInfo[] streamList);

    void onAudienceLoginSuccess(int errorCode, ZegoStreamInfo[] streamList);

    void onAudienceLoginFailed(int errorCode, ZegoStreamInfo[] streamList);

    void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messages);

    void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messages);

    /**
     * updateType is passed on unchanged from Zego alongside the batch of user states.
     */
    void onUserUpdate(ZegoUserState[] states, int updateType);

    void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> info);

    void onDisconnect(int errorCode, String roomId);

    void onKickedOut(int reason, String roomId);

    void onReconnect(int errorCode, String roomId);

    void onTempBroken(int errorCode, String roomId);
}
