/*
 * Holds one entry parsed by Gson from JSON keys of the same names, and can be passed between
 * Android components as a Parcel. writeToParcel, the Parcel constructor and readFromParcel all use
 * the same field order: six strings, the int in, then location; changing one without the others
 * shifts every later field.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NearlistBean implements Parcelable {


    @SerializedName("key")
    public String key;
    @SerializedName("title")
    public String title;
    @SerializedName("mainadurl")
    public String mainadurl;
    @SerializedName("adheight")
    public String adheight;
    @SerializedName("url")
    public String url;
    @SerializedName("type")
    public String type;
    /**
     * Parsed from JSON as a number; it stays 0 when the key is absent.
     */
    @SerializedName("in")
    public int in;
    @SerializedName("location")
    public String location;

    /**
     * Overwrites every field of this existing instance, unlike the Parcel constructor, which
     * builds a new one.
     */
    public void readFromParcel(Parcel src) {
        key = src.readString();
        title = src.readString();
        mainadurl = src.readString();
        adheight = src.readString();
        url = src.readString();
        type = src.readString();
        in = src.readInt();
        location = src.readString();
    }

    public NearlistBean() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.title);
        dest.writeString(this.mainadurl);
        dest.writeString(this.adheight);
        dest.writeString(this.url);
        dest.writeString(this.type);
        dest.writeInt(this.in);
        dest.writeString(this.location);
    }

    public NearlistBean(Parcel in) {
        this.key = in.readString();
        this.title = in.readString();
        this.mainadurl = in.readString();
        this.adheight = in.readString();
        this.url = in.readString();
        this.type = in.readString();
        this.in = in.readInt();
        this.location = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<NearlistBean> CREATOR = new Creator<NearlistBean>() {
        public NearlistBean createFromParcel(Parcel source) {
            return new NearlistBean(source);
        }

        public NearlistBean[] newArray(int size) {
            return new NearlistBean[size];
        }
    };

    public int describeContents() {
        return 0;
    }
}
