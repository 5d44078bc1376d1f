/*
 * Holds one carousel slide (image, jump link, title and slide image), mapped from JSON by Gson and
 * passed between components as a Parcel, with writeToParcel and the Parcel constructor using the
 * same four-string order.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播图配置
 */
public class CarouselContent implements Parcelable {
    /**
     * Empty-string defaults cover missing JSON keys; after a parcel round trip, a field that was
     * written as null reads back as null instead of the default.
     */
    @SerializedName("img_url")
    public String carouselImg = "";
    @SerializedName("jump_url")
    public String carouselUrl = "";
    @SerializedName("title")
    public String title = "";
    @SerializedName("slideimg_url")
    public String slideImg = "";

    public CarouselContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carouselImg);
        dest.writeString(this.carouselUrl);
        dest.writeString(this.title);
        dest.writeString(this.slideImg);
    }

    public CarouselContent(Parcel in) {
        this.carouselImg = in.readString();
        this.carouselUrl = in.readString();
        this.title = in.readString();
        this.slideImg = in.readString();
    }

    public static final Parcelable.Creator<CarouselContent> CREATOR = new Parcelable.Creator<CarouselContent>() {
        @Override
        public CarouselContent createFromParcel(Parcel source) {
            return new CarouselContent(source);
        }

        @Override
        public CarouselContent[] newArray(int size) {
            return new CarouselContent[size];
        }
    };
}
