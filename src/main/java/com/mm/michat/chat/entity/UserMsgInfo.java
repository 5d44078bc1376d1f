/*
 * Holds per-user chat settings read from JSON (a free-call flag, a free-video text, an
 * insert-message string and a notice bean) and passes them through Android Parcels. writeToParcel
 * writes an int, two strings and a parcelable, in that order. Both the Parcel constructor and
 * readFromParcel must read in exactly the same order, or every later field would receive the wrong
 * data.
 */
package com.mm.michat.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.CommonTwoButtonWithImgBean;

public class UserMsgInfo implements Parcelable{

    @SerializedName("can_freecall")
    public int canFreeCall;

    /**
     * Starts as an empty string for objects built with the no-arg constructor, but a Parcel round
     * trip of a null value restores null.
     */
    @SerializedName("video_10s_free_text")
    public String video10sFreeText = "";

    /**
     * Kept as a raw string; nothing in this class parses it into an object.
     */
    @SerializedName("insert_msg_info")
    public String insertMsgInfo;

    @SerializedName("notice_data")
    public CommonTwoButtonWithImgBean commonTwoButtonWithImgBean;

    public UserMsgInfo() {
    }


    public static final Creator<UserMsgInfo> CREATOR = new Creator<UserMsgInfo>() {
        @Override
        public UserMsgInfo createFromParcel(Parcel in) {
            return new UserMsgInfo(in);
        }

        @Override
        public UserMsgInfo[] newArray(int size) {
            return new UserMsgInfo[size];
        }
    };

    /**
     * Refills an existing instance in place, mirroring the Parcel constructor read for read.
     */
    public void readFromParcel(Parcel in) {
        canFreeCall = in.readInt();
        video10sFreeText = in.readString();
        insertMsgInfo = in.readString();
        // The bean's own class loader is passed so that the parcelable can be recreated.
        // readParcelable gives null back when null was written.
        commonTwoButtonWithImgBean = (CommonTwoButtonWithImgBean)in.readParcelable(CommonTwoButtonWithImgBean.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(canFreeCall);
        dest.writeString(video10sFreeText);
        dest.writeString(insertMsgInfo);
        dest.writeParcelable(commonTwoButtonWithImgBean, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserMsgInfo(Parcel in) {
        canFreeCall = in.readInt();
        video10sFreeText = in.readString();
        insertMsgInfo = in.readString();
        commonTwoButtonWithImgBean = (CommonTwoButtonWithImgBean)in.readParcelable(CommonTwoButtonWithImgBean.class.getClassLoader());
    }

    public String getInsertMsgInfo() {
        return insertMsgInfo;
    }

    public void setInsertMsgInfo(String insertMsgInfo) {
        this.insertMsgInfo = insertMsgInfo;
    }

    public CommonTwoButtonWithImgBean getCommonTwoButtonWithImgBean() {
        return commonTwoButtonWithImgBean;
    }

    public void setCommonTwoButtonWithImgBean(CommonTwoButtonWithImgBean commonTwoButtonWithImgBean) {
        this.commonTwoButtonWithImgBean = commonTwoButtonWithImgBean;
    }

    public int getCanFreeCall() {
        return canFreeCall;
    }

    public void setCanFreeCall(int canFreeCall) {
        this.canFreeCall = canFreeCall;
    }

}
