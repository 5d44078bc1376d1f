/*
 * Holds one short video's data, filled by Gson from the JSON keys given in each SerializedName and
 * passed between Android components as a Parcelable. Several keys differ from the field names,
 * such as gender into sex and call_num into callcount. writeToParcel and the Parcel constructor
 * must list the same fields in the same order with the same types, since a Parcel carries no field
 * names, so a new field has to go at the same position in both. Most flags and texts are Strings,
 * while praise, views, shares, heat, callcount and progress are ints.
 */
package com.mm.michat.shortvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.ShareInfo;

public class ShortVideoModel implements Parcelable{

    @SerializedName("video_id")
    public String videoid;

    @SerializedName("video_url")
    public String videourl;

    @SerializedName("video_imgurl")
    public String videoimgurl;

    @SerializedName("userid")
    public String userid;

    @SerializedName("usernum")
    public String usernum;

    @SerializedName("nickname")
    public String nickname;

    /**
     * Read from the JSON key gender, with the string "0" as its default rather than a number.
     */
    @SerializedName("gender")
    public String sex="0";

    @SerializedName("isfollow")
    public String isfollow;

    @SerializedName("smallheadpho")
    public String smallheadpho;

    @SerializedName("top")
    public String top="0";

    @SerializedName("is_up")
    public String isUp;

    /**
     * Counters are ints; Gson fills them from JSON numbers and leaves 0 when the key is absent.
     */
    @SerializedName("praise")
    public int praise;

    @SerializedName("views")
    public  int views;

    @SerializedName("shares")
    public  int shares;

    @SerializedName("heat")
    public int heat;

    @SerializedName("call_num")
    public int callcount;

    @SerializedName("prices_prompt")
    public String pricesPrompt;
    @SerializedName("prompt")
    public String prompt;  //视频描述

    @SerializedName("time_tip")
    public String timeTip;//视频上传时间

    @SerializedName("title")
    public String title;

    @SerializedName("gift_num")
    public String gift_num;

    @SerializedName("show_notice")
    public String show_notice;
    @SerializedName("status")
    public String status="";


    @SerializedName("is_simulation_video")
    public String isSimulationVideo="0";
    @SerializedName("liveinfo")
    public String LiveInfo="";

    @SerializedName("user_status")
    public String user_status="";


    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getLiveInfo() {
        return LiveInfo;
    }

    /**
     * The parameter is spelled liveInfo and the field LiveInfo, so the bare assignment targets the
     * field without needing this.
     */
    public void setLiveInfo(String liveInfo) {
        LiveInfo = liveInfo;
    }

    public String getIsSimulationVideo() {
        return isSimulationVideo;
    }

    public void setIsSimulationVideo(String isSimulationVideo) {
        this.isSimulationVideo = isSimulationVideo;
    }
    public String getShow_notice() {
        return show_notice;
    }

    public void setShow_notice(String show_notice) {
        this.show_notice = show_notice;
    }
    public String getGift_num() {
        return gift_num;
    }
    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }


    public String getTimeTip() {
        return timeTip;
    }

    public void setTimeTip(String timeTip) {
        this.timeTip = timeTip;
    }


    /**
     * age and show sit after other members but still use their own JSON keys; their Parcel
     * position is fixed by writeToParcel, not by where they are declared.
     */
    @SerializedName("age")
    public String age="";

    @SerializedName("show")
    public String show="";

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    /**
     * Gson builds the object through this no-arg constructor, which runs the field initializers,
     * so defaults such as "0" and "" survive when the JSON lacks the key; an explicit JSON null
     * still overwrites them.
     */
    public ShortVideoModel() {
        super();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPricesPrompt() {
        return pricesPrompt;
    }

    public void setPricesPrompt(String pricesPrompt) {
        this.pricesPrompt = pricesPrompt;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public int getCallcount() {
        return callcount;
    }

    public void setCallcount(int callcount) {
        this.callcount = callcount;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * progress and isUpload carry no SerializedName, so Gson matches them by their field names;
     * both are still written to and read from the Parcel.
     */
    public  int progress;
    public boolean isUpload=false;
    /**
     * Nested object that Gson decodes as ShareInfo; it is parcelled with writeParcelable, so
     * ShareInfo has to be Parcelable itself.
     */
    @SerializedName("share")
    public ShareInfo share;

    public int getProgress() {
        return progress;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getVideoimgurl() {
        return videoimgurl;
    }

    public void setVideoimgurl(String videoimgurl) {
        this.videoimgurl = videoimgurl;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getSmallheadpho() {
        return smallheadpho;
    }

    public void setSmallheadpho(String smallheadpho) {
        this.smallheadpho = smallheadpho;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one; null
     * Strings are written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoid);
        dest.writeString(this.videourl);
        dest.writeString(this.videoimgurl);
        dest.writeString(this.userid);
        dest.writeString(this.usernum);
        dest.writeString(this.nickname);
        dest.writeString(this.sex);
        dest.writeString(this.isfollow);
        dest.writeString(this.smallheadpho);
        dest.writeString(this.top);
        dest.writeString(this.isUp);
        dest.writeInt(this.praise);
        dest.writeInt(this.views);
        dest.writeInt(this.shares);
        dest.writeInt(this.heat);
        dest.writeInt(this.callcount);
        dest.writeString(this.pricesPrompt);
        dest.writeString(this.prompt);
        dest.writeString(this.timeTip);
        dest.writeString(this.title);
        dest.writeString(this.gift_num);
        dest.writeString(this.show_notice);
        dest.writeString(this.status);
        dest.writeString(this.isSimulationVideo);
        dest.writeString(this.LiveInfo);
        dest.writeString(this.user_status);
        dest.writeString(this.age);
        dest.writeString(this.show);
        dest.writeInt(this.progress);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader maps any nonzero
        // byte back to true.
        dest.writeByte(this.isUpload ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the content, and a null share is written
        // as null and read back as null.
        dest.writeParcelable(this.share, flags);
    }

    /**
     * Field initializers run first and are then overwritten by the parcel values, so a null
     * written for sex or status comes back as null, not the default.
     */
    public ShortVideoModel(Parcel in) {
        this.videoid = in.readString();
        this.videourl = in.readString();
        this.videoimgurl = in.readString();
        this.userid = in.readString();
        this.usernum = in.readString();
        this.nickname = in.readString();
        this.sex = in.readString();
        this.isfollow = in.readString();
        this.smallheadpho = in.readString();
        this.top = in.readString();
        this.isUp = in.readString();
        this.praise = in.readInt();
        this.views = in.readInt();
        this.shares = in.readInt();
        this.heat = in.readInt();
        this.callcount = in.readInt();
        this.pricesPrompt = in.readString();
        this.prompt = in.readString();
        this.timeTip = in.readString();
        this.title = in.readString();
        this.gift_num = in.readString();
        this.show_notice = in.readString();
        this.status = in.readString();
        this.isSimulationVideo = in.readString();
        this.LiveInfo = in.readString();
        this.user_status = in.readString();
        this.age = in.readString();
        this.show = in.readString();
        this.progress = in.readInt();
        this.isUpload = in.readByte() != 0;
        // The ShareInfo class loader lets the Parcel find the class named in the stream when it
        // rebuilds the nested object.
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a parcel and newArray to allocate
     * typed arrays; for example, newArray(3) gives three null slots.
     */
    public static final Creator<ShortVideoModel> CREATOR = new Creator<ShortVideoModel>() {
        @Override
        public ShortVideoModel createFromParcel(Parcel source) {
            return new ShortVideoModel(source);
        }

        @Override
        public ShortVideoModel[] newArray(int size) {
            return new ShortVideoModel[size];
        }
    };
}
