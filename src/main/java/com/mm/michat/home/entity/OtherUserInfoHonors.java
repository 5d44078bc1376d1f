/*
 * Holds one honor entry that Gson fills from the annotated keys: image strings, a start and end
 * time, an ownership flag, reward text, a list of gift beans, a list of contributor entries, and
 * int and long counters. Several fields accept an alternate JSON key, so two response shapes map
 * onto the same object. The class implements Parcelable through writeToParcel and the Parcel
 * constructor. Its nested GiftContributeBean is a separate Parcelable for the contributor list and
 * is reused by OtherUserInfoHonorsNew.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.util.List;

/**
 * 他人用户详情荣誉
 */

public class OtherUserInfoHonors implements Parcelable {


    /**
     * Gson fills this field from either image or img2, so one class covers responses that name the
     * key differently; every field with an alternate list works the same way.
     */
    @SerializedName(value = "image", alternate = {"img2"})
    public String image;
    @SerializedName("img")
    public String img;
    @SerializedName("desc")
    public String desc;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName(value = "starttime", alternate = {"collect_time"})
    public String starttime;
    @SerializedName("endtime")
    public String endtime;
    @SerializedName("is_own")
    public String is_own;
    @SerializedName("reward_explain")
    public String reward_explain;
    @SerializedName(value = "expirytime", alternate = {"validity"})
    public String expirytime;
    @SerializedName(value = "giftinfo", alternate = {"gift"})
    public List<GiftsListsInfo.GiftBean> giftinfo;
    @SerializedName("ishide")
    public String ishide;
    @SerializedName("keep_time")
    public String keep_time;
    @SerializedName(value = "reward", alternate = {"sum_award"})
    public String reward;

    @SerializedName(value = "image_owner", alternate = {"img1"})
    public String image_owner;
    @SerializedName("send")
    public List<GiftContributeBean> honorList;
    @SerializedName(value = "usercount", alternate = {"count"})
    public String usercount;
    @SerializedName("percent")
    public int percent;
    @SerializedName("field")
    public int field;
    @SerializedName("gift_hidden")
    public int gift_hidden = 0;
    /**
     * Both refresh bounds are longs, written with writeLong and read back with readLong as the
     * last two items in the Parcel.
     */
    @SerializedName("refresh_max")
    public long refresh_max = 0;
    @SerializedName("refresh_mini")
    public long refresh_mini = 0;


    /**
     * Reads values in the order writeToParcel writes them, which is not the declaration order:
     * desc, id and name come before image, and the two typed lists sit between strings. Any new
     * field must go at the same position on both sides, or every later value is read from the
     * wrong slot.
     */
    public OtherUserInfoHonors(Parcel in) {
        this.desc = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.img = in.readString();
        this.image_owner = in.readString();
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.is_own = in.readString();
        this.reward_explain = in.readString();
        // createTypedArrayList rebuilds each element through GiftsListsInfo.GiftBean.CREATOR, so
        // this read depends on that class's own parcel layout; a null list written by
        // writeTypedList comes back as null.
        this.giftinfo = in.createTypedArrayList(GiftsListsInfo.GiftBean.CREATOR);
        this.ishide = in.readString();
        this.expirytime = in.readString();
        this.keep_time = in.readString();
        this.honorList = in.createTypedArrayList(GiftContributeBean.CREATOR);
        this.reward = in.readString();
        this.usercount = in.readString();
        // The primitives follow the strings and lists; percent and field are ints, so each readInt
        // here must pair with a writeInt at the same position in writeToParcel.
        this.percent = in.readInt();
        this.field = in.readInt();
        this.gift_hidden = in.readInt();
        this.refresh_max = in.readLong();
        this.refresh_mini = in.readLong();
    }

    public static final Creator<OtherUserInfoHonors> CREATOR = new Creator<OtherUserInfoHonors>() {
        @Override
        public OtherUserInfoHonors createFromParcel(Parcel in) {
            return new OtherUserInfoHonors(in);
        }

        @Override
        public OtherUserInfoHonors[] newArray(int size) {
            return new OtherUserInfoHonors[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.img);
        dest.writeString(this.image_owner);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeString(this.is_own);
        dest.writeString(this.reward_explain);
        dest.writeTypedList(this.giftinfo);
        dest.writeString(this.ishide);
        dest.writeString(this.expirytime);
        dest.writeString(this.keep_time);
        dest.writeTypedList(this.honorList);
        dest.writeString(this.reward);
        dest.writeString(this.usercount);
        dest.writeInt(this.percent);
        dest.writeInt(this.field);
        dest.writeInt(this.gift_hidden);
        dest.writeLong(this.refresh_max);
        dest.writeLong(this.refresh_mini);
    }
    /**
     * Contributor entry for the send list, also used as the element type of
     * OtherUserInfoHonorsNew.honorList, so a change to its parcel layout affects both classes.
     */
    public static class GiftContributeBean implements Parcelable {
        @SerializedName("userid")
        public String userid;
        @SerializedName("headpho")
        public String headpho;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("sum")
        public String sum;
        @SerializedName("age")
        public String age;
        @SerializedName("gender")
        public String gender;
        @SerializedName("percent")
        public int percent;

        /**
         * Reads the six strings in the same order writeToParcel writes them.
         */
        public GiftContributeBean(Parcel in) {
            this.userid = in.readString();
            this.headpho = in.readString();
            this.nickname = in.readString();
            this.sum = in.readString();
            this.age = in.readString();
            this.gender = in.readString();
        }

        public static final Creator<GiftContributeBean> CREATOR = new Creator<GiftContributeBean>() {
            @Override
            public GiftContributeBean createFromParcel(Parcel in) {
                return new GiftContributeBean(in);
            }

            @Override
            public GiftContributeBean[] newArray(int size) {
                return new GiftContributeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userid);
            dest.writeString(this.headpho);
            dest.writeString(this.nickname);
            dest.writeString(this.sum);
            dest.writeString(this.age);
            dest.writeString(this.gender);
        }
    }
}
