/*
 * Holds a title, body text, a right-side tag and two button labels, which Gson reads from JSON,
 * and carries them through a Parcel as five strings in a fixed order.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BeanSendTrendsDialog implements Parcelable {

    @SerializedName("title")
    public String title;
    /**
     * Read from the JSON key "content"; the blank lines between each annotation and its field do
     * not detach them.
     */
    @SerializedName("content")

    public String content;
    @SerializedName("rightTag")

    public String rightTag;
    @SerializedName("btnleft")

    public String btnleft;
    @SerializedName("btnright")

    public String btnright;

    /**
     * The no-argument constructor lets Gson build the object, leaving all five strings null until
     * JSON fills them.
     */
    public BeanSendTrendsDialog() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.rightTag);
        dest.writeString(this.btnleft);
        dest.writeString(this.btnright);
    }

    public BeanSendTrendsDialog(Parcel in) {


        // Reads back in the same order as writeToParcel; swapping two lines in either would
        // silently swap the values.
        this.title = in.readString();
        this.content = in.readString();
        this.rightTag = in.readString();
        this.btnleft = in.readString();
        this.btnright = in.readString();
    }

    public static final Parcelable.Creator<BeanSendTrendsDialog> CREATOR = new Parcelable.Creator<BeanSendTrendsDialog>() {
        @Override
        public BeanSendTrendsDialog createFromParcel(Parcel source) {
            return new BeanSendTrendsDialog(source);
        }

        @Override
        public BeanSendTrendsDialog[] newArray(int size) {
            return new BeanSendTrendsDialog[size];
        }
    };
}
