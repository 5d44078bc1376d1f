/*
 * Holds one entry in a live-room list: profile strings, a stream URL, playback counters, two
 * timestamps and a player object. The getters and setters only store and return fields. As a
 * Parcelable the entry can be passed between Android components, and writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.mm.michat.liveroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PlayerWrapper;

public class LiveTakeTwoEntity implements Parcelable {
    public String nickname;//呢称
    public String age;//年龄
    public String price;
    public String userid;
    public String headpho;//头像
    public String push_url;
    /**
     * Carried through a Parcel as a single byte, like isShowedCallTips.
     */
    public boolean urlValid;
    public String memosound;
    public String room_id;
    public String state;
    public int playstate;
    public int playIndex;
    public int tempIndex;
    public int showtips;
    public long addTime;//加入时间
    public long playTime;
    public boolean isShowedCallTips;
    public String video10sFreeText;
    /**
     * changeTime and playUtils are not written by writeToParcel, so a copy rebuilt from a Parcel
     * has changeTime 0 and playUtils null.
     */
    public int changeTime;
    /**
     * The only non-primitive, non-String field. It never goes through the Parcel, so an unparceled
     * copy holds null here.
     */
    public PlayerWrapper playUtils;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeadpho() {
        return headpho;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public String getMemosound() {
        return memosound;
    }

    public void setMemosound(String memosound) {
        this.memosound = memosound;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public int getPlaystate() {
        return playstate;
    }

    public void setPlaystate(int playstate) {
        this.playstate = playstate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getShowtips() {
        return showtips;
    }

    public void setShowtips(int showtips) {
        this.showtips = showtips;
    }

    public boolean getUrlValid() {
        return urlValid;
    }

    public void setUrlValid(boolean urlValid) {
        this.urlValid = urlValid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getTempIndex() {
        return tempIndex;
    }

    public void setTempIndex(int tempIndex) {
        this.tempIndex = tempIndex;
    }

    public boolean isShowedCallTips() {
        return isShowedCallTips;
    }

    public void setShowedCallTips(boolean showedCallTips) {
        isShowedCallTips = showedCallTips;
    }

    public String getVideo10sFreeText() {
        return video10sFreeText;
    }

    public void setVideo10sFreeText(String video10sFreeText) {
        this.video10sFreeText = video10sFreeText;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no CONTENTS_FILE_DESCRIPTOR flag is
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the layout of the Parcel. The Parcel constructor reads the
        // same sequence, so any field added, removed or reordered here needs the same change
        // there, or each later read picks up the wrong value.
        dest.writeString(this.nickname);
        dest.writeString(this.age);
        dest.writeString(this.price);
        dest.writeString(this.userid);
        dest.writeString(this.headpho);
        dest.writeString(this.push_url);
        // Booleans go out as one byte, 1 for true and 0 for false. The constructor maps any
        // nonzero byte back to true.
        dest.writeByte(this.urlValid ? (byte) 1 : (byte) 0);
        dest.writeString(this.memosound);
        dest.writeString(this.room_id);
        dest.writeString(this.state);
        dest.writeInt(this.playstate);
        dest.writeInt(this.playIndex);
        dest.writeInt(this.tempIndex);
        dest.writeInt(this.showtips);
        dest.writeLong(this.addTime);
        dest.writeLong(this.playTime);
        dest.writeByte(this.isShowedCallTips ? (byte) 1 : (byte) 0);
        dest.writeString(this.video10sFreeText);
    }

    /**
     * Builds an empty entry to be filled through setters or public fields. Strings start null,
     * numbers 0 and booleans false.
     */
    public LiveTakeTwoEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, the byte after push_url becomes
     * urlValid, and the first of the two longs becomes addTime.
     */
    public LiveTakeTwoEntity(Parcel in) {
        this.nickname = in.readString();
        this.age = in.readString();
        this.price = in.readString();
        this.userid = in.readString();
        this.headpho = in.readString();
        this.push_url = in.readString();
        this.urlValid = in.readByte() != 0;
        this.memosound = in.readString();
        this.room_id = in.readString();
        this.state = in.readString();
        this.playstate = in.readInt();
        this.playIndex = in.readInt();
        this.tempIndex = in.readInt();
        this.showtips = in.readInt();
        this.addTime = in.readLong();
        this.playTime = in.readLong();
        this.isShowedCallTips = in.readByte() != 0;
        this.video10sFreeText = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. newArray only allocates an array of
     * the requested size filled with nulls.
     */
    public static final Creator<LiveTakeTwoEntity> CREATOR = new Creator<LiveTakeTwoEntity>() {
        @Override
        public LiveTakeTwoEntity createFromParcel(Parcel source) {
            return new LiveTakeTwoEntity(source);
        }

        @Override
        public LiveTakeTwoEntity[] newArray(int size) {
            return new LiveTakeTwoEntity[size];
        }
    };


}
