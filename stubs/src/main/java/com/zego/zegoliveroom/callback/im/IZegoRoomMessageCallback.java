// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): the end of
// sendRoomMessage.
package com.zego.zegoliveroom.callback.im;

public interface IZegoRoomMessageCallback {
    void onSendRoomMessage(int errorCode, String roomID, long messageID);
}
