// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): the room's session.
package com.zego.zegoliveroom.entity;

public class ZegoRoomInfo {
    public String roomSessionID;
}
