/*
 * Holds three Gson-mapped strings and carries them across components as a Parcelable, writing and
 * reading them in the fixed order url, tips, toast.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InterfaceVisitBean implements Parcelable {

    @SerializedName("url")
    public String url;
    @SerializedName("tips")
    public String tips;
    @SerializedName("toast")
    public String toast;

    public InterfaceVisitBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.tips);
        dest.writeString(this.toast);
    }

    /**
     * Must read the strings in the same order writeToParcel wrote them, or each value lands in the
     * wrong field.
     */
    public InterfaceVisitBean(Parcel in) {
        this.url = in.readString();
        this.tips = in.readString();
        this.toast = in.readString();
    }

    public static final Creator<InterfaceVisitBean> CREATOR = new Creator<InterfaceVisitBean>() {
        @Override
        public InterfaceVisitBean createFromParcel(Parcel source) {
            return new InterfaceVisitBean(source);
        }

        @Override
        public InterfaceVisitBean[] newArray(int size) {
            return new InterfaceVisitBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
