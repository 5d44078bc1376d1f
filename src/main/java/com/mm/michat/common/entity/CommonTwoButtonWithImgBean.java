/*
 * Describes a two-button dialog with large and small images, a title, content and small content,
 * and a label plus tag for each button, all filled from JSON by Gson. Two flags, both false by
 * default, travel with the text fields through a Parcel in one fixed order.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommonTwoButtonWithImgBean implements Parcelable {


    /**
     * The large and small image sources come from the keys "img" and "imgsmall".
     */
    @SerializedName("img")
    public String img;
    @SerializedName("imgsmall")
    public String imgsmall;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("content_small")
    public String contentSmall;
    /**
     * Each button pairs a label with a tag: button_right with tag_right, and button_left with
     * tag_left.
     */
    @SerializedName("button_right")
    public String button_right;
    @SerializedName("tag_right")
    public String tag_right;
    @SerializedName("button_left")
    public String button_left;
    @SerializedName("tag_left")
    public String tag_left;

    /**
     * These carry no SerializedName; Gson keeps false unless keys with these exact names appear.
     */
    public boolean isCancel=false;
    public boolean isCancelOutSide=false;

    public CommonTwoButtonWithImgBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.img);
        dest.writeString(this.imgsmall);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.contentSmall);
        dest.writeString(this.button_right);
        dest.writeString(this.tag_right);
        dest.writeString(this.button_left);
        dest.writeString(this.tag_left);
        // The flags go out last as single bytes, 1 for true, and any nonzero byte reads back as
        // true.
        dest.writeByte(this.isCancel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancelOutSide ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order writeToParcel writes; a new field must go in the same place in both.
     */
    public CommonTwoButtonWithImgBean(Parcel in) {


        this.img = in.readString();
        this.imgsmall = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.contentSmall = in.readString();
        this.button_right = in.readString();
        this.tag_right = in.readString();
        this.button_left = in.readString();
        this.tag_left = in.readString();
        this.isCancel = in.readByte() != 0;
        this.isCancelOutSide = in.readByte() != 0;
    }

    public static final Creator<CommonTwoButtonWithImgBean> CREATOR = new Creator<CommonTwoButtonWithImgBean>() {
        @Override
        public CommonTwoButtonWithImgBean createFromParcel(Parcel source) {
            return new CommonTwoButtonWithImgBean(source);
        }

        @Override
        public CommonTwoButtonWithImgBean[] newArray(int size) {
            return new CommonTwoButtonWithImgBean[size];
        }
    };
}
