/*
 * Bean for one call record with another user: the other user's id, a call type code, a missed-call
 * count, a nickname, an avatar and a time. There is one getter and one setter per field. The
 * fields are also public, so the accessors are only one of two ways to reach the same values.
 */
package com.mm.michat.chat.model;

public class MissCallRecordBean {
    public String userId;//对方Id，用户发出呼叫则是被呼叫者id， 用户接收到呼叫则是呼叫者Id
    /**
     * A bare int with no constants here, so this code gives its values no meaning.
     */
    public int callType;
    public int missCallNum;//未接电话提醒
    public String nickname;//对方昵称
    public String headpho;//对方头像
    public  long time;//通话时间


    public int getCallType() {
        return this.callType;
    }

    public String getHeadpho() {
        return this.headpho;
    }

    public String getNickname() {
        return this.nickname;
    }

    /**
     * getNum and setNum read and write missCallNum even though their names differ from the field.
     */
    public int getNum() {
        return this.missCallNum;
    }

    public long getTime() {
        return this.time;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(int missCallNum) {
        this.missCallNum = missCallNum;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
