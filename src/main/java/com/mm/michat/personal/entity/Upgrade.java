/*
 * Holds an upgrade prompt received as JSON and passes it between Android components as a
 * Parcelable, writing and reading its seven fields in declaration order.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Upgrade implements Parcelable {
    /**
     * title, message, url and headphoto start empty, so they stay non-null when absent from the
     * JSON. forces and filesize stay null.
     */
    @SerializedName("title")
    public String title = "";
    @SerializedName("message")
    public String message = "";
    @SerializedName("url")
    public String url = "";
    @SerializedName("headphoto")
    public String headphoto = "";
    @SerializedName("forces")
    public String forces;
    @SerializedName("filesize")
    public String filesize;
    @SerializedName("version")
    public int version;


    public Upgrade() {
    }

    /**
     * Reads in the same order writeToParcel writes: six strings, then the int version. A null
     * string written on one side comes back null, not as the empty default.
     */
    public Upgrade(Parcel in) {
        title = in.readString();
        message = in.readString();
        url = in.readString();
        headphoto = in.readString();
        forces = in.readString();
        filesize = in.readString();
        version = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(url);
        dest.writeString(headphoto);
        dest.writeString(forces);
        dest.writeString(filesize);
        dest.writeInt(version);

    }

    public static final Creator<Upgrade> CREATOR = new Creator<Upgrade>() {

        public Upgrade createFromParcel(Parcel in) {
            return new Upgrade(in);
        }

        public Upgrade[] newArray(int size) {
            return new Upgrade[size];
        }
    };
}
