/*
 * Holds one item of nine String values that Gson fills from the annotated keys: id, a cover url, a
 * media url, count, name, mark, price and a headpho/nickname pair. It implements Parcelable by
 * writing and reading those nine strings in one fixed order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 他人用户详情小视频
 */

public class OtherUserInfoShortVideo implements Parcelable {

    @SerializedName("id")
    public String id;
    /**
     * Starts as an empty string rather than null when built in code; the Parcel constructor
     * replaces it with whatever was written, which may be null.
     */
    @SerializedName("converurl")
    public String converurl = "";
    @SerializedName("url")
    public String url;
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


    public OtherUserInfoShortVideo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.converurl);
        dest.writeString(this.url);
        dest.writeString(this.num);
        dest.writeString(this.name);
        dest.writeString(this.mark);
        dest.writeString(this.price);
        dest.writeString(this.headpho);
        dest.writeString(this.nickname);
    }

    /**
     * Reads the nine strings in the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    public OtherUserInfoShortVideo(Parcel in) {
        this.id = in.readString();
        this.converurl = in.readString();
        this.url = in.readString();
        this.num = in.readString();
        this.name = in.readString();
        this.mark = in.readString();
        this.price = in.readString();
        this.headpho = in.readString();
        this.nickname = in.readString();
    }

    public static final Creator<OtherUserInfoShortVideo> CREATOR = new Creator<OtherUserInfoShortVideo>() {
        @Override
        public OtherUserInfoShortVideo createFromParcel(Parcel source) {
            return new OtherUserInfoShortVideo(source);
        }

        @Override
        public OtherUserInfoShortVideo[] newArray(int size) {
            return new OtherUserInfoShortVideo[size];
        }
    };


}
