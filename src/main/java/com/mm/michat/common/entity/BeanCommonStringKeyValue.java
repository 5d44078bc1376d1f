/*
 * Carries one key, value and name triple, which Gson reads from JSON under those keys. It also
 * carries the display state showValue, itemIndex and hasValue, and moves all six fields through a
 * Parcel in one fixed order.
 */
package com.mm.michat.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BeanCommonStringKeyValue implements Parcelable {

    @SerializedName("key")
    public String key;
    @SerializedName("value")
    public String value;
    @SerializedName("name")
    public String name;

    /**
     * These have no SerializedName, so Gson maps them only by their field names; all three still
     * travel in the parcel.
     */
    public String showValue;
    public int itemIndex;
    public boolean hasValue;

    public BeanCommonStringKeyValue() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.name);
        dest.writeString(this.showValue);
        dest.writeInt(this.itemIndex);
        // The boolean goes out as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.hasValue ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a field added or moved in one must
     * change in the other.
     */
    public BeanCommonStringKeyValue(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.name = in.readString();
        this.showValue = in.readString();
        this.itemIndex = in.readInt();
        this.hasValue = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BeanCommonStringKeyValue> CREATOR = new Parcelable.Creator<BeanCommonStringKeyValue>() {
        @Override
        public BeanCommonStringKeyValue createFromParcel(Parcel source) {
            return new BeanCommonStringKeyValue(source);
        }

        @Override
        public BeanCommonStringKeyValue[] newArray(int size) {
            return new BeanCommonStringKeyValue[size];
        }
    };
}
