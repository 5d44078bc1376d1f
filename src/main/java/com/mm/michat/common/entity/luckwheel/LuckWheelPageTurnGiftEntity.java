/*
 * Holds one prize entry of the lucky wheel, parsed by Gson from the keys name, img and num and
 * moved between components as a Parcelable. The three strings are written and read back in the
 * same fixed order, and CREATOR rebuilds instances from a Parcel.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One prize on the lucky wheel: name, picture and count.
 */
public class LuckWheelPageTurnGiftEntity implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("img")
    public String img;
    /**
     * The count is kept as a String, so any numeric use needs the caller to parse it.
     */
    @SerializedName("num")
    public String num;

    public LuckWheelPageTurnGiftEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes: name, img, num.
     */
    protected LuckWheelPageTurnGiftEntity(Parcel in) {
        name = in.readString();
        img = in.readString();
        num = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getNum() {
        return num;
    }

    public static final Creator<LuckWheelPageTurnGiftEntity> CREATOR = new Creator<LuckWheelPageTurnGiftEntity>() {
        @Override
        public LuckWheelPageTurnGiftEntity createFromParcel(Parcel in) {
            return new LuckWheelPageTurnGiftEntity(in);
        }

        @Override
        public LuckWheelPageTurnGiftEntity[] newArray(int size) {
            return new LuckWheelPageTurnGiftEntity[size];
        }
    };
}
