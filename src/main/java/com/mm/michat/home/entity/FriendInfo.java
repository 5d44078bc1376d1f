/*
 * Carries a flat record of two int fields and nineteen string fields, parsed by Gson from the
 * annotated keys and passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor walk the same 21 fields in the same order, mixing writeString and writeInt. Any
 * mismatch between the two misreads that value and shifts every later one.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FriendInfo implements Parcelable {
    @SerializedName("friendly")
    public String friendly;
    /**
     * friendlyneed and kickingvalue are primitive ints, so a missing JSON key or a fresh instance
     * leaves them at 0 rather than null.
     */
    @SerializedName("friendlyneed")
    public int friendlyneed;
    @SerializedName("friendtitle")
    public String friendtitle;
    /**
     * The empty-string defaults apply only to the no-arg constructor, or to Gson parsing where the
     * key is absent. The Parcel constructor replaces them with the written value, which can be
     * null.
     */
    @SerializedName("friendhide")
    public String friendhide = "";
    @SerializedName("nexttitle")
    public String nexttitle = "";
    @SerializedName("otherheadpho")
    public String otherheadpho;
    @SerializedName("othersmallheadpho")
    public String othersmallheadpho;
    @SerializedName("otherfriendly")
    public String otherfriendly;
    @SerializedName("otherfriendtitle")
    public String otherfriendtitle;
    @SerializedName("kickingvalue")
    public int kickingvalue;
    @SerializedName("othernexttitle")
    public String othernexttitle;
    @SerializedName("goldcoin")
    public String goldcoin;
    @SerializedName("friendly_tips")
    public String friendly_tips;
    @SerializedName("friendly_link_one")
    public String friendly_link_one;
    @SerializedName("friendly_link_two")
    public String friendly_link_two;
    @SerializedName("otheruserid")
    public String otheruserid = "";
    @SerializedName("otherfollow")
    public String otherfollow = "";
    @SerializedName("othernickname")
    public String othernickname = "";
    @SerializedName("othergoldcoin")
    public String othergoldcoin = "";
    @SerializedName("otherfriendhide")
    public String otherfriendhide = "";
    /**
     * istop has no default, so it is null whenever the key is absent.
     */
    @SerializedName("istop")
    public String istop;



    public FriendInfo() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.friendly);
        // This writeInt must pair with readInt at the same position in the Parcel constructor.
        // Writing a string where an int is read would put every following field out of step.
        dest.writeInt(this.friendlyneed);
        dest.writeString(this.friendtitle);
        dest.writeString(this.friendhide);
        dest.writeString(this.nexttitle);
        dest.writeString(this.otherheadpho);
        dest.writeString(this.othersmallheadpho);
        dest.writeString(this.otherfriendly);
        dest.writeString(this.otherfriendtitle);
        dest.writeInt(this.kickingvalue);
        dest.writeString(this.othernexttitle);
        dest.writeString(this.goldcoin);
        dest.writeString(this.friendly_tips);
        dest.writeString(this.friendly_link_one);
        dest.writeString(this.friendly_link_two);
        dest.writeString(this.otheruserid);
        dest.writeString(this.otherfollow);
        dest.writeString(this.othernickname);
        dest.writeString(this.othergoldcoin);
        dest.writeString(this.otherfriendhide);
        dest.writeString(this.istop);
    }

    public FriendInfo(Parcel in) {
        this.friendly = in.readString();
        this.friendlyneed = in.readInt();
        this.friendtitle = in.readString();
        this.friendhide = in.readString();
        this.nexttitle = in.readString();
        this.otherheadpho = in.readString();
        this.othersmallheadpho = in.readString();
        this.otherfriendly = in.readString();
        this.otherfriendtitle = in.readString();
        // Second int field, read at the tenth position, where writeToParcel writes kickingvalue.
        this.kickingvalue = in.readInt();
        this.othernexttitle = in.readString();
        this.goldcoin = in.readString();
        this.friendly_tips = in.readString();
        this.friendly_link_one = in.readString();
        this.friendly_link_two = in.readString();
        this.otheruserid = in.readString();
        this.otherfollow = in.readString();
        this.othernickname = in.readString();
        this.othergoldcoin = in.readString();
        this.otherfriendhide = in.readString();
        this.istop = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of nulls for
     * the framework to fill.
     */
    public static final Creator<FriendInfo> CREATOR = new Creator<FriendInfo>() {
        @Override
        public FriendInfo createFromParcel(Parcel source) {
            return new FriendInfo(source);
        }

        @Override
        public FriendInfo[] newArray(int size) {
            return new FriendInfo[size];
        }
    };
}
