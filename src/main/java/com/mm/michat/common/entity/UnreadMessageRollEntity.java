/*
 * Holds four strings, time, name, type and product, which Gson fills from JSON and which are
 * copied through a Parcel in declaration order.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UnreadMessageRollEntity implements Parcelable {

    /**
     * time stays a string as received; nothing here parses it.
     */
    @SerializedName("time")
    public String time;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;

    @SerializedName("product")
    public String product;

    public UnreadMessageRollEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.product);
    }

    /**
     * Reads the four strings in the order written; reordering either side swaps values without any
     * error.
     */
    public UnreadMessageRollEntity(Parcel in) {
        this.time = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.product = in.readString();
    }

    public static final Parcelable.Creator<UnreadMessageRollEntity> CREATOR = new Parcelable.Creator<UnreadMessageRollEntity>() {
        @Override
        public UnreadMessageRollEntity createFromParcel(Parcel source) {
            return new UnreadMessageRollEntity(source);
        }

        @Override
        public UnreadMessageRollEntity[] newArray(int size) {
            return new UnreadMessageRollEntity[size];
        }
    };
}
