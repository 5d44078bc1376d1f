/*
 * Holds one price tier in the user's price settings, filled by Gson from the listed keys and
 * passed between Android components as a Parcelable. getItemType picks which of the two list
 * layouts draws the tier. The Parcel constructor and readFromParcel both read the seven fields in
 * the order writeToParcel writes them.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息设置的价格档位信息
 */

public class UserSetPricesBean implements android.os.Parcelable {

    /** 解锁价格档位布局 */
    public static final int UNLOCK_PRICE = 100;
    /** 锁头价格档位布局 */
    public static final int LOCK_PRICE = 101;


    @SerializedName("price")
    public String price;//价格
    @SerializedName("is_checked")
    public int is_checked = 0;//是否是当前用户选择的解锁价格
    @SerializedName("can_checked")
    public int can_checked = 0;//可解锁的价格档位
    @SerializedName("desc")
    public String desc;//显示的文案
    @SerializedName("new_price")
    public String newPrice;
    @SerializedName("new_desc")
    public String newDesc;
    /**
     * With the no-argument constructor and no toast_msg key, toastMsg stays "", but a null written
     * into a parcel comes back as null.
     */
    @SerializedName("toast_msg")
    public String toastMsg = "";

    public UserSetPricesBean() {
        super();
    }

    /**
     * Only can_checked equal to 1 yields UNLOCK_PRICE (100); the default 0, or any other value
     * such as 2, yields LOCK_PRICE (101).
     */
    public int getItemType() {
        return can_checked == 1 ? UNLOCK_PRICE : LOCK_PRICE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance instead of creating one. It must read the values in the order
     * writeToParcel writes them, starting at the parcel position where this bean's data begins.
     */
    public void readFromParcel(Parcel parcel) {
        this.price = parcel.readString();
        this.is_checked = parcel.readInt();
        this.can_checked = parcel.readInt();
        this.desc = parcel.readString();
        this.newPrice = parcel.readString();
        this.newDesc = parcel.readString();
        this.toastMsg = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.price);
        parcel.writeInt(this.is_checked);
        parcel.writeInt(this.can_checked);
        parcel.writeString(this.desc);
        parcel.writeString(this.newPrice);
        parcel.writeString(this.newDesc);
        parcel.writeString(this.toastMsg);
    }

    public UserSetPricesBean(Parcel in) {
        this.price = in.readString();
        this.is_checked = in.readInt();
        this.can_checked = in.readInt();
        this.desc = in.readString();
        this.newPrice = in.readString();
        this.newDesc = in.readString();
        this.toastMsg = in.readString();
    }

    public static final Creator<UserSetPricesBean> CREATOR = new Creator<UserSetPricesBean>() {
        @Override
        public UserSetPricesBean createFromParcel(Parcel source) {
            return new UserSetPricesBean(source);
        }

        @Override
        public UserSetPricesBean[] newArray(int size) {
            return new UserSetPricesBean[size];
        }
    };
}
