/*
 * Serializable holder for one gift entry. It holds image and name strings, the sender's name, sex
 * and avatar, an int group, a long sortNum, and a list of LiveMultipleValueBean values. The fields
 * are public, so code can bypass the accessors, and the accessors add no logic of their own.
 */
package com.mm.michat.zego.bean;

import com.mm.michat.liveroom.model.LiveMultipleValueBean;

import java.io.Serializable;
import java.util.List;

public class GiftBean implements Serializable {

    public String giftImageUrl;
    /**
     * This field is reached through getUserAvatar and setUserAvatar, and giftImageUrl through
     * getGiftImage and setGiftImage, so the accessor names differ from the field names.
     */
    public String headImageUrl;
    public String giftName;
    public String giftNameOld;
    public String userName;
    public String userSex;
    public int group;
    public long sortNum;

    /**
     * Serializing a GiftBean also serializes this list. At run time the list and every element in
     * it must be serializable, or writeObject throws NotSerializableException.
     */
    public List<LiveMultipleValueBean> ts_arr;


    public String getGiftImage() {
        return giftImageUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNameOld() {
        return giftNameOld;
    }

    public int getGroup() {
        return group;
    }

    public long getSortNum() {
        return sortNum;
    }

    public List<LiveMultipleValueBean> getTs_arr() {
        return ts_arr;
    }

    public String getUserAvatar() {
        return headImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setGiftImage(String giftImage) {
        this.giftImageUrl = giftImage;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNameOld(String giftNameOld) {
        this.giftNameOld = giftNameOld;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setSortNum(long sortNum) {
        this.sortNum = sortNum;
    }

    public void setTs_arr(List<LiveMultipleValueBean> ts_arr) {
        this.ts_arr = ts_arr;
    }

    public void setUserAvatar(String userAvatar) {
        this.headImageUrl = userAvatar;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }
}
