// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): the anchor's answer to
// a join-live request (result 0: accepted).
package com.zego.zegoliveroom.callback;

public interface IZegoResponseCallback {
    void onResponse(int result, String fromUserID, String fromUserName);
}
