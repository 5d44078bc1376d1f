/*
 * Holds one wheel button's number and two title strings, filled by Gson from the keys "number",
 * "title_1" and "title_2" or rebuilt from a Parcel. The Parcel constructor and writeToParcel must
 * handle the fields in the same order: the int first, then title_1, then title_2.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LuckWheelButtonEntity implements Parcelable{

    @SerializedName("number")
    private int number;
    @SerializedName("title_1")
    private String title_1;
    @SerializedName("title_2")
    private String title_2;

    /**
     * Reads fields in the order writeToParcel wrote them: number, title_1, title_2. Reordering
     * either side puts values into the wrong fields.
     */
    public LuckWheelButtonEntity(Parcel in) {
        this.number = in.readInt();
        this.title_1 = in.readString();
        this.title_2 = in.readString();
    }

    public int getNumber() {
        return number;
    }

    public String getTitle_1() {
        return title_1;
    }

    public String getTitle_2() {
        return title_2;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTitle_1(String title_1) {
        this.title_1 = title_1;
    }

    public void setTitle_2(String title_2) {
        this.title_2 = title_2;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeString(title_1);
        dest.writeString(title_2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel, and readers such as createTypedArrayList, rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<LuckWheelButtonEntity> CREATOR = new Creator<LuckWheelButtonEntity>() {
        @Override
        public LuckWheelButtonEntity createFromParcel(Parcel in) {
            return new LuckWheelButtonEntity(in);
        }

        @Override
        public LuckWheelButtonEntity[] newArray(int size) {
            return new LuckWheelButtonEntity[size];
        }
    };
}
