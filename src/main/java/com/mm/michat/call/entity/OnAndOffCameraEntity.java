/*
 * Mutable bean of eight private fields with getters and setters and no other logic. Fields that
 * are never set stay null or 0.
 */
package com.mm.michat.call.entity;

public class OnAndOffCameraEntity {
    private String id;
    private String userid;
    private String MsgOper;
    private int callid;
    private int action;
    private String text;
    private int time;
    private String Ext;

    public int getAction() {
        return action;
    }

    public int getCallid() {
        return callid;
    }

    public String getExt() {
        return Ext;
    }

    public String getId() {
        return id;
    }

    public String getMsgOper() {
        return MsgOper;
    }

    public String getText() {
        return text;
    }

    public int getTime() {
        return time;
    }

    public String getUserid() {
        return userid;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCallid(int callid) {
        this.callid = callid;
    }

    public void setExt(String ext) {
        // The assignment has no "this." because the parameter differs from the field only in case.
        // Renaming the parameter to Ext would turn this into a self-assignment, and setMsgOper has
        // the same trap.
        Ext = ext;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgOper(String msgOper) {
        MsgOper = msgOper;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
