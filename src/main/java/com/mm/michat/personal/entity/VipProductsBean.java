/*
 * Describes one VIP product as Gson reads it, including its list of price options, and passes it
 * between components as a Parcel. The product's ten strings are written and read in one fixed
 * order, followed by the price list. That list is flattened element by element through
 * VipPricesBean's own writeToParcel and rebuilt through VipPricesBean.CREATOR, so a change to
 * VipPricesBean's parcel layout carries through here without edits.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipProductsBean implements Parcelable {


    @SerializedName("productid")
    public String          productid;
    @SerializedName("name")
    public String          name;
    @SerializedName("name_next")
    public String          name_next;
    @SerializedName("hint")
    public String          hint;
    @SerializedName("validity")
    public String          validity;
    @SerializedName("url")
    public String          url;
    @SerializedName("lager_url")
    public String          lager_url;
    @SerializedName("right_name")
    public String          right_name;
    @SerializedName("right_url")
    public String          right_url;
    @SerializedName("back_color")
    public String          back_color; // 背景色
    @SerializedName("prices")
    public List<VipPricesBean> vipPricesBeen;


    public VipProductsBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productid);
        dest.writeString(this.name);
        dest.writeString(this.name_next);
        dest.writeString(this.hint);
        dest.writeString(this.validity);
        dest.writeString(this.url);
        dest.writeString(this.lager_url);
        dest.writeString(this.right_name);
        dest.writeString(this.right_url);
        dest.writeString(this.back_color);
        // The price list is written last and the Parcel constructor reads it last as well; a null
        // list comes back as null.
        dest.writeTypedList(this.vipPricesBeen);
    }

    public VipProductsBean(Parcel in) {
        this.productid = in.readString();
        this.name = in.readString();
        this.name_next = in.readString();
        this.hint = in.readString();
        this.validity = in.readString();
        this.url = in.readString();
        this.lager_url = in.readString();
        this.right_name = in.readString();
        this.right_url = in.readString();
        this.back_color = in.readString();
        // The price list is read after back_color, mirroring writeToParcel; reading it earlier
        // would shift every later string into the wrong field.
        this.vipPricesBeen = in.createTypedArrayList(VipPricesBean.CREATOR);
    }

    public static final Parcelable.Creator<VipProductsBean> CREATOR = new Parcelable.Creator<VipProductsBean>() {
        @Override
        public VipProductsBean createFromParcel(Parcel source) {
            return new VipProductsBean(source);
        }

        @Override
        public VipProductsBean[] newArray(int size) {
            return new VipProductsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
