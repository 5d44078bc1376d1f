/*
 * Describes one menu entry (key, name, two icons, jump links, and hint texts with separate lady
 * variants), filled from JSON by Gson and passed between components as a Parcel. writeToParcel
 * writes twelve strings in one order. The Parcel constructor, which CREATOR uses, and
 * readFromParcel both read them back in that order. Any field change has to be made in all three
 * places.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MimeMenuBean implements Parcelable {


    /**
     * key : isvip
     * name : VIP会员
     * boxhint : 开通VIP会员，特权全都双倍
     * boxhintlady : 使用VIP特权，提高交友效率
     * linehint : VIP会员
     * linehintlady : VIP会员
     * rightname : VIP会员
     */

    @SerializedName("key")
    public String key;//isvip  纯文本去网络请求
    @SerializedName("name")
    public String name;//VIP会员
    @SerializedName("boximg")
    public String boximg;// 大图标
    @SerializedName("lineimg")
    public String lineimg;// 小图标
    @SerializedName("jumpurl")
    public String jumpurl;// 跳转链接
    @SerializedName("boxhint")
    public String boxhint;//开通VIP会员，特权全都双倍
    @SerializedName("boxhintlady")
    public String boxhintlady;//使用VIP特权，提高交友效率
    @SerializedName("linehint")
    public String linehint;//VIP会员
    /**
     * linehintimg is written and read between linehint and linehintlady.
     */
    @SerializedName("linehintimg")
    public String linehintimg;
    @SerializedName("linehintlady")
    public String linehintlady;//VIP会员
    @SerializedName("rightname")
    public String rightname;//VIP会员
    /**
     * rightjumpurl is the last field in the parcel layout.
     */
    @SerializedName("rightjumpurl")
    public String rightjumpurl;

    public MimeMenuBean() {
    }

    /**
     * Refills an existing instance from a Parcel instead of creating a new one; the read order
     * must stay identical to writeToParcel and to the constructor below.
     */
    public void readFromParcel(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
        this.boximg = in.readString();
        this.lineimg = in.readString();
        this.jumpurl = in.readString();
        this.boxhint = in.readString();
        this.boxhintlady = in.readString();
        this.linehint = in.readString();
        this.linehintimg = in.readString();
        this.linehintlady = in.readString();
        this.rightname = in.readString();
        this.rightjumpurl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeString(this.boximg);
        dest.writeString(this.lineimg);
        dest.writeString(this.jumpurl);
        dest.writeString(this.boxhint);
        dest.writeString(this.boxhintlady);
        dest.writeString(this.linehint);
        dest.writeString(this.linehintimg);
        dest.writeString(this.linehintlady);
        dest.writeString(this.rightname);
        dest.writeString(this.rightjumpurl);
    }

    public MimeMenuBean(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
        this.boximg = in.readString();
        this.lineimg = in.readString();
        this.jumpurl = in.readString();
        this.boxhint = in.readString();
        this.boxhintlady = in.readString();
        this.linehint = in.readString();
        this.linehintimg = in.readString();
        this.linehintlady = in.readString();
        this.rightname = in.readString();
        this.rightjumpurl = in.readString();
    }

    /**
     * CREATOR goes through the Parcel constructor, not readFromParcel, so a change to one reader
     * must be mirrored in the other.
     */
    public static final Creator<MimeMenuBean> CREATOR = new Creator<MimeMenuBean>() {
        @Override
        public MimeMenuBean createFromParcel(Parcel source) {
            return new MimeMenuBean(source);
        }

        @Override
        public MimeMenuBean[] newArray(int size) {
            return new MimeMenuBean[size];
        }
    };
}
