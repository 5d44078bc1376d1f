// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): room members and room
// messages.
package com.zego.zegoliveroom.callback.im;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

public interface IZegoIMCallback {
    /** updateType 1: the full member list, 2: changes. */
    void onUserUpdate(ZegoUserState[] userStateList, int updateType);

    void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messageList);

    void onUpdateOnlineCount(String roomID, int count);

    void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList);
}
