// Stand-in for the Zego LiveRoom SDK (com.zego, a jar download, not served): a big-room (broadcast)
// message.
package com.zego.zegoliveroom.entity;

public class ZegoBigRoomMessage {
    public String messageID;
    public String fromUserID;
    public String fromUserName;
    public int messageType;
    public int messageCategory;
    public String content;
}
