/*
 * Carries one gift record that Gson fills from the JSON keys in the @SerializedName annotations:
 * gift id, image url, count, name, mark, price and a headpho/nickname pair, plus a nested list of
 * GiftSendBean sender entries. Both the outer class and GiftSendBean implement Parcelable, so an
 * instance can be flattened by writeToParcel and rebuilt by the Parcel constructor through
 * CREATOR. The outer writeToParcel writes the sender list with writeTypedList, which calls each
 * GiftSendBean's own writeToParcel, so the two layouts are nested and must change together.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 他人用户详情礼物墙
 */

public class OtherUserInfoGifts implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("url")
    public String url;
    /**
     * Count and price are kept as String, exactly as received, so callers must parse them before
     * doing any arithmetic.
     */
    @SerializedName("num")
    public String num;
    @SerializedName("name")
    public String name;
    @SerializedName("mark")
    public String mark;
    @SerializedName("price")
    public String price;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("nickname")
    public String nickname;
    /**
     * Stays null when the JSON has no send key, and that null survives a Parcel round trip because
     * writeTypedList marks it and createTypedArrayList returns null for the mark.
     */
    @SerializedName("send")
    public List<GiftSendBean> sendUserList;


    /**
     * Leaves every field null until Gson or the caller fills it.
     */
    public OtherUserInfoGifts() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.num);
        dest.writeString(this.name);
        dest.writeString(this.mark);
        dest.writeString(this.price);
        dest.writeString(this.headpho);
        dest.writeString(this.nickname);
        dest.writeTypedList(this.sendUserList);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a Parcel carries no field names,
     * so moving or adding a line on only one side shifts every later value into the wrong field.
     */
    public OtherUserInfoGifts(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.num = in.readString();
        this.name = in.readString();
        this.mark = in.readString();
        this.price = in.readString();
        this.headpho = in.readString();
        this.nickname = in.readString();
        this.sendUserList = in.createTypedArrayList(GiftSendBean.CREATOR);
    }

    public static final Parcelable.Creator<OtherUserInfoGifts> CREATOR = new Parcelable.Creator<OtherUserInfoGifts>() {
        @Override
        public OtherUserInfoGifts createFromParcel(Parcel source) {
            return new OtherUserInfoGifts(source);
        }

        @Override
        public OtherUserInfoGifts[] newArray(int size) {
            return new OtherUserInfoGifts[size];
        }
    };


    public static class GiftSendBean implements Parcelable {

        @SerializedName("gender")
        public String gender;
        @SerializedName("age")
        public String age;
        @SerializedName("headpho")
        public String headpho;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("num")
        public String num;
        @SerializedName("userid")
        public String userid;
        @SerializedName("username")
        public String username;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.gender);
            dest.writeString(this.age);
            dest.writeString(this.headpho);
            dest.writeString(this.nickname);
            dest.writeString(this.num);
            dest.writeString(this.userid);
            dest.writeString(this.username);
        }

        public GiftSendBean(Parcel in) {
            this.gender = in.readString();
            this.age = in.readString();
            this.headpho = in.readString();
            this.nickname = in.readString();
            this.num = in.readString();
            this.userid = in.readString();
            this.username = in.readString();
        }

        public static final Parcelable.Creator<GiftSendBean> CREATOR = new Parcelable.Creator<GiftSendBean>() {
            @Override
            public GiftSendBean createFromParcel(Parcel source) {
                return new GiftSendBean(source);
            }

            @Override
            public GiftSendBean[] newArray(int size) {
                return new GiftSendBean[size];
            }
        };
    }
}
