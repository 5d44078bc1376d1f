/*
 * Holds a status code and a text taken from the JSON keys status and txt, and carries both across
 * Android Parcels. writeToParcel writes the int first and then the string.
 */
package com.mm.michat.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InsertMsgInfo implements Parcelable {

    @SerializedName("status")
    public int status;

    @SerializedName("txt")
    public String msgContent;

    public InsertMsgInfo() {
    }


    public static final Creator<InsertMsgInfo> CREATOR = new Creator<InsertMsgInfo>() {
        @Override
        public InsertMsgInfo createFromParcel(Parcel in) {
            return new InsertMsgInfo(in);
        }

        @Override
        public InsertMsgInfo[] newArray(int size) {
            return new InsertMsgInfo[size];
        }
    };

    /**
     * Refills an existing instance in place. It must read in the same order as writeToParcel and
     * the Parcel constructor, or the two fields will swap their data.
     */
    public void readFromParcel(Parcel in) {
        status = in.readInt();
        msgContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(msgContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public InsertMsgInfo(Parcel in) {
        status = in.readInt();
        msgContent = in.readString();
    }
}
