/*
 * Holds a token reply with access and refresh tokens, expiry, openid and scope; Gson fills it from
 * the snake_case JSON keys, and it moves between components as a Parcelable. writeToParcel writes
 * the five strings in declaration order, and the Parcel constructor, reached through CREATOR,
 * reads them in that same order.
 */
package com.mm.michat.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WxOpenInfo implements Parcelable {
    @SerializedName("access_token")
    public String accessToken;
    /**
     * The expiry is kept as a String, so callers must parse it before doing any arithmetic with
     * it.
     */
    @SerializedName("expires_in")
    public String expiresIn;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openid;
    @SerializedName("scope")
    public String scope;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(expiresIn);
        dest.writeString(refreshToken);
        dest.writeString(openid);
        dest.writeString(scope);
    }

    public static final Creator<WxOpenInfo> CREATOR = new Creator<WxOpenInfo>() {
        @Override
        public WxOpenInfo createFromParcel(Parcel source) {
            return new WxOpenInfo(source);
        }

        @Override
        public WxOpenInfo[] newArray(int size) {
            return new WxOpenInfo[size];
        }
    };

    /**
     * The only declared constructor, so Java code can build an instance only from a Parcel; its
     * read order must stay matched to writeToParcel.
     */
    public WxOpenInfo(Parcel source) {
        accessToken = source.readString();
        expiresIn = source.readString();
        refreshToken = source.readString();
        openid = source.readString();
        scope = source.readString();
    }
}
