// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): a change of a room
// member.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public String userID;
    public String userName;
    /** 1: joined, 2: left. */
    public int updateFlag;
    /** 1: anchor, 2: audience. */
    public int roomRole;
}
