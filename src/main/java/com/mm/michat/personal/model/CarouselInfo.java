/*
 * Holds carousel configuration, a height and a list of CarouselContent slides, for Gson and for
 * Parcel transfer. The height is written first, then the slide list. readFromParcel and the Parcel
 * constructor both read in that order: readFromParcel refills an existing instance, and the
 * constructor builds a new one for CREATOR.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 轮播图配置
 */
public class CarouselInfo implements Parcelable {
    @SerializedName("height")
    public int height = 0;
    @SerializedName("content")
    public List<CarouselContent> content;

    public CarouselInfo() {
    }

    /**
     * 从序列化中恢复
     */
    public void readFromParcel(Parcel in) {
        height = in.readInt();
        // createTypedArrayList rebuilds each slide through CarouselContent.CREATOR and returns
        // null when a null list was written.
        content = in.createTypedArrayList(CarouselContent.CREATOR);
    }

    public List<CarouselContent> getContent() {
        return content;
    }

    public int getHeight() {
        return height;
    }

    public void setContent(List<CarouselContent> content) {
        this.content = content;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.height);
        dest.writeTypedList(this.content);
    }

    public CarouselInfo(Parcel in) {
        this.height = in.readInt();
        this.content = in.createTypedArrayList(CarouselContent.CREATOR);
    }

    public static final Parcelable.Creator<CarouselInfo> CREATOR = new Parcelable.Creator<CarouselInfo>() {
        @Override
        public CarouselInfo createFromParcel(Parcel source) {
            return new CarouselInfo(source);
        }

        @Override
        public CarouselInfo[] newArray(int size) {
            return new CarouselInfo[size];
        }
    };
}
