/*
 * Holds two configuration strings from JSON, a welcome URL and a privacy-protocol alert, and
 * parcels them in that order. Both the Parcel constructor and readFromParcel read them back in the
 * same order.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SysConfigure implements Parcelable {

    @SerializedName("welcome_url")
    public String welcomeUrl = "";

    @SerializedName("protocol_privacy_alert")
    public String protocolPrivacyAlert = "";

    public SysConfigure() {
    }

    /**
     * Refills an existing instance instead of creating one. It reads the same two strings in the
     * same order as the Parcel constructor, so both must change together with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        welcomeUrl = in.readString();
        protocolPrivacyAlert = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(welcomeUrl);
        dest.writeString(protocolPrivacyAlert);
    }

    public static final Creator<SysConfigure> CREATOR = new Creator<SysConfigure>() {
        @Override
        public SysConfigure createFromParcel(Parcel in) {
            return new SysConfigure(in);
        }

        @Override
        public SysConfigure[] newArray(int size) {
            return new SysConfigure[size];
        }
    };

    public SysConfigure(Parcel in) {
        welcomeUrl = in.readString();
        protocolPrivacyAlert = in.readString();
    }

}
