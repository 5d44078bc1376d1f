/*
 * Describes one profile media entry, a head photo URL with a flag telling whether it stands for a
 * video plus the video URL, and passes it between Android components as a Parcelable.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserHeadphoBean implements android.os.Parcelable{
    private boolean isvideo;
    private String headpho;
    private String videourl;

    public UserHeadphoBean() {
        super();
    }

    public UserHeadphoBean(boolean isvideo, String headpho, String videourl) {
        this.isvideo = isvideo;
        this.headpho = headpho;
        this.videourl = videourl;
    }

    /**
     * This constructor leaves videourl null, so an entry built here with isvideo true has no video
     * URL until setVideourl is called.
     */
    public UserHeadphoBean(boolean isvideo, String headpho) {
        this.isvideo = isvideo;
        this.headpho = headpho;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getVideourl() {
        return videourl;
    }

    public boolean isIsvideo() {
        return isvideo;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public void setIsvideo(boolean isvideo) {
        this.isvideo = isvideo;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes into the parcel as one byte, 1 or 0, and the constructor turns any
        // nonzero byte back into true; it comes first, so both sides must keep it ahead of the
        // strings.
        dest.writeByte(this.isvideo ? (byte) 1 : (byte) 0);
        dest.writeString(this.headpho);
        dest.writeString(this.videourl);
    }

    public UserHeadphoBean(Parcel in) {
        this.isvideo = in.readByte() != 0;
        this.headpho = in.readString();
        this.videourl = in.readString();
    }

    public static final Parcelable.Creator<UserHeadphoBean> CREATOR = new Parcelable.Creator<UserHeadphoBean>() {
        @Override
        public UserHeadphoBean createFromParcel(Parcel source) {
            return new UserHeadphoBean(source);
        }

        @Override
        public UserHeadphoBean[] newArray(int size) {
            return new UserHeadphoBean[size];
        }
    };
}
