/*
 * Carries a status, phone number, password and a list of content strings, filled by Gson from the
 * keys status, mobile, pwd and content, and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must touch the four fields in the same order, because a
 * Parcel is read back by position, not by name.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdolescentStatusBean implements Parcelable {

    @SerializedName("status")
    public String isAdolescentStatus;
    @SerializedName("mobile")
    public String phonenumber;
    @SerializedName("pwd")
    public String password;
    @SerializedName("content")
    public ArrayList<String> adolescentContent;

    public AdolescentStatusBean() {
    }

    @Override
    public String toString() {
        return "AdolescentStatusBean{" +
                "isAdolescentStatus='" + isAdolescentStatus + '\'' +
                ", phonenumber='" + phonenumber + '\'' +
                ", password='" + password + '\'' +
                ", adolescentContent=" + adolescentContent +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isAdolescentStatus);
        dest.writeString(this.phonenumber);
        dest.writeString(this.password);
        // writeStringList accepts null, and createStringArrayList then returns null, so an absent
        // list stays null after the round trip, while an empty list comes back as an empty
        // ArrayList.
        dest.writeStringList(this.adolescentContent);
    }

    public AdolescentStatusBean(Parcel in) {
        this.isAdolescentStatus = in.readString();
        this.phonenumber = in.readString();
        this.password = in.readString();
        this.adolescentContent = in.createStringArrayList();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public static
     * final with that exact name.
     */
    public static final Parcelable.Creator<AdolescentStatusBean> CREATOR = new Parcelable.Creator<AdolescentStatusBean>() {
        @Override
        public AdolescentStatusBean createFromParcel(Parcel source) {
            return new AdolescentStatusBean(source);
        }

        @Override
        public AdolescentStatusBean[] newArray(int size) {
            return new AdolescentStatusBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
