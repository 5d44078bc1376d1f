/*
 * Models one live-room chat message that Gson fills from compact JSON keys, with nested types for
 * a blind-date block, mount data, warning text, gift data and rich-text segments. Field
 * initializers give the values a message keeps when a key is missing, so some getters return "" or
 * -1 where others return null. getItemType turns the raw numeric type into the view type that
 * MultiItemEntity reports to a multi-item list adapter. setSvg_url is the only setter that changes
 * its input; every other setter stores the value exactly as given.
 */
package com.mm.michat.liveroom.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.app.MiChatApplication;

import java.util.List;

import unnamed.AppConstants;
import unnamed.CryptoUtil2;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatEntity implements MultiItemEntity {

    /**
     * Gson builds this class through its implicit no-argument constructor, so the -1 initializer
     * survives when a message carries no "msg_id" key, and a caller can tell an absent id from a
     * sent 0.
     */
    @SerializedName("msg_id")
    private long msg_id = -1;  // 消息id

    /**
     * The wire keys are one or two letters and differ from the Java names, so renaming a field
     * leaves the JSON format alone, while editing an annotation value changes which key is read.
     */
    @SerializedName("h")
    private String userid;
    @SerializedName("g")
    private String nickname;
    @SerializedName("j")
    private String msgContent;
    @SerializedName("i")
    private String headurl;
    /**
     * Raw type code as sent; getItemType reads it on every call, and a message without key "k"
     * keeps 0, which falls through to view type 400.
     */
    @SerializedName("k")
    private int type; // 消息类型

    /**
     * Initialized to "", so getPointid and getPointnickname return an empty string rather than
     * null when keys "l" and "n" are missing; sex, usernum, age and area have no initializer and
     * stay null instead.
     */
    @SerializedName("l")
    private String pointid = "";
    @SerializedName("n")
    private String pointnickname = "";
    @SerializedName("s")
    private String sex;  //性别
    @SerializedName("t")
    private String usernum;
    // 等级
    @SerializedName("m")
    private String user_level = "";

    @SerializedName("b1")
    private String age;
    @SerializedName("b2")
    private String area;
    /**
     * Nested object under key "blind"; it stays null when the key is absent, so callers must check
     * it before reading its fields.
     */
    @SerializedName("blind")
    private BlindDate blind_date;

    /**
     * guard_id, guard_days and mounts_name all start as "", so each reads as an empty string,
     * never null, when its key is missing.
     */
    @SerializedName("o")
    private String guard_id = "";
    //守护天数
    @SerializedName("p")
    private String guard_days = "";
    //坐骑名称
    @SerializedName("q")
    private String mounts_name = "";

    //美人榜的描边
    @SerializedName("pbmo")
    private String pretty_list_bg_msg_out;
    //美人榜的文字颜色
    @SerializedName("pcmo")
    private String pretty_list_color_msg_out;
    //美人榜的描边
    @SerializedName("pbui")
    private String pretty_list_bg_user_in;
    //美人榜的文字颜色
    @SerializedName("pcui")
    private String pretty_list_color_user_in;
    private String pretty_url_default;
    private String pretty_url_png_default;

    /**
     * String list under key "hl"; setHonor_list stores the list reference it is given, so later
     * changes to that list show through getHonor_list.
     */
    @SerializedName("hl")
    private List<String> honor_list;
    private List<String> honor_list_Url;
    private List<LiveHonorEntity> honor_list_default;
    /**
     * An int with no initializer, so it reads 0 when key "inn" is absent.
     */
    @SerializedName("inn")
    private int is_nice_num;
    /**
     * Nested gift object under key "u"; null when absent, and its svg_url rules are in
     * GiftdataBean.setSvg_url.
     */
    @SerializedName("u")
    private GiftdataBean   giftdata;//礼物信息
    @SerializedName("mtd")
    private MountDataBean mountdata;//坐骑信息
    /**
     * Read from key "a1" on the message itself; it is separate from MountDataBean.mount_url, which
     * comes from "md_u" inside the "mtd" object, so the two can hold different values.
     */
    @SerializedName("a1")
    private String         mount_url = "";//坐骑URL
    @SerializedName("w")
    private String         envelopes_id = "";//红包的id
    @SerializedName("x")
    private String first_punch = "";
    // 警告信息
    @SerializedName("cc")
    private WarningMsgBean warningMsg;

    /**
     * Rich-text segments under "a8", each a WebContent; the field stays null when the key is
     * absent and is not replaced by an empty list here.
     */
    @SerializedName("a8")// 富文本
    private List<WebContent> web_content;

    /**
     * 粉丝牌名字
     */
    @SerializedName("y")
    private String fans_medal_name = "";
    /**
     * 粉丝牌等级
     */
    @SerializedName("z")
    private String fans_medal_level = "";
    /**
     * Starts at -1, so a message without key "v" can be told apart from one that sends 0.
     */
    @SerializedName("v")
    private int dan_dazzle = -1;


    /**
     * Starts as the string "0", and close_liveroom as "", so both read non-null when keys "c_is"
     * and "c_room" are missing; is_close is text, so callers compare strings, not numbers.
     */
    @SerializedName("c_is")
    private String is_close = "0";
    @SerializedName("c_room")
    private String close_liveroom = "";

    /**
     * Both cat identifiers default to "" and are kept as the raw strings sent.
     */
    @SerializedName("lc_type")
    private String luckycat_type = "";  // 幸运猫的身份标识
    @SerializedName("lcc_type")
    private String luckycat_cat_type = "";  // 房间猫等级标识

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    /**
     * Returns null when the message had no "blind" object.
     */
    public BlindDate getBlind_date() {
        return blind_date;
    }

    public String getClose_liveroom() {
        return close_liveroom;
    }

    public int getDan_dazzle() {
        return dan_dazzle;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public String getFirst_punch() {
        return first_punch;
    }

    public GiftdataBean getGiftdata() {
        return giftdata;
    }

    public String getGuard_days() {
        return guard_days;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public String getHeadurl() {
        return headurl;
    }

    public List<String> getHonor_list() {
        return honor_list;
    }

    public List<String> getHonor_list_Url() {
        return honor_list_Url;
    }

    public String getIs_close() {
        return is_close;
    }

    public int getIs_nice_num() {
        return is_nice_num;
    }

    //根据消息类型映射出列表item的类型
    @Override
    public int getItemType() {
        // Codes 300, 301, 4200, 4201 and 700 map to themselves, while 4114 maps to 100001; each
        // branch tests codes no other branch tests, so the order of the checks does not change the
        // result.
        if (type == 4114) {
            return 100001;
        }
        if (type == 300) {
            return 300;
        }
        // Two codes share one view type here: type 200 and type 4115 both return 200.
        if (type == 200 || type == 4115) {
            return 200;
        }
        if (type == 301) {
            return 301;
        }
        if (type == 4200) {
            return 4200;
        }
        if (type == 4201) {
            return 4201;
        }
        // 4098 is folded into 100 in the same way 4115 is folded into 200.
        if (type == 100 || type == 4098) {
            return 100;
        }
        // Five codes give 501; for example type 4104 returns 501, while 4102, which is not listed,
        // falls through to 400.
        if (type == 4100
                || type == 4101
                || type == 4104
                || type == 4107
                || type == 4108
                ) {
            return 501;
        }
        if (type == 700) {
            return 700;
        }
        // Types 7 and 11 both return 888.
        if (type == 7 || type == 11) {
            return 888;
        }
        // Any code not matched above, including the default 0 and any negative value, gives 400,
        // so a new type code needs its own branch here or it is reported as 400.
        return 400;
    }

    public String getLuckycat_cat_type() {
        return luckycat_cat_type;
    }

    public String getLuckycat_type() {
        return luckycat_type;
    }

    public String getMount_url() {
        return mount_url;
    }

    public MountDataBean getMountdata() {
        return mountdata;
    }

    public String getMounts_name() {
        return mounts_name;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getMsg_id() {
        return msg_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPointid() {
        return pointid;
    }

    public String getPointnickname() {
        return pointnickname;
    }

    public String getPretty_list_bg_msg_out() {
        return pretty_list_bg_msg_out;
    }

    public String getPretty_list_bg_user_in() {
        return pretty_list_bg_user_in;
    }

    public String getPretty_list_color_msg_out() {
        return pretty_list_color_msg_out;
    }

    public String getPretty_list_color_user_in() {
        return pretty_list_color_user_in;
    }

    public String getPretty_url_default() {
        return pretty_url_default;
    }

    public String getPretty_url_png_default() {
        return pretty_url_png_default;
    }

    public String getSex() {
        return sex;
    }

    public int getType() {
        return type;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsernum() {
        return usernum;
    }

    public WarningMsgBean getWarningMsg() {
        return warningMsg;
    }

    public List<WebContent> getWeb_content() {
        return web_content;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBlind_date(BlindDate blind_date) {
        this.blind_date = blind_date;
    }

    public void setClose_liveroom(String close_liveroom) {
        this.close_liveroom = close_liveroom;
    }

    public void setDan_dazzle(int dan_dazzle) {
        this.dan_dazzle = dan_dazzle;
    }

    public void setEnvelopes_id(String envelopes_id) {
        this.envelopes_id = envelopes_id;
    }

    public void setFans_medal_level(String fans_medal_level) {
        this.fans_medal_level = fans_medal_level;
    }

    public void setFans_medal_name(String fans_medal_name) {
        this.fans_medal_name = fans_medal_name;
    }

    public void setFirst_punch(String first_punch) {
        this.first_punch = first_punch;
    }

    public void setGiftdata(GiftdataBean giftdata) {
        this.giftdata = giftdata;
    }

    public void setGuard_days(String guard_days) {
        this.guard_days = guard_days;
    }

    public void setGuard_id(String guard_id) {
        this.guard_id = guard_id;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setHonor_list(List<String> honor_list) {
        this.honor_list = honor_list;
    }

    /**
     * Stores the list as given; nothing here derives it from honor_list or keeps the two in step.
     */
    public void setHonor_list_Url(List<String> honor_list_Url) {
        this.honor_list_Url = honor_list_Url;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public void setIs_nice_num(int is_nice_num) {
        this.is_nice_num = is_nice_num;
    }

    public void setLuckycat_cat_type(String luckycat_cat_type) {
        this.luckycat_cat_type = luckycat_cat_type;
    }

    public void setLuckycat_type(String luckycat_type) {
        this.luckycat_type = luckycat_type;
    }

    public void setMount_url(String mount_url) {
        this.mount_url = mount_url;
    }

    public void setMountdata(MountDataBean mountdata) {
        this.mountdata = mountdata;
    }

    public void setMounts_name(String mounts_name) {
        this.mounts_name = mounts_name;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    public void setPointnickname(String pointnickname) {
        this.pointnickname = pointnickname;
    }

    public void setPretty_list_bg_msg_out(String pretty_list_bg_msg_out) {
        this.pretty_list_bg_msg_out = pretty_list_bg_msg_out;
    }

    public void setPretty_list_bg_user_in(String pretty_list_bg_user_in) {
        this.pretty_list_bg_user_in = pretty_list_bg_user_in;
    }

    public void setPretty_list_color_msg_out(String pretty_list_color_msg_out) {
        this.pretty_list_color_msg_out = pretty_list_color_msg_out;
    }

    public void setPretty_list_color_user_in(String pretty_list_color_user_in) {
        this.pretty_list_color_user_in = pretty_list_color_user_in;
    }

    public void setPretty_url_default(String pretty_url_default) {
        this.pretty_url_default = pretty_url_default;
    }

    public void setPretty_url_png_default(String pretty_url_png_default) {
        this.pretty_url_png_default = pretty_url_png_default;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * getItemType keeps no cached result, so the new code takes effect on its next call.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public void setWarningMsg(WarningMsgBean warningMsg) {
        this.warningMsg = warningMsg;
    }

    public void setWeb_content(List<WebContent> web_content) {
        this.web_content = web_content;
    }

    /**
     * Nested "blind" object; every int field starts at -1 except mic_time, so a key absent from
     * the JSON reads -1 and a caller can tell a missing flag from an explicit 0, while info and
     * notice_id stay null.
     */
    public static class BlindDate {

        @SerializedName("anchor_friend")
        private int anchor_friend = -1;
        @SerializedName("guest_friend")
        private int guest_friend = -1;
        /**
         * 禁麦状态
         */
        @SerializedName("mute")
        private int mute = -1;

        @SerializedName("isPrivate")
        private int isPrivate = -1;

        @SerializedName("in_back")
        private int in_back = -1;
        /**
         * The only int here that defaults to 0, so an absent "mic_time" cannot be told apart from
         * a sent 0.
         */
        @SerializedName("mic_time")
        private int mic_time = 0;

        /**
         * 是否自动支付
         */
        @SerializedName("auto_pay")
        private int auto_pay = -1;


        @SerializedName("delay_time")
        private int delay_time = -1;

        @SerializedName("hold_mic_time")
        private int hold_mic_time = -1;

        @SerializedName("info")
        private String info;
        @SerializedName("notice_id")
        private String notice_id;


        public int getAnchor_friend() {
            return anchor_friend;
        }

        public int getAuto_pay() {
            return auto_pay;
        }

        public int getDelay_time() {
            return delay_time;
        }

        public int getGuest_friend() {
            return guest_friend;
        }

        public int getHold_mic_time() {
            return hold_mic_time;
        }

        public int getIn_back() {
            return in_back;
        }

        public String getInfo() {
            return info;
        }

        public int getIsPrivate() {
            return isPrivate;
        }

        public int getMic_time() {
            return mic_time;
        }

        public int getMute() {
            return mute;
        }

        public String getNotice_id() {
            return notice_id;
        }

        public void setAnchor_friend(int anchor_friend) {
            this.anchor_friend = anchor_friend;
        }

        public void setAuto_pay(int auto_pay) {
            this.auto_pay = auto_pay;
        }

        public void setDelay_time(int delay_time) {
            this.delay_time = delay_time;
        }

        public void setGuest_friend(int guest_friend) {
            this.guest_friend = guest_friend;
        }

        public void setHold_mic_time(int hold_mic_time) {
            this.hold_mic_time = hold_mic_time;
        }

        public void setIn_back(int in_back) {
            this.in_back = in_back;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setIsPrivate(int isPrivate) {
            this.isPrivate = isPrivate;
        }

        public void setMic_time(int mic_time) {
            this.mic_time = mic_time;
        }

        public void setMute(int mute) {
            this.mute = mute;
        }

        public void setNotice_id(String notice_id) {
            this.notice_id = notice_id;
        }
    }


    /**
     * 坐骑信息
     */
    public static class MountDataBean {
        /**
         * md_id : 坐骑id
         * md_nm : 坐骑名称
         * md_u : 坐骑图片
         * md_bt : 购买按钮文字
         */
        @SerializedName("md_id")
        private String mount_id;
        @SerializedName("md_nm")
        private String mountname;
        @SerializedName("md_u")
        private String mount_url;
        @SerializedName("md_bt")
        private String mount_buy_text;
        /**
         * md_ba and md_show are not in the key list above; all six values are kept as raw strings,
         * and md_show is not turned into a boolean here.
         */
        @SerializedName("md_ba")
        private String mount_buy_action;
        @SerializedName("md_show")
        private String mount_is_show_buy;

        public String getMount_buy_action() {
            return mount_buy_action;
        }

        public String getMount_buy_text() {
            return mount_buy_text;
        }

        public String getMount_id() {
            return mount_id;
        }

        public String getMount_is_show_buy() {
            return mount_is_show_buy;
        }

        public String getMount_url() {
            return mount_url;
        }

        public String getMountname() {
            return mountname;
        }

        public void setMount_buy_action(String mount_buy_action) {
            this.mount_buy_action = mount_buy_action;
        }

        public void setMount_buy_text(String mount_buy_text) {
            this.mount_buy_text = mount_buy_text;
        }

        public void setMount_id(String mount_id) {
            this.mount_id = mount_id;
        }

        public void setMount_is_show_buy(String mount_is_show_buy) {
            this.mount_is_show_buy = mount_is_show_buy;
        }

        public void setMount_url(String mount_url) {
            this.mount_url = mount_url;
        }

        public void setMountname(String mountname) {
            this.mountname = mountname;
        }
    }
    /**
     * 警告消息
     */
    public static class WarningMsgBean {

        /**
         * Keys cc1 to cc7 sit inside the outer "cc" object; the title, the description and the
         * button each pair their text with one or two color strings, all stored as given with no
         * parsing.
         */
        @SerializedName("cc1")
        private String usertitle;
        @SerializedName("cc2")
        private String usertitlecolor;
        @SerializedName("cc3")
        private String userdescribe;
        @SerializedName("cc4")
        private String userdescribecolor;
        @SerializedName("cc5")
        private String userbutton;
        @SerializedName("cc6")
        private String userbuttoncolor;
        @SerializedName("cc7")
        private String userbuttonbackgroundcolor;

        public String getUserbutton() {
            return userbutton;
        }

        public String getUserbuttonbackgroundcolor() {
            return userbuttonbackgroundcolor;
        }

        public String getUserbuttoncolor() {
            return userbuttoncolor;
        }

        public String getUserdescribe() {
            return userdescribe;
        }

        public String getUserdescribecolor() {
            return userdescribecolor;
        }

        public String getUsertitle() {
            return usertitle;
        }

        public String getUsertitlecolor() {
            return usertitlecolor;
        }

        public void setUserbutton(String userbutton) {
            this.userbutton = userbutton;
        }

        public void setUserbuttonbackgroundcolor(String userbuttonbackgroundcolor) {
            this.userbuttonbackgroundcolor = userbuttonbackgroundcolor;
        }

        public void setUserbuttoncolor(String userbuttoncolor) {
            this.userbuttoncolor = userbuttoncolor;
        }

        public void setUserdescribe(String userdescribe) {
            this.userdescribe = userdescribe;
        }

        public void setUserdescribecolor(String userdescribecolor) {
            this.userdescribecolor = userdescribecolor;
        }

        public void setUsertitle(String usertitle) {
            this.usertitle = usertitle;
        }

        public void setUsertitlecolor(String usertitlecolor) {
            this.usertitlecolor = usertitlecolor;
        }
    }
    /**
     * 礼物信息
     */
    public static class GiftdataBean {

        /**
         * The keys "g" and "s" reuse letters that mean nickname and sex on the outer message, but
         * Gson reads them inside the "u" object, so here they fill gift_price and sex and do not
         * clash with ChatEntity's fields.
         */
        @SerializedName("a")
        private String gifturl;

        /**
         * 用户id
         */
        @SerializedName("b")
        private String userid;

        /**
         * 数量
         */
        @SerializedName("c")
        private int count;

        /**
         * 礼物id
         */
        @SerializedName("d")
        private String giftid;

        /**
         * 礼物名
         */
        @SerializedName("e")
        private String name;

        /**
         * Kept as the raw string sent under "f".
         */
        @SerializedName("f")
        private String animaltype;

        /**
         * 价格
         */
        @SerializedName("g")
        private long gift_price;
        /**
         * 礼物描述
         */
        @SerializedName("a2")
        private String desc;
        /**
         * svg_url
         */
        @SerializedName("a3")
        private String svg_url;
        /**
         * Separate from ChatEntity.sex; both are strings with no default, so either can be null.
         */
        @SerializedName("s")
        private String sex;
        /**
         * Both hint counters default to 0 when "a5" or "a6" is missing; currentDoubleCount has no
         * initializer but, as an int, also reads 0.
         */
        @SerializedName("a5")
        private int doubleHintCount = 0;
        @SerializedName("a6")
        private int needDoubleHintCount = 0;

        @SerializedName("a7")
        private int currentDoubleCount;

        public LuckGiftBackBean backBean = null;

        @SerializedName("ti")
        private String ts_info;//富文本
        @SerializedName("ms")
        private List<LiveMultipleValueBean> ts_arr;//倍数集合
        /**
         * giftidOld and nameOld come from "od" and "nd" and are kept beside giftid and name, not
         * merged with them.
         */
        @SerializedName("od")
        private String giftidOld;
        @SerializedName("nd")
        private String nameOld;


        public String getAnimaltype() {
            return animaltype;
        }

        public int getCount() {
            return count;
        }

        public int getCurrentDoubleCount() {
            return currentDoubleCount;
        }

        public String getDesc() {
            return desc;
        }

        public int getDoubleHintCount() {
            return doubleHintCount;
        }

        public long getGift_price() {
            return gift_price;
        }

        public String getGiftid() {
            return giftid;
        }

        public String getGiftidOld() {
            return giftidOld;
        }

        public String getGifturl() {
            return gifturl;
        }

        public String getName() {
            return name;
        }

        public String getNameOld() {
            return nameOld;
        }

        public int getNeedDoubleHintCount() {
            return needDoubleHintCount;
        }

        public String getSex() {
            return sex;
        }

        public String getSvg_url() {
            return svg_url;
        }

        public List<LiveMultipleValueBean> getTs_arr() {
            return ts_arr;
        }

        public String getTs_info() {
            return ts_info;
        }

        public String getUserid() {
            return userid;
        }

        public void setAnimaltype(String animaltype) {
            this.animaltype = animaltype;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCurrentDoubleCount(int currentDoubleCount) {
            this.currentDoubleCount = currentDoubleCount;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDoubleHintCount(int doubleHintCount) {
            this.doubleHintCount = doubleHintCount;
        }

        public void setGift_price(long gift_price) {
            this.gift_price = gift_price;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public void setGiftidOld(String giftidOld) {
            this.giftidOld = giftidOld;
        }

        public void setGifturl(String gifturl) {
            this.gifturl = gifturl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameOld(String nameOld) {
            this.nameOld = nameOld;
        }

        public void setNeedDoubleHintCount(int needDoubleHintCount) {
            this.needDoubleHintCount = needDoubleHintCount;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        // 非http开头的地址需要先解密
        public void setSvg_url(String svg_url) {
            // A null or empty input is stored as "" rather than null; Gson fills key "a3" straight
            // into the field, not through this setter, so these rules apply only to values passed
            // to setSvg_url.
            if (!TextUtils.isEmpty(svg_url)){
                // startsWith("http") also matches https addresses, so those are stored unchanged
                // as well.
                if (svg_url.startsWith("http")){
                    this.svg_url = svg_url;
                }else {
                    // Any other non-empty value goes through CryptoUtil2.decrypt with
                    // MiChatApplication.decryptParam and AppConstants.key, and the result is
                    // stored exactly as it comes back.
                    this.svg_url = CryptoUtil2.decrypt(svg_url, MiChatApplication.decryptParam, AppConstants.key);
                }
            }else {
                this.svg_url = "";
            }
        }

        public void setTs_arr(List<LiveMultipleValueBean> ts_arr) {
            this.ts_arr = ts_arr;
        }

        public void setTs_info(String ts_info) {
            this.ts_info = ts_info;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        @Override
        public String toString() {
            // Lists eleven fields; currentDoubleCount, sex, ts_info, ts_arr, giftidOld, nameOld
            // and backBean are left out of the text.
            return "GiftdataBean{" +
                    "gifturl='" + gifturl + '\'' +
                    ", userid='" + userid + '\'' +
                    ", count=" + count +
                    ", giftid='" + giftid + '\'' +
                    ", name='" + name + '\'' +
                    ", animaltype='" + animaltype + '\'' +
                    ", gift_price=" + gift_price +
                    ", desc='" + desc + '\'' +
                    ", svg_url='" + svg_url + '\'' +
                    ", doubleHintCount=" + doubleHintCount +
                    ", needDoubleHintCount=" + needDoubleHintCount +
                    '}';
        }
    }
    /**
     * 聊天消息里的富文本 wc1:文字 wc2:颜色 wc3:图片地址
     */
    public static class WebContent{

        /**
         * Each segment holds text, a color string and an image address, and any of the three can
         * be null when its key is missing; nothing here checks that at least one is set.
         */
        @SerializedName("wc1")
        private String content;
        @SerializedName("wc2")
        private String color;
        @SerializedName("wc3")
        private String img_url;

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

}
