/*
 * Holds six strings and an int filled by Gson, and is parceled field by field so it can be handed
 * to another component. Several Java names differ from their JSON keys, and the Parcel constructor
 * must read the seven values in the order writeToParcel writes them.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FaceAuthBean implements Parcelable {
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("faceId")
    public String faceId;
    /**
     * The JSON key nonceStr lands in the field nonce; likewise app_id goes to appId and license to
     * keyLicence.
     */
    @SerializedName("nonceStr")
    public String nonce;
    @SerializedName("sign")
    public String sign;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("license")
    public String keyLicence;

    @SerializedName("ignore_face")
    public int ignore_face;

    /**
     * The only declared constructor; ignore_face is read with readInt last, matching the writeInt
     * that ends writeToParcel.
     */
    public FaceAuthBean(Parcel in) {
        this.orderNo = in.readString();
        this.faceId = in.readString();
        this.nonce = in.readString();
        this.sign = in.readString();
        this.appId = in.readString();
        this.keyLicence = in.readString();
        this.ignore_face = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeString(this.faceId);
        dest.writeString(this.nonce);
        dest.writeString(this.sign);
        dest.writeString(this.appId);
        dest.writeString(this.keyLicence);
        dest.writeInt(this.ignore_face);
    }

    public static final Creator<FaceAuthBean> CREATOR = new Creator<FaceAuthBean>() {
        public FaceAuthBean createFromParcel(Parcel source) {
            return new FaceAuthBean(source);
        }

        public FaceAuthBean[] newArray(int size) {
            return new FaceAuthBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
