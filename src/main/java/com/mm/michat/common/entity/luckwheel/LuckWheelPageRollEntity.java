/*
 * Holds one roll entry of four strings (time, name, type and product), filled by Gson or carried
 * through a Parcel. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LuckWheelPageRollEntity implements Parcelable {

    @SerializedName("time")
    public String time;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("product")
    public String product;



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(product);
    }

    /**
     * Empty constructor, so code can build an instance whose fields all start as null.
     */
    public LuckWheelPageRollEntity() {
    }

    /**
     * Mirrors writeToParcel: time, name, type, product. A string that was null when written comes
     * back as null.
     */
    public LuckWheelPageRollEntity(Parcel in) {
        time = in.readString();
        name = in.readString();
        type = in.readString();
        product = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LuckWheelPageRollEntity> CREATOR = new Creator<LuckWheelPageRollEntity>() {
        @Override
        public LuckWheelPageRollEntity createFromParcel(Parcel in) {
            return new LuckWheelPageRollEntity(in);
        }

        @Override
        public LuckWheelPageRollEntity[] newArray(int size) {
            return new LuckWheelPageRollEntity[size];
        }
    };
}
