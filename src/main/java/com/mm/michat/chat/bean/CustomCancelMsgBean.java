/*
 * Holds a message-revoke notice: the revoked message's sequence number and random value, its
 * targets, the revoke text and description, and a timestamp. The @SerializedName keys match the
 * capitalised field names exactly.
 */
package com.mm.michat.chat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 取消自定义消息 bean
 */
public class CustomCancelMsgBean {

    @SerializedName("MsgSeq")
    public long MsgSeq;
    @SerializedName("MsgRandom")
    public String MsgRandom;
    @SerializedName("Targets")
    public String Targets;
    @SerializedName("RevokeMsg")
    public String RevokeMsg;
    @SerializedName("RevokeDesc")
    public String RevokeDesc;
    /**
     * MsgSeq and Timestamp are the only numeric fields, both long; the other four are kept as
     * strings.
     */
    @SerializedName("Timestamp")
    public long Timestamp;

    public String getMsgRandom() {
        return MsgRandom;
    }

    public long getMsgSeq() {
        return MsgSeq;
    }

    public String getRevokeDesc() {
        return RevokeDesc;
    }

    public String getRevokeMsg() {
        return RevokeMsg;
    }

    public String getTargets() {
        return Targets;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setMsgRandom(String msgRandom) {
        // The setters assign the capitalised fields directly; the lowercase parameter names keep
        // them distinct without needing this.
        MsgRandom = msgRandom;
    }

    public void setMsgSeq(long msgSeq) {
        MsgSeq = msgSeq;
    }

    public void setRevokeDesc(String revokeDesc) {
        RevokeDesc = revokeDesc;
    }

    public void setRevokeMsg(String revokeMsg) {
        RevokeMsg = revokeMsg;
    }

    public void setTargets(String targets) {
        Targets = targets;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }
}
