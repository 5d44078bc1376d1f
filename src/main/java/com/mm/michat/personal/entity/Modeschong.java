/*
 * Gson-mapped value object for one entry of a product's modeschong list, carrying five text fields
 * that can also travel through an Android Parcel; writeToParcel and the Parcel constructor move
 * the fields in the same fixed order, so each field lands back in its own slot.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Modeschong implements Parcelable {
    @SerializedName("chong_name")
    public String chongName;
    @SerializedName("chong_type")
    public String chongType;
    @SerializedName("chong_img")
    public String chongImg;
    @SerializedName("chong_subtitle")
    public String chongSubtitle;
    @SerializedName("chong_introduce")
    public String chongIntroduce;

    public Modeschong() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.chongName);
        parcel.writeString(this.chongType);
        parcel.writeString(this.chongImg);
        parcel.writeString(this.chongSubtitle);
        parcel.writeString(this.chongIntroduce);
    }

    public static final Creator<Modeschong> CREATOR = new Creator<Modeschong>() {
        public Modeschong createFromParcel(Parcel parcel) {
            return new Modeschong(parcel);
        }

        public Modeschong[] newArray(int size) {
            return new Modeschong[size];
        }
    };

    /**
     * Reads the five strings in exactly the order writeToParcel wrote them; reordering either side
     * would shift every later value into the wrong field.
     */
    public Modeschong(Parcel parcel){
        this.chongName=parcel.readString();
        this.chongType=parcel.readString();
        this.chongImg=parcel.readString();
        this.chongSubtitle=parcel.readString();
        this.chongIntroduce=parcel.readString();
    }

}
