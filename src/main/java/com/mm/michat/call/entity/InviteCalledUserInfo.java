/*
 * Describes an incoming call invitation: caller identity, avatar, video URL, tips, timing and
 * display style. It passes between components as a Parcelable. Every string field starts non-null,
 * and the Parcel constructor reads all thirteen fields in the order writeToParcel writes them. The
 * getters and setters are plain field access; inviteCallVersion is exposed through
 * getInviteVersion and setInviteVersion.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteCalledUserInfo implements Parcelable {
    public int type = 0;//点击邀请时的类型0表示弹窗匹配
    public String talent_video_url = "";//视频url
    public String call_tips = "";//tips
    public String userId = "";//用户id
    public String nickName = "";//昵称
    public String headUrl = "";//头像
    public int isFollow = 0;//是否关注 1是 0否
    public int callid = 0;//呼叫id
    public long timestamp = 0;//时间戳
    /**
     * No unit is fixed in this class. It is only stored and parcelled as an int.
     */
    public int timeout = 0;
    public String userNum = "";//用户唯一id
    /**
     * Starts as the string nomal. setCallInfoModel replaces it, and it is parcelled like the other
     * strings.
     */
    public String callInfoModel = "nomal";//收到的呼叫弹窗样式
    public  int inviteCallVersion=0;//呼叫版本

    public InviteCalledUserInfo() {
    }

    /**
     * Mirrors writeToParcel field by field: an int, five strings, two ints, the long timestamp, an
     * int, two strings and a final int. Changing one side alone shifts every later read.
     */
    public InviteCalledUserInfo(Parcel in) {
        this.type = in.readInt();
        this.talent_video_url = in.readString();
        this.call_tips = in.readString();
        this.userId = in.readString();
        this.nickName = in.readString();
        this.headUrl = in.readString();
        this.isFollow = in.readInt();
        this.callid = in.readInt();
        // timestamp is the only long. Reading it with readInt would misalign timeout and every
        // field after it.
        this.timestamp = in.readLong();
        this.timeout = in.readInt();
        this.userNum = in.readString();
        this.callInfoModel = in.readString();
        // inviteCallVersion is read and written last, so it depends on every earlier field keeping
        // its order.
        this.inviteCallVersion=in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(talent_video_url);
        dest.writeString(call_tips);
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(headUrl);
        dest.writeInt(isFollow);
        dest.writeInt(callid);
        dest.writeLong(timestamp);
        dest.writeInt(timeout);
        dest.writeString(userNum);
        dest.writeString(callInfoModel);
        dest.writeInt(inviteCallVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InviteCalledUserInfo> CREATOR = new Creator<InviteCalledUserInfo>() {
        @Override
        public InviteCalledUserInfo createFromParcel(Parcel in) {
            return new InviteCalledUserInfo(in);
        }

        @Override
        public InviteCalledUserInfo[] newArray(int size) {
            return new InviteCalledUserInfo[size];
        }
    };

    public String getCallInfoModel(){
        return callInfoModel;
    }
    public String getCall_tips() {
        return call_tips;
    }

    public int getCallid() {
        return callid;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * Accessor pair for inviteCallVersion under a shorter name. toString also labels it
     * inviteVersion.
     */
    public int getInviteVersion() {
        return inviteCallVersion;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTalent_video_url() {
        return talent_video_url;
    }

    public int getTimeout() {
        return timeout;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNum() {
        return userNum;
    }



    public void setCallInfoModel(String callInfoModel) {
        this.callInfoModel = callInfoModel;
    }

    public void setCall_tips(String call_tips) {
        this.call_tips = call_tips;
    }

    public void setCallid(int callid) {
        this.callid = callid;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setInviteVersion(int inviteCallVersion) {
        this.inviteCallVersion = inviteCallVersion;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTalent_video_url(String talent_video_url) {
        this.talent_video_url = talent_video_url;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp=timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }



    @Override
    public String toString() {
        // Joins all thirteen fields for logging. String fields are wrapped in single quotes, and a
        // null string prints as null.
        return "InviteCalledUserInfo{" +
                "type=" + type +
                ", talent_video_url='" + talent_video_url + '\'' +
                ", call_tips='" + call_tips + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", isFollow=" + isFollow +
                ", callid=" + callid +
                ", timestamp=" + timestamp +
                ", timeout=" + timeout +
                ", userNum='" + userNum + '\'' +
                ", callInfoModel='" + callInfoModel + '\'' +
                ", inviteVersion=" + inviteCallVersion +
                '}';
    }
}
