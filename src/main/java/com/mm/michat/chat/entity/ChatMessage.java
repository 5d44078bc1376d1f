/*
 * Base for chat messages that wrap one SDK message (V2TIMMessage); subclasses set the message
 * field and supply getSummary. Most getters read straight through to that SDK message, while desc,
 * msg_oper and the unread-count flag live only on this wrapper. getType combines the SDK element
 * type with isSelf to pick a send or receive value.
 */
package com.mm.michat.chat.entity;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 消息基类类
 */
public abstract class ChatMessage {

    /**
     * getType returns only the TEXT, FILE, IMAGE, VOICE, VIDEO and CUSTOM pairs; the UGC and
     * LOCATION values are never returned by it.
     */
    public enum MessageType {

        SEND_TEXT,
        RECEIVE_TEXT,
        SEND_IMAGE,
        RECEIVE_IMAGE,
        SEND_VOICE,
        RECEIVE_VOICE,
        SEND_VIDEO,
        RECEIVE_VIDEO,
        SEND_UGC,
        RECEIVE_UGC,
        SEND_LOCATION,
        RECEIVE_LOCATION,
        SEND_FILE,
        RECEIVE_FILE,
        SEND_CUSTOM,
        RECEIVE_CUSTOM;

        /**
         * A mutable public field on the enum constants, so any value written to it is shared by
         * every use of that constant.
         */
        public String type;
    }

    public final String TAG = "Message";
    /**
     * Must be set, as the subclass constructors do, before any delegating getter runs; while it is
     * null those getters throw NullPointerException.
     */
    public V2TIMMessage message;
    public String desc = "";
    public int msg_oper;
    /**
     * 是否记录未读数
     */
    public boolean isRecordUnread = true;

    public String getCustomStr() {
        return message.getLocalCustomData();
    }

    public String getDesc() {
        return desc;
    }

    public int getMsg_oper() {
        return msg_oper;
    }

    public V2TIMMessage getMessage() {
        return message;
    }

    public int getMessageStatus() {
        return message.getStatus();
    }

    public String getMsgId() {
        return message.getMsgID();
    }

    public long getMsgRand() {
        return message.getRandom();
    }

    public long getMsgSeq() {
        return message.getSeq();
    }

    public String getSender() {
        // Maps a null sender to "", so callers can compare or display it without a null check.
        return (this.message.getSender()==null)?"":this.message.getSender();
    }

    /**
     * 获取最终显示在消息列表中的内容
     * @return
     */
    public abstract String getSummary();

    /**
     * 获取消息类型
     * @return
     */
    public MessageType getType(){
        // Example: an image element sent by the local user gives SEND_IMAGE, and the same element
        // from a peer gives RECEIVE_IMAGE.
        switch (message.getElemType()){
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return isSelf() ? MessageType.SEND_TEXT : MessageType.RECEIVE_TEXT;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                return isSelf() ? MessageType.SEND_FILE : MessageType.RECEIVE_FILE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return isSelf() ? MessageType.SEND_IMAGE : MessageType.RECEIVE_IMAGE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return isSelf() ? MessageType.SEND_VOICE : MessageType.RECEIVE_VOICE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return isSelf() ? MessageType.SEND_VIDEO : MessageType.RECEIVE_VIDEO;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return isSelf() ? MessageType.SEND_CUSTOM : MessageType.RECEIVE_CUSTOM;
            default:
                // Any other element type yields null, so callers must handle null before switching
                // on the result.
                return null;
        }
    }

    /**
     * 查询接收方是否已读
     * @return
     */
    public boolean isPeerReaded() {
        return message.isPeerRead();
    }

    /**
     * 查询消息是否已读
     * @return
     */
    public boolean isRead() {
        return message.isRead();
    }

    public boolean isRecordUnread() {
        return isRecordUnread;
    }

    /**
     * message 是否为自己发送
     * @return
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    public void setCustomStr(String customStr) {
        // Stored as the SDK message's local custom data, the same place getCustomStr reads from,
        // not in a field of this wrapper.
        message.setLocalCustomData(customStr);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMsg_oper(int msg_oper) {
        this.msg_oper = msg_oper;
    }

    public void setRecordUnread(boolean recordUnread) {
        isRecordUnread = recordUnread;
    }
}
