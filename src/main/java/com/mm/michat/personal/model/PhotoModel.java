/*
 * Holds one photo entry read from JSON through the Gson key annotations and passed between Android
 * components as a Parcelable. A Parcel keeps values by position, not by name, so writeToParcel and
 * the Parcel constructor must visit the same fields in the same order: twelve strings, then the
 * position array, then the width.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhotoModel implements Parcelable {

    @SerializedName("id")
    public String id="";

    @SerializedName("evaluationok")
    public String evaluationok="0";

    @SerializedName("evaluationno")
    public String evaluationno="0";

    @SerializedName("islock")
    public String islock="";

    @SerializedName("lockhint")
    public String lockhint="";

    @SerializedName("converurl")
    public String converurl="";

    @SerializedName("url")
    public String url="";

    @SerializedName("verify")
    public String verify="";

    @SerializedName("reason")
    public String reason="";

    @SerializedName("dateline")
    public String dateline="";

    @SerializedName("unlocktick")
    public String unlocktick="";

    @SerializedName("iscover")
    public String iscover="";

    /**
     * Two-slot int array with no JSON key annotation; it goes into the parcel as a length-prefixed
     * array.
     */
    public int[] picPosition = new int[2];

    public int picWidth = 0;

    public PhotoModel() {
    }

    /**
     * Android finds this public static field by name when it rebuilds a PhotoModel, or an array of
     * them, from a parcel.
     */
    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel in) {
            return new PhotoModel(in);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(evaluationok);
        dest.writeString(evaluationno);
        dest.writeString(islock);
        dest.writeString(lockhint);
        dest.writeString(converurl);
        dest.writeString(url);
        dest.writeString(verify);
        dest.writeString(reason);
        dest.writeString(dateline);
        dest.writeString(unlocktick);
        dest.writeString(iscover);
        // Writes the length before the values. The reader expects exactly two, so an array of any
        // other size makes readIntArray fail.
        dest.writeIntArray(picPosition);
        dest.writeInt(picWidth);
    }

    public PhotoModel(Parcel in) {
        id = in.readString();
        evaluationok = in.readString();
        evaluationno = in.readString();
        islock = in.readString();
        lockhint = in.readString();
        converurl = in.readString();
        url = in.readString();
        verify = in.readString();
        reason = in.readString();
        dateline = in.readString();
        unlocktick = in.readString();
        iscover = in.readString();
        // readIntArray fills an existing array rather than creating one, so a two-slot array is
        // allocated before the read.
        picPosition = new int[2];
        in.readIntArray(picPosition);
        picWidth = in.readInt();
    }
}
