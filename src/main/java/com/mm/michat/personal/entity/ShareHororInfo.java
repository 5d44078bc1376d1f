package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Share payload for an honor; userid maps to the JSON key "userid", sendid is left out of JSON.
 */
public class ShareHororInfo implements Parcelable {
    /**
     * Gson rejects a class that declares two fields with the same serialized name, so sendid is
     * transient and Gson skips it; it still travels in the Parcel.
     */
    @SerializedName("userid")
    public transient String sendid;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("honorid")
    public String honorid;
    @SerializedName("honorname")
    public String honorname;
    @SerializedName("honorurl")
    public String honorurl;
    @SerializedName("inputtext")
    public String inputtext;


    public ShareHororInfo() {
    }

    /**
     * Order must match writeToParcel field for field, sendid first.
     */
    public ShareHororInfo(Parcel in) {
        sendid = in.readString();
        userid = in.readString();
        nickname = in.readString();
        headpho = in.readString();
        honorid = in.readString();
        honorname = in.readString();
        honorurl = in.readString();
        inputtext = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sendid);
        dest.writeString(userid);
        dest.writeString(nickname);
        dest.writeString(headpho);
        dest.writeString(honorid);
        dest.writeString(honorname);
        dest.writeString(honorurl);
        dest.writeString(inputtext);

    }

    public static final Creator<ShareHororInfo> CREATOR = new Creator<ShareHororInfo>() {

        public ShareHororInfo createFromParcel(Parcel in) {
            return new ShareHororInfo(in);
        }

        public ShareHororInfo[] newArray(int size) {
            return new ShareHororInfo[size];
        }
    };
}
