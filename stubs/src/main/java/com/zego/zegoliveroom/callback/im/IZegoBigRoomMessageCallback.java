// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): the end of
// sendBigRoomMessage.
package com.zego.zegoliveroom.callback.im;

public interface IZegoBigRoomMessageCallback {
    void onSendBigRoomMessage(int errorCode, String roomID, String messageID);
}
