/*
 * Plain in-memory holder for a user id, a gift URL and a send flag; the constructor sets all
 * three, setters can change them, and unlike the other model classes shown it is not Parcelable.
 */
package com.mm.michat.zego.model;

public class NormalGiftInfoEntity {

    private String user_id;//收到礼物的用户id
    private String gift_url;
    private boolean isSend;

    public NormalGiftInfoEntity(String user_id, String gift_url, boolean isSend) {
        this.user_id = user_id;
        this.gift_url = gift_url;
        this.isSend = isSend;
    }

    public String getGift_url() {
        return gift_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
