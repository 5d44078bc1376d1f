/*
 * Holds seven string fields parsed by Gson from the type, sign, appid, noncestr, partnerid,
 * prepayid and timestamp keys. Instances are nested inside FastModel.pay_modes, which parcels each
 * entry with writeToParcel and rebuilds it with CREATOR. Writing and reading follow declaration
 * order, so both methods must change together.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FastPayBean implements Parcelable {
    @SerializedName("type")
    public String type;
    @SerializedName("sign")
    public String sign;
    @SerializedName("appid")
    public String appid;
    @SerializedName("noncestr")
    public String noncestr;
    @SerializedName("partnerid")
    public String partnerid;
    @SerializedName("prepayid")
    public String prepayid;
    /**
     * timestamp is kept as the received string; nothing here parses it as a number.
     */
    @SerializedName("timestamp")
    public String timestamp;

    public FastPayBean() {

    }

    public FastPayBean(Parcel in) {
        this.type = in.readString();
        this.sign = in.readString();
        this.appid = in.readString();
        this.noncestr = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.timestamp = in.readString();
    }

    /**
     * FastModel.readFromParcel passes this creator to createTypedArrayList to rebuild each list
     * element.
     */
    public static final Creator<FastPayBean> CREATOR = new Creator<FastPayBean>() {
        @Override
        public FastPayBean createFromParcel(Parcel source) {
            return new FastPayBean(source);
        }

        @Override
        public FastPayBean[] newArray(int size) {
            return new FastPayBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.sign);
        dest.writeString(this.appid);
        dest.writeString(this.noncestr);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeString(this.timestamp);
    }
}
