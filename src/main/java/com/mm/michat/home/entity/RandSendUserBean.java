/*
 * Holds a batch of candidate users with a message text, a type code and a list of greeting texts,
 * and passes the whole batch between Android components as a Parcelable. The outer writeToParcel
 * writes willmsg, type and the greeting list, then writes the user list with writeTypedList. The
 * Parcel constructor reads them back in that order and rebuilds each user through
 * RandSendUser.CREATOR. Each user carries JSON-mapped profile strings plus three local flags that
 * travel with it in the parcel.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RandSendUserBean implements android.os.Parcelable{
    public List<RandSendUser> data;
    public String willmsg;
    public String type;
    /**
     * Both codes are Strings, so comparing them with type takes equals, not ==.
     */
    public static final String SHOWTYPE="2";
    public static final String SHOWTYPE_AUDIO="3";
    public List<String> ofter_hello_msg = null;//用户打招呼时可以选择的多语言

    /**
     * The field initializer has already set ofter_hello_msg to null before this body runs, so the
     * check always passes and a new empty list is created.
     */
    public RandSendUserBean(){
        super();
        if (ofter_hello_msg == null) {
            ofter_hello_msg = new ArrayList<>();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class RandSendUser implements Parcelable {
        @SerializedName("userid")
        public String userid;
        @SerializedName("usernum")
        public String usernum;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("smallheadpho")
        public String smallheadpho;
        @SerializedName("sex")
        public String sex;
        @SerializedName("age")
        public String age;
        @SerializedName("memotext")
        public String memotext;
        @SerializedName("area")
        public String area;
        @SerializedName("matching")
        public String matching;
        @SerializedName("matching_color")
        public String matching_color;

        /**
         * These flags have no SerializedName, yet writeToParcel includes them, so selection state
         * set on a user survives being passed between components.
         */
        public boolean isselect;
        public boolean isEndUser;
        public boolean isCurrent;

        public RandSendUser() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userid);
            dest.writeString(this.usernum);
            dest.writeString(this.nickname);
            dest.writeString(this.smallheadpho);
            dest.writeString(this.sex);
            dest.writeString(this.age);
            dest.writeString(this.memotext);
            dest.writeString(this.area);
            dest.writeString(this.matching);
            dest.writeString(this.matching_color);
            // The flags are written as isselect, isCurrent, isEndUser, which is not their
            // declaration order; the Parcel constructor reads in exactly this order, so a new
            // field must be added at the same position in both methods or every later value
            // shifts.
            dest.writeByte(this.isselect ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isEndUser ? (byte) 1 : (byte) 0);
        }

        public RandSendUser(Parcel in) {
            this.userid = in.readString();
            this.usernum = in.readString();
            this.nickname = in.readString();
            this.smallheadpho = in.readString();
            this.sex = in.readString();
            this.age = in.readString();
            this.memotext = in.readString();
            this.area = in.readString();
            this.matching = in.readString();
            this.matching_color = in.readString();
            this.isselect = in.readByte() != 0;
            this.isCurrent = in.readByte() != 0;
            this.isEndUser = in.readByte() != 0;
        }

        public static final Creator<RandSendUser> CREATOR = new Creator<RandSendUser>() {
            @Override
            public RandSendUser createFromParcel(Parcel source) {
                return new RandSendUser(source);
            }

            @Override
            public RandSendUser[] newArray(int size) {
                return new RandSendUser[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.willmsg);
        dest.writeString(this.type);
        // Each list is written with its length first, and a null list is written as -1, so a null
        // ofter_hello_msg or data comes back as null rather than as an empty list.
        dest.writeStringList(this.ofter_hello_msg);
        dest.writeTypedList(this.data);
    }

    public RandSendUserBean(Parcel in) {
        this.willmsg = in.readString();
        this.type = in.readString();
        // Unlike the no-argument constructor, this path does not create an empty greeting list, so
        // the list can be null here.
        this.ofter_hello_msg = in.createStringArrayList();
        this.data = in.createTypedArrayList(RandSendUser.CREATOR);
    }

    public static final Creator<RandSendUserBean> CREATOR = new Creator<RandSendUserBean>() {
        @Override
        public RandSendUserBean createFromParcel(Parcel source) {
            return new RandSendUserBean(source);
        }

        @Override
        public RandSendUserBean[] newArray(int size) {
            return new RandSendUserBean[size];
        }
    };
}
