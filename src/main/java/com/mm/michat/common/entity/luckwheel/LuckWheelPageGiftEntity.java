/*
 * Holds one gift record for the lucky-wheel page, filled by Gson from the JSON keys named in the
 * SerializedName annotations and passed between Android components as a Parcelable. The Parcel
 * constructor reads the seven strings in exactly the order writeToParcel writes them. CREATOR lets
 * the platform rebuild single instances or arrays from a Parcel.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The gift a lucky-wheel draw costs: id, name, picture, price, description and animation kind.
 */
public class LuckWheelPageGiftEntity implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("price")
    public String price;
    @SerializedName("money")
    public String money;
    @SerializedName("describe")
    public String describe;
    @SerializedName("anim_type")
    public String anim_type;

    public LuckWheelPageGiftEntity() {
    }

    /**
     * The read order must match writeToParcel field for field. Adding, removing or swapping a
     * field on only one side would shift every later value into the wrong field. Null strings come
     * back as null.
     */
    protected LuckWheelPageGiftEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        price = in.readString();
        money = in.readString();
        describe = in.readString();
        anim_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(price);
        dest.writeString(money);
        dest.writeString(describe);
        dest.writeString(anim_type);
    }

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written, so no content flags are
        // reported.
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAnim_type() {
        return anim_type;
    }

    public static final Creator<LuckWheelPageGiftEntity> CREATOR = new Creator<LuckWheelPageGiftEntity>() {
        @Override
        public LuckWheelPageGiftEntity createFromParcel(Parcel in) {
            return new LuckWheelPageGiftEntity(in);
        }

        @Override
        public LuckWheelPageGiftEntity[] newArray(int size) {
            return new LuckWheelPageGiftEntity[size];
        }
    };
}
