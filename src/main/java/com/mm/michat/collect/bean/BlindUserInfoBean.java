/*
 * Carries one member's profile, room and gift details between Android components by implementing
 * Parcelable. Values are filled either through setters after the no-argument constructor or by the
 * Parcel constructor, which CREATOR calls when the object is rebuilt. writeToParcel and the Parcel
 * constructor form a pair: they must handle the same fields in the same order, because a Parcel is
 * read back sequentially with no field names.
 */
package com.mm.michat.collect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 邀请申请相亲成员信息
 */

public class BlindUserInfoBean implements Parcelable {

    private String anchor_id;
    private String room_id;
    private String headMask;
    private List<String> pretty_list;
    private String pretty_color_img_url;
    private String user_id;
    private String head;
    private String nick_name;
    private String age;
    private String sex;
    private String height;
    private String area;
    private String sign;
    private String gift_url;
    private String gift_name;

    /**
     * Empty constructor for building an instance through setters; every field stays null until
     * set.
     */
    public BlindUserInfoBean() {
    }

    public String getAge() {
        return age;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getArea() {
        return area;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_url() {
        return gift_url;
    }

    public String getHead() {
        return head;
    }

    public String getHeadMask() {
        return headMask;
    }

    public String getHeight() {
        return height;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPretty_color_img_url() {
        return pretty_color_img_url;
    }

    public List<String> getPretty_list() {
        return pretty_list;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeadMask(String headMask) {
        this.headMask = headMask;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPretty_color_img_url(String pretty_color_img_url) {
        this.pretty_color_img_url = pretty_color_img_url;
    }

    public void setPretty_list(List<String> pretty_list) {
        this.pretty_list = pretty_list;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors; all fields are strings or a string list.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order here is the wire format: anchor_id, room_id, headMask, pretty_list, then the
        // eleven remaining strings. A new field must be appended here and read at the same point
        // in the constructor. If a string were written before head but not read, head would
        // receive that string and nick_name would receive head's value.
        parcel.writeString(anchor_id);
        parcel.writeString(room_id);
        parcel.writeString(headMask);
        // writeStringList records the list's length ahead of its items and writes a marker for a
        // null list, so createStringArrayList later returns null rather than an empty list.
        parcel.writeStringList(pretty_list);
        parcel.writeString(pretty_color_img_url);
        parcel.writeString(user_id);
        parcel.writeString(head);
        parcel.writeString(nick_name);
        parcel.writeString(age);
        parcel.writeString(sex);
        parcel.writeString(height);
        parcel.writeString(area);
        parcel.writeString(sign);
        parcel.writeString(gift_url);
        parcel.writeString(gift_name);
    }

    /**
     * Reads in exactly the order writeToParcel wrote and expects the parcel positioned at the
     * start of this object's data, as CREATOR provides.
     */
    public BlindUserInfoBean(Parcel parcel) {
        anchor_id = parcel.readString();
        room_id = parcel.readString();
        headMask = parcel.readString();
        pretty_list = parcel.createStringArrayList();
        pretty_color_img_url = parcel.readString();
        user_id = parcel.readString();
        head = parcel.readString();
        nick_name = parcel.readString();
        age = parcel.readString();
        sex = parcel.readString();
        height = parcel.readString();
        area = parcel.readString();
        sign = parcel.readString();
        gift_url = parcel.readString();
        gift_name = parcel.readString();
    }

    /**
     * Static field that the Parcelable machinery looks up by name; newArray returns an array of
     * nulls, which are filled later by createFromParcel.
     */
    public static final Creator<BlindUserInfoBean> CREATOR = new Creator<BlindUserInfoBean>() {
        @Override
        public BlindUserInfoBean createFromParcel(Parcel parcel) {
            return new BlindUserInfoBean(parcel);
        }

        @Override
        public BlindUserInfoBean[] newArray(int size) {
            return new BlindUserInfoBean[size];
        }
    };
}
