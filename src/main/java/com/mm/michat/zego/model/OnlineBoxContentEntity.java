/*
 * Carries a name, an integer count and a URL across Android Parcels. writeToParcel and the Parcel
 * constructor handle the fields in the same order, string, int, string, and CREATOR rebuilds
 * instances from a Parcel.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OnlineBoxContentEntity implements Parcelable {

    private String name;
    private int num;
    private String url;

    public OnlineBoxContentEntity(Parcel in) {
        name = in.readString();
        // num is read with readInt between the two strings; reading it any other way would
        // misalign url.
        num = in.readInt();
        url = in.readString();
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(num);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray(2) returns two null slots, which the framework fills through createFromParcel.
     */
    public static final Creator<OnlineBoxContentEntity> CREATOR = new Creator<OnlineBoxContentEntity>() {
        @Override
        public OnlineBoxContentEntity createFromParcel(Parcel in) {
            return new OnlineBoxContentEntity(in);
        }

        @Override
        public OnlineBoxContentEntity[] newArray(int size) {
            return new OnlineBoxContentEntity[size];
        }
    };
}
