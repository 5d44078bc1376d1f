/*
 * Carries a user id, room id, stream id and an int type as a Parcelable. writeToParcel and the
 * Parcel constructor handle these four fields in the same order.
 */
package com.mm.michat.liveroom.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveTakeTwoHeart implements Parcelable {

    public String userId;
    public String roomId;
    public String streamId;
    /**
     * An object built with the empty constructor and never assigned carries -1 here rather than 0.
     * A Parcel round trip keeps whatever value was written.
     */
    public int type = -1;


    public LiveTakeTwoHeart() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.roomId);
        dest.writeString(this.streamId);
        dest.writeInt(this.type);
    }

    public LiveTakeTwoHeart(Parcel in) {
        this.userId = in.readString();
        this.roomId = in.readString();
        this.streamId = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<LiveTakeTwoHeart> CREATOR = new Parcelable.Creator<LiveTakeTwoHeart>() {
        @Override
        public LiveTakeTwoHeart createFromParcel(Parcel source) {
            return new LiveTakeTwoHeart(source);
        }

        @Override
        public LiveTakeTwoHeart[] newArray(int size) {
            return new LiveTakeTwoHeart[size];
        }
    };
}
