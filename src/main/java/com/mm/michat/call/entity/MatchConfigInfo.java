/*
 * Holds match-call settings that Gson reads from JSON through the @SerializedName keys, and passes
 * them between Android components as a Parcelable. Gson builds the object through the no-arg
 * constructor, so the field initializers act as fallbacks for any key the JSON leaves out. The
 * nested rotationHint type carries its own list and interval and is parceled as a nested
 * Parcelable. writeToParcel and the Parcel constructor must visit the fields in exactly the same
 * order and with matching types.
 */
package com.mm.michat.call.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchConfigInfo implements Parcelable{

    @SerializedName("headpho")
    public String headpho;
    @SerializedName("call_version")
    public String callVersion = "ilive";
    @SerializedName("call_scene")
    public String callScene;
    @SerializedName("call_clicks")
    public int callClicks;
    @SerializedName("hearttime")
    public int heartTime = 10;
    @SerializedName("heart_error_count")
    public int heart_error_count = 3;
    @SerializedName("rule_explain_url")
    public String ruleExplainUrl;
    @SerializedName("match_music")
    public String matchMusic = "";

    //接口提供超时时间
    @SerializedName("call_timeout")
    public int calllTimeout = 15;
    //匹配超时时间
    @SerializedName("match_timeout")
    public int matchTimeout = 0;

    /**
     * These three lists stay null when the JSON omits them. writeStringList and
     * createStringArrayList carry that null through a parcel, so code that reads these lists has
     * to check for null before iterating.
     */
    @SerializedName("match_success_cdr")
    public List<String> matchSuccess_Cdr;

    @SerializedName("match_headpho_pv")
    public List<String> matchHeadphoPv;

    @SerializedName("match_call_txt")
    public List<String> matchCallTxt;

    //才艺视频相关
    @SerializedName("talent_cover_url")
    public String talentImageUrl;
    @SerializedName("talent_video_status")
    public int talentVideoStatus;
    @SerializedName("talent_video_url")
    public String talentVideoUrl;

    @SerializedName("rule_explain")
    public String ruleExplain;

    @SerializedName("earnings_hint")
    public String earningsHint; //收益提示文字

    @SerializedName("rotation_hint")
    public rotationHint rotationHint;
    //轮播文案
    public static class rotationHint  implements Parcelable {
        @SerializedName("tips")
        public List<String> tips;
        // 轮播间隔时间
        @SerializedName("reten_time")
        public int retenTime;

        public static final Creator<rotationHint> CREATOR = new Creator<rotationHint>() {
            @Override
            public rotationHint createFromParcel(Parcel in) {
                return new rotationHint(in);
            }

            @Override
            public rotationHint[] newArray(int size) {
                return new rotationHint[size];
            }
        };

        public rotationHint() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor below reads by position, so it must read tips first and then
            // retenTime.
            dest.writeStringList(this.tips);
            dest.writeInt(this.retenTime);
        }

        public rotationHint(Parcel in) {
            this.tips = in.createStringArrayList();
            this.retenTime = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @SerializedName("can_freecall")
    public int canFreeCall;

    @SerializedName("video_10s_free_text")
    public String video10sFreeText;

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     * It hands the work to the Parcel constructor.
     */
    public static final Creator<MatchConfigInfo> CREATOR = new Creator<MatchConfigInfo>() {
        @Override
        public MatchConfigInfo createFromParcel(Parcel in) {
            return new MatchConfigInfo(in);
        }

        @Override
        public MatchConfigInfo[] newArray(int size) {
            return new MatchConfigInfo[size];
        }
    };

    public MatchConfigInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are positional with no keys, so a field added here must be read at the same
        // position in the Parcel constructor. Otherwise every later read picks up the wrong value.
        dest.writeString(this.headpho);
        dest.writeString(this.callVersion);
        dest.writeString(this.callScene);
        dest.writeInt(this.callClicks);
        dest.writeInt(this.heartTime);
        dest.writeInt(this.heart_error_count);
        dest.writeString(this.ruleExplainUrl);
        dest.writeString(this.matchMusic);
        dest.writeInt(this.calllTimeout);
        dest.writeInt(this.matchTimeout);
        dest.writeStringList(this.matchSuccess_Cdr);
        dest.writeStringList(this.matchHeadphoPv);
        dest.writeStringList(this.matchCallTxt);
        dest.writeString(this.talentImageUrl);
        dest.writeInt(this.talentVideoStatus);
        dest.writeString(this.talentVideoUrl);
        dest.writeString(this.ruleExplain);
        dest.writeString(this.earningsHint);
        // writeParcelable records the class name ahead of the contents, and a null rotationHint
        // comes back as null.
        dest.writeParcelable(this.rotationHint, flags);
        dest.writeInt(this.canFreeCall);
        dest.writeString(this.video10sFreeText);
    }

    public MatchConfigInfo(Parcel in) {
        this.headpho = in.readString();
        // Values read here overwrite the field initializers. If the sender had a null callVersion,
        // it comes back null, not "ilive".
        this.callVersion = in.readString();
        this.callScene = in.readString();
        this.callClicks = in.readInt();
        this.heartTime = in.readInt();
        this.heart_error_count = in.readInt();
        this.ruleExplainUrl = in.readString();
        this.matchMusic = in.readString();
        this.calllTimeout = in.readInt();
        this.matchTimeout = in.readInt();
        this.matchSuccess_Cdr = in.createStringArrayList();
        this.matchHeadphoPv = in.createStringArrayList();
        this.matchCallTxt = in.createStringArrayList();
        this.talentImageUrl = in.readString();
        this.talentVideoStatus = in.readInt();
        this.talentVideoUrl = in.readString();
        this.ruleExplain = in.readString();
        this.earningsHint = in.readString();
        // The nested type's class loader is passed so that readParcelable can find its CREATOR and
        // instantiate it.
        this.rotationHint = in.readParcelable(MatchConfigInfo.rotationHint.class.getClassLoader());
        this.canFreeCall = in.readInt();
        this.video10sFreeText = in.readString();
    }
}
