/*
 * Holds a user's rank entry, a paid flag and two optional link blocks, Positive and Negative, each
 * made of display strings and URLs, and passes all of it between Android components as a
 * Parcelable. SelfRankBean.writeToParcel writes its own fields and then each block through
 * writeParcelable. The Parcel constructor reads them back in the same order, Negative before
 * Positive, with each nested class's loader. The nested blocks keep their fields private and
 * expose them only through getters and setters.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SelfRankBean implements android.os.Parcelable{
    @SerializedName("userid")
    public String userid;
    @SerializedName("sort")
    public String sort;
    @SerializedName("is_paid")
    public int is_paid = 0;//是否为vip用户
    @SerializedName("negative")
    public Negative negative;
    @SerializedName("positive")
    public Positive positive;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Positive declares only the Parcel constructor, so other code cannot build one with an empty
     * argument list; values reach it through the parcel path or the setters.
     */
    public static class Positive implements Parcelable{
        private String name;
        private String title;
        private String right_name;
        private String right_url;
        private String url;

        /**
         * Reads name, title, right_name, right_url and url in the order writeToParcel writes them;
         * changing the order on one side alone shifts every later string into the wrong field.
         */
        public Positive(Parcel in) {
            this.name = in.readString();
            this.title = in.readString();
            this.right_name = in.readString();
            this.right_url = in.readString();
            this.url = in.readString();
        }

        public String getName() {
            return name;
        }

        public String getRight_name() {
            return right_name;
        }

        public String getRight_url() {
            return right_url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRight_name(String right_name) {
            this.right_name = right_name;
        }

        public void setRight_url(String right_url) {
            this.right_url = right_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.title);
            dest.writeString(this.right_name);
            dest.writeString(this.right_url);
            dest.writeString(this.url);
        }

        public static final Parcelable.Creator<Positive> CREATOR = new Parcelable.Creator<Positive>() {
            @Override
            public Positive createFromParcel(Parcel source) {
                return new Positive(source);
            }

            @Override
            public Positive[] newArray(int size) {
                return new Positive[size];
            }
        };
    }

    /**
     * Negative keeps only a name and a URL, and it also has no no-argument constructor; both
     * strings are read and written in the order name, url.
     */
    public static class Negative implements Parcelable{
        private  String name;
        private  String url;

        public Negative(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.url);
        }

        public static final Parcelable.Creator<Negative> CREATOR = new Parcelable.Creator<Negative>() {
            @Override
            public Negative createFromParcel(Parcel source) {
                return new Negative(source);
            }

            @Override
            public Negative[] newArray(int size) {
                return new Negative[size];
            }
        };
    }

    /**
     * is_paid is read with readInt to match writeInt. readParcelable receives each nested class's
     * loader to resolve the class name that writeParcelable stores ahead of each block, and a
     * block written as null comes back as null.
     */
    public SelfRankBean(Parcel in) {
        this.userid = in.readString();
        this.sort = in.readString();
        this.is_paid = in.readInt();
        this.negative = in.readParcelable(Negative.class.getClassLoader());
        this.positive = in.readParcelable(Positive.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userid);
        dest.writeString(this.sort);
        dest.writeInt(this.is_paid);
        // negative must stay before positive here because the constructor reads them in this
        // order; swapping only one side breaks the read.
        dest.writeParcelable(this.negative, flags);
        dest.writeParcelable(this.positive, flags);
    }

    public static final Parcelable.Creator<SelfRankBean> CREATOR = new Parcelable.Creator<SelfRankBean>() {
        @Override
        public SelfRankBean createFromParcel(Parcel source) {
            return new SelfRankBean(source);
        }

        @Override
        public SelfRankBean[] newArray(int size) {
            return new SelfRankBean[size];
        }
    };
}
