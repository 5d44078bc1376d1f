/*
 * Holds an honor id and image address that Gson reads from "id" and "img_src", and carries them
 * between Android components as a Parcelable.
 */
package com.mm.michat.liveroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveHonorEntity implements Parcelable {
    @SerializedName("id")
    public String honorId;
    @SerializedName("img_src")
    public String honorImg;

    public LiveHonorEntity() {
    }

    /**
     * Rebuilds each instance through the Parcel constructor below.
     */
    public static final Creator<LiveHonorEntity> CREATOR = new Creator<LiveHonorEntity>() {
        @Override
        public LiveHonorEntity createFromParcel(Parcel in) {
            return new LiveHonorEntity(in);
        }

        @Override
        public LiveHonorEntity[] newArray(int size) {
            return new LiveHonorEntity[size];
        }
    };

    /**
     * Returns 0 because neither field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes honorId before honorImg; the Parcel constructor reads them back in that same
        // order, so a new field must be added at the same position in both.
        dest.writeString(honorId);
        dest.writeString(honorImg);
    }

    public LiveHonorEntity(Parcel in) {
        honorId = in.readString();
        honorImg = in.readString();
    }
}
