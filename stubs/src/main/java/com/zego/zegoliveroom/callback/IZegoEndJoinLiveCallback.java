// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): the end of
// endJoinLive.
package com.zego.zegoliveroom.callback;

public interface IZegoEndJoinLiveCallback {
    void onEndJoinLive(int errorCode, String roomID);
}
