/*
 * Holds a user profile reply and passes it between components as a Parcelable; Gson fills it from
 * the annotated JSON keys. writeToParcel writes nine values in its own order, with openid first
 * and sex as the only int, which differs from the order the fields are declared in. The Parcel
 * constructor reads in exactly that write order, so a new field must go to the same position in
 * both.
 */
package com.mm.michat.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WxUserInfo implements Parcelable {
    /**
     * nickname, city and headimgurl start as empty strings only when the no-argument constructor
     * is used; the Parcel constructor replaces them with whatever was written, including null.
     */
    @SerializedName("nickname")
    public String nickname    = "";
    @SerializedName("city")
    public String city        = "";
    @SerializedName("headimgurl")
    public String headimgurl  = "";
    @SerializedName("openid")
    public String openid;  // 普通用户的标识，对当前开发者帐号唯一
    @SerializedName("sex")
    public int sex;   // 普通用户性别，1为男性，2为女性
    @SerializedName("language")
    public String language;   //普通用户个人资料填写的语言
    @SerializedName("province")
    public String province;   //普通用户个人资料填写的省份
    @SerializedName("country")
    public String country;   //普通用户个人资料填写的国家
    @SerializedName("unionid")
    public String unionid;//用户统一标识。针对一个微信开放平台帐号下的应用，同一用户的unionid是唯一的。

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract for the Parcel constructor: openid, nickname, sex, language,
     * city, province, country, headimgurl, unionid.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openid);
        dest.writeString(nickname);
        dest.writeInt(sex);
        dest.writeString(language);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(country);
        dest.writeString(headimgurl);
        dest.writeString(unionid);
    }

    public static final Creator<WxUserInfo> CREATOR = new Creator<WxUserInfo>() {
        @Override
        public WxUserInfo createFromParcel(Parcel source) {
            return new WxUserInfo(source);
        }

        @Override
        public WxUserInfo[] newArray(int size) {
            return new WxUserInfo[size];
        }
    };

    public WxUserInfo() {
    }

    /**
     * Reads in writeToParcel's order, not in declaration order; sex, at the third position, must
     * be read with readInt.
     */
    public WxUserInfo(Parcel source) {
        openid = source.readString();
        nickname = source.readString();
        sex = source.readInt();
        language = source.readString();
        city = source.readString();
        province = source.readString();
        country = source.readString();
        headimgurl = source.readString();
        unionid = source.readString();
    }
}
