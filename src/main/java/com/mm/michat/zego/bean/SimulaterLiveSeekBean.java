/*
 * Pairs a room id with an int position. Both fields start initialized, so a fresh object never
 * returns null unless setRoomid(null) is called.
 */
package com.mm.michat.zego.bean;

public class SimulaterLiveSeekBean {

    public String roomid = "";
    public int position = 0;

    public int getPosition() {
        return position;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }
}
