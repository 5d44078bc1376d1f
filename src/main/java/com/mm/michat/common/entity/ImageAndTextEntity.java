/*
 * Pairs an image source with a text, filled from JSON by Gson and copied through a Parcel as two
 * strings.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageAndTextEntity implements Parcelable {

    /**
     * The image may arrive under "image", "orderDetail1" or "advert"; if several are present, Gson
     * keeps the last one read.
     */
    @SerializedName(value = "image", alternate = {"orderDetail1", "advert"})
    public String image;

    @SerializedName("text")
    public String text;

    public ImageAndTextEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.text);
    }

    /**
     * Reads image and then text, the order in which writeToParcel wrote them.
     */
    public ImageAndTextEntity(Parcel in) {
        this.image = in.readString();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<ImageAndTextEntity> CREATOR = new Parcelable.Creator<ImageAndTextEntity>() {
        @Override
        public ImageAndTextEntity createFromParcel(Parcel source) {
            return new ImageAndTextEntity(source);
        }

        @Override
        public ImageAndTextEntity[] newArray(int size) {
            return new ImageAndTextEntity[size];
        }
    };
}
