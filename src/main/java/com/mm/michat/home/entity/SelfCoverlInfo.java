/*
 * Receives from Gson a user's cover photos, voice sample data and video cover data; each field
 * takes the JSON value under its SerializedName key. Only the nested CoverPho is Parcelable, so
 * single photos can be passed between components while the outer object cannot.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelfCoverlInfo
{
    @SerializedName("cover_list")
    public List<CoverPho> coverList;

    @SerializedName("dating_voice_example")
    public List<String> dating_voice_example;

    @SerializedName("voice_url")
    public String voiceUrl;

    @SerializedName("voice_request")
    public String voiceRequest;

    @SerializedName("cover_request")
    public String coverRequire;
    @SerializedName("coverexample_url")
    public String coverExampleUrl;

    /**
     * The class has an implicit no-argument constructor, so Gson runs these initializers, and a
     * key absent from the JSON leaves "" (or "0" for videoStatus) instead of null.
     */
    @SerializedName("video_request")
    public String videoCoverRequire = "";
    /**
     * The JSON key, not the Java name, decides the value: videoCoverExampleImgUrl reads
     * videoexample_url, and videoCoverExampleUrl reads videoexample_imgurl.
     */
    @SerializedName("videoexample_url")
    public String videoCoverExampleImgUrl = "";
    @SerializedName("videoexample_imgurl")
    public String videoCoverExampleUrl = "";
    @SerializedName("video_url")
    public String videoCoverUrl = "";
    @SerializedName("video_imgurl")
    public String videoCoverImgUrl = "";
    @SerializedName("cover_id")
    public String id="";
    @SerializedName("video_status")
    public String videoStatus = "0";

    public static class CoverPho implements Parcelable {
        @SerializedName("cover_id")
        public String id;
        @SerializedName("cover_url")
        public String coverpho;

        @Override
        public int describeContents() {
            return 0;
        }

        public CoverPho() {
            super();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // id is written before coverpho, and the Parcel constructor reads them in that same
            // order.
            dest.writeString(this.id);
            dest.writeString(this.coverpho);
        }

        public CoverPho(Parcel in) {
            this.id = in.readString();
            this.coverpho = in.readString();
        }

        public static final Parcelable.Creator<CoverPho> CREATOR = new Parcelable.Creator<CoverPho>() {
            @Override
            public CoverPho createFromParcel(Parcel source) {
                return new CoverPho(source);
            }

            @Override
            public CoverPho[] newArray(int size) {
                return new CoverPho[size];
            }
        };
    }


}
