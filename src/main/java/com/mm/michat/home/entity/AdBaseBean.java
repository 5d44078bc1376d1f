/*
 * Holds an item parsed by Gson from the JSON keys itemtype, key, url, mode and content, and
 * carries it between Android components as a Parcelable. writeToParcel writes the four strings and
 * then the content list. The Parcel constructor reads them back in that same order. Each AdContent
 * is parceled by its own writeToParcel and rebuilt through AdContent.CREATOR. The userlistInfos
 * list takes no part in this round trip.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdBaseBean implements Parcelable {

    @SerializedName("itemtype")
    public String itemtype = "";
    @SerializedName("key")
    public String key = "";
    @SerializedName("url")
    public String url = "";
    @SerializedName("mode")
    public String mode = "";

    @SerializedName("content")
    public List<AdContent> content;

    /**
     * One entry of the content array. Its two strings are parceled url first, then shortlink, and
     * both the Parcel constructor and writeToParcel depend on that order.
     */
    public static class AdContent implements Parcelable {
        @SerializedName("url")
        public String url;
        @SerializedName("shortlink")
        public String shortlink;

        public AdContent(Parcel in) {
            url = in.readString();
            shortlink = in.readString();
        }

        public AdContent() {

        }

        public static final Creator<AdContent> CREATOR = new Creator<AdContent>() {
            @Override
            public AdContent createFromParcel(Parcel in) {
                return new AdContent(in);
            }

            @Override
            public AdContent[] newArray(int size) {
                return new AdContent[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(shortlink);
        }
    }

    // Not written to the parcel
    public List<UserlistInfo> userlistInfos;

    public AdBaseBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemtype);
        dest.writeString(this.key);
        dest.writeString(this.url);
        dest.writeString(this.mode);
        // A null content list is written as a -1 marker, which createTypedArrayList turns back
        // into null rather than an empty list.
        dest.writeTypedList(this.content);
    }

    public AdBaseBean(Parcel in) {
        this.itemtype = in.readString();
        this.key = in.readString();
        this.url = in.readString();
        this.mode = in.readString();
        this.content = in.createTypedArrayList(AdContent.CREATOR);
    }

    public static final Parcelable.Creator<AdBaseBean> CREATOR = new Creator<AdBaseBean>() {
        @Override
        public AdBaseBean createFromParcel(Parcel source) {
            return new AdBaseBean(source);
        }

        @Override
        public AdBaseBean[] newArray(int size) {
            return new AdBaseBean[size];
        }
    };
}
