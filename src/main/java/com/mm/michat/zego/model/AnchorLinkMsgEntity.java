/*
 * Carries one link-message record: String identifiers for rooms, streams and the invite parties,
 * int timing and type values, and the longs pkId and msgTime. Every field is public and also has a
 * get/set pair, so code can read or write either way. The setters add no checks.
 */
package com.mm.michat.zego.model;

//zego音视频连麦
public class AnchorLinkMsgEntity {
    /**
     * The field name Ext is capitalised while its accessors are getExt and setExt. Code that reads
     * fields by name sees "Ext", not "ext".
     */
    public String Ext;
    public String beInvite;
    public String headpho;
    public String invite;
    public String mode;
    public String nickname;
    public String room_id;
    public String stream_id;
    /**
     * timeOut, type, pkTime and pkPuniTime are ints and default to 0. pkId is a long, so ids
     * beyond the int range fit.
     */
    public int timeOut;
    public int type;
    public String usernum;
    public long pkId;
    public int pkTime;

    /**
     * Appears before its field. Java lets methods refer to fields declared further down the class.
     */
    public int getPkPuniTime() {
        return pkPuniTime;
    }

    public void setPkPuniTime(int pkPuniTime) {
        this.pkPuniTime = pkPuniTime;
    }

    public int pkPuniTime;
    public String to_room_id;
    public String to_stream_id;
    /**
     * The explicit 0 matches the long default. The value stays 0 until setMsgTime stores something
     * else.
     */
    public long msgTime = 0;

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public int getPkTime() {
        return pkTime;
    }

    public void setPkTime(int pkTime) {
        this.pkTime = pkTime;
    }

    public String getBeInvite() {
        return beInvite;
    }

    public String getExt() {
        return Ext;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getInvite() {
        return invite;
    }

    public String getMode() {
        return mode;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getStream_id() {
        return stream_id;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public int getType() {
        return type;
    }

    public String getUsernum() {
        return usernum;
    }

    public String getTo_room_id() {
        return to_room_id;
    }

    public String getTo_stream_id() {
        return to_stream_id;
    }

    public void setBeInvite(String beInvite) {
        this.beInvite = beInvite;
    }

    public void setExt(String ext) {
        this.Ext = ext;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public void setTo_room_id(String to_room_id) {
        this.to_room_id = to_room_id;
    }

    public void setTo_stream_id(String to_stream_id) {
        this.to_stream_id = to_stream_id;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
