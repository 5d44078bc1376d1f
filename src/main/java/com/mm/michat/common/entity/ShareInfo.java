/*
 * Holds what a share needs: titles, an image, a link, a type, a music link, inline image data, and
 * app ids and keys under wx_ and qq_ names. It also holds a scene and the sharing user's name, id
 * and avatar. Gson fills the annotated fields, and the other four start as empty strings. All
 * fifteen strings go through a Parcel in one fixed order that differs from the declaration order.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareInfo implements Parcelable {

    @SerializedName("body")
    public String body;//副标题
    @SerializedName("title")
    public String title;//大标题
    @SerializedName("imgurl")
    public String imgurl;
    @SerializedName("wx_shareappid")
    public String wx_shareappid;//微信id
    @SerializedName("wx_shareapp_key")
    public String wx_shareapp_key;
    @SerializedName("qq_shareappid")
    public String qq_shareappid;
    @SerializedName("qq_shareapp_key")
    public String qq_shareapp_key;
    @SerializedName("url")
    public String url;

    @SerializedName("type")
    public String type;//类型

    @SerializedName("Base64img")
    public String Base64img;

    @SerializedName("musicurl")
    public String musicurl;

    /**
     * These are not annotated and start as "" rather than null; all four are written to the
     * parcel, so they survive a round trip.
     */
    public String scene="";
    public String share_username="";
    public String share_userid="";
    public String share_userhead="";


    public ShareInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {


        dest.writeString(this.body);
        dest.writeString(this.title);
        dest.writeString(this.imgurl);
        dest.writeString(this.wx_shareappid);
        // The three share_ fields are written between wx_shareappid and wx_shareapp_key, not where
        // they are declared. The constructor reads them at the same point, so both sides must
        // change together.
        dest.writeString(this.share_userid);
        dest.writeString(this.share_userhead);
        dest.writeString(this.share_username);
        dest.writeString(this.wx_shareapp_key);
        dest.writeString(this.qq_shareappid);
        dest.writeString(this.qq_shareapp_key);
        dest.writeString(this.url);
        dest.writeString(this.type);

        dest.writeString(this.Base64img);

        dest.writeString(this.musicurl);

        // scene is written last and read last, after musicurl.
        dest.writeString(this.scene);
    }

    public ShareInfo(Parcel in) {


        this.body = in.readString();
        this.title = in.readString();
        this.imgurl = in.readString();
        this.wx_shareappid = in.readString();
        this.share_userid = in.readString();
        this.share_userhead = in.readString();
        this.share_username = in.readString();
        this.wx_shareapp_key = in.readString();
        this.qq_shareappid = in.readString();
        this.qq_shareapp_key = in.readString();
        this.url = in.readString();
        this.type = in.readString();

        this.Base64img = in.readString();

        this.musicurl = in.readString();

        this.scene =in.readString();

    }

    public static final Parcelable.Creator<ShareInfo> CREATOR = new Parcelable.Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
