/*
 * Carries four color-named strings mapped by Gson and parceled in the fixed order yellow, blue,
 * purple, red. The Parcel constructor serves CREATOR, and readFromParcel refills an existing
 * instance. Both must follow the order used by writeToParcel, or each value lands in the wrong
 * field.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipInfo implements Parcelable {
    @SerializedName("yellow")
    public String yellow;
    @SerializedName("blue")
    public String blue;
    @SerializedName("purple")
    public String purple;
    @SerializedName("red")
    public String red;

    public VipInfo() {
        super();
    }

    /**
     * Overwrites all four fields from the current parcel position; a null written by writeToParcel
     * comes back as null.
     */
    public void readFromParcel(Parcel in) {
        yellow = in.readString();
        blue = in.readString();
        purple = in.readString();
        red = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(yellow);
        dest.writeString(blue);
        dest.writeString(purple);
        dest.writeString(red);
    }

    public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {

        public VipInfo createFromParcel(Parcel source) {
            return new VipInfo(source);
        }

        @Override
        public VipInfo[] newArray(int size) {
            return new VipInfo[size];
        }
    };

    /**
     * Same read order as readFromParcel; CREATOR uses this constructor to rebuild the object.
     */
    public VipInfo(Parcel in) {
        yellow = in.readString();
        blue = in.readString();
        purple = in.readString();
        red = in.readString();
    }
}
