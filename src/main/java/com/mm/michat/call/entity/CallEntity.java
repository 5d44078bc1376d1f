/*
 * Carries one call signalling record. Gson fills it from JSON keys such as UserAction and
 * CallSponsor, and it can pass between Android components as a Parcelable. The Parcel constructor
 * reads the ten fields in exactly the order writeToParcel writes them, and Parcel uses CREATOR to
 * rebuild instances.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Callentity
 */
public class CallEntity implements Parcelable {


    @SerializedName("UserAction")
    public int userAction;//行为

    @SerializedName("AVRoomID")
    public long aVRoomID;//AVRoomID

    @SerializedName("CallSponsor")
    public String callSponsor;//呼叫发起方 userId

    @SerializedName("IMGroupID")
    public String imGroupID;

    @SerializedName("IMGroupType")
    public String imGroupType;

    @SerializedName("CallTip")
    public String callTip;

    @SerializedName("CallType")
    public int callType; //呼叫类型

    @SerializedName("CallDate")
    public long callDate;

    @SerializedName("Sender")
    public String sender;

    @SerializedName("Targets")
    public List<String> targets;

    public static final String TCKEY_USERINFO = "CustomParam";
    public static final String TCKEY_MEMBERS = "Memebers";


    /**
     * Any change to field order, type or count must be made here and in writeToParcel together. A
     * mismatch shifts every later read: for example, reading aVRoomID as an int would make
     * callSponsor start inside the long.
     */
    public CallEntity(Parcel in) {
        this.userAction = in.readInt();
        this.aVRoomID = in.readLong();
        this.callSponsor = in.readString();
        this.imGroupID = in.readString();
        this.imGroupType = in.readString();
        this.callTip = in.readString();
        this.callType = in.readInt();
        this.callDate = in.readLong();
        this.sender = in.readString();
        // createStringArrayList returns null when a null list was written, so targets can come
        // back null.
        this.targets = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userAction);
        dest.writeLong(aVRoomID);
        dest.writeString(callSponsor);
        dest.writeString(imGroupID);
        dest.writeString(imGroupType);
        dest.writeString(callTip);
        dest.writeInt(callType);
        dest.writeLong(callDate);
        dest.writeString(sender);
        dest.writeStringList(targets);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }


    public static final Creator<CallEntity> CREATOR = new Creator<CallEntity>() {
        @Override
        public CallEntity createFromParcel(Parcel parcel) {
            return new CallEntity(parcel);
        }

        @Override
        public CallEntity[] newArray(int size) {
            return new CallEntity[size];
        }
    };
}
