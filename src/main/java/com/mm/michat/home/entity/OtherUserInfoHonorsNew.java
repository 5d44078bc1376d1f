/*
 * Groups an honor response: title and content strings, two long refresh bounds, a list of
 * InfoHonorsList title/content rows, a list of OtherUserInfoHonors entries and a list of their
 * GiftContributeBean contributors, each filled by Gson from the annotated key. The class and its
 * nested InfoHonorsList implement Parcelable. writeToParcel and the Parcel constructor walk the
 * same order, and the nested lists delegate to the element classes' own CREATOR and writeToParcel.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherUserInfoHonorsNew implements Parcelable {

    @SerializedName("title")
    public String title;
    @SerializedName("refresh_max")
    public long refresh_max;
    @SerializedName("refresh_mini")
    public long refresh_mini;
    @SerializedName("content")
    public String content;
    @SerializedName("medal")
    public List<OtherUserInfoHonors> medal;
    @SerializedName("send")
    public List<OtherUserInfoHonors.GiftContributeBean> honorList;
    @SerializedName("ruler")
    public List<InfoHonorsList> ruler;

    /**
     * The ruler list is read right after the two longs and before content, matching writeToParcel
     * rather than declaration order; keep both sides in step when adding fields.
     */
    public OtherUserInfoHonorsNew(Parcel in) {
        this.title = in.readString();
        this.refresh_max = in.readLong();
        this.refresh_mini = in.readLong();
        this.ruler = in.createTypedArrayList(InfoHonorsList.CREATOR);
        this.content = in.readString();
        // Each medal element is rebuilt by OtherUserInfoHonors.CREATOR, so this parcel also
        // carries that class's full layout once per element.
        this.medal = in.createTypedArrayList(OtherUserInfoHonors.CREATOR);
        this.honorList = in.createTypedArrayList(OtherUserInfoHonors.GiftContributeBean.CREATOR);
    }

    public static final Creator<OtherUserInfoHonorsNew> CREATOR = new Creator<OtherUserInfoHonorsNew>() {
        @Override
        public OtherUserInfoHonorsNew createFromParcel(Parcel in) {
            return new OtherUserInfoHonorsNew(in);
        }

        @Override
        public OtherUserInfoHonorsNew[] newArray(int size) {
            return new OtherUserInfoHonorsNew[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeLong(this.refresh_max);
        dest.writeLong(this.refresh_mini);
        dest.writeTypedList(this.ruler);
        dest.writeString(this.content);
        dest.writeTypedList(this.medal);
        dest.writeTypedList(this.honorList);
    }

    public static class InfoHonorsList implements Parcelable {

        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;

        /**
         * Reads title then content, the same order writeToParcel writes them.
         */
        public InfoHonorsList(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public static final Creator<InfoHonorsList> CREATOR = new Creator<InfoHonorsList>() {
            @Override
            public InfoHonorsList createFromParcel(Parcel in) {
                return new InfoHonorsList(in);
            }

            @Override
            public InfoHonorsList[] newArray(int size) {
                return new InfoHonorsList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
        }
    }

}
