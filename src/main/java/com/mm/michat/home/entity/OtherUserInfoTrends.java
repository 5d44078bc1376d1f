/*
 * Holds one entry of nine String values that Gson fills from the annotated keys: two ids, lock and
 * video flags, two evaluation values, a lock hint, and a cover url and a media url. It implements
 * Parcelable by writing and reading those strings in one fixed order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 他人用户详情动态
 */

public class OtherUserInfoTrends implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("trendid")
    public String trendid;
    /**
     * The lock and video flags are stored as strings, so any test of them is a string comparison,
     * not a boolean check.
     */
    @SerializedName("islock")
    public String islock;
    @SerializedName("evaluationok")
    public String evaluationok;
    @SerializedName("evaluationno")
    public String evaluationno;
    @SerializedName("isvideo")
    public String isvideo;
    @SerializedName("locakhint")
    public String locakhint;
    @SerializedName("converurl")
    public String converurl;
    @SerializedName("url")
    public String url;


    public OtherUserInfoTrends() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.trendid);
        dest.writeString(this.islock);
        dest.writeString(this.evaluationok);
        dest.writeString(this.evaluationno);
        dest.writeString(this.isvideo);
        dest.writeString(this.locakhint);
        dest.writeString(this.converurl);
        dest.writeString(this.url);
    }

    /**
     * Mirrors writeToParcel with one read per write in the same order; the Parcel holds no keys,
     * so an order mismatch would put values into the wrong fields.
     */
    public OtherUserInfoTrends(Parcel in) {
        this.id = in.readString();
        this.trendid = in.readString();
        this.islock = in.readString();
        this.evaluationok = in.readString();
        this.evaluationno = in.readString();
        this.isvideo = in.readString();
        this.locakhint = in.readString();
        this.converurl = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<OtherUserInfoTrends> CREATOR = new Parcelable.Creator<OtherUserInfoTrends>() {
        @Override
        public OtherUserInfoTrends createFromParcel(Parcel source) {
            return new OtherUserInfoTrends(source);
        }

        @Override
        public OtherUserInfoTrends[] newArray(int size) {
            return new OtherUserInfoTrends[size];
        }
    };
}
