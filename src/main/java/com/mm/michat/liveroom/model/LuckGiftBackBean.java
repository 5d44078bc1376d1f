/*
 * Describes one gift entry, with a name, image URL, animation URL, count and id, each taken from a
 * JSON key through Gson's SerializedName. It also has an index field. As a Parcelable it writes
 * and reads the five annotated fields in one fixed order.
 */
package com.mm.michat.liveroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LuckGiftBackBean implements Parcelable {

    @SerializedName("name")
    public String name;//礼物名称
    @SerializedName("url")
    public String url;//礼物图片url
    @SerializedName("svg_url")
    public String svg_url;//动画url
    @SerializedName("giftnum")
    public int giftnum;//礼物数量
    /**
     * The JSON key id is stored in giftid, so the Java name differs from the key.
     */
    @SerializedName("id")
    public String giftid;//礼物id

    /**
     * Without an annotation, Gson matches this field to a key named index. It is not parceled, so
     * a copy rebuilt from a Parcel has index 0.
     */
    public int index;

    public LuckGiftBackBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.svg_url);
        dest.writeInt(this.giftnum);
        dest.writeString(this.giftid);
    }

    public LuckGiftBackBean(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
        this.svg_url = in.readString();
        this.giftnum = in.readInt();
        this.giftid = in.readString();
    }

    public static final Parcelable.Creator<LuckGiftBackBean> CREATOR = new Parcelable.Creator<LuckGiftBackBean>() {
        @Override
        public LuckGiftBackBean createFromParcel(Parcel source) {
            return new LuckGiftBackBean(source);
        }

        @Override
        public LuckGiftBackBean[] newArray(int size) {
            return new LuckGiftBackBean[size];
        }
    };
}
