/*
 * Carries a call-control message's fields and lets them cross process boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor must walk the fields in the same order, and Android
 * uses CREATOR to rebuild instances from a parcel.
 */
package com.mm.michat.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CallMessageType implements Parcelable {

    public int     AVRoomID;        //房间号
    public String  Sender;          //发送方
    public int     UserAction;      //当前状态
    public int     CallType;
    public int      CallDate;
    public List<String>   Targets;        //接收方
    public String  CallUUID; //通话的唯一标志GUID
    public String  CallTip;
    public String  CallSponsor; //主叫方
    public String  IMGroupID;
    public String  IMGroupType;
    public String  CustomParam;

    /**
     * Used when the fields are filled in directly rather than read from a parcel.
     */
    public CallMessageType() {
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from declaration order, with Targets last; reading in any other
        // order would shift every later value.
        dest.writeInt(this.AVRoomID);
        dest.writeString(this.Sender);
        dest.writeInt(this.UserAction);
        dest.writeInt(this.CallType);
        dest.writeInt(this.CallDate);
        dest.writeString(this.CallUUID);
        dest.writeString(this.CallTip);
        dest.writeString(this.CallSponsor);
        dest.writeString(this.IMGroupID);
        dest.writeString(this.IMGroupType);
        dest.writeString(this.CustomParam);
        dest.writeStringList(this.Targets);
    }

    public CallMessageType(Parcel in) {
        this.AVRoomID = in.readInt();
        this.Sender = in.readString();
        this.UserAction = in.readInt();
        this.CallType = in.readInt();
        this.CallDate = in.readInt();
        this.CallUUID = in.readString();
        this.CallTip = in.readString();
        this.CallSponsor = in.readString();
        this.IMGroupID = in.readString();
        this.IMGroupType = in.readString();
        this.CustomParam = in.readString();
        // createStringArrayList pairs with writeStringList, so a null Targets comes back as null
        // and an empty list as an empty list.
        this.Targets = in.createStringArrayList();
    }

    public static final Creator<CallMessageType> CREATOR = new Creator<CallMessageType>() {
        @Override
        public CallMessageType createFromParcel(Parcel source) {
            return new CallMessageType(source);
        }

        @Override
        public CallMessageType[] newArray(int size) {
            return new CallMessageType[size];
        }
    };
}
