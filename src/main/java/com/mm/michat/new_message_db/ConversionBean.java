/*
 * Mutable data holder for one conversation row. Every field is public, so callers may use the
 * accessors or the fields directly, and each accessor only reads or writes one field. Several
 * fields have only a setter (_id, msg_id, rand, msg_seq, msg_type, status, voice_listened,
 * mSpeedTimes) or only a getter (textDraft, mSpeedUserHead), so their other side is reached
 * through the field. Nothing here checks, converts or copies values.
 */
package com.mm.michat.new_message_db;

import java.util.List;

/**
 * One row of the conversation list: the peer, the last message, the unread count, the pin flag
 * and the draft. The speed-dating row (item_type 1) also carries the users, texts and times of
 * its sessions.
 */
public class ConversionBean {

    /**
     * Stays 0 until set_id or a direct assignment sets it, and no getter exists.
     */
    public long _id;
    public String user_id;
    public String msg_id;
    public long rand;
    public long msg_seq;
    public long msg_timestamp;
    public String msg_type;
    public String msg_summary;
    public String msg_desrc;
    public String user_nickname;
    public String headPath;
    /**
     * Kept as a long, so getUn_read_num returns whatever count was stored, with no cap or check
     * for negatives.
     */
    public long un_read_num;
    /**
     * Stored as a plain int: any value set is kept as is, with no check that it is 0 or 1.
     */
    public int istop;
    public int status;
    public int voice_listened;
    public int item_type;
    public String textDraft;
    public String conversationLink;
    public String conversationChangeKey;

    /**
     * The four speed lists start as null and are only set by assignment or setter. Nothing keeps
     * them the same length, so an index valid in one is not guaranteed valid in the others.
     */
    public List<String> mSpeedUserid;
    public List<String> mSpeedTexts;
    public List<String> mSpeedTimes;
    public List<String> mSpeedUserHead;

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setRand(long rand) {
        this.rand = rand;
    }

    public void setMsg_seq(long msg_seq) {
        this.msg_seq = msg_seq;
    }

    public long getMsg_timestamp() {
        return msg_timestamp;
    }

    public void setMsg_timestamp(long msg_timestamp) {
        this.msg_timestamp = msg_timestamp;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_summary() {
        return msg_summary;
    }

    public void setMsg_summary(String msg_summary) {
        this.msg_summary = msg_summary;
    }

    public String getMsg_desrc() {
        return msg_desrc;
    }

    public void setMsg_desrc(String msg_desrc) {
        this.msg_desrc = msg_desrc;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getheadPath() {
        return headPath;
    }

    public void setheadPath(String headPath) {
        this.headPath = headPath;
    }

    public long getUn_read_num() {
        return un_read_num;
    }

    public void setUn_read_num(long un_read_num) {
        this.un_read_num = un_read_num;
    }

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoice_listened(int voice_listened) {
        this.voice_listened = voice_listened;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    /**
     * textDraft has no setter and is written only through the public field.
     */
    public String gettextDraft() {
        return textDraft;
    }

    public String getConversationLink() {
        return conversationLink;
    }

    public void setConversationLink(String conversationLink) {
        this.conversationLink = conversationLink;
    }

    public String getConversationChangeKey() {
        return conversationChangeKey;
    }

    public void setConversationChangeKey(String conversationChangeKey) {
        this.conversationChangeKey = conversationChangeKey;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in the bean.
     */
    public List<String> getmSpeedUserid() {
        return mSpeedUserid;
    }

    public void setmSpeedUserid(List<String> mSpeedUserid) {
        this.mSpeedUserid = mSpeedUserid;
    }

    public List<String> getmSpeedTexts() {
        return mSpeedTexts;
    }

    public void setmSpeedTexts(List<String> mSpeedTexts) {
        this.mSpeedTexts = mSpeedTexts;
    }

    /**
     * mSpeedTimes has no getter and is read through the public field.
     */
    public void setmSpeedTimes(List<String> mSpeedTimes) {
        this.mSpeedTimes = mSpeedTimes;
    }

    /**
     * No setter pairs with this, so mSpeedUserHead is only filled by assigning the field.
     */
    public List<String> getmSpeedUserHead() {
        return mSpeedUserHead;
    }

    /**
     * Prints only the ids, time, summary, unread count, pin, type and status. Nickname, head,
     * draft, link and the speed lists are left out, so two beans that differ only there print
     * alike.
     */
    @Override
    public String toString() {
        return "ConversionBean{user_id='" + user_id + '\'' + ", msg_id='" + msg_id + '\'' + ", msg_timestamp=" + msg_timestamp
                + ", msg_summary='" + msg_summary + '\'' + ", un_read_num=" + un_read_num + ", istop=" + istop
                + ", item_type=" + item_type + ", status=" + status + '}';
    }
}
