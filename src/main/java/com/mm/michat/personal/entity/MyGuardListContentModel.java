/*
 * Gson-mapped model of a guard list: a list of titles plus a list of row groups, each group
 * holding GuardListData entries. The outer model and each entry implement Parcelable, so the whole
 * tree can be written to a Parcel and rebuilt by the CREATOR fields, which call the Parcel
 * constructors.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyGuardListContentModel implements Parcelable {
    @SerializedName("title")
    public ArrayList<String> title;
    @SerializedName("list")
    public ArrayList<ArrayList<GuardListData>> list;

    /**
     * The title list and then the nested row lists are restored here; this must stay in step with
     * writeToParcel below, which writes them in that order.
     */
    @SuppressWarnings("unchecked")
    public MyGuardListContentModel(Parcel parcel) {
        this.title = parcel.createStringArrayList();
        // The GuardListData class loader lets the reader resolve the entry class named for each
        // nested element; the result comes back as a raw list, which is why the unchecked warning
        // is suppressed.
        this.list = parcel.readArrayList(GuardListData.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes title and then the nested row lists, in the order the reader above consumes them.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(this.title);
        parcel.writeList(this.list);
    }

    public static final Creator<MyGuardListContentModel> CREATOR = new Creator<MyGuardListContentModel>() {
        public MyGuardListContentModel createFromParcel(Parcel parcel) {
            return new MyGuardListContentModel(parcel);
        }

        public MyGuardListContentModel[] newArray(int size) {
            return new MyGuardListContentModel[size];
        }
    };

    /**
     * One guard entry with eight string fields; only a Parcel constructor is declared, and it
     * reads the fields in the same order writeToParcel writes them.
     */
    public static class GuardListData implements Parcelable {
        public GuardListData(Parcel parcel) {
            this.userid = parcel.readString();
            this.nickname = parcel.readString();
            this.headpho = parcel.readString();
            this.validity = parcel.readString();
            this.validity_desc = parcel.readString();
            this.guard_type = parcel.readString();
            this.crt_time = parcel.readString();
            this.ctime = parcel.readString();
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Order must match the Parcel constructor above: userid, nickname, headpho, validity,
         * validity_desc, guard_type, crt_time, ctime; adding a field means adding it at the same
         * position on both sides.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.userid);
            parcel.writeString(this.nickname);
            parcel.writeString(this.headpho);
            parcel.writeString(this.validity);
            parcel.writeString(this.validity_desc);
            parcel.writeString(this.guard_type);
            parcel.writeString(this.crt_time);
            parcel.writeString(this.ctime);
        }

        public static final Creator<GuardListData> CREATOR = new Creator<GuardListData>() {
            public GuardListData createFromParcel(Parcel parcel) {
                return new GuardListData(parcel);
            }

            public GuardListData[] newArray(int size) {
                return new GuardListData[size];
            }
        };
        @SerializedName("userid")
        public String userid;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("headpho")
        public String headpho;
        @SerializedName("validity")
        public String validity;
        @SerializedName("validity_desc")
        public String validity_desc;
        @SerializedName("guard_type")
        public String guard_type;
        @SerializedName("crt_time")
        public String crt_time;
        @SerializedName("ctime")
        public String ctime;
    }
}
