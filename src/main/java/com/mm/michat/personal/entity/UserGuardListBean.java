/*
 * Carries one user's guard data, read from JSON through Gson keys, and passes it between Android
 * components as a Parcel. The outer bean holds the user, the guarding user and relation strings.
 * It nests a tier holder whose bronze, silver and gold slots each hold a count, a description, an
 * owned flag and a list of MyGuardListContentModel.GuardListData. Each of the three Parcelable
 * classes writes its fields in one fixed order, its Parcel constructor reads them back in exactly
 * that order, and its CREATOR calls that constructor. A field added on one side must therefore be
 * added at the same position on the other.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserGuardListBean implements Parcelable {

    @SerializedName("userid")
    public String userid;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("guard_userid")
    public String guard_userid;
    @SerializedName("guard_headpho")
    public String guard_headpho;
    @SerializedName("guard_nickname")
    public String guard_nickname;
    @SerializedName("guard_type")
    public int guard_type;
    @SerializedName("get_relation_me")
    public String relationMe;//hide 主播隐身
    @SerializedName("friendtitle")
    public String friendtitle;//anchor, relation关系主播
    @SerializedName("friendly")
    public String friendly;//anchor, friend_close 亲密关系
    @SerializedName("list")
    public UserGuardNextBean list;

    public UserGuardListBean() {
    }

    /**
     * friendly, friendtitle and relationMe are written in the reverse of their declaration order;
     * the Parcel constructor reads them in this same order, and that match is what keeps each
     * string in its own field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userid);
        dest.writeString(this.headpho);
        dest.writeString(this.nickname);
        dest.writeString(this.guard_userid);
        dest.writeString(this.guard_headpho);
        dest.writeString(this.guard_nickname);
        dest.writeInt(this.guard_type);
        dest.writeString(this.friendly);
        dest.writeString(this.friendtitle);
        dest.writeString(this.relationMe);
        // writeParcelable records the nested object's class before its contents, and a null list
        // is written as a null marker, so the constructor gets null back instead of failing.
        dest.writeParcelable(this.list, flags);
    }

    public UserGuardListBean(Parcel in) {
        this.userid = in.readString();
        this.headpho = in.readString();
        this.nickname = in.readString();
        this.guard_userid = in.readString();
        this.guard_headpho = in.readString();
        this.guard_nickname = in.readString();
        this.guard_type = in.readInt();
        this.friendly = in.readString();
        this.friendtitle = in.readString();
        this.relationMe = in.readString();
        // The class loader of UserGuardNextBean is passed so the class name recorded by
        // writeParcelable can be resolved when reading.
        this.list = in.readParcelable(UserGuardNextBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserGuardListBean> CREATOR = new Parcelable.Creator<UserGuardListBean>() {
        @Override
        public UserGuardListBean createFromParcel(Parcel source) {
            return new UserGuardListBean(source);
        }

        @Override
        public UserGuardListBean[] newArray(int size) {
            return new UserGuardListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no flattened field here carries a file descriptor.
        return 0;
    }

    /**
     * Groups the three tiers; any tier may be null and comes back as null through writeParcelable
     * and readParcelable.
     */
    public static class UserGuardNextBean implements Parcelable {
        @SerializedName("bronze")
        public UserGuardListInfoBean bronze;
        @SerializedName("silver")
        public UserGuardListInfoBean silver;
        @SerializedName("gold")
        public UserGuardListInfoBean gold;

        /**
         * Reads bronze, silver and gold in the order writeToParcel writes them, resolving
         * UserGuardListInfoBean through its class loader each time.
         */
        public UserGuardNextBean(Parcel in) {
            this.bronze = in.readParcelable(UserGuardListInfoBean.class.getClassLoader());
            this.silver = in.readParcelable(UserGuardListInfoBean.class.getClassLoader());
            this.gold = in.readParcelable(UserGuardListInfoBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.bronze, flags);
            dest.writeParcelable(this.silver, flags);
            dest.writeParcelable(this.gold, flags);
        }

        public static final Parcelable.Creator<UserGuardNextBean> CREATOR = new Parcelable.Creator<UserGuardNextBean>() {
            @Override
            public UserGuardNextBean createFromParcel(Parcel source) {
                return new UserGuardNextBean(source);
            }

            @Override
            public UserGuardNextBean[] newArray(int size) {
                return new UserGuardNextBean[size];
            }
        };
    }

    public static class UserGuardListInfoBean implements Parcelable {

        @SerializedName("num")
        public String num;
        @SerializedName("desc")
        public String desc;
        @SerializedName("is_have")
        public int is_have;

        @SerializedName("arr")
        public List<MyGuardListContentModel.GuardListData> arr;

        public UserGuardListInfoBean(Parcel in) {
            this.num = in.readString();
            this.desc = in.readString();
            // arr is read before is_have, matching writeToParcel, even though is_have is declared
            // first; a null list written by writeTypedList comes back null from
            // createTypedArrayList.
            this.arr = in.createTypedArrayList(MyGuardListContentModel.GuardListData.CREATOR);
            this.is_have = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.num);
            dest.writeString(this.desc);
            dest.writeTypedList(this.arr);
            dest.writeInt(this.is_have);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserGuardListInfoBean> CREATOR = new Creator<UserGuardListInfoBean>() {
            @Override
            public UserGuardListInfoBean createFromParcel(Parcel source) {
                return new UserGuardListInfoBean(source);
            }

            @Override
            public UserGuardListInfoBean[] newArray(int size) {
                return new UserGuardListInfoBean[size];
            }
        };
    }
}
