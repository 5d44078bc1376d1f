/*
 * Describes one popup hint: its title, texts, an optional web page with its size, an image with
 * its jump link, two buttons with their short links, a display time, and the popup's page, type,
 * priority, cover and close settings. Gson fills it from JSON through the @SerializedName keys. It
 * also implements Parcelable, and writeToParcel, readFromParcel and the Parcel constructor all
 * walk the same field order. A field added to one of them must be added to the other two at the
 * same position.
 */
package com.mm.michat.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommonHintBean implements Parcelable {
    @SerializedName("hintTitle")
    public String hintTitle;
    /**
     * The Java name differs from the JSON key: hintTitleImg is read from "hintTitleUrl", just as
     * mainContent is read from "hintContent".
     */
    @SerializedName("hintTitleUrl")
    public String hintTitleImg;//简介信息左侧的图片
    @SerializedName("hintContent")
    public String mainContent; //主要文案
    @SerializedName("subContent")
    public String subContent; //次要文案
    @SerializedName("webUrl")
    public String webUrl;//h5的url
    @SerializedName("webWidth")
    public int webwidth;
    @SerializedName("webHeight")
    public int webheight;
    @SerializedName("hintUrl")
    public String hintUrl;// 图片的url
    @SerializedName("imgJumpUrl")
    public String imgJumpUrl;// 图片的跳转url
    @SerializedName("positiveName")
    public String positiveName; //我知道了
    @SerializedName("positiveShortLink")
    public String positiveShortLink; //我知道了对应跳转的短链
    @SerializedName("negativeName")
    public String negativeName; //暂不开启
    @SerializedName("negativeShortLink")
    public String negativeShortLink; //暂不开启对应跳转的短链
    @SerializedName("time")
    public long time; //图片展示时长
    //specify_page 可见界面
    @SerializedName("specify_page")
    public String specifyPage = "";
    @SerializedName("pop_type")
    public int popType;
    //pop_priority 弹层优先级 默认为3
    @SerializedName("pop_priority")
    public int popPriority = 3;
    // pop_cancover 是否弹窗可以被覆盖，默认为0
    @SerializedName("pop_cancover")
    public int popCancover;
    // 点击无关区域，是否自动关闭
    @SerializedName("needClose")
    public String needClose = "";
    /**
     * callId is in neither toString nor the parcel, so an instance rebuilt from a Parcel has
     * callId 0.
     */
    @SerializedName("callid")
    public int callId; //请求后台接口,方便埋点统计
    public int needEvent; //是否需要埋点事件
    public int needXiaoMiShu = 0; //是否需要小蜜书

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null field prints as 'null' and an empty one
        // as ''.
        return "CommonHintBean{" +
                "hintTitle='" + hintTitle + '\'' +
                ", hintTitleImg='" + hintTitleImg + '\'' +
                ", mainContent='" + mainContent + '\'' +
                ", subContent='" + subContent + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", webwidth=" + webwidth +
                ", webheight=" + webheight +
                ", hintUrl='" + hintUrl + '\'' +
                ", imgJumpUrl='" + imgJumpUrl + '\'' +
                ", positiveName='" + positiveName + '\'' +
                ", positiveShortLink='" + positiveShortLink + '\'' +
                ", negativeName='" + negativeName + '\'' +
                ", negativeShortLink='" + negativeShortLink + '\'' +
                ", time=" + time +
                ", specifyPage='" + specifyPage + '\'' +
                ", popType=" + popType +
                ", popPriority=" + popPriority +
                ", popCancover=" + popCancover +
                ", needClose='" + needClose + '\'' +
                ", needEvent=" + needEvent +
                ", needXiaoMiShu=" + needXiaoMiShu +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Refills an existing instance and reads the same sequence as the Parcel constructor, so the
     * parcel must have been written by writeToParcel.
     */
    public void readFromParcel(Parcel parcel) {
        this.hintTitle = parcel.readString();
        this.hintTitleImg = parcel.readString();
        this.mainContent = parcel.readString();
        this.subContent = parcel.readString();
        this.webUrl = parcel.readString();
        this.webwidth = parcel.readInt();
        this.webheight = parcel.readInt();
        this.hintUrl = parcel.readString();
        this.imgJumpUrl = parcel.readString();
        this.positiveName = parcel.readString();
        this.positiveShortLink = parcel.readString();
        this.negativeName = parcel.readString();
        this.negativeShortLink = parcel.readString();
        // time is the only long; reading it with readInt would misalign every field after it.
        this.time = parcel.readLong();
        this.specifyPage = parcel.readString();
        this.popType = parcel.readInt();
        this.popPriority = parcel.readInt();
        this.popCancover = parcel.readInt();
        this.needClose = parcel.readString();
        this.needEvent = parcel.readInt();
        this.needXiaoMiShu = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field except callId, and each reader consumes the values in this exact
        // order.
        dest.writeString(this.hintTitle);
        dest.writeString(this.hintTitleImg);
        dest.writeString(this.mainContent);
        dest.writeString(this.subContent);
        dest.writeString(this.webUrl);
        dest.writeInt(this.webwidth);
        dest.writeInt(this.webheight);
        dest.writeString(this.hintUrl);
        dest.writeString(this.imgJumpUrl);
        dest.writeString(this.positiveName);
        dest.writeString(this.positiveShortLink);
        dest.writeString(this.negativeName);
        dest.writeString(this.negativeShortLink);
        dest.writeLong(this.time);
        dest.writeString(this.specifyPage);
        dest.writeInt(this.popType);
        dest.writeInt(this.popPriority);
        dest.writeInt(this.popCancover);
        dest.writeString(this.needClose);
        dest.writeInt(this.needEvent);
        dest.writeInt(this.needXiaoMiShu);
    }

    /**
     * Keeps the field defaults: popPriority 3, specifyPage and needClose empty, needXiaoMiShu 0.
     * Gson uses this constructor, so keys missing from the JSON keep those values.
     */
    public CommonHintBean() {
    }

    /**
     * Overwrites every default, popPriority included, with what the parcel holds.
     */
    public CommonHintBean(Parcel in) {
        this.hintTitle = in.readString();
        this.hintTitleImg = in.readString();
        this.mainContent = in.readString();
        this.subContent = in.readString();
        this.webUrl = in.readString();
        this.webwidth = in.readInt();
        this.webheight = in.readInt();
        this.hintUrl = in.readString();
        this.imgJumpUrl = in.readString();
        this.positiveName = in.readString();
        this.positiveShortLink = in.readString();
        this.negativeName = in.readString();
        this.negativeShortLink = in.readString();
        this.time = in.readLong();
        this.specifyPage = in.readString();
        this.popType = in.readInt();
        this.popPriority = in.readInt();
        this.popCancover = in.readInt();
        this.needClose = in.readString();
        this.needEvent = in.readInt();
        this.needXiaoMiShu = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to create typed arrays
     * when unparcelling.
     */
    public static final Creator<CommonHintBean> CREATOR = new Creator<CommonHintBean>() {
        @Override
        public CommonHintBean createFromParcel(Parcel source) {
            return new CommonHintBean(source);
        }

        @Override
        public CommonHintBean[] newArray(int size) {
            return new CommonHintBean[size];
        }
    };
}
