/*
 * Pairs a user id and head image with that user's unread message count. The count is an int that
 * defaults to 0 and is stored as given, with no check against negatives.
 */
package com.mm.michat.chat.bean;

public class UnReadUserTopListBean {
    public String userId;
    public int unReadNum;
    public String userHead;

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserId() {
        return userId;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
