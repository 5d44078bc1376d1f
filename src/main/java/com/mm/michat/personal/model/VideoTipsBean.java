/*
 * Describes one styled tip text with its text, color, size and bold flag, read from JSON by Gson
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the order string, string, int, string, or the fields are read from the wrong
 * positions.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoTipsBean implements Parcelable {
    @SerializedName("text")
    public String text;
    @SerializedName("color")
    public String color;
    /**
     * The only int field; it is parceled with writeInt and readInt between the color and bold
     * strings.
     */
    @SerializedName("size")
    public int size;
    @SerializedName("bold")
    public String bold;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(color);
        dest.writeInt(size);
        dest.writeString(bold);
    }

    public VideoTipsBean() {
        super();
    }

    public static final Creator<VideoTipsBean> CREATOR = new Creator<VideoTipsBean>() {

        public VideoTipsBean createFromParcel(Parcel source) {
            return new VideoTipsBean(source);
        }

        @Override
        public VideoTipsBean[] newArray(int size) {
            return new VideoTipsBean[size];
        }
    };

    /**
     * Mirrors writeToParcel field for field, so any new field needs a matching read here in the
     * same position.
     */
    public VideoTipsBean(Parcel in) {
        text = in.readString();
        color = in.readString();
        size = in.readInt();
        bold = in.readString();
    }
}
