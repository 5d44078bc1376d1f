/*
 * Holds three strings read from the JSON keys headpho, relation_img and relation_have, and passes
 * them between components as a Parcelable, writing and reading them in the same order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GuardInfo implements Parcelable {
    @SerializedName("headpho")
    public String headpho;
    /**
     * The JSON key relation_img is stored in the field named relation, so Gson ignores a key
     * spelled relation.
     */
    @SerializedName("relation_img")
    public String relation;
    @SerializedName("relation_have")
    public String relation_have;

    public GuardInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headpho);
        dest.writeString(this.relation);
        dest.writeString(this.relation_have);
    }

    public GuardInfo(Parcel in) {
        this.headpho = in.readString();
        this.relation = in.readString();
        this.relation_have = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<GuardInfo> CREATOR = new Creator<GuardInfo>() {
        @Override
        public GuardInfo createFromParcel(Parcel source) {
            return new GuardInfo(source);
        }

        @Override
        public GuardInfo[] newArray(int size) {
            return new GuardInfo[size];
        }
    };
}
