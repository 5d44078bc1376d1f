/*
 * Holds a price-setting response that Gson fills from the annotated keys: several strings and a
 * list of UserSetPricesBean entries. It implements Parcelable, so writeToParcel and the Parcel
 * constructor can move it through a Parcel in one fixed order.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceSettingBean implements Parcelable {


    @SerializedName("my_acd")
    public String my_acd;
    @SerializedName("jump_page")
    public String jump_page;
    @SerializedName("desc")
    public String desc;
    /**
     * Parceled with writeTypedList and rebuilt with UserSetPricesBean.CREATOR, so that class's own
     * parcel layout is nested inside this one.
     */
    @SerializedName("prices")
    public List<UserSetPricesBean> prices;
    @SerializedName("lock_content")
    public String lockContent;
    @SerializedName("price_title")
    public String priceTitle;

    /**
     * Leaves all fields null until Gson or the caller fills them.
     */
    public PriceSettingBean(){

    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fields, including lockContent and priceTitle, to the Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.my_acd);
        dest.writeString(this.jump_page);
        dest.writeString(this.desc);
        dest.writeTypedList(this.prices);
        dest.writeString(this.lockContent);
        dest.writeString(this.priceTitle);
    }

    /**
     * Reads the same six fields, in the same order, that writeToParcel writes.
     */
    public PriceSettingBean(Parcel in) {
        this.my_acd = in.readString();
        this.jump_page = in.readString();
        this.desc = in.readString();
        // A null prices list written by writeTypedList is read back as null, not as an empty list.
        this.prices = in.createTypedArrayList(UserSetPricesBean.CREATOR);
        this.lockContent = in.readString();
        this.priceTitle = in.readString();
    }

    public static final Parcelable.Creator<PriceSettingBean> CREATOR = new Parcelable.Creator<PriceSettingBean>() {
        @Override
        public PriceSettingBean createFromParcel(Parcel source) {
            return new PriceSettingBean(source);
        }

        @Override
        public PriceSettingBean[] newArray(int size) {
            return new PriceSettingBean[size];
        }
    };
}
