/*
 * Describes an image dialog: a title, content and confirm button, a jump target, a next tag and
 * URL, a maximum count, and button display flags. Gson fills the annotated fields and accepts
 * alternate keys for content and rightTag. The whole object, flags and state included, is copied
 * through a Parcel in one fixed order.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BeanTwoButtonWithImgDialog implements Parcelable {


    @SerializedName("imgurl")
    public String imgurl;
    @SerializedName("title")

    public String title;
    /**
     * Accepts either "remark" or "content" from JSON; if both appear, Gson keeps the one it reads
     * last.
     */
    @SerializedName(value = "remark", alternate = "content")

    public String content;
    @SerializedName("confirm_button")

    public String confirm_button;
    @SerializedName("max_time")
    public int maxTimes;
    /**
     * Filled from "jump_page" or "rightTag", while nextTag below comes from "jump_button".
     */
    @SerializedName(value = "jump_page", alternate = "rightTag")
    public String rightTag;
    @SerializedName("jump_button")
    public String nextTag;
    @SerializedName("gotourl")
    public String gotourl;

    /**
     * The defaults show only the right button and leave isCancel false; Gson keeps these unless
     * the JSON has keys with these exact field names.
     */
    public boolean showLeftBtn=false;
    public boolean showRightBtn=true;
    public boolean isCancel=false;

    /**
     * Not annotated, so it starts at 0 and is set from JSON only by a "state" key; it is carried
     * through the parcel.
     */
    public int state;

    public BeanTwoButtonWithImgDialog() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.imgurl);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.confirm_button);

        // The int sits between strings in the stream, so the reader must call readInt at the same
        // point, as the constructor below does.
        dest.writeInt(this.maxTimes);
        dest.writeString(this.rightTag);
        dest.writeString(this.nextTag);
        dest.writeString(this.gotourl);
        dest.writeByte(this.showLeftBtn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showRightBtn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancel ? (byte) 1 : (byte) 0);
        dest.writeInt(this.state);
    }

    public BeanTwoButtonWithImgDialog(Parcel in) {


        this.imgurl = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.confirm_button = in.readString();

        this.maxTimes = in.readInt();
        this.rightTag = in.readString();
        this.nextTag = in.readString();
        this.gotourl = in.readString();
        this.showLeftBtn = in.readByte() != 0;
        this.showRightBtn = in.readByte() != 0;
        this.isCancel = in.readByte() != 0;
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<BeanTwoButtonWithImgDialog> CREATOR = new Parcelable.Creator<BeanTwoButtonWithImgDialog>() {
        @Override
        public BeanTwoButtonWithImgDialog createFromParcel(Parcel source) {
            return new BeanTwoButtonWithImgDialog(source);
        }

        @Override
        public BeanTwoButtonWithImgDialog[] newArray(int size) {
            return new BeanTwoButtonWithImgDialog[size];
        }
    };
}
