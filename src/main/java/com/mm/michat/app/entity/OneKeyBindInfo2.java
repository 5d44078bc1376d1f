/*
 * Carries nine string values (app id, access token, carrier, timestamp, random value, signature,
 * version, device and token) with plain getters and setters for eight of them. Implements
 * Parcelable so an instance can be passed between Android components. writeToParcel flattens the
 * nine strings in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.mm.michat.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OneKeyBindInfo2 implements Parcelable {
    //app id
    private String appId;
    private String accessToken;
    //运营商
    private String telecom;
    //timestamp
    private String timestamp;
    //随机数
    private String randoms;
    //签名
    private String sign;
    //version
    private String version;
    private String device;

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getDevice() {
        return this.device;
    }

    public String getRandoms() {
        return this.randoms;
    }

    public String getSign() {
        return this.sign;
    }

    public String getTelecom() {
        return this.telecom;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setRandoms(String randoms) {
        this.randoms = randoms;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTelecom(String telecom) {
        this.telecom = telecom;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. The Parcel constructor reads positionally, so
     * adding, removing or reordering a field here without the same change there shifts every later
     * value into the wrong field. Null fields are written as nulls and read back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.appId);
        parcel.writeString(this.accessToken);
        parcel.writeString(this.telecom);
        parcel.writeString(this.timestamp);
        parcel.writeString(this.randoms);
        parcel.writeString(this.sign);
        parcel.writeString(this.version);
        parcel.writeString(this.device);
        parcel.writeString(this.token);
    }

    public OneKeyBindInfo2() {
    }

    /**
     * Filled only from a parcel, and always written and read last.
     */
    private String token;

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays of them.
     */
    public static final Creator<OneKeyBindInfo2> CREATOR = new Creator<OneKeyBindInfo2>() {
        public OneKeyBindInfo2 createFromParcel(Parcel parcel) {
            return new OneKeyBindInfo2(parcel);
        }

        public OneKeyBindInfo2[] newArray(int i) {
            return new OneKeyBindInfo2[i];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes.
     */
    public OneKeyBindInfo2(Parcel parcel) {
        this.appId = parcel.readString();
        this.accessToken = parcel.readString();
        this.telecom = parcel.readString();
        this.timestamp = parcel.readString();
        this.randoms = parcel.readString();
        this.sign = parcel.readString();
        this.version = parcel.readString();
        this.device = parcel.readString();
        this.token = parcel.readString();
    }
}
