/*
 * Holds one live-room chat message together with the profile of the user who sent it, and carries
 * it between components as a Parcelable. The Parcel constructor and writeToParcel move the same
 * thirteen fields in the same order, so a written entity can be rebuilt field for field. The
 * styled spannableString is not among them and has to be rebuilt after unparcelling. Sorting
 * through compareTo puts the newest message first, while equals matches two entities on userid
 * alone.
 */
package com.mm.michat.trtc.videochat.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * 直播间消息类
 */

public class LiveVideoRoomMsgEntity implements Comparable<LiveVideoRoomMsgEntity>,Parcelable {
    public static final int TYPE_SYSTEM_MSG = 1;//系统消息
    public static final int TYPE_COMMON_MSG = 2;//普通消息
    public static final int TYPE_COMMON_MSG_LEAVE = 3;//普通消息（离开）

    public int msgType;//消息类型 1系统消息 ，2普通消息

    /**********************发消息的普通用户信息************************/
    public String userid;//发消息的用户ID
    public String liveRoomid;
    public String userHeadUrl;
    public String userNickname;
    public String userNum;
    public String userMemotext;
    public int userLevel;
    public String userSex;
    public String userAge;
    public String msgContent;//消息内容
    public long time;//发消息的时间
    /**
     * Starts at 15 for every new entity and is parcelled, so a non-default value set before
     * sending survives the round trip.
     */
    public int retentionTime = 15;//消息的显示时间
    /**
     * writeToParcel does not write this field, so an entity rebuilt through CREATOR has it null
     * until a caller sets it again.
     */
    public SpannableStringBuilder spannableString;//处理过样式的文字显示



    public LiveVideoRoomMsgEntity() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one place without the other shifts every later read onto the wrong value.
     */
    public LiveVideoRoomMsgEntity(Parcel in) {
        msgType = in.readInt();
        userid = in.readString();
        liveRoomid = in.readString();
        userHeadUrl = in.readString();
        userNickname = in.readString();
        userNum = in.readString();
        userMemotext = in.readString();
        userLevel = in.readInt();
        userSex = in.readString();
        userAge = in.readString();
        msgContent = in.readString();
        time = in.readLong();
        retentionTime = in.readInt();
    }

    /**
     * Reads the same thirteen fields as the Parcel constructor, then one more Parcelable cast to
     * SpannableStringBuilder; CREATOR builds entities through the constructor, not through this
     * method.
     */
    public void readFromParcel(Parcel in) {
        msgType = in.readInt();
        userid = in.readString();
        liveRoomid = in.readString();
        userHeadUrl = in.readString();
        userNickname = in.readString();
        userNum = in.readString();
        userMemotext = in.readString();
        userLevel = in.readInt();
        userSex = in.readString();
        userAge = in.readString();
        msgContent = in.readString();
        time = in.readLong();
        retentionTime = in.readInt();
        spannableString = (SpannableStringBuilder) in.readParcelable(SpannableStringBuilder.class.getClassLoader());
    }

    /**
     * Required by Parcelable; Bundle.getParcelableArrayList in the viewer dialog rebuilds each
     * list element through createFromParcel.
     */
    public static final Creator<LiveVideoRoomMsgEntity> CREATOR = new Creator<LiveVideoRoomMsgEntity>() {
        @Override
        public LiveVideoRoomMsgEntity createFromParcel(Parcel in) {
            return new LiveVideoRoomMsgEntity(in);        }

        @Override
        public LiveVideoRoomMsgEntity[] newArray(int size) {
            return new LiveVideoRoomMsgEntity[size];        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(msgType);
        parcel.writeString(userid);
        parcel.writeString(liveRoomid);
        parcel.writeString(userHeadUrl);
        parcel.writeString(userNickname);
        parcel.writeString(userNum);
        parcel.writeString(userMemotext);
        parcel.writeInt(userLevel);
        parcel.writeString(userSex);
        parcel.writeString(userAge);
        parcel.writeString(msgContent);
        parcel.writeLong(time);
        parcel.writeInt(retentionTime);
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public SpannableStringBuilder getSpannableString() {
        return spannableString;
    }

    public void setSpannableString(SpannableStringBuilder spannableString) {
        this.spannableString = spannableString;
    }

    public int getRetentionTime() {
        return retentionTime;
    }

    public void setRetentionTime(int retentionTime) {
        this.retentionTime = retentionTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


    public String getLiveRoomid() {
        return liveRoomid;
    }

    public void setLiveRoomid(String liveRoomid) {
        this.liveRoomid = liveRoomid;
    }


    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserMemotext() {
        return userMemotext;
    }

    public void setUserMemotext(String userMemotext) {
        this.userMemotext = userMemotext;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return TextUtils.equals(((LiveVideoRoomMsgEntity)obj).userid,this.userid);
    }

    @Override
    public String toString() {
        return "LiveVideoRoomMsgEntity{" +
                "msgType=" + msgType +
                ", userid='" + userid + '\'' +
                ", liveRoomid='" + liveRoomid + '\'' +
                ", userHeadUrl='" + userHeadUrl + '\'' +
                ", userNickname='" + userNickname + '\'' +
                ", userNum='" + userNum + '\'' +
                ", userMemotext='" + userMemotext + '\'' +
                ", userLevel=" + userLevel +
                ", userSex='" + userSex + '\'' +
                ", userAge='" + userAge + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", time=" + time +
                ", retentionTime=" + retentionTime +
                '}';
    }


    @Override
    public int compareTo(LiveVideoRoomMsgEntity msgBean) {
        // 时间比较 从大到小排序
        if (this.getTime() > msgBean.getTime()) {
            return -1;
        } else if (this.getTime() < msgBean.getTime()) {
            return 1;
        }
        return 0;
    }

}
