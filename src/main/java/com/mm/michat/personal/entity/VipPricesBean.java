/*
 * Describes one purchasable price option of a VIP product, mapped from JSON by Gson and passed
 * between Android components as a Parcel. writeToParcel and the Parcel constructor walk the same
 * ten fields in the same order, with the modeschong list flattened between title and
 * productIntroduce. CREATOR rebuilds instances through that constructor.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipPricesBean implements Parcelable {

    /**
     * priceid : 232
     * name : 3D动态皮肤
     * name_color : color:#ff0000;
     * money : 1
     * orgin_money : 改版前的原价
     * modes : 3D动态皮肤
     * title : title限时1元
     * modeschong : [{"modeidcn":"md3d","modenamecn":"3D"}]
     * product_introduce : 3D头像炫酷，彰显你的独特魅力！
     */

    @SerializedName("priceid")
    public String priceid;
    @SerializedName("name")
    public String name;
    @SerializedName("name_color")
    public String name_color;
    @SerializedName("url")
    public String url;
    /**
     * money and orgin_money are kept as text, so any arithmetic on them needs parsing first.
     */
    @SerializedName("money")
    public String money;
    @SerializedName("orgin_money")
    public String orgin_money;
    @SerializedName("modes")
    public String modes;
    @SerializedName("title")
    public String title;
    @SerializedName("modeschong")
    public List<Modeschong> modeschong;
    /**
     * productIntroduce is filled from the JSON key product_introduce.
     */
    @SerializedName("product_introduce")
    public String productIntroduce;

    public VipPricesBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.priceid);
        dest.writeString(this.name);
        dest.writeString(this.name_color);
        dest.writeString(this.url);
        dest.writeString(this.money);
        dest.writeString(this.orgin_money);
        dest.writeString(this.modes);
        dest.writeString(this.title);
        // writeTypedList writes the element count and then each Modeschong through its own
        // writeToParcel; a null list is written as a negative count, which createTypedArrayList
        // turns back into null.
        dest.writeTypedList(this.modeschong);
        dest.writeString(this.productIntroduce);
    }

    public VipPricesBean(Parcel in) {
        this.priceid = in.readString();
        this.name = in.readString();
        this.name_color = in.readString();
        this.url = in.readString();
        this.money = in.readString();
        this.orgin_money = in.readString();
        this.modes = in.readString();
        this.title = in.readString();
        // Modeschong.CREATOR builds each list element; this read must stay between title and
        // productIntroduce to mirror writeToParcel.
        this.modeschong = in.createTypedArrayList(Modeschong.CREATOR);
        this.productIntroduce = in.readString();
    }

    public static final Parcelable.Creator<VipPricesBean> CREATOR = new Parcelable.Creator<VipPricesBean>() {
        @Override
        public VipPricesBean createFromParcel(Parcel source) {
            return new VipPricesBean(source);
        }

        @Override
        public VipPricesBean[] newArray(int size) {
            return new VipPricesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
