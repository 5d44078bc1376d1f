/*
 * Holds one wheel's content as two lists, gift entries and buttons, filled by Gson from "gift" and
 * "button" or rebuilt from a Parcel. Each list is written with writeTypedList and read with
 * createTypedArrayList through its element type's CREATOR, gift before button.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LuckWheelPageWheelEntity implements Parcelable {

    @SerializedName("gift")
    private ArrayList<LuckWheelPageTurnGiftEntity> gift;
    @SerializedName("button")
    private ArrayList<LuckWheelButtonEntity> button;


    public LuckWheelPageWheelEntity(Parcel in) {
        // The gift list must be read first because writeToParcel writes it first. Swapping the
        // order would read the button data with the gift CREATOR.
        this.gift = in.createTypedArrayList(LuckWheelPageTurnGiftEntity.CREATOR);
        this.button = in.createTypedArrayList(LuckWheelButtonEntity.CREATOR);
    }

    public ArrayList<LuckWheelButtonEntity> getButton() {
        return button;
    }

    public ArrayList<LuckWheelPageTurnGiftEntity> getGift() {
        return gift;
    }

    public void setButton(ArrayList<LuckWheelButtonEntity> button) {
        this.button = button;
    }

    public void setGift(ArrayList<LuckWheelPageTurnGiftEntity> gift) {
        this.gift = gift;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 count and read back as null.
        dest.writeTypedList(this.gift);
        dest.writeTypedList(this.button);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LuckWheelPageWheelEntity> CREATOR = new Creator<LuckWheelPageWheelEntity>() {
        @Override
        public LuckWheelPageWheelEntity createFromParcel(Parcel in) {
            return new LuckWheelPageWheelEntity(in);
        }

        @Override
        public LuckWheelPageWheelEntity[] newArray(int size) {
            return new LuckWheelPageWheelEntity[size];
        }
    };
}
