/*
 * Carries the peer details of a matched call: peer user id, userNum, nickname, avatar URL and call
 * id. Gson reads them from JSON, and they pass between Android components as a Parcelable. Getters
 * and setters wrap the public fields.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MatchingCallInfo implements Parcelable {
    /**
     "to_userid"      //匹配成功后，对端的用户id
     "userNum"        //返回对端的userNum号
     "nickName"       //返回对端的用户昵称
     "headUrl"        //返回对端用户的头像
     "callid"         //返回本次呼叫id
     */
    @SerializedName("to_userid")
    public String toUserid = "";
    @SerializedName("userNum")
    public String userNum = "";
    @SerializedName("nickName")
    public String nickName = "";
    @SerializedName("headUrl")
    public String headUrl = "";
    /**
     * Like the strings above, callid keeps its default of 0 when the JSON lacks the key, so a 0
     * cannot be told apart from a missing call id.
     */
    @SerializedName("callid")
    public int callid = 0;

    public int getCallid() {
        return callid;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToUserid() {
        return toUserid;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setCallid(int callid) {
        this.callid = callid;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setToUserid(String toUserid) {
        this.toUserid = toUserid;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    /**
     * Android finds this field by name to rebuild instances, and it delegates to the Parcel
     * constructor.
     */
    public static final Creator<MatchingCallInfo> CREATOR = new Creator<MatchingCallInfo>() {
        @Override
        public MatchingCallInfo createFromParcel(Parcel in) {
            return new MatchingCallInfo(in);
        }

        @Override
        public MatchingCallInfo[] newArray(int size) {
            return new MatchingCallInfo[size];
        }
    };

    public MatchingCallInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back by position, so both methods must keep this
        // five-field order.
        dest.writeString(this.toUserid);
        dest.writeString(this.userNum);
        dest.writeString(this.nickName);
        dest.writeString(this.headUrl);
        dest.writeInt(this.callid);
    }

    public MatchingCallInfo(Parcel in) {
        // The empty-string defaults are overwritten here, so a null written by the sender stays
        // null instead of falling back to "".
        this.toUserid = in.readString();
        this.userNum = in.readString();
        this.nickName = in.readString();
        this.headUrl = in.readString();
        this.callid = in.readInt();
    }
}
