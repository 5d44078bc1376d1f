/*
 * Holds five strings for an honor hint (a URL, a title, content text, a positive action name and a
 * short link), filled by Gson or by the five-argument constructor and passed between Android
 * components as a Parcelable.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShowHonorLightBean implements Parcelable {

    @SerializedName("hintUrl")
    public String hintUrl;
    @SerializedName("hintTitle")
    public String hintTitle;
    @SerializedName("hintContent")
    public String hintContent;
    @SerializedName("positiveName")
    public String positiveName;
    @SerializedName("positiveShortLink")
    public String positiveShortLink;

    /**
     * There is no no-argument constructor, so callers supply all five values; any of them may be
     * null, and a null is written to the parcel as a null string.
     */
    public ShowHonorLightBean(String hintUrl, String hintTitle, String hintContent, String positiveName, String positiveShortLink) {
        this.hintUrl = hintUrl;
        this.hintTitle = hintTitle;
        this.hintContent = hintContent;
        this.positiveName = positiveName;
        this.positiveShortLink = positiveShortLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hintUrl);
        dest.writeString(this.hintTitle);
        dest.writeString(this.hintContent);
        dest.writeString(this.positiveName);
        dest.writeString(this.positiveShortLink);
    }

    /**
     * Reads the strings in the exact order writeToParcel writes them, so a new field has to be
     * added at the same position in both methods.
     */
    public ShowHonorLightBean(Parcel in) {
        this.hintUrl = in.readString();
        this.hintTitle = in.readString();
        this.hintContent = in.readString();
        this.positiveName = in.readString();
        this.positiveShortLink = in.readString();
    }

    public static final Parcelable.Creator<ShowHonorLightBean> CREATOR = new Parcelable.Creator<ShowHonorLightBean>() {
        @Override
        public ShowHonorLightBean createFromParcel(Parcel source) {
            return new ShowHonorLightBean(source);
        }

        @Override
        public ShowHonorLightBean[] newArray(int size) {
            return new ShowHonorLightBean[size];
        }
    };
}
