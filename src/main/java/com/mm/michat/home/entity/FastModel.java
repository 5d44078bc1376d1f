/*
 * Describes a purchasable product parsed by Gson, together with its list of FastPayBean pay modes
 * and a selection flag, and moves it between components as a Parcelable. The Parcel constructor
 * delegates to readFromParcel. readFromParcel reads fields in exactly the order writeToParcel
 * writes them: eight strings, the typed pay_modes list, a byte for isSelected, then six more
 * strings. readFromParcel is public, so it can also refill an existing instance from a parcel
 * positioned at such a record.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FastModel implements Parcelable {
    /**
     * productType and isSelected carry no SerializedName, so Gson maps them under their field
     * names. The Parcel path overwrites the "product" default with whatever was written.
     */
    public String productType = "product";

    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
    @SerializedName("price")
    public String price;
    @SerializedName("productid")
    public String productid;
    @SerializedName("label")
    public String label;
    @SerializedName("pro_modes")
    public String pro_modes;
    @SerializedName("pricesid")
    public String pricesid;
    @SerializedName("pay_modes")
    public List<FastPayBean> pay_modes;
    @SerializedName("sale")
    public String sale;       //优惠
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("money")
    public String money;
    @SerializedName("new_name")
    public String newName;
    public boolean isSelected;
    @SerializedName("orgin_money")
    public String orginMoney;
    @SerializedName("daily_price")
    public String dailyPrice;

    public FastModel() {

    }

    public FastModel(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        productType = in.readString();
        name = in.readString();
        desc = in.readString();
        price = in.readString();
        productid = in.readString();
        label = in.readString();
        pro_modes = in.readString();
        pricesid = in.readString();
        // Each pay mode is rebuilt through FastPayBean.CREATOR, and a list written as null comes
        // back null.
        pay_modes = in.createTypedArrayList(FastPayBean.CREATOR);
        // isSelected travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isSelected = in.readByte() != 0;
        sale = in.readString();
        subtitle = in.readString();
        money = in.readString();
        newName = in.readString();
        orginMoney = in.readString();
        dailyPrice = in.readString();
    }

    public static final Creator<FastModel> CREATOR = new Creator<FastModel>() {
        @Override
        public FastModel createFromParcel(Parcel in) {
            return new FastModel(in);
        }

        @Override
        public FastModel[] newArray(int size) {
            return new FastModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productType);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(price);
        dest.writeString(productid);
        dest.writeString(label);
        dest.writeString(pro_modes);
        dest.writeString(pricesid);
        dest.writeTypedList(pay_modes);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(sale);
        dest.writeString(subtitle);
        dest.writeString(money);
        dest.writeString(newName);
        dest.writeString(orginMoney);
        dest.writeString(dailyPrice);
    }
}
