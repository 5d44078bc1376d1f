/*
 * Holds a name and a num string parsed by Gson and passes them between components as a Parcelable.
 * writeToParcel and the Parcel constructor both use the order name, then num.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtherUserEvalInfo implements Parcelable {

    @SerializedName("name")
    public String name;
    /**
     * num is kept as the received string; no numeric conversion happens here.
     */
    @SerializedName("num")
    public String num;

    public OtherUserEvalInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.num);
    }

    public OtherUserEvalInfo(Parcel in) {
        this.name = in.readString();
        this.num = in.readString();
    }

    public static final Creator<OtherUserEvalInfo> CREATOR = new Creator<OtherUserEvalInfo>() {
        @Override
        public OtherUserEvalInfo createFromParcel(Parcel source) {
            return new OtherUserEvalInfo(source);
        }

        @Override
        public OtherUserEvalInfo[] newArray(int size) {
            return new OtherUserEvalInfo[size];
        }
    };
}
