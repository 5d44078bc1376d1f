/*
 * Carries one preview item (ids, media URLs, owner, string flags, a share payload and four ints
 * named for the image view's size and position) from JSON through Gson into a Parcel so it can
 * pass between Android components. Fields go into the Parcel in a fixed order that differs from
 * their declaration order, so the Parcel constructor and writeToParcel must change together.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.ShareInfo;

public class PhotoPreviewInfo implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("url")
    public String url;
    @SerializedName("converurl")
    public String converurl;
    @SerializedName("imageViewWidth")
    public int imageViewWidth;
    @SerializedName("imageViewHeight")
    public int imageViewHeight;
    @SerializedName("imageViewX")
    public int imageViewX;
    @SerializedName("imageViewY")
    public int imageViewY;
    @SerializedName("userid")
    public String userid;
    @SerializedName("share")
    public ShareInfo shareInfo;
    @SerializedName("type")
    public String type;
    @SerializedName("evaluationok")
    public String evaluationok;
    @SerializedName("evaluationno")
    public String evaluationno;
    @SerializedName("islock")
    public String islock;
    @SerializedName("lockhint")
    public String lockhint;
    @SerializedName("isvideo")
    public String isvideo;//是否是视频

    public PhotoPreviewInfo() { }

    /**
     * Reads exactly what writeToParcel writes: ten strings, then shareInfo, then height, width, x
     * and y. Swapping any two reads, such as width and height, silently exchanges their values
     * instead of failing.
     */
    public PhotoPreviewInfo(Parcel in) {
        userid = in.readString();
        type = in.readString();
        id = in.readString();
        evaluationok = in.readString();
        evaluationno = in.readString();
        islock = in.readString();
        lockhint = in.readString();
        url = in.readString();
        converurl = in.readString();
        isvideo = in.readString();
        // readParcelable needs ShareInfo's class loader to find its creator. A null shareInfo
        // written by writeParcelable reads back as null.
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        imageViewHeight = in.readInt();
        imageViewWidth = in.readInt();
        imageViewX = in.readInt();
        imageViewY = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(type);
        dest.writeString(id);
        dest.writeString(evaluationok);
        dest.writeString(evaluationno);
        dest.writeString(islock);
        dest.writeString(lockhint);
        dest.writeString(url);
        dest.writeString(converurl);
        dest.writeString(isvideo);
        dest.writeParcelable(shareInfo,flags);
        // Height goes before width here, matching the constructor rather than the field
        // declarations.
        dest.writeInt(imageViewHeight);
        dest.writeInt(imageViewWidth);
        dest.writeInt(imageViewX);
        dest.writeInt(imageViewY);

    }

    public static final Creator<PhotoPreviewInfo> CREATOR = new Creator<PhotoPreviewInfo>() {

        public PhotoPreviewInfo createFromParcel(Parcel in) {
            return new PhotoPreviewInfo(in);
        }

        public PhotoPreviewInfo[] newArray(int size) {
            return new PhotoPreviewInfo[size];
        }
    };

}
