/*
 * Gson-mapped payment page model: header ad details, currency name and description, a product list
 * and an optional dialog bean. It is Parcelable; writeToParcel, the Parcel constructor and
 * readFromParcel all walk the same six fields in one order.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.chat.bean.CommonHintBean;

import java.util.List;

public class PayListModel implements Parcelable {
    @SerializedName("adheight")
    public String adheight;//顶部广告图的高度
    @SerializedName("mainadurl")
    public String mainadurl;//顶部广告
    @SerializedName("money")
    public String money;//货币名字
    @SerializedName("moneydesc")
    public String moneydesc;//货币名字描述
    @SerializedName("products")
    public List<PayProductsInfo> products;
    @SerializedName("dialog")
    public CommonHintBean payCommonHintBean;//弹出对话框的小黄条

    public PayListModel() {

    }

    /**
     * Refills an existing instance from a Parcel with the same steps as the Parcel constructor;
     * both readers must change whenever writeToParcel does.
     */
    public void readFromParcel(Parcel parcel) {
        this.adheight = parcel.readString();
        this.mainadurl = parcel.readString();
        this.money = parcel.readString();
        this.moneydesc = parcel.readString();
        this.products = parcel.createTypedArrayList(PayProductsInfo.CREATOR);
        this.payCommonHintBean = parcel.readParcelable(CommonHintBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.adheight);
        parcel.writeString(this.mainadurl);
        parcel.writeString(this.money);
        parcel.writeString(this.moneydesc);
        // Typed lists store no class names, so the reader must rebuild them with
        // PayProductsInfo.CREATOR; a null list is written as a marker that reads back as null.
        parcel.writeTypedList(this.products);
        parcel.writeParcelable(this.payCommonHintBean, flags);

    }

    public static final Creator<PayListModel> CREATOR = new Creator<PayListModel>() {
        public PayListModel createFromParcel(Parcel parcel) {
            return new PayListModel(parcel);
        }

        public PayListModel[] newArray(int size) {
            return new PayListModel[size];
        }
    };

    public PayListModel(Parcel parcel){
        this.adheight = parcel.readString();
        this.mainadurl = parcel.readString();
        this.money = parcel.readString();
        this.moneydesc = parcel.readString();
        this.products = parcel.createTypedArrayList(PayProductsInfo.CREATOR);
        this.payCommonHintBean = parcel.readParcelable(CommonHintBean.class.getClassLoader());
    }

}
