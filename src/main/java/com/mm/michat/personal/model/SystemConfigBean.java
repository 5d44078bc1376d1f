/*
 * Holds the app's system configuration as one mutable object. Gson fills the public fields from
 * the JSON keys named in each SerializedName annotation. The Parcelable half lets the same object
 * travel between Android components: writeToParcel flattens every field in one fixed order, and
 * readFromParcel, reached through the CREATOR and the Parcel constructor, reads them back in that
 * same order. Most string fields start as empty strings and several numeric ones carry defaults,
 * which stay in place when the JSON omits their key; fields declared without an initializer stay
 * null until set.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and written directly by callers and by Gson, with no getters. Any field added
 * here must also be added to both parcel methods at matching positions.
 */
public class SystemConfigBean implements Parcelable {

    @SerializedName("is_young_mode")
    public String is_young_mode = "";

    @SerializedName("privacy_policy_url")
    public String privacy_policy_url = "";

    @SerializedName("billUrl")
    public String billUrl = "";

    @SerializedName("ranking_help")
    public String ranking_help = "";

    @SerializedName("trends_help")
    public String trends_help = "";

    @SerializedName("pay_help")
    public String pay_help = "";

    @SerializedName("common_problem_url")
    public String common_problem_url = "";

    /**
     * The Java name differs from the JSON key report_url. Gson matches on the annotation value, so
     * renaming the field leaves parsing unchanged, while editing the annotation string changes
     * which key is read.
     */
    @SerializedName("report_url")
    public String reportUrl = "";

    @SerializedName("see_solution_url")
    public String see_solution_url = "";

    @SerializedName("wxx_fc")
    public String wxx_fc = "";

    @SerializedName("login_slogon")
    public String login_slogon = "";

    /**
     * Starts at zero and stays zero when the JSON key is absent, because Gson builds the object
     * through the no-argument constructor and keeps initializer values.
     */
    @SerializedName("have_topic")
    public int have_topic = 0;

    /**
     * The JSON key isFollowRecomm fills follow_recomm, so search by key rather than by field name
     * when tracing where this value comes from.
     */
    @SerializedName("isFollowRecomm")
    public String follow_recomm = "";

    @SerializedName("is_show_binding_tips")
    public String is_show_binding_tips = "";

    @SerializedName("notice_guide_day")
    public int notice_guide_day = 0;


    @SerializedName("isappcheck")
    public String isappcheck = "";


    @SerializedName("print_log")
    public String print_log = "N";//日志打印开关 Y or N

    @SerializedName("systemUser")
    public String systemUser = "";

    @SerializedName("systemBill")
    public String systemBill = "";

    @SerializedName("search_index")
    public int search_index = 0;

    @SerializedName("sms_type")
    public String sms_type = "0"; //1短信是金币，0短信是砖石

    @SerializedName("goldName")
    public String goldName = "";//积分缩写

    @SerializedName("nsfw_status")
    public int nsfw_status = 0;

    @SerializedName("video_chat_introduce")
    public String video_chat_introduce = "";

    /**
     * Starts as an empty list so callers can iterate before any parsing. A parcel that carried a
     * null list still sets it back to null.
     */
    @SerializedName("video_chat_new_tips")
    public List<VideoTipsBean> videoTipsBeanList = new ArrayList<>();//视频交友说明对象

    //    底部默认选中的tab    首页 home   附近 nearby    消息  message    动态 dynamic    我的 personal
    @SerializedName("default_bottom_select")
    public String default_bottom_select = "";


    // 1:手机号登陆  0 ：验证码登陆
    @SerializedName("is_mobilelogin")
    public String is_mobilelogin = "1";

    // 我的装扮资源路径
    @SerializedName("effectsUrl")
    public String effectsUrl = "";
    //密码登录正确输入次数 男
    @SerializedName("pass_login_tips_man")
    public String pass_login_tips_man = "";

    //密码登录正确输入次数 女
    @SerializedName("pass_login_tips_woman")
    public String pass_login_tips_woman = "";

    //验证码登录正确输入次数
    @SerializedName("code_login_tips")
    public String code_login_tips = "";

    //nsfw 检测个数
    @SerializedName("nsfw_sex_num")
    public int nsfw_sex_num = 6;

    //nsfw 最低色情得分
    @SerializedName("nsfw_min_sex_score")
    public int nsfw_min_sex_score = 80;

    //nsfw 连续检测周期（单位分钟）
    @SerializedName("nsfw_check_period")
    public int nsfw_check_period = 10;

    /**
     * The three push fields sit together in the parcel sequence, right after umappkey.
     */
    @SerializedName("pushchannel")
    public String pushchannel = "";

    @SerializedName("pushappid")
    public String pushappid = "";

    @SerializedName("pushappkey")
    public String pushappkey = "";

    //nsfw 通道地址
    @SerializedName("nsfw_url")
    public String nsfw_url = "";

    //学生认证次数限制默认三次
    @SerializedName("auth_num")
    public int authNum = 3;

    //帮助文档
    @SerializedName("help_text")
    public String help_text = "";

    /**
     * This is the last value in both parcel methods. A new field appended after it in both methods
     * leaves every earlier position unchanged.
     */
    @SerializedName("jifen_shop")
    public String jifen_shop = "";

    //登录协议
    @SerializedName("protocol_url")
    public String protocol_url;

    @SerializedName("nearlist_ad_top")
    public String nearlist_ad_top;

    //QQ的参数
    @SerializedName("qq_appid")
    public String qq_appid;
    /**
     * The qq and wx credential fields have no initializer, so they are null until the JSON
     * supplies them.
     */
    @SerializedName("qq_appsecret")
    public String qq_appsecret;
    //微信的登录参数

    @SerializedName("wx_appid")
    public String wx_appid;
    @SerializedName("wx_appsecret")
    public String wx_appsecret;

    /**
     * The JSON keys wx_payappid and wx_payappsecret fill the wx_tixian fields rather than fields
     * with matching names.
     */
    @SerializedName("wx_payappid")
    public String wx_tixianappid;
    @SerializedName("wx_payappsecret")
    public String wx_tixianappsecret;

    @SerializedName("open_unread_message")
    public int open_unread_message = 0;
    @SerializedName("open_unread_trends")
    public int open_unread_trends = 0;

    //视频交友信息
    @SerializedName("videochat_list")
    public String videochatlist;

    //美颜更换帧数
    @SerializedName("beauty_change_frames")
    public int mChangeFrames;

    @SerializedName("anchor_protocol")
    public String anchor_protocol;

    //直播协议
    @SerializedName("show_live_protocol")
    public String show_live_protocol;

    //工会协议
    @SerializedName("auth_protocol")
    public String auth_protocol;



    /**
     * Read from the JSON key recharge_protocol, not from a key named after the field.
     */
    @SerializedName("recharge_protocol")
    public String payagreementUrl;

    @SerializedName("i_list")
    public String iList;
    @SerializedName("d_list")
    public String dList;

    @SerializedName("umappkey")
    public String umappkey;//友盟统计ID

    //解析
    public void readFromParcel(Parcel source) {
        // Reads fields in exactly the order writeToParcel writes them. Parcel data carries no
        // field names, so a swapped or missing line shifts every later value, for example by
        // reading an int where a string was written.
        is_young_mode = source.readString();
        protocol_url = source.readString();
        anchor_protocol = source.readString();
        show_live_protocol = source.readString();
        auth_protocol = source.readString();
        privacy_policy_url = source.readString();
        payagreementUrl = source.readString();
        billUrl = source.readString();
        ranking_help = source.readString();
        trends_help = source.readString();
        pay_help = source.readString();
        common_problem_url = source.readString();
        reportUrl = source.readString();
        see_solution_url = source.readString();
        nearlist_ad_top = source.readString();
        qq_appid = source.readString();
        qq_appsecret = source.readString();
        wx_appid = source.readString();
        wx_appsecret = source.readString();
        wx_tixianappid = source.readString();
        wx_tixianappsecret = source.readString();
        wxx_fc = source.readString();
        login_slogon = source.readString();
        // The ints are interleaved with the strings at the same positions as in writeToParcel, so
        // each readInt must line up with a writeInt.
        have_topic = source.readInt();
        open_unread_message = source.readInt();
        open_unread_trends = source.readInt();
        follow_recomm = source.readString();
        is_show_binding_tips = source.readString();
        notice_guide_day = source.readInt();
        isappcheck = source.readString();
        print_log = source.readString();
        systemUser = source.readString();
        systemBill = source.readString();
        videochatlist = source.readString();
        search_index = source.readInt();
        mChangeFrames = source.readInt();

        sms_type = source.readString();
        goldName = source.readString();
        nsfw_status = source.readInt();
        video_chat_introduce = source.readString();
        // Rebuilds the list through VideoTipsBean.CREATOR, the counterpart of writeTypedList. A
        // list written as null comes back null, not empty.
        videoTipsBeanList = source.createTypedArrayList(VideoTipsBean.CREATOR);
        default_bottom_select = source.readString();
        is_mobilelogin = source.readString();

        effectsUrl = source.readString();

        pass_login_tips_man = source.readString();
        pass_login_tips_woman = source.readString();
        code_login_tips = source.readString();

        nsfw_sex_num = source.readInt();
        nsfw_min_sex_score = source.readInt();
        nsfw_check_period = source.readInt();

        // These fields are declared below this method, but they still take their place in the
        // sequence right after the three nsfw ints, matching writeToParcel.
        miss_call_tips = source.readString();
        miss_call_url = source.readString();
        umappkey = source.readString();
        pushchannel = source.readString();
        pushappid = source.readString();
        pushappkey = source.readString();
        iList = source.readString();
        dList = source.readString();
        prefix_list = source.readString();
        nsfw_url = source.readString();
        authNum = source.readInt();
        help_text = source.readString();
        // readParcelable needs the class loader of QuickReply to instantiate it. A null written by
        // writeParcelable reads back as null.
        quick_reply = source.readParcelable(QuickReply.class.getClassLoader());
        jifen_shop = source.readString();
    }

    //打电话信息
    @SerializedName("miss_call_tips")
    public String miss_call_tips;

    @SerializedName("miss_call_url")
    public String miss_call_url;

    /**
     * 快速回复
     */
    @SerializedName("quick_reply")
    public QuickReply quick_reply;

    @SerializedName("prefix_list")
    public String prefix_list;

    /**
     * Writes every field, including the list and the nested QuickReply, in the order
     * readFromParcel expects. The flags are passed on only to the nested parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(is_young_mode);
        dest.writeString(protocol_url);
        dest.writeString(anchor_protocol);
        dest.writeString(show_live_protocol);
        dest.writeString(auth_protocol);
        dest.writeString(privacy_policy_url);
        dest.writeString(payagreementUrl);
        dest.writeString(billUrl);
        dest.writeString(ranking_help);
        dest.writeString(trends_help);
        dest.writeString(pay_help);
        dest.writeString(common_problem_url);
        dest.writeString(reportUrl);
        dest.writeString(see_solution_url);
        dest.writeString(nearlist_ad_top);
        dest.writeString(qq_appid);
        dest.writeString(qq_appsecret);
        dest.writeString(wx_appid);
        dest.writeString(wx_appsecret);
        dest.writeString(wx_tixianappid);
        dest.writeString(wx_tixianappsecret);
        dest.writeString(wxx_fc);
        dest.writeString(login_slogon);
        dest.writeInt(have_topic);
        dest.writeInt(open_unread_message);
        dest.writeInt(open_unread_trends);
        dest.writeString(follow_recomm);
        dest.writeString(is_show_binding_tips);
        dest.writeInt(notice_guide_day);
        dest.writeString(isappcheck);
        dest.writeString(print_log);
        dest.writeString(systemUser);
        dest.writeString(systemBill);
        dest.writeString(videochatlist);
        dest.writeInt(search_index);
        dest.writeInt(mChangeFrames);

        dest.writeString(sms_type);
        dest.writeString(goldName);
        dest.writeInt(nsfw_status);
        dest.writeString(video_chat_introduce);
        // writeTypedList records the size and then writes each element through its own
        // writeToParcel.
        dest.writeTypedList(videoTipsBeanList);
        dest.writeString(default_bottom_select);
        dest.writeString(is_mobilelogin);

        dest.writeString(effectsUrl);

        dest.writeString(pass_login_tips_man);
        dest.writeString(pass_login_tips_woman);
        dest.writeString(code_login_tips);

        dest.writeInt(nsfw_sex_num);
        dest.writeInt(nsfw_min_sex_score);
        dest.writeInt(nsfw_check_period);
        // The two missed-call strings come straight after the nsfw ints here, just as they are
        // read in readFromParcel.
        dest.writeString(miss_call_tips);
        dest.writeString(miss_call_url);

        dest.writeString(umappkey);
        dest.writeString(pushchannel);
        dest.writeString(pushappid);
        dest.writeString(pushappkey);
        dest.writeString(iList);
        dest.writeString(dList);
        dest.writeString(prefix_list);

        dest.writeString(nsfw_url);

        dest.writeInt(authNum);
        dest.writeString(help_text);

        // Written together with its class name, which is why the reader must supply a class
        // loader.
        dest.writeParcelable(quick_reply, flags);
        dest.writeString(jifen_shop);
    }

    /**
     * Android looks up this static field by name to recreate the object from a parcel, for example
     * when it arrives as an Intent extra.
     */
    public static final Parcelable.Creator<SystemConfigBean> CREATOR = new Parcelable.Creator<SystemConfigBean>() {
        @Override
        public SystemConfigBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which runs readFromParcel on a fresh instance.
            return new SystemConfigBean(source);
        }

        @Override
        public SystemConfigBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new SystemConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parceled data contains no file descriptors.
        return 0;
    }

    /**
     * Field initializers run before readFromParcel, but every field is then overwritten from the
     * parcel, so the declared defaults do not survive this path.
     */
    public SystemConfigBean(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Gives Gson and callers an instance that holds the declared defaults.
     */
    public SystemConfigBean() {

    }
}
