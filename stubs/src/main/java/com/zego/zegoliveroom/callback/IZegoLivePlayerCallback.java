// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): events of playing
// streams.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

public interface IZegoLivePlayerCallback {
    /** stateCode 0: playing. */
    void onPlayStateUpdate(int stateCode, String streamID);

    void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality);

    void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID);

    void onVideoSizeChangedTo(String streamID, int width, int height);
}
