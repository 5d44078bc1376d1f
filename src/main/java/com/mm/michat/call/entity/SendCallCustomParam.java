/*
 * Holds a set of user-profile strings and a separate sendcallinfo string. It turns itself into
 * JSON through one shared Gson instance and is Parcelable, so it can be passed between Android
 * components. The eight annotated strings default to empty strings, while sendcallinfo has no
 * annotation and no default.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SendCallCustomParam implements Parcelable {

    @SerializedName("userid")
    public String userid = "";
    @SerializedName("nickname")
    public String nickname = "";
    @SerializedName("memotext")
    public String memoText = "";
    @SerializedName("plutevalue")
    public String plutevalue = "";
    @SerializedName("charmvalue")
    public String charmvalue = "";
    @SerializedName("headpho")
    public String headpho = "";
    @SerializedName("sex")
    public String sex = "";
    @SerializedName("usernum")
    public String usernum = "";

    public String sendcallinfo ;

    /**
     * Every call shares this one Gson. Gson ignores static fields, so this field never appears in
     * the JSON.
     */
    public static Gson gson = new Gson();

    public static String getSendcallinfo(SendCallCustomParam param){
        // Example: a fresh instance with only userid set to "42" yields
        // {"userid":"42","nickname":"",...}, with every empty-string field present and
        // sendcallinfo absent. A null param yields the string "null".
        return gson.toJson(param);
    }

    @Override
    public String toString() {
        return "SendCallCustomParam{" +
                "userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", plutevalue='" + plutevalue + '\'' +
                ", charmvalue='" + charmvalue + '\'' +
                ", headpho='" + headpho + '\'' +
                ", sex='" + sex + '\'' +
                ", sendcallinfo='" + sendcallinfo + '\'' +
                '}';
    }

    public static final Creator<SendCallCustomParam> CREATOR = new Creator<SendCallCustomParam>() {
        @Override
        public SendCallCustomParam createFromParcel(Parcel in) {
            return new SendCallCustomParam(in);
        }

        @Override
        public SendCallCustomParam[] newArray(int size) {
            return new SendCallCustomParam[size];
        }
    };

    public SendCallCustomParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these nine strings back by position, so the order must
        // match. The values read there replace the empty-string defaults, even when they are null.
        dest.writeString(this.userid);
        dest.writeString(this.nickname);
        dest.writeString(this.memoText);
        dest.writeString(this.plutevalue);
        dest.writeString(this.charmvalue);
        dest.writeString(this.headpho);
        dest.writeString(this.sex);
        dest.writeString(this.usernum);
        dest.writeString(this.sendcallinfo);
    }

    public SendCallCustomParam(Parcel in) {
        this.userid = in.readString();
        this.nickname = in.readString();
        this.memoText = in.readString();
        this.plutevalue = in.readString();
        this.charmvalue = in.readString();
        this.headpho = in.readString();
        this.sex = in.readString();
        this.usernum = in.readString();
        this.sendcallinfo = in.readString();
    }
}
