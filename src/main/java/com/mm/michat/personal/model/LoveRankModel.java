/*
 * Holds one entry of a ranking that pairs two users. Each profile field exists once for the ranked
 * user and once with a from_ prefix for the other user, alongside friendtitle, a display string, a
 * hide flag and a number. Gson fills it from JSON. writeToParcel and the Parcel constructor move
 * it between components in one fixed order of fifteen strings followed by num.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：title 一句话介绍
 */
public class LoveRankModel implements Parcelable {
    @SerializedName("userid")
    public String userid;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("wc")
    public String wc;

    @SerializedName("headpho")
    public String headpho;

    /**
     * height and age are kept as strings, as the JSON delivers them.
     */
    @SerializedName("height")
    public String height;

    @SerializedName("memotext")
    public String memotext;

    @SerializedName("age")
    public String age;

    @SerializedName("from_userid")
    public String from_userid;

    @SerializedName("from_nickname")
    public String from_nickname;

    @SerializedName("from_wc")
    public String from_wc;

    @SerializedName("from_headpho")
    public String from_headpho;

    @SerializedName("from_height")
    public String from_height;

    @SerializedName("from_memotext")
    public String from_memotext;

    @SerializedName("from_age")
    public String from_age;

    @SerializedName("friendtitle")
    public String friendtitle;

    /**
     * num_str and hide are not part of the parcel layout, so a copy rebuilt from a Parcel carries
     * their initial values "" and 0 instead of what Gson read.
     */
    @SerializedName("num_str")
    public String num_str = "";

    @SerializedName("hide")
    public int hide = 0;

    @SerializedName("num")
    public int num;

    public LoveRankModel() {
    }

    /**
     * This write order is the contract with the Parcel constructor: inserting a field here means
     * inserting the matching read at the same position, or every later string lands in the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userid);
        dest.writeString(this.nickname);
        dest.writeString(this.wc);
        dest.writeString(this.headpho);
        dest.writeString(this.height);
        dest.writeString(this.memotext);
        dest.writeString(this.age);
        dest.writeString(this.from_userid);
        dest.writeString(this.from_nickname);
        dest.writeString(this.from_wc);
        dest.writeString(this.from_headpho);
        dest.writeString(this.from_height);
        dest.writeString(this.from_memotext);
        dest.writeString(this.from_age);
        dest.writeString(this.friendtitle);
        dest.writeInt(this.num);
    }

    public LoveRankModel(Parcel in) {
        this.userid = in.readString();
        this.nickname = in.readString();
        this.wc = in.readString();
        this.headpho = in.readString();
        this.height = in.readString();
        this.memotext = in.readString();
        this.age = in.readString();
        this.from_userid = in.readString();
        this.from_nickname = in.readString();
        this.from_wc = in.readString();
        this.from_headpho = in.readString();
        this.from_height = in.readString();
        this.from_memotext = in.readString();
        this.from_age = in.readString();
        this.friendtitle = in.readString();
        // num is read last because it is written last, after friendtitle.
        this.num = in.readInt();
    }

    public static final Parcelable.Creator<LoveRankModel> CREATOR = new Parcelable.Creator<LoveRankModel>() {
        @Override
        public LoveRankModel createFromParcel(Parcel source) {
            return new LoveRankModel(source);
        }

        @Override
        public LoveRankModel[] newArray(int size) {
            return new LoveRankModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
