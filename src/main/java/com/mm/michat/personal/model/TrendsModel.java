/*
 * Holds one item of the dynamic feed, filled from JSON by Gson through the SerializedName keys,
 * and carried between Android components as a Parcelable. getItemType turns the isvideo string and
 * the itemtype number into one of the TYPE_ constants, with 0 for anything else. writeToParcel,
 * the Parcel constructor and readFromParcel must all handle the same fields in exactly the same
 * order and with the same read/write kinds. If they drift apart, every later field is read from
 * the wrong bytes. The nested PicturesBean is parceled the same way and travels inside the
 * pictures list.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.ShareInfo;

import java.util.List;

/**
 * 动态item数据
 */
public class TrendsModel implements Parcelable {

    /**
     * Return values of getItemType; 0 is its fallback for items that match none of these.
     */
    public static final int TYPE_PHOTO = 1, TYPE_VIDEO = 2, TYPE_BANNER = 3;
    /**
     * Values of isvideo that getItemType compares against; they are strings because isvideo comes
     * from JSON as a string.
     */
    public static final String PHOTO = "0", VIDEO = "1";

    @SerializedName("theme_id")
    public String theme_id;
    @SerializedName("theme_name")
    public String theme_name;
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("commentId")
    public String commentId = "0";//评论Id
    @SerializedName("userid")
    public String userid;
    @SerializedName("usernum")
    public String usernum;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("age")
    public String age;
    @SerializedName("gender")
    public String gender;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    @SerializedName("title")
    public String title;
    @SerializedName("is_up")
    public String is_up;
    @SerializedName("is_down")
    public String is_down;
    @SerializedName("is_read")
    public String is_read;
    @SerializedName("evaluationok")
    public String evaluationok = "0";
    @SerializedName("evaluationno")
    public String evaluationno;
    @SerializedName("comments")
    public String comments = "";
    @SerializedName("unlocktick")
    public String unlocktick;
    @SerializedName("price")
    public String price;
    @SerializedName("islock")
    public String islock;
    @SerializedName("lockhint")
    public String lockhint;
    @SerializedName("isvideo")
    public String isvideo;
    @SerializedName("status")
    public String status = "0";
    @SerializedName("reason")
    public String reason = "";
    @SerializedName("dateline")
    public String dateline;
    @SerializedName("timedes")
    public String timedes;
    @SerializedName("is_online")
    public String onlineDes;
    @SerializedName("dist")
    public String dist; //距离
    @SerializedName("address")
    public String address;
    @SerializedName("accusation_url")
    public String accusationUrl;
    @SerializedName("viewmode")
    public String viewmode;
    @SerializedName("isfollow")
    public String isfollow;
    /**
     * These two fields and isClicked have no SerializedName, so Gson maps them by their field
     * names; they are still written to and read from the parcel like the rest.
     */
    public String picturesJson;
    public String shareJson;
    @SerializedName("share")
    public ShareInfo share;
    @SerializedName("pictures")
    public List<PicturesBean> pictures;

    @SerializedName("go_to_live")
    public String go_to_live;

    @SerializedName("verify_icon")
    public String verifyIcon; //认证昵称图标
    @SerializedName("verify_name")
    public String verify_name = "";//认证昵称说明
    @SerializedName("verify_color")
    public String verify_color = "";

    @SerializedName("realperson_icon")
    public String realpersonIcon; //真人昵称图标
    @SerializedName("realperson_name")
    public String realpersonName = "";//真人说明
    @SerializedName("realperson_color")
    public String realpersonColor = "";

    @SerializedName("isshow")
    public String isshow = "0";//判断动态中是否展示真人认证
    @SerializedName("hellow_style")
    public int hellowStyle = 0;
    @SerializedName("hellow_mode")
    public int hellowMode = 1;
    @SerializedName("hellow_txtmsg")
    public String hellowTxtmsg = ""; //开场语的文本内容
    @SerializedName("before_str")
    public String beforeStr = ""; //开场语的文本前半部分
    @SerializedName("after_str")
    public String afterStr = ""; //开场语的文本后半部分
    @SerializedName("trend_introduce")
    public String trendIntroduce = ""; //动态的文本内容

    public int isClicked = 0; //判断开场语的文本是否被选中

    @SerializedName("itemtype")
    public int itemtype = 0; //动态类型，3->Banner动态


    /**
     * Carousel entries, parceled through CarouselContent.CREATOR, so CarouselContent must stay
     * Parcelable for this class to parcel.
     */
    @SerializedName("trend_bannerList")
    public List<CarouselContent> trendBannerList;

    /**
     * Picks the row type in a fixed order: isvideo "0" gives TYPE_PHOTO and "1" gives TYPE_VIDEO.
     * Only when isvideo is neither is itemtype consulted. For example, isvideo "0" with itemtype 3
     * still yields 1, not TYPE_BANNER. TextUtils.equals treats null as unequal to "0" and "1", so
     * a null isvideo falls through to the itemtype check.
     */
    public int getItemType() {
        if (TextUtils.equals(isvideo, PHOTO))
            return TYPE_PHOTO;
        if (TextUtils.equals(isvideo, VIDEO))
            return TYPE_VIDEO;

        // Only reached when isvideo matched neither string, so a banner item must not carry "0" or
        // "1" in isvideo.
        if(itemtype == 3)
            return TYPE_BANNER;

        // Covers an unknown isvideo value together with any itemtype other than 3, including the
        // default 0.
        return 0;
    }

    public TrendsModel() {
        super();
    }

    /**
     * Refills an existing instance and reads in the same order as writeToParcel. Every read
     * overwrites the field's initializer, so a string written as null comes back null, not "0" or
     * "".
     */
    public void readFromParcel(Parcel in) {
        theme_id = in.readString();
        theme_name = in.readString();
        trendid = in.readString();
        commentId = in.readString();
        userid = in.readString();
        usernum = in.readString();
        nickname = in.readString();
        age = in.readString();
        gender = in.readString();
        smallheadpho = in.readString();
        title = in.readString();
        is_up = in.readString();
        is_down = in.readString();
        is_read = in.readString();
        evaluationok = in.readString();
        evaluationno = in.readString();
        comments = in.readString();
        unlocktick = in.readString();
        price = in.readString();
        islock = in.readString();
        lockhint = in.readString();
        isvideo = in.readString();
        status = in.readString();
        reason = in.readString();
        dateline = in.readString();
        timedes = in.readString();
        onlineDes = in.readString();
        dist = in.readString();
        address = in.readString();
        accusationUrl = in.readString();
        viewmode = in.readString();
        isfollow = in.readString();
        picturesJson = in.readString();
        shareJson = in.readString();
        // The ShareInfo class loader lets the parcel rebuild the nested object; a null share
        // written by writeToParcel comes back as null.
        share = in.readParcelable(ShareInfo.class.getClassLoader());
        // Reads the list written by writeTypedList; a null list written there comes back as null
        // rather than empty.
        pictures = in.createTypedArrayList(PicturesBean.CREATOR);
        go_to_live = in.readString();
        verifyIcon = in.readString();
        verify_name = in.readString();
        verify_color = in.readString();
        realpersonIcon = in.readString();
        realpersonName = in.readString();
        realpersonColor = in.readString();
        isshow = in.readString();
        hellowStyle = in.readInt();
        hellowMode = in.readInt();
        hellowTxtmsg = in.readString();
        beforeStr = in.readString();
        afterStr = in.readString();
        trendIntroduce = in.readString();
        isClicked = in.readInt();
        itemtype = in.readInt();
        // Last read; it must match the last write in writeToParcel, or a later reader of the same
        // parcel starts at the wrong position.
        trendBannerList = in.createTypedArrayList(CarouselContent.CREATOR);
    }


    /**
     * The write order fixes the wire layout that readFromParcel and the Parcel constructor replay.
     * The ints hellowStyle, hellowMode, isClicked and itemtype sit among the strings, so moving
     * any write means moving the matching read in both readers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(theme_id);
        dest.writeString(theme_name);
        dest.writeString(trendid);
        dest.writeString(commentId);
        dest.writeString(userid);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(age);
        dest.writeString(gender);
        dest.writeString(smallheadpho);
        dest.writeString(title);
        dest.writeString(is_up);
        dest.writeString(is_down);
        dest.writeString(is_read);
        dest.writeString(evaluationok);
        dest.writeString(evaluationno);
        dest.writeString(comments);
        dest.writeString(unlocktick);
        dest.writeString(price);
        dest.writeString(islock);
        dest.writeString(lockhint);
        dest.writeString(isvideo);
        dest.writeString(status);
        dest.writeString(reason);
        dest.writeString(dateline);
        dest.writeString(timedes);
        dest.writeString(onlineDes);
        dest.writeString(dist);
        dest.writeString(address);
        dest.writeString(accusationUrl);
        dest.writeString(viewmode);
        dest.writeString(isfollow);
        dest.writeString(picturesJson);
        dest.writeString(shareJson);
        // Writes the class name before the object so readParcelable can rebuild it; flags are
        // passed through unchanged.
        dest.writeParcelable(share, flags);
        // Writes a length prefix and then each PicturesBean through its own writeToParcel.
        dest.writeTypedList(pictures);
        dest.writeString(go_to_live);
        dest.writeString(verifyIcon);
        dest.writeString(verify_name);
        dest.writeString(verify_color);
        dest.writeString(realpersonIcon);
        dest.writeString(realpersonName);
        dest.writeString(realpersonColor);
        dest.writeString(isshow);
        dest.writeInt(hellowStyle);
        dest.writeInt(hellowMode);
        dest.writeString(hellowTxtmsg);
        dest.writeString(beforeStr);
        dest.writeString(afterStr);
        dest.writeString(trendIntroduce);
        // isClicked is parceled too, so its value survives when the model is passed to another
        // component.
        dest.writeInt(isClicked);
        dest.writeInt(itemtype);
        dest.writeTypedList(trendBannerList);

    }

    /**
     * 0 tells the framework the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Used by the framework and by createTypedArrayList to rebuild instances; createFromParcel
     * goes through the Parcel constructor, not readFromParcel.
     */
    public static final Parcelable.Creator<TrendsModel> CREATOR = new Parcelable.Creator<TrendsModel>() {
        public TrendsModel createFromParcel(Parcel in) {
            return new TrendsModel(in);
        }

        public TrendsModel[] newArray(int size) {
            return new TrendsModel[size];
        }
    };

    /**
     * Reads fields in the same order and with the same kinds as writeToParcel; it must be kept in
     * step with readFromParcel.
     */
    public TrendsModel(Parcel in) {

        theme_id = in.readString();
        theme_name = in.readString();
        trendid = in.readString();
        commentId = in.readString();
        userid = in.readString();
        usernum = in.readString();
        nickname = in.readString();
        age = in.readString();
        gender = in.readString();
        smallheadpho = in.readString();
        title = in.readString();
        is_up = in.readString();
        is_down = in.readString();
        is_read = in.readString();
        evaluationok = in.readString();
        evaluationno = in.readString();
        comments = in.readString();
        unlocktick = in.readString();
        price = in.readString();
        islock = in.readString();
        lockhint = in.readString();
        isvideo = in.readString();
        status = in.readString();
        reason = in.readString();
        dateline = in.readString();
        timedes = in.readString();
        onlineDes = in.readString();
        dist = in.readString();
        address = in.readString();
        accusationUrl = in.readString();
        viewmode = in.readString();
        isfollow = in.readString();
        picturesJson = in.readString();
        shareJson = in.readString();
        share = in.readParcelable(ShareInfo.class.getClassLoader());
        pictures = in.createTypedArrayList(PicturesBean.CREATOR);
        go_to_live = in.readString();
        verifyIcon = in.readString();
        verify_name = in.readString();
        verify_color = in.readString();
        realpersonIcon = in.readString();
        realpersonName = in.readString();
        realpersonColor = in.readString();
        isshow = in.readString();
        hellowStyle = in.readInt();
        hellowMode = in.readInt();
        hellowTxtmsg = in.readString();
        beforeStr = in.readString();
        afterStr = in.readString();
        trendIntroduce = in.readString();
        isClicked = in.readInt();
        itemtype = in.readInt();
        trendBannerList = in.createTypedArrayList(CarouselContent.CREATOR);

    }

    /**
     * One picture or video entry of a post, parceled as three strings followed by two ints.
     */
    public static class PicturesBean implements Parcelable {

        @SerializedName("url")
        public String url;
        @SerializedName("converurl")
        public String converurl;
        @SerializedName("isvideo")
        public String isvideo;
        /**
         * Dimensions default to 0 when the JSON omits them; they are plain ints read straight from
         * the parcel.
         */
        @SerializedName("width")
        public int width = 0;
        @SerializedName("height")
        public int height = 0;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(converurl);
            dest.writeString(isvideo);
            dest.writeInt(width);
            dest.writeInt(height);
        }


        /**
         * Referenced by TrendsModel through createTypedArrayList, so this CREATOR must stay public
         * and static.
         */
        public static final Creator<PicturesBean> CREATOR = new Creator<PicturesBean>() {

            public PicturesBean createFromParcel(Parcel source) {
                return new PicturesBean(source);
            }

            @Override
            public PicturesBean[] newArray(int size) {
                return new PicturesBean[size];
            }
        };

        /**
         * Reads url, converurl, isvideo, width and height in the order writeToParcel writes them.
         */
        public PicturesBean(Parcel in) {
            url = in.readString();
            converurl = in.readString();
            isvideo = in.readString();
            width = in.readInt();
            height = in.readInt();

        }

        /**
         * No-arg constructor used when the object is built without a parcel, such as by Gson.
         */
        public PicturesBean() {
            super();
        }
    }
}
