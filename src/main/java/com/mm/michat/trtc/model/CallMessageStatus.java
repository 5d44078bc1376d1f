/*
 * Holds the delivery state of one call message: recipient, call id, room, action, call model, a
 * status code and an error count. Setters return this so calls can be chained, and the public
 * fields can also be written directly.
 */
package com.mm.michat.trtc.model;

public class CallMessageStatus {
    /**
     * 消息状态
     */

    public static final int msg_sending = 1;//发送中
    public static final int msg_send_succ = 2;//发送成功
    public static final int msg_send_fail = 3;//发送失败


    public  int callAction;
    /**
     * Held by reference: setCallModel stores the given object without copying it.
     */
    public CallModel callModel;
    public String toUserid="";//接收者
    public String callUUID="";
    private int msgStatus = msg_sending;
    public int avRoomid;//房间id
    /**
     * Starts at 0 and changes only through setErrorCount; nothing in this class increments it.
     */
    private int errorCount = 0;



    public int getAvRoomid() {
        return avRoomid;
    }

    public int getCallAction() {
        return callAction;
    }

    public CallModel getCallModel() {
        return callModel;
    }

    public String getCallUUID() {
        return callUUID;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public String getToUserid() {
        return toUserid;
    }

    public  CallMessageStatus setAvRoomid(int avRoomid) {
        this.avRoomid = avRoomid;
        return this;
    }
    public CallMessageStatus setCallAction(int callAction) {
        this.callAction = callAction;
        return this;
    }

    public CallMessageStatus setCallModel(CallModel callModel) {
        this.callModel = callModel;
        return this;
    }

    public CallMessageStatus setCallUUID(String callUUID) {
        this.callUUID = callUUID;
        return this;
    }

    public  CallMessageStatus setErrorCount(int errorCount) {
        this.errorCount = errorCount;
        return this;
    }

    public  CallMessageStatus setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
        return this;
    }


    public CallMessageStatus setToUserid(String toUserid) {
        this.toUserid = toUserid;
        return this;
    }

}
