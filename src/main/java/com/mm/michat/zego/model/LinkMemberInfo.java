/*
 * Stores one member as five Strings and an int linkTime. All fields are public and also sit behind
 * get/set pairs, so writing a field directly has the same effect as calling its setter.
 */
package com.mm.michat.zego.model;

//连麦成员
public class LinkMemberInfo {
    public String headurl;
    /**
     * linkTime is the only int and reads 0 until set, while the other fields read null.
     */
    public int linkTime;
    public String nickname;
    public String streamid;
    public String userId;
    public String userNum;

    public String getHeadurl() {
        return headurl;
    }

    public int getLinkTime() {
        return linkTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStreamid() {
        return streamid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setLinkTime(int linkTime) {
        this.linkTime = linkTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
