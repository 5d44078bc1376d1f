/*
 * Describes one user entry in the home list, populated by Gson from the annotated JSON keys and
 * passed between components as a Parcelable. Helper methods derive simple flags from the string
 * fields and convert a subset of the entry into a JSON request parameter. writeToParcel and the
 * Parcel constructor walk the same field sequence. vip_info and isFollower are not in that
 * sequence, so a copy rebuilt from a Parcel has them at their defaults of null and false.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;

import unnamed.StringUtils;

/**
 * FUNCTION:首页列表请求的用户实体
 */
public class UserlistInfo extends AdBaseBean{

    /**
     * userid and usernum start as empty strings, so they are non-null after default construction
     * or when Gson finds no key; most other string fields start as null.
     */
    @SerializedName("userid")
    public String userid = "";
    @SerializedName("usernum")
    public String usernum = "";
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("midleheadpho")
    public String midleheadpho;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("cover_url")
    public String cover_url;
    @SerializedName("age")
    public String age;
    @SerializedName("wc")
    public String wc;
    @SerializedName("plutevalue")
    public String plutevalue;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("verify")
    public String verify;
    @SerializedName("verify_name")
    public String verify_name;
    @SerializedName("verify_color")
    public String verify_color;
    @SerializedName("videourl")
    public String videourl;
    @SerializedName("sex")
    public String sex;
    @SerializedName("height")
    public String height;
    @SerializedName("online")
    public String online;
    @SerializedName("married")
    public String married;
    @SerializedName("work")
    public String work;
    @SerializedName("area")
    public String area;
    @SerializedName("living_info")
    public LiveListInfo living_info;
    @SerializedName("isshow")
    public String isshow = "0";
    @SerializedName("distance")
    public String distance;
    @SerializedName("interested")
    public String interested;
    @SerializedName("constellation")
    public String constellation;
    @SerializedName("corner_mark")
    public String corner_mark = "";
    @SerializedName("corner_mark_key")
    public String corner_mark_key = "";
    @SerializedName("user_introduce")
    public String userIntroduce = "";
    @SerializedName("verify_icon")//	身份验证icon
    public String verifyIcon;
    @SerializedName("realperson_icon")//	真人验证icon
    public String realpersonIcon;
    @SerializedName("realperson_name")//	真人验证icon标注名称
    public String realpersonName;
    @SerializedName("realperson_color")//	真人验证icon标注名称颜色
    public String realpersonColor;
    @SerializedName("vip_info")//	vip信息
    public LiveCheckUserInfoEntity.DataBean.VipInfoBean vip_info;
    @SerializedName("isFollower")//	是否是粉丝
    public boolean isFollower;
    /**
     * These greeting defaults apply when the JSON omits the keys: hellowStyle 0, hellowMode 2, an
     * empty first message, and the prefix and suffix strings shown.
     */
    @SerializedName("hellow_style")
    public int hellowStyle = 0;
    @SerializedName("hellow_mode")
    public int hellowMode = 2;
    @SerializedName("hellow_txtmsg")//首条信息发送内容
    public String hellowTxtmsg = "";
    @SerializedName("before_str")//打招呼语前缀
    public String beforeStr = "打招呼";
    @SerializedName("after_str")//打招呼语后缀
    public String afterStr = "私信";

    /**
     * Has no SerializedName, so Gson matches it by the field name isClicked; it is also carried
     * through the Parcel as the final int.
     */
    public int isClicked = 0;//是否发过首聊

    /**
     * isLady compares sex against these values, and isVerify compares verify against MAN.
     */
    public static final String MAN = "1";
    public static final String LADY = "2";

    /**
     * Copies fourteen profile fields into a new OtherUserInfoReqParam and serialises it with a
     * fresh Gson into a JSON string. Fields such as online, area and living_info are left out, and
     * null fields are dropped from the output under Gson's default settings.
     */
    public String convertToOtherUserInfo() {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = userid;
            param.nickname = nickname;
            param.midleheadpho = midleheadpho;
            param.headpho = headpho;
            param.age = age;
            param.wc = wc;
            param.plutevalue = plutevalue;
            param.memotext = memotext;
            param.verify = verify;
            param.verify_name = verify_name;
            param.verify_color = verify_color;
            param.videourl = videourl;
            param.sex = sex;
            param.height = height;

        return new Gson().toJson(param);
    }

    /**
     * Calls equals on the constant, so a null sex gives false rather than throwing; the result is
     * true only for "2".
     */
    public boolean isLady() {
        return LADY.equals(sex);
    }

    /**
     * True only when verify is "1", the same string as MAN; a null verify gives false.
     */
    public boolean isVerify() {
        return MAN.equals(verify);
    }

    /**
     * True only when headpho is non-empty and videourl is empty, as judged by
     * StringUtils.isNotEmpty. For example, headpho set with no videourl gives true, both set gives
     * false, and an empty headpho gives false whatever videourl holds.
     */
    public boolean isVideo() {
        if (StringUtils.isNotEmpty(headpho)) {
            if (StringUtils.isNotEmpty(videourl)) {
                return false;
            }
            return true;
        }
        return false;
    }


    public UserlistInfo() {
    }


    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors exactly; a new field must
     * be inserted at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userid);
        dest.writeString(this.usernum);
        dest.writeString(this.nickname);
        dest.writeString(this.midleheadpho);
        dest.writeString(this.headpho);
        dest.writeString(this.cover_url);
        dest.writeString(this.age);
        dest.writeString(this.wc);
        dest.writeString(this.plutevalue);
        dest.writeString(this.memotext);
        dest.writeString(this.verify);
        dest.writeString(this.verify_name);
        dest.writeString(this.verify_color);
        dest.writeString(this.videourl);
        dest.writeString(this.sex);
        dest.writeString(this.height);
        dest.writeString(this.online);
        dest.writeString(this.married);
        dest.writeString(this.work);
        dest.writeString(this.area);
        // The nested Parcelable is written together with its class name and read back below using
        // LiveListInfo's class loader.
        dest.writeParcelable(this.living_info, flags);
        dest.writeString(this.isshow);
        dest.writeString(this.distance);
        dest.writeString(this.interested);
        dest.writeString(this.constellation);
        dest.writeString(this.corner_mark);
        dest.writeString(this.corner_mark_key);
        dest.writeString(this.userIntroduce);
        dest.writeString(this.verifyIcon);
        dest.writeString(this.realpersonIcon);
        dest.writeString(this.realpersonName);
        dest.writeString(this.realpersonColor);
        // The two greeting ints sit between strings, so reading them back as strings would shift
        // every later field.
        dest.writeInt(this.hellowStyle);
        dest.writeInt(this.hellowMode);
        dest.writeString(this.hellowTxtmsg);
        dest.writeString(this.beforeStr);
        dest.writeString(this.afterStr);
        dest.writeInt(this.isClicked);
    }

    /**
     * Assigns every parcelled field, so initial values such as isshow "0" are replaced by what was
     * written, including null.
     */
    public UserlistInfo(Parcel in) {
        this.userid = in.readString();
        this.usernum = in.readString();
        this.nickname = in.readString();
        this.midleheadpho = in.readString();
        this.headpho = in.readString();
        this.cover_url = in.readString();
        this.age = in.readString();
        this.wc = in.readString();
        this.plutevalue = in.readString();
        this.memotext = in.readString();
        this.verify = in.readString();
        this.verify_name = in.readString();
        this.verify_color = in.readString();
        this.videourl = in.readString();
        this.sex = in.readString();
        this.height = in.readString();
        this.online = in.readString();
        this.married = in.readString();
        this.work = in.readString();
        this.area = in.readString();
        this.living_info = in.readParcelable(LiveListInfo.class.getClassLoader());
        this.isshow = in.readString();
        this.distance = in.readString();
        this.interested = in.readString();
        this.constellation = in.readString();
        this.corner_mark = in.readString();
        this.corner_mark_key = in.readString();
        this.userIntroduce = in.readString();
        this.verifyIcon = in.readString();
        this.realpersonIcon = in.readString();
        this.realpersonName = in.readString();
        this.realpersonColor = in.readString();
        this.hellowStyle = in.readInt();
        this.hellowMode = in.readInt();
        this.hellowTxtmsg = in.readString();
        this.beforeStr = in.readString();
        this.afterStr = in.readString();
        this.isClicked = in.readInt();
    }

    /**
     * Lets Android rebuild single instances and arrays of this type from a Parcel by delegating to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<UserlistInfo> CREATOR = new Parcelable.Creator<UserlistInfo>() {
        @Override
        public UserlistInfo createFromParcel(Parcel source) {
            return new UserlistInfo(source);
        }

        @Override
        public UserlistInfo[] newArray(int size) {
            return new UserlistInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
