/*
 * Holds a pop-up's title, remark and jump URL from JSON, each defaulting to empty text. It parcels
 * the three strings as title, remark, jumpUrl. SettingListBean.SettingMenuBean nests it through
 * writeParcelable and readParcelable.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SettingListPopTextBean implements Parcelable {

    @SerializedName("title")
    public String title = "";

    @SerializedName("remark")
    public String remark = "";

    @SerializedName("jump_url")
    public String jumpUrl = "";

    /**
     * Keeps the empty-string defaults. The Parcel constructor instead overwrites all three fields,
     * with null wherever null was written.
     */
    public SettingListPopTextBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(remark);
        dest.writeString(jumpUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SettingListPopTextBean(Parcel in) {
        title = in.readString();
        remark = in.readString();
        jumpUrl = in.readString();
    }

    public static final Creator<SettingListPopTextBean> CREATOR = new Creator<SettingListPopTextBean>() {
        @Override
        public SettingListPopTextBean createFromParcel(Parcel in) {
            return new SettingListPopTextBean(in);
        }

        @Override
        public SettingListPopTextBean[] newArray(int size) {
            return new SettingListPopTextBean[size];
        }
    };
}
