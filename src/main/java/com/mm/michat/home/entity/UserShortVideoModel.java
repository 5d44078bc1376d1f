/*
 * Holds the short-video settings and lists returned for a user, filled by Gson from the JSON keys
 * in the annotations and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, and that order differs from
 * the declaration order: the five strings, then the video list, then the three ints, then the
 * title beans. The nested ShortVideoListBean follows the same write/read pairing and is rebuilt
 * through its own CREATOR.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.util.ArrayList;
import java.util.List;

public class UserShortVideoModel implements Parcelable {


    @SerializedName("shortvideo_request")
    public String shortVideoRequest = "";
    @SerializedName("shortvideoexample_url")
    public String shortVideoExampleUrl = "";
    @SerializedName("shortvideoexample_imgurl")
    public String shortVideoExampleImgurl = "";
    @SerializedName("video_count")
    public String videoCount = "";
    @SerializedName("video_heat")
    public String videoHeat = "";
    /**
     * Gson keeps these initial values when a key is absent, because it builds the object through
     * the no-argument constructor; the Parcel constructor always overwrites them with whatever was
     * written.
     */
    @SerializedName("max_size")
    public int maxSize = 20;
    @SerializedName("max_time")
    public int maxTime = 180;
    @SerializedName("compress_level")
    public int compressLevel = 2;
    /**
     * Filled from the JSON key "video_title"; it stays null when the key is absent, and
     * writeTypedList with createTypedArrayList carries that null through a Parcel.
     */
    @SerializedName("video_title")
    public List<ShortVideoListBean> shortVideoListBeans;

    @SerializedName("shortvideo_list")
    public ArrayList<ShortVideoModel> shortVideoModelList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shortVideoRequest);
        dest.writeString(this.shortVideoExampleUrl);
        dest.writeString(this.shortVideoExampleImgurl);
        dest.writeString(this.videoCount);
        dest.writeString(this.videoHeat);
        // Written between the strings and the ints; the Parcel constructor reads it back at the
        // same position, so moving only one side misaligns every later read.
        dest.writeTypedList(this.shortVideoModelList);
        dest.writeInt(this.maxSize);
        dest.writeInt(this.maxTime);
        dest.writeInt(this.compressLevel);
        dest.writeTypedList(this.shortVideoListBeans);
    }

    public UserShortVideoModel() {
    }

    public UserShortVideoModel(Parcel in) {
        this.shortVideoRequest = in.readString();
        this.shortVideoExampleUrl = in.readString();
        this.shortVideoExampleImgurl = in.readString();
        this.videoCount = in.readString();
        this.videoHeat = in.readString();
        // Uses ShortVideoModel.CREATOR to rebuild each element, and returns null if a null list
        // was written.
        this.shortVideoModelList = in.createTypedArrayList(ShortVideoModel.CREATOR);
        this.maxSize = in.readInt();
        this.maxTime = in.readInt();
        this.compressLevel = in.readInt();
        this.shortVideoListBeans = in.createTypedArrayList(ShortVideoListBean.CREATOR);
    }

    public static final Parcelable.Creator<UserShortVideoModel> CREATOR = new Parcelable.Creator<UserShortVideoModel>() {
        @Override
        public UserShortVideoModel createFromParcel(Parcel source) {
            return new UserShortVideoModel(source);
        }

        @Override
        public UserShortVideoModel[] newArray(int size) {
            return new UserShortVideoModel[size];
        }
    };

    /**
     * One named, typed entry with a count; its three fields are written and read back as string,
     * string, int in that order.
     */
    public static class ShortVideoListBean implements Parcelable {
        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public String type;
        @SerializedName("count")
        public int count;
 
        public ShortVideoListBean() {
        }

 
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeInt(this.count);
        }

        public ShortVideoListBean(Parcel in) {
            this.name = in.readString();
            this.type = in.readString();
            this.count = in.readInt();
        }

        public static final Parcelable.Creator<ShortVideoListBean> CREATOR = new Parcelable.Creator<ShortVideoListBean>() {
            @Override
            public ShortVideoListBean createFromParcel(Parcel source) {
                return new ShortVideoListBean(source);
            }

            @Override
            public ShortVideoListBean[] newArray(int size) {
                return new ShortVideoListBean[size];
            }
        };
    }
}
