/*
 * Carries a call's action, room, type, time value, sender and target. Gson maps it through
 * SerializedName keys, and it is passed between Android components as a Parcelable, with the
 * fields written and read in one fixed order.
 */
package com.mm.michat.trtc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RestoreCallTimeModel implements Parcelable {
    /**
     * 恢复通话时间消息
     */
    @SerializedName("UserAction")
    public int userAction;//状态类型
    @SerializedName("AVRoomID")
    public int aVRoomID;//房间id
    @SerializedName("CallType")
    public int callType;//0默认 //1音频通话 //2视频通话
    @SerializedName("CallTime")
    public int callTime;//通话时间

    @SerializedName("Sender")
    public String sender="";//发送者
    @SerializedName("Targets")
    public String Targets;//接受者id

    /**
     * Reads userAction, aVRoomID, callType, callTime, sender and Targets, matching writeToParcel's
     * order, so any change must be made in both.
     */
    public RestoreCallTimeModel(Parcel in) {
        userAction = in.readInt();
        aVRoomID = in.readInt();
        callType = in.readInt();
        callTime = in.readInt();
        sender = in.readString();
        Targets = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userAction);
        dest.writeInt(aVRoomID);
        dest.writeInt(callType);
        dest.writeInt(callTime);
        dest.writeString(sender);
        dest.writeString(Targets);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android recreates instances through this field by calling the parcel constructor.
     */
    public static final Creator<RestoreCallTimeModel> CREATOR = new Creator<RestoreCallTimeModel>() {
        @Override
        public RestoreCallTimeModel createFromParcel(Parcel in) {
            return new RestoreCallTimeModel(in);
        }

        @Override
        public RestoreCallTimeModel[] newArray(int size) {
            return new RestoreCallTimeModel[size];
        }
    };
}
