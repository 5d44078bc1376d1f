/*
 * Holds one mic-related message record as plain mutable state: string identity and profile fields,
 * an int MsgTime, and four boolean flags. Callers set and read every field through getters and
 * setters, with no validation and no link between fields.
 */
package com.mm.michat.collect.bean;

public class ReceiveOnMicIMBean {

    /**
     * Ext and MsgOper keep capitalised names, and their setters reuse that spelling for the
     * parameter, so this.Ext and this.MsgOper are needed to reach the fields.
     */
    private String Ext;
    private String MsgOper;
    /**
     * Kept as an int, unlike the string fields, so it reads 0 until set; nothing here fixes its
     * unit.
     */
    private int MsgTime;
    private String headpho;
    private String id;
    private String nickName;
    private String room_id;
    private String sex;
    private String signature;
    private String userId;
    private String usernum;
    /**
     * The four boolean flags start with fixed defaults, so an instance built without their setters
     * reports isDialog true and the other three false.
     */
    private boolean isDialog = true;//弹框存在为true不存在为false
    private boolean isMute = false;///是否禁言false是没有禁言   true禁言用户
    private boolean isInRequestRoom = false;
    private boolean isRepeat = false;//重复登陆

    public String getExt() {
        return Ext;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getId() {
        return id;
    }

    public String getMsgOper() {
        return MsgOper;
    }

    public int getMsgTime() {
        return MsgTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsernum() {
        return usernum;
    }

    public boolean isDialog() {
        return isDialog;
    }

    public boolean isInRequestRoom() {
        return isInRequestRoom;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    /**
     * Boolean setters drop the is prefix from the field name, so setDialog, setMute, setRepeat and
     * setInRequestRoom write isDialog, isMute, isRepeat and isInRequestRoom.
     */
    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    public void setExt(String Ext) {
        this.Ext = Ext;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInRequestRoom(boolean inRequestRoom) {
        isInRequestRoom = inRequestRoom;
    }

    public void setMsgOper(String MsgOper) {
        this.MsgOper = MsgOper;
    }

    public void setMsgTime(int MsgTime) {
        this.MsgTime = MsgTime;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }
}
