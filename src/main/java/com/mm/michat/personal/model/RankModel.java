/*
 * Holds one ranking entry read by Gson: user details as strings plus the integers num and hide. It
 * is parcelled strictly by position: eight strings, two ints, then num_str. Any new field must go
 * into the same slot in both writeToParcel and the Parcel constructor.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RankModel implements Parcelable {

    @SerializedName("userid")
    public String userid;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("wc")
    public String wc;

    @SerializedName("headpho")
    public String headpho;

    @SerializedName("pretty_mask_url")
    public String pretty_mask_url;

    @SerializedName("height")
    public String height;

    @SerializedName("memotext")
    public String memotext;

    @SerializedName("age")
    public String age;

    /**
     * num and hide default to 0 and num_str to empty text. The eight string fields above have no
     * default, so they stay null until they are set.
     */
    @SerializedName("num")
    public int num=0;

    @SerializedName("hide")
    public int hide=0;

    @SerializedName("num_str")
    public String num_str="";


    public RankModel() {
    }

    public static final Creator<RankModel> CREATOR = new Creator<RankModel>() {
        @Override
        public RankModel createFromParcel(Parcel in) {
            return new RankModel(in);
        }

        @Override
        public RankModel[] newArray(int size) {
            return new RankModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(nickname);
        dest.writeString(wc);
        dest.writeString(headpho);
        dest.writeString(pretty_mask_url);
        dest.writeString(height);
        dest.writeString(memotext);
        dest.writeString(age);
        dest.writeInt(num);
        dest.writeInt(hide);
        dest.writeString(num_str);
    }

    /**
     * Reads in exactly the write order. Reading an int where a string was written would shift
     * every later value and corrupt the rest of the entry.
     */
    public RankModel(Parcel in) {
        userid = in.readString();
        nickname = in.readString();
        wc = in.readString();
        headpho = in.readString();
        pretty_mask_url = in.readString();
        height = in.readString();
        memotext = in.readString();
        age = in.readString();
        num = in.readInt();
        hide = in.readInt();
        num_str = in.readString();
    }
}
