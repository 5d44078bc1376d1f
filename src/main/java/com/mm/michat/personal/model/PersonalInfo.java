/*
 * Holds one user's account and profile data as a plain field bag: Gson fills the public fields
 * from JSON by the keys in their SerializedName annotations, and the Parcelable methods let a
 * whole instance travel between Android components. writeToParcel and the Parcel constructor must
 * stay mirror images, writing and reading the same fields in the same order with matching types,
 * because a Parcel stores values without names. The nested LivePrivilegeData follows the same rule
 * for its own fields. The class extends DBFlow's BaseModel and so also inherits that library's
 * model methods.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.liveroom.model.LiveHonorEntity;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class PersonalInfo extends BaseModel implements Parcelable {

    //注册信息
    @SerializedName("udid")
    public String udid;

    @SerializedName("sex")
    public String sex;

    @SerializedName("imei")
    public String imei;

    @SerializedName("mac")
    public String mac;

    @SerializedName("imsi")
    public String imsi;

    @SerializedName("pwd")
    public String pwd;

    @SerializedName("invite_num")
    public String invite_num;

    @SerializedName("code")
    public String code;

    /**
     * The JSON key here is "t", not "phone"; Gson matches on the annotation value, so renaming the
     * Java field leaves parsing unchanged, while changing the annotation stops the value from
     * being read.
     */
    @SerializedName("t")
    public String phone;

    @SerializedName("zone")
    public String zone;

    @SerializedName("token")
    public String token;


    @SerializedName("openid")
    public String openid;

    @SerializedName("userLoginMode")
    public String userLoginMode;

    @SerializedName("adolescentModel")
    public String adolescentModel;

    @SerializedName("shanyanOneKeyInfo")
    public String shanyanOneKeyInfo;

    @SerializedName("haveuserinfo")
    public String haveuserinfo;


    // 上次登录信息
    public long id;

    /**
     * From here on most string fields start as "" so an instance reads as empty strings rather
     * than null when the JSON omits a key. Gson keeps these values because it calls the public
     * no-argument constructor first. A Parcel round trip replaces them with whatever was written,
     * including null.
     */
    @SerializedName("userid")
    public String userid = "";

    @SerializedName("usersig")
    public String usersig = "";


    @SerializedName("usernum")
    public String usernum = "";

    @SerializedName("nickname")
    public String nickname = "";

    @SerializedName("birthday")
    public String birthday = "";

    @SerializedName("memotext")
    public String memoText = "";

    @SerializedName("memosound")
    public String memoSound = "";

    @SerializedName("memosound_is_new")
    public String memosound_is_new = "";

    @SerializedName("age")
    public String age = "";

    @SerializedName("area")
    public String area = "";

    @SerializedName("interest")
    public String interest = "";

    @SerializedName("work")
    public String work = "";

    @SerializedName("height")
    public String height = "";

    @SerializedName("wc")
    public String wc = "";

    @SerializedName("headpho")
    public String headpho = "";

    @SerializedName("pretty_bg_url")
    public String pretty_bg_url = "";        //个人详情主页皮肤设置

    @SerializedName("pretty_bullet_url")      //聊天气泡皮肤设置
    public String pretty_bullet_url;

    @SerializedName("pretty_bullet_url_svga")      //聊天气泡动画
    public String pretty_bullet_url_svga;

    @SerializedName("pretty_chat_text_color")      //聊天字体颜色皮肤设置
    public String pretty_chat_text_color;

    @SerializedName("pretty_list_bg_user_in")      //消息列表皮肤设置（用户进入背景）
    public String pretty_list_bg_user_in;

    @SerializedName("pretty_list_color_user_in")      //消息列表皮肤设置（用户进入文字字体颜色）
    public String pretty_list_color_user_in;

    @SerializedName("pretty_list_bg_msg_out")      //消息列表皮肤设置（消息传出背景）
    public String pretty_list_bg_msg_out;

    @SerializedName("pretty_list_color_msg_out")      //消息列表皮肤设置（消息传出文字字体颜色）
    public String pretty_list_color_msg_out;

    @SerializedName("pretty_mask_url")      //公共皮肤设置
    public String pretty_mask_url;

    /**
     * Parcelled with writeStringList and createStringArrayList; a null list is written as length
     * -1 and comes back null, not as an empty list.
     */
    @SerializedName("pretty_list")
    public ArrayList<String> pretty_list;    //已获得皮肤列表

    /**
     * Each element is parcelled through LiveHonorEntity.CREATOR, so that type has to stay
     * Parcelable for this list to round-trip.
     */
    @SerializedName("pretty_list_default")
    public ArrayList<LiveHonorEntity> pretty_list_default;    // 默认皮肤列表

    @SerializedName("pretty_url_default")
    public String pretty_url_default;       //默认头像框url

    @SerializedName("pretty_url_png_default")
    public String pretty_url_png_default;

    /**
     * Gson accepts a JSON number here, and also a quoted string that parses as an int such as "1";
     * a non-numeric value makes the whole deserialisation fail.
     */
    @SerializedName("is_nice_num")
    public int is_nice_num;


    @SerializedName("midleheadpho")
    public String midleheadpho = "";

    @SerializedName("smallheadpho")
    public String smallheadpho = "";

    @SerializedName("videourl")
    public String videourl = "";


    //认证先关信息
    @SerializedName("verify")
    public String verify = "";                //审核信息  0 未认证、1 审核中、2 认证通过

    @SerializedName("checkheadpho")
    public String checkHeadpho = "";

    @SerializedName("checkvideourl")
    public String checkvideourl = "";

    /**
     * Unlike most fields these default to "1" rather than "", so JSON lacking the key leaves the
     * first state listed in the comment.
     */
    @SerializedName("canvideo")
    public String canvideo = "1";              //1,可视频通话  3,语音通话  5,文字聊天  7,悄悄话   9,余额不足

    @SerializedName("canvoice")
    public String canvoice = "1";

    @SerializedName("canxxoo")
    public String canxxoo = "1";               // 1,可以发起警约  3,余额不足

    /**
     * Defaults to "0" rather than "", so an instance parsed without this key still holds a
     * number-like string.
     */
    @SerializedName("married")
    public String married = "0";               //认证状态

    @SerializedName("videoprice")
    public String videoprice = "";

    @SerializedName("soundprice")

    public String soundprice = "";

    @SerializedName("assess")
    public String assess = "";                 // 1方案一   2方案二

    @SerializedName("plutevalue")
    public String plutevalue = "";             //用户可拥有宝石值 （富豪值）

    @SerializedName("charmvalue")
    public String charmvalue = "";             //用户可拥有宝石值 （魅力值）

    @SerializedName("minsoundprice")
    public String minsoundprice = "";          //后台配置最低语音价格

    @SerializedName("maxsoundprice")
    public String maxsoundprice = "";          //后台配置最高语音价格

    @SerializedName("minvideoprice")
    public String minvideoprice = "";

    @SerializedName("maxvideoprice")
    public String maxvideoprice = "";

    @SerializedName("pricedesc")
    public String pricedesc = "";              //价格调整提示

    @SerializedName("memomemotime")
    public String memomemotime = "";            //价格预约时间

    @SerializedName("rechargemoney")
    public String rechargemoney = "";           //用户充值金额

    @SerializedName("rechargemoneydesc")
    public String rechargemoneydesc = "";

    @SerializedName("earnedmoney")
    public String earnedmoney = "";

    @SerializedName("earnedmoneydesc")
    public String earnedmoneydesc = "";

    /**
     * Has no SerializedName, so Gson reads it from the JSON key "data_percent", the field name
     * itself; in the parcel it sits near the end, after headCoverHint.
     */
    public float data_percent;                  // 完善个人资料完成的比例

    @SerializedName("bind_qq_nickname")
    public String bind_qq_nickname = "";

    @SerializedName("bind_wx_nickname")
    public String bind_wx_nickname = "";

    @SerializedName("label")
    public String label = "";

    @SerializedName("likelabel")
    public String likelabel = "";

    @SerializedName("is_certified")
    public String is_certified = "";

    @SerializedName("bind_phonenumber")
    public String bind_phonenumber = "";

    @SerializedName("live_resolution")
    public String live_resolution = "";

    /**
     * Declared as List, but the Parcel constructor rebuilds it with createTypedArrayList, so after
     * a round trip it is an ArrayList, or null if null was written.
     */
    @SerializedName("cover_list")
    public List<SelfCoverlInfo.CoverPho> coverList;

    @SerializedName("coverprompt")
    public String coverprompt = "";                //封面文案求封面

    @SerializedName("umappkey")
    public String umappkey;                        //友盟App统计Key

    /**
     * Gson builds this nested object without calling LivePrivilegeData(Parcel), since that class
     * has no no-argument constructor; its field initialisers then do not run, so keys missing from
     * the JSON stay null instead of "".
     */
    @SerializedName("level_info")
    public LivePrivilegeData level_info;           // 用户等级数据

    /**
     * An int, so a missing key keeps 0 and the parcel carries it with writeInt/readInt.
     */
    @SerializedName("show_reverse_call")
    public int show_reverse_call = 0;              //是否显示反向呼叫颜值

    @SerializedName("old_headpho")
    public String old_headpho;                     //原头像

    @SerializedName("new_headpho")
    public String new_headpho;                     //新头像

    /**
     * Stays 0 when the JSON lacks the key; parcelled as an int right after new_headpho.
     */
    @SerializedName("call_time")
    public int call_time = 0;                      //呼叫动画时间

    @SerializedName("call_time_tips")
    public String call_time_tips = "";             //呼叫动画提示文字

    @SerializedName("is_head_auth")
    public String is_head_auth;                    //头像审核中是否显示播放皮肤（否）

    @SerializedName("is_voice")
    public String is_voice;                         //头像框是否是动的（否)


    @SerializedName("is_personal")
    public String is_personal;                      //是否是个人头像框

    @SerializedName("education")
    public String education;                        //学历信息

    @SerializedName("hometown")
    public String hometown;                         //家乡信息

    @SerializedName("income")
    public String income;                           //收入信息

    @SerializedName("marital_status")
    public String marital_status;                   //婚姻状态

    @SerializedName("have_house")
    public String have_house;                       //房产信息

    @SerializedName("have_car")
    public String have_car;                         //汽车信息


    @SerializedName("is_show_verify")
    public String is_show_verify = "";

    /**
     * Has no SerializedName, so the JSON key is "update_head". It is the last value in the parcel,
     * stored as one byte 1 or 0 and read back as true for any non-zero byte.
     */
    public boolean update_head = false;

    /**
     * Parcelled with writeParcelable, which stores the class name before the content, and read
     * back with BeanTwoButtonWithImgDialog's class loader; a null value round-trips as null.
     */
    @SerializedName("authen_metadata")
    public BeanTwoButtonWithImgDialog authen_metadata;        //身份认证明细

    @SerializedName("videohead_str")
    public String videoheadStr;                     //视频头像审核信息

    /**
     * Parcelled as an int directly after videoheadStr; missing JSON keeps 0.
     */
    @SerializedName("is_show_videohead_condition")
    public int isShowVideoheadCondition;            //是否显示视频上传条件

    /**
     * Neither written nor read by the Parcel methods, so an instance rebuilt from a Parcel has
     * this field null whatever the sender held.
     */
    @SerializedName("videohead_condition")
    public CommonHintBean commonHintBean;           //视频头像上传条件数据

    /**
     * Declared after the verification fields but parcelled straight after is_certified, so parcel
     * order does not follow declaration order; keep the two Parcel methods matched with each
     * other, not with this list.
     */
    @SerializedName("anchor_status")
    public int anchor_status;                       //主播绑定状态

    @SerializedName("head_cover_url")
    public String headCoverUrl;                     //更换头像框URL

    @SerializedName("head_cover_img")
    public String headCoverImg;                     //更换头像框的图片

    @SerializedName("head_cover_hint")
    public String headCoverHint;                     //更换头像框提示

    // 部分参数的模型类
    public static class LivePrivilegeData implements Parcelable {

        @SerializedName("lid")
        public String lid = "";                    //当前等级

        @SerializedName("level")
        public String level = "";

        @SerializedName("friends_num")
        public String friends_num = "";            //可添加好友数量

        @SerializedName("privilege")
        public String privilege = "";

        @SerializedName("describe")
        public String describe = "";

        @SerializedName("mounts")
        public String mounts = "";

        @SerializedName("bullet_screen_type")
        public String bullet_screen_type = "";         //直播间内房间权限

        @SerializedName("welcome_type")
        public String welcome_type = "";

        @SerializedName("credithigher")
        public String credithigher = "";               //当前等级可获得积分上限

        @SerializedName("creditlower")
        public String creditlower = "";                //当前等级可获得积分下限

        @SerializedName("exp")
        public String exp = "";

        @SerializedName("exp_per")
        public String exp_per = "";                    //当前等级对应的经验占所需经验的比例

        @SerializedName("img")
        public String img = "";


        /**
         * The class's only constructor: reads the thirteen strings in exactly the order
         * writeToParcel below writes them. A field added to the class must be added at the same
         * position in both methods, or every later string is read into the wrong field.
         */
        public LivePrivilegeData(Parcel in) {
            lid = in.readString();
            level = in.readString();
            friends_num = in.readString();
            privilege = in.readString();
            describe = in.readString();
            mounts = in.readString();
            bullet_screen_type = in.readString();
            welcome_type = in.readString();
            credithigher = in.readString();
            creditlower = in.readString();
            exp = in.readString();
            exp_per = in.readString();
            img = in.readString();
        }

        /**
         * Only strings are written, so flags has no effect here.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lid);
            dest.writeString(level);
            dest.writeString(friends_num);
            dest.writeString(privilege);
            dest.writeString(describe);
            dest.writeString(mounts);
            dest.writeString(bullet_screen_type);
            dest.writeString(welcome_type);
            dest.writeString(credithigher);
            dest.writeString(creditlower);
            dest.writeString(exp);
            dest.writeString(exp_per);
            dest.writeString(img);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static field by name when unparcelling, for example through
         * readParcelable in PersonalInfo; newArray lets the framework build typed arrays of this
         * class.
         */
        public static final Creator<LivePrivilegeData> CREATOR = new Creator<LivePrivilegeData>() {
            @Override
            public LivePrivilegeData createFromParcel(Parcel in) {
                return new LivePrivilegeData(in);
            }

            @Override
            public LivePrivilegeData[] newArray(int size) {
                return new LivePrivilegeData[size];
            }
        };
    }


    /**
     * Empty so Gson and other reflective code can create an instance with all field initialisers
     * applied.
     */
    public PersonalInfo() {

    }


    /**
     * Builds a light instance holding only headpho, nickname and memoText; every other field keeps
     * its declared default, e.g. canvideo "1", married "0", id 0 and the pretty_ skin fields apart
     * from pretty_bg_url null.
     */
    public PersonalInfo(String head, String nick, String memo) {

        this.headpho = head;
        this.nickname = nick;
        this.memoText = memo;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading each value in the same
     * sequence with the matching reader: readString for writeString, readInt for writeInt,
     * readLong for writeLong. One missing or reordered read shifts every later value; dropping the
     * readLong for id, for instance, would make userid start reading inside the eight bytes of the
     * long, so the rest come back garbled or the read fails.
     */
    public PersonalInfo(Parcel in) {

        this.udid = in.readString();
        this.sex = in.readString();
        this.imei = in.readString();
        this.mac = in.readString();
        this.imsi = in.readString();
        this.pwd = in.readString();
        this.invite_num = in.readString();
        this.code = in.readString();
        this.phone = in.readString();
        this.zone = in.readString();
        this.token = in.readString();
        this.openid = in.readString();
        this.userLoginMode = in.readString();
        this.adolescentModel = in.readString();
        this.shanyanOneKeyInfo = in.readString();
        this.haveuserinfo = in.readString();
        this.id = in.readLong();

        this.userid = in.readString();
        this.usersig = in.readString();
        this.usernum = in.readString();
        this.nickname = in.readString();
        this.birthday = in.readString();
        this.memoText = in.readString();
        this.memoSound = in.readString();
        this.memosound_is_new = in.readString();
        this.age = in.readString();
        this.area = in.readString();
        this.interest = in.readString();
        this.work = in.readString();
        this.height = in.readString();
        this.wc = in.readString();
        this.headpho = in.readString();
        this.pretty_bg_url = in.readString();
        this.pretty_bullet_url = in.readString();
        this.pretty_bullet_url_svga = in.readString();
        this.pretty_chat_text_color = in.readString();
        this.pretty_list_bg_user_in = in.readString();
        this.pretty_list_color_user_in = in.readString();
        this.pretty_list_bg_msg_out = in.readString();
        this.pretty_list_color_msg_out = in.readString();
        this.pretty_mask_url = in.readString();
        this.pretty_list = in.createStringArrayList();
        this.pretty_list_default = in.createTypedArrayList(LiveHonorEntity.CREATOR);
        this.pretty_url_default = in.readString();
        this.pretty_url_png_default = in.readString();
        this.is_nice_num = in.readInt();
        this.midleheadpho = in.readString();
        this.smallheadpho = in.readString();
        this.videourl = in.readString();
        this.verify = in.readString();
        this.checkHeadpho = in.readString();
        this.checkvideourl = in.readString();
        this.canvideo = in.readString();
        this.canvoice = in.readString();
        this.canxxoo = in.readString();
        this.married = in.readString();
        this.videoprice = in.readString();
        this.soundprice = in.readString();
        this.assess = in.readString();
        this.plutevalue = in.readString();
        this.charmvalue = in.readString();
        this.minsoundprice = in.readString();
        this.maxsoundprice = in.readString();
        this.minvideoprice = in.readString();
        this.maxvideoprice = in.readString();
        this.pricedesc = in.readString();
        this.memomemotime = in.readString();
        this.rechargemoney = in.readString();
        this.rechargemoneydesc = in.readString();
        this.earnedmoney = in.readString();
        this.earnedmoneydesc = in.readString();
        this.bind_qq_nickname = in.readString();
        this.bind_wx_nickname = in.readString();
        this.label = in.readString();
        this.likelabel = in.readString();
        this.is_certified = in.readString();
        this.anchor_status = in.readInt();
        this.bind_phonenumber = in.readString();
        this.live_resolution = in.readString();
        this.coverList = in.createTypedArrayList(SelfCoverlInfo.CoverPho.CREATOR);
        this.coverprompt = in.readString();
        this.umappkey = in.readString();
        // readParcelable needs a class loader to resolve the class name writeParcelable stored;
        // LivePrivilegeData's own loader can always find that nested class.
        this.level_info = in.readParcelable(LivePrivilegeData.class.getClassLoader());
        this.show_reverse_call = in.readInt();
        this.old_headpho = in.readString();
        this.new_headpho = in.readString();
        this.call_time = in.readInt();
        this.call_time_tips = in.readString();

        this.is_head_auth = in.readString();
        this.is_voice = in.readString();
        this.is_personal = in.readString();
        this.education = in.readString();
        this.hometown = in.readString();
        this.income = in.readString();
        this.marital_status = in.readString();
        this.have_house = in.readString();
        this.have_car = in.readString();
        this.is_show_verify = in.readString();
        this.authen_metadata = in.readParcelable(BeanTwoButtonWithImgDialog.class.getClassLoader());
        this.videoheadStr = in.readString();
        this.isShowVideoheadCondition = in.readInt();
        this.headCoverUrl = in.readString();
        this.headCoverImg = in.readString();
        this.headCoverHint = in.readString();

        // These two are the final values in the stream, after headCoverHint; a field appended
        // later has to go at the same spot in writeToParcel.
        this.data_percent = in.readFloat();
        this.update_head = in.readByte() != 0;
    }


    /**
     * Returns 0 since no field is a file descriptor; the nested Parcelables are written inline by
     * writeParcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every parcelled field in the fixed order the Parcel constructor reads them; flags is
     * passed on to the nested writeParcelable calls for level_info and authen_metadata.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(udid);
        dest.writeString(sex);
        dest.writeString(imei);
        dest.writeString(mac);
        dest.writeString(imsi);
        dest.writeString(pwd);
        dest.writeString(invite_num);
        dest.writeString(code);
        dest.writeString(phone);
        dest.writeString(zone);
        dest.writeString(token);
        dest.writeString(openid);
        dest.writeString(userLoginMode);
        dest.writeString(adolescentModel);
        dest.writeString(shanyanOneKeyInfo);
        dest.writeString(haveuserinfo);
        dest.writeLong(id);
        dest.writeString(userid);
        dest.writeString(usersig);
        dest.writeString(usernum);
        dest.writeString(nickname);
        dest.writeString(birthday);
        dest.writeString(memoText);
        dest.writeString(memoSound);
        dest.writeString(memosound_is_new);
        dest.writeString(age);
        dest.writeString(area);
        dest.writeString(interest);
        dest.writeString(work);
        dest.writeString(height);
        dest.writeString(wc);
        dest.writeString(headpho);
        dest.writeString(pretty_bg_url);
        dest.writeString(pretty_bullet_url);
        dest.writeString(pretty_bullet_url_svga);
        dest.writeString(pretty_chat_text_color);
        dest.writeString(pretty_list_bg_user_in);
        dest.writeString(pretty_list_color_user_in);
        dest.writeString(pretty_list_bg_msg_out);
        dest.writeString(pretty_list_color_msg_out);
        dest.writeString(pretty_mask_url);
        dest.writeStringList(pretty_list);
        // writeTypedList writes each element's content without its class name, so the reader must
        // supply the matching CREATOR, as the constructor does with LiveHonorEntity.CREATOR.
        dest.writeTypedList(pretty_list_default);
        dest.writeString(pretty_url_default);
        dest.writeString(pretty_url_png_default);
        dest.writeInt(is_nice_num);
        dest.writeString(midleheadpho);
        dest.writeString(smallheadpho);
        dest.writeString(videourl);
        dest.writeString(verify);
        dest.writeString(checkHeadpho);
        dest.writeString(checkvideourl);
        dest.writeString(canvideo);
        dest.writeString(canvoice);
        dest.writeString(canxxoo);
        dest.writeString(married);
        dest.writeString(videoprice);
        dest.writeString(soundprice);
        dest.writeString(assess);
        dest.writeString(plutevalue);
        dest.writeString(charmvalue);
        dest.writeString(minsoundprice);
        dest.writeString(maxsoundprice);
        dest.writeString(minvideoprice);
        dest.writeString(maxvideoprice);
        dest.writeString(pricedesc);
        dest.writeString(memomemotime);
        dest.writeString(rechargemoney);
        dest.writeString(rechargemoneydesc);
        dest.writeString(earnedmoney);
        dest.writeString(earnedmoneydesc);
        dest.writeString(bind_qq_nickname);
        dest.writeString(bind_wx_nickname);
        dest.writeString(label);
        dest.writeString(likelabel);
        dest.writeString(is_certified);
        dest.writeInt(anchor_status);
        dest.writeString(bind_phonenumber);
        dest.writeString(live_resolution);
        // Same typed-list format as pretty_list_default, read back with
        // SelfCoverlInfo.CoverPho.CREATOR; null becomes length -1 and returns as null.
        dest.writeTypedList(coverList);
        dest.writeString(coverprompt);
        dest.writeString(umappkey);
        dest.writeParcelable(level_info, flags);
        dest.writeInt(show_reverse_call);
        dest.writeString(old_headpho);
        dest.writeString(new_headpho);
        dest.writeInt(call_time);
        dest.writeString(call_time_tips);

        dest.writeString(is_head_auth);
        dest.writeString(is_voice);
        dest.writeString(is_personal);
        dest.writeString(education);
        dest.writeString(hometown);
        dest.writeString(income);
        dest.writeString(marital_status);
        dest.writeString(have_house);
        dest.writeString(have_car);
        dest.writeString(is_show_verify);
        dest.writeParcelable(authen_metadata, flags);
        dest.writeString(videoheadStr);
        dest.writeInt(isShowVideoheadCondition);
        dest.writeString(headCoverUrl);
        dest.writeString(headCoverImg);
        dest.writeString(headCoverHint);

        dest.writeFloat(data_percent);
        // The boolean is written as one byte, 1 for true and 0 for false, to pair with the
        // readByte() != 0 test in the constructor.
        dest.writeByte((byte) (update_head ? 1 : 0));
    }

    /**
     * Android looks up this static field by name to unparcel a PersonalInfo, for instance from an
     * Intent extra; createFromParcel hands the Parcel to the Parcel constructor.
     */
    public static final Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel in) {
            return new PersonalInfo(in);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    };
}
