/*
 * Holds five strings parsed by Gson from the keys id, Ext, call_time, text and nickname. It passes
 * them between components as a Parcelable, writing and reading them in declaration order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImCallTimeBean implements Parcelable {

    /**
     * The only declared constructor reads from a parcel, so in code these defaults are always
     * replaced by the parceled values, null included.
     */
    @SerializedName("id")
    public String id = "";
    @SerializedName("Ext")
    public String Ext = "";
    /**
     * call_time is kept as the received string; nothing here parses it as a number.
     */
    @SerializedName("call_time")
    public String call_time = "";
    @SerializedName("text")
    public String text = "";
    @SerializedName("nickname")
    public String nickname = "";

    public ImCallTimeBean(Parcel in) {
        this.id = in.readString();
        this.Ext = in.readString();
        this.call_time = in.readString();
        this.text = in.readString();
        this.nickname = in.readString();
    }

    public static final Creator<ImCallTimeBean> CREATOR = new Creator<ImCallTimeBean>() {
        @Override
        public ImCallTimeBean createFromParcel(Parcel source) {
            return new ImCallTimeBean(source);
        }

        @Override
        public ImCallTimeBean[] newArray(int size) {
            return new ImCallTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.Ext);
        dest.writeString(this.call_time);
        dest.writeString(this.text);
        dest.writeString(this.nickname);
    }
}
