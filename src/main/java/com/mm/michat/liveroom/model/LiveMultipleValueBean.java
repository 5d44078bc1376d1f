/*
 * Pairs two ints, read from the compact JSON keys m and t, and passes them through a Parcel as two
 * ints. writeToParcel writes multiple and then times, and the Parcel constructor reads them in
 * that same order, so the two methods must stay aligned.
 */
package com.mm.michat.liveroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveMultipleValueBean implements Parcelable {
    @SerializedName("m")
    public int multiple;
    @SerializedName("t")
    public int times;

    public LiveMultipleValueBean() { }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.multiple);
        dest.writeInt(this.times);
    }

    public LiveMultipleValueBean(Parcel in) {
        this.multiple = in.readInt();
        this.times = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveMultipleValueBean> CREATOR = new Creator<LiveMultipleValueBean>() {
        @Override
        public LiveMultipleValueBean createFromParcel(Parcel source) {
            return new LiveMultipleValueBean(source);
        }

        @Override
        public LiveMultipleValueBean[] newArray(int size) {
            return new LiveMultipleValueBean[size];
        }
    };
}
