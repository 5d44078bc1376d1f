/*
 * Holds one custom command payload: an ext string, two prize strings, a room id, a user id and a
 * list of user ids, with accessors that add no logic.
 */
package com.mm.michat.zego.bean;

import java.util.List;

public class RecvCustomCommandBean {

    private String ext;
    private String otherPkPrize;
    private String pkPrize;
    private String room_id;
    private String user_id;
    /**
     * getUserid_arr returns this same list, so changes made through it alter the command. The list
     * is null when never set, not empty.
     */
    private List<String> userid_arr;

    public String getExt() {
        return ext;
    }

    public String getOtherPkPrize() {
        return otherPkPrize;
    }

    public String getPkPrize() {
        return pkPrize;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public List<String> getUserid_arr() {
        return userid_arr;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setOtherPkPrize(String otherPkPrize) {
        this.otherPkPrize = otherPkPrize;
    }

    public void setPkPrize(String pkPrize) {
        this.pkPrize = pkPrize;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUserid_arr(List<String> userid_arr) {
        this.userid_arr = userid_arr;
    }
}
