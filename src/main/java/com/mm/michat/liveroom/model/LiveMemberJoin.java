/*
 * Holds a tree of plain, mutable values. The outer class carries room-level fields, and static
 * nested classes group related parts: DataBean with its FavorGift and two BlindDateBean slots,
 * plus HistoryMessageBean, FloatBean, QuickReply, LinkUserBean and ShareBean. Past the field
 * declarations, each member is a getter that returns its field as stored or a setter that
 * overwrites it, with no checks, conversion or side effects. No method calls another, and objects
 * link only through the references held in their fields. Some names appear both outside and inside
 * DataBean with different types, so each level must be read on its own.
 */
package com.mm.michat.liveroom.model;

import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.zego.model.OnlineBoxContentEntity;

import java.util.List;

/**
 * Outer holder whose private fields are reached only through the getters and setters below, listed
 * in name order rather than field order. DataBean, HistoryMessageBean, FloatBean, QuickReply,
 * LinkUserBean and ShareBean are declared further down as static nested classes, so a deserializer
 * or caller can create them without an outer instance. AnchorGuardEntity is not imported, so it
 * resolves from this same package.
 */
public class LiveMemberJoin {

    /**
     * anchor
     */

    private String anchor;
    /**
     * data
     */

    private DataBean data;

    /**
     * status
     */

    private String status;
    /**
     * is_follow
     */

    private String is_follow;
    /**
     * is_out
     */

    private String is_out;
    /**
     * out_prompt
     */

    private String out_prompt;
    /**
     * is_ban_mounts
     */

    private String is_ban_mounts;
    /**
     * group_id
     */

    private String group_id;
    /**
     * introduce_id
     */

    private String introduce_id;
    /**
     * history_message
     */

    private List<HistoryMessageBean> history_message;
    /**
     * quick_reply
     */

    private QuickReply quick_reply;
    /**
     * goldcoin
     */

    private int goldcoin = 0;
    /**
     * gethongbao
     */

    private int gethongbao;
    /**
     * dating_menu
     */

    private List<BlindBottomMenuBean> dating_menu;
    /**
     * is_ture_member
     */

    private String is_ture_member;
    /**
     * is_guard
     */

    private String is_guard;
    /**
     * anchorLinkSwitch
     */

    private String anchorLinkSwitch;
    /**
     * is_housekeeper
     */

    private String is_housekeeper;

    /**
     * fans_medal_name
     */

    private String fans_medal_name;
    /**
     * fans_medal_unparalleled_name
     */

    private String fans_medal_unparalleled_name;
    /**
     * fans_medal_level
     */

    private String fans_medal_level;

    /**
     * first_pay_medal
     */

    private String first_pay_medal;
    /**
     * fans_medal_min
     */

    private int fans_medal_min;
    /**
     * mount_action
     */

    private String mount_action;
    /**
     * mount_name
     */

    private String mount_name;
    /**
     * is_say
     */

    private String is_say;
    /**
     * saymsg_prompt
     */

    private String saymsg_prompt;
    /**
     * is_emoticon
     */

    private String is_emoticon;
    /**
     * pkTime
     */

    private int pkTime;
    /**
     * pkPuniTime
     */

    private int pkPuniTime;

    /**
     * linkFee
     */

    private int linkFee;

    /**
     * pkStatus
     */

    private int pkStatus;

    /**
     * pkPrize
     */

    private int pkPrize;

    /**
     * otherPkPrize
     */

    private int otherPkPrize;
    /**
     * anchor_area
     */

    private String anchor_area;
    /**
     * push_url
     */

    private String push_url;
    /**
     * room_id
     */

    private String room_id;

    /**
     * sum_member
     */

    private String sum_member;
    /**
     * mount_buy_text
     */

    private String mount_buy_text;
    /**
     * share
     */

    private ShareBean share;

    /**
     * float_window
     */

    private List<FloatBean> float_window;
    /**
     * sum_money
     */

    private String sum_money;
    /**
     * mount_id
     */

    private String mount_id;
    /**
     * mount_is_show_buy
     */

    private String mount_is_show_buy;
    /**
     * official_say
     */

    private String official_say;

    /**
     * svga_url
     */

    private String svga_url;

    /**
     * pretty_list_bg_msg_out
     */

    private String pretty_list_bg_msg_out;

    /**
     * pretty_list_color_msg_out
     */

    private String pretty_list_color_msg_out;

    /**
     * pretty_list_bg_user_in
     */

    private String pretty_list_bg_user_in;
    /**
     * pretty_list_color_user_in
     */
    private String pretty_list_color_user_in;


    /**
     * pretty_mask_url
     */
    private String pretty_mask_url;

    /**
     * 守护信息
     */
    private AnchorGuardEntity guard_info;

    /**
     * 连麦状态
     */
    private int linkStatus;

    /**
     * 连麦时间
     */
    private int linkTime;

    /**
     * 连麦申请超时
     */
    private int linkTimeOut;

    /**
     * 开始时间
     */
    private int start_time;

    /**
     * linkUser
     */
    private LinkUserBean linkUser;
    /**
     * 宝箱内容
     */
    private List<OnlineBoxContentEntity> online_treasure_content;

    /**
     * 宝箱倒计时
     */
    private int online_count_down;

    /**
     * 宝箱 ID
     */
    private int online_treasuer_id;

    /**
     * 宝箱标识
     */
    private List<String> treasure_chest_mark;

    /**
     * 宝箱地址
     */
    private String treasure_chest_url;
    /**
     * Returns the field as stored. The field has no initializer, so this is null until setAnchor
     * runs; DataBean has its own separate anchor String.
     */
    public String getAnchor() {
        return anchor;
    }

    /**
     * Unlike most fields here this one is camelCase. Keep each name exactly as written, because
     * anything that maps values by field name depends on that spelling.
     */
    public String getAnchorLinkSwitch() {
        return anchorLinkSwitch;
    }

    public String getAnchor_area() {
        return anchor_area;
    }

    /**
     * Returns the live DataBean reference, not a copy, so changes made through it show up in this
     * object; null until setData is called.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Returns the stored list itself. Callers that add or remove items change this object's list,
     * and a null result (never set) is distinct from an empty list.
     */
    public List<BlindBottomMenuBean> getDating_menu() {
        return dating_menu;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    /**
     * Unlike the fans_medal_name, fans_medal_level and fans_medal_unparalleled_name Strings, this
     * value is an int, so when never set it reads 0 rather than null.
     */
    public int getFans_medal_min() {
        return fans_medal_min;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public String getFans_medal_unparalleled_name() {
        return fans_medal_unparalleled_name;
    }

    public String getFirst_pay_medal() {
        return first_pay_medal;
    }

    /**
     * Returns the stored FloatBean list as is, in whatever order it was filled; null if
     * setFloat_window was never called.
     */
    public List<FloatBean> getFloat_window() {
        return float_window;
    }

    /**
     * This outer int is independent of DataBean.getGethongbao, which has the same name and type;
     * setting one leaves the other unchanged.
     */
    public int getGethongbao() {
        return gethongbao;
    }

    /**
     * The outer goldcoin is an int with an explicit initial value of 0, while DataBean.goldcoin is
     * a String. For example, on a fresh object this returns 0 but getData() is null, and a fresh
     * DataBean's getGoldcoin returns null.
     */
    public int getGoldcoin() {
        return goldcoin;
    }

    public String getGroup_id() {
        return group_id;
    }

    /**
     * Returns the AnchorGuardEntity reference held here, or null when none was set.
     */
    public AnchorGuardEntity getGuard_info() {
        return guard_info;
    }

    /**
     * Returns the same list instance that was stored. Each entry is a HistoryMessageBean whose
     * only non-String value is its long messageId.
     */
    public List<HistoryMessageBean> getHistory_message() {
        return history_message;
    }

    public String getIntroduce_id() {
        return introduce_id;
    }

    /**
     * The is_ flags on the outer class are Strings, not booleans or ints, so callers must compare
     * them as text; null means never set.
     */
    public String getIs_ban_mounts() {
        return is_ban_mounts;
    }

    public String getIs_emoticon() {
        return is_emoticon;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_guard() {
        return is_guard;
    }

    public String getIs_housekeeper() {
        return is_housekeeper;
    }

    public String getIs_out() {
        return is_out;
    }

    public String getIs_say() {
        return is_say;
    }

    /**
     * The field name is used as it stands, here and in the matching setter.
     */
    public String getIs_ture_member() {
        return is_ture_member;
    }

    /**
     * The link and pk values are ints, so unset values read 0, and 0 cannot be told apart from a
     * value explicitly set to 0.
     */
    public int getLinkFee() {
        return linkFee;
    }

    public int getLinkStatus() {
        return linkStatus;
    }

    public int getLinkTime() {
        return linkTime;
    }

    public int getLinkTimeOut() {
        return linkTimeOut;
    }

    /**
     * Returns the LinkUserBean reference as stored; its stream id accessor is spelled getStreamId,
     * unlike BlindDateBean's getStreamid.
     */
    public LinkUserBean getLinkUser() {
        return linkUser;
    }

    public String getMount_action() {
        return mount_action;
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

    public String getMount_name() {
        return mount_name;
    }

    public String getOfficial_say() {
        return official_say;
    }

    /**
     * An int counter defaulting to 0; the setter accepts any int, negatives included.
     */
    public int getOnline_count_down() {
        return online_count_down;
    }

    /**
     * Spelled online_treasuer_id in the field, getter and setter alike; renaming one without the
     * others breaks the pairing.
     */
    public int getOnline_treasuer_id() {
        return online_treasuer_id;
    }

    /**
     * Returns the stored list of OnlineBoxContentEntity items by reference; null until set.
     */
    public List<OnlineBoxContentEntity> getOnline_treasure_content() {
        return online_treasure_content;
    }

    /**
     * Stored apart from pkPrize; nothing in this class relates or totals the two.
     */
    public int getOtherPkPrize() {
        return otherPkPrize;
    }

    public String getOut_prompt() {
        return out_prompt;
    }

    public int getPkPrize() {
        return pkPrize;
    }

    public int getPkPuniTime() {
        return pkPuniTime;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    /**
     * pkTime, pkPuniTime, pkStatus, pkPrize and otherPkPrize are all plain ints with no links
     * between them in this class.
     */
    public int getPkTime() {
        return pkTime;
    }

    /**
     * The four pretty_list fields are separate Strings with matching accessors; none has a
     * default, so each is null until set.
     */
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

    public String getPretty_mask_url() {
        return pretty_mask_url;
    }

    /**
     * The outer push_url and DataBean.push_url are distinct fields; nothing copies one into the
     * other.
     */
    public String getPush_url() {
        return push_url;
    }

    /**
     * Returns the QuickReply reference; both of its lists may be null even when this object is
     * present.
     */
    public QuickReply getQuick_reply() {
        return quick_reply;
    }

    /**
     * Like push_url, room_id exists both here and in DataBean, held independently.
     */
    public String getRoom_id() {
        return room_id;
    }

    public String getSaymsg_prompt() {
        return saymsg_prompt;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * Held as a 32-bit int, so the largest value it can hold is 2147483647.
     */
    public int getStart_time() {
        return start_time;
    }

    /**
     * Status is kept as a String rather than a number, so checks against it are text comparisons.
     */
    public String getStatus() {
        return status;
    }

    /**
     * sum_member and sum_money are Strings, unlike the int counters such as linkFee, so any
     * arithmetic on them needs parsing by the caller.
     */
    public String getSum_member() {
        return sum_member;
    }

    public String getSum_money() {
        return sum_money;
    }

    public String getSvga_url() {
        return svga_url;
    }

    /**
     * Returns the stored List<String> directly; edits to it change this object.
     */
    public List<String> getTreasure_chest_mark() {
        return treasure_chest_mark;
    }

    public String getTreasure_chest_url() {
        return treasure_chest_url;
    }

    /**
     * Setters store the argument with no validation. Passing null clears the value, and each
     * parameter shadows its field, which is why assignment goes through this.
     */
    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setAnchorLinkSwitch(String anchorLinkSwitch) {
        this.anchorLinkSwitch = anchorLinkSwitch;
    }

    public void setAnchor_area(String anchor_area) {
        this.anchor_area = anchor_area;
    }

    /**
     * Keeps the caller's DataBean instance, so later changes the caller makes to that object are
     * visible through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Stores the list reference rather than copying it; the caller and this object then share one
     * list.
     */
    public void setDating_menu(List<BlindBottomMenuBean> dating_menu) {
        this.dating_menu = dating_menu;
    }

    public void setFans_medal_level(String fans_medal_level) {
        this.fans_medal_level = fans_medal_level;
    }

    public void setFans_medal_min(int fans_medal_min) {
        this.fans_medal_min = fans_medal_min;
    }

    public void setFans_medal_name(String fans_medal_name) {
        this.fans_medal_name = fans_medal_name;
    }

    public void setFans_medal_unparalleled_name(String fans_medal_unparalleled_name) {
        this.fans_medal_unparalleled_name = fans_medal_unparalleled_name;
    }

    public void setFirst_pay_medal(String first_pay_medal) {
        this.first_pay_medal = first_pay_medal;
    }

    public void setFloat_window(List<FloatBean> float_window) {
        this.float_window = float_window;
    }

    public void setGethongbao(int gethongbao) {
        this.gethongbao = gethongbao;
    }

    /**
     * Replaces the initial 0; any int is accepted, including negative values.
     */
    public void setGoldcoin(int goldcoin) {
        this.goldcoin = goldcoin;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGuard_info(AnchorGuardEntity guard_info) {
        this.guard_info = guard_info;
    }

    /**
     * Stores the given list as is; null and empty lists are both kept unchanged.
     */
    public void setHistory_message(List<HistoryMessageBean> history_message) {
        this.history_message = history_message;
    }

    public void setIntroduce_id(String introduce_id) {
        this.introduce_id = introduce_id;
    }

    public void setIs_ban_mounts(String is_ban_mounts) {
        this.is_ban_mounts = is_ban_mounts;
    }

    public void setIs_emoticon(String is_emoticon) {
        this.is_emoticon = is_emoticon;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_guard(String is_guard) {
        this.is_guard = is_guard;
    }

    public void setIs_housekeeper(String is_housekeeper) {
        this.is_housekeeper = is_housekeeper;
    }

    public void setIs_out(String is_out) {
        this.is_out = is_out;
    }

    public void setIs_say(String is_say) {
        this.is_say = is_say;
    }

    public void setIs_ture_member(String is_ture_member) {
        this.is_ture_member = is_ture_member;
    }

    public void setLinkFee(int linkFee) {
        this.linkFee = linkFee;
    }

    public void setLinkStatus(int linkStatus) {
        this.linkStatus = linkStatus;
    }

    public void setLinkTime(int linkTime) {
        this.linkTime = linkTime;
    }

    public void setLinkTimeOut(int linkTimeOut) {
        this.linkTimeOut = linkTimeOut;
    }

    public void setLinkUser(LinkUserBean linkUser) {
        this.linkUser = linkUser;
    }

    public void setMount_action(String mount_action) {
        this.mount_action = mount_action;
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

    public void setMount_name(String mount_name) {
        this.mount_name = mount_name;
    }

    public void setOfficial_say(String official_say) {
        this.official_say = official_say;
    }

    /**
     * No range check, so negative or zero counts are stored as given.
     */
    public void setOnline_count_down(int online_count_down) {
        this.online_count_down = online_count_down;
    }

    public void setOnline_treasuer_id(int online_treasuer_id) {
        this.online_treasuer_id = online_treasuer_id;
    }

    /**
     * Keeps the caller's list reference for online_treasure_content.
     */
    public void setOnline_treasure_content(List<OnlineBoxContentEntity> online_treasure_content) {
        this.online_treasure_content = online_treasure_content;
    }

    public void setOtherPkPrize(int otherPkPrize) {
        this.otherPkPrize = otherPkPrize;
    }

    public void setOut_prompt(String out_prompt) {
        this.out_prompt = out_prompt;
    }

    public void setPkPrize(int pkPrize) {
        this.pkPrize = pkPrize;
    }

    public void setPkPuniTime(int pkPuniTime) {
        this.pkPuniTime = pkPuniTime;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public void setPkTime(int pkTime) {
        this.pkTime = pkTime;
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

    public void setPretty_mask_url(String pretty_mask_url) {
        this.pretty_mask_url = pretty_mask_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    /**
     * Stores the QuickReply reference; its content and top lists are left untouched.
     */
    public void setQuick_reply(QuickReply quick_reply) {
        this.quick_reply = quick_reply;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSaymsg_prompt(String saymsg_prompt) {
        this.saymsg_prompt = saymsg_prompt;
    }

    /**
     * Stores the ShareBean reference; its eight String fields stay whatever they were.
     */
    public void setShare(ShareBean share) {
        this.share = share;
    }

    /**
     * Overwrites start_time with any int, with no check that it is positive.
     */
    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSum_member(String sum_member) {
        this.sum_member = sum_member;
    }

    public void setSum_money(String sum_money) {
        this.sum_money = sum_money;
    }

    public void setSvga_url(String svga_url) {
        this.svga_url = svga_url;
    }

    /**
     * Stores the list reference itself; later changes by the caller appear here.
     */
    public void setTreasure_chest_mark(List<String> treasure_chest_mark) {
        this.treasure_chest_mark = treasure_chest_mark;
    }

    public void setTreasure_chest_url(String treasure_chest_url) {
        this.treasure_chest_url = treasure_chest_url;
    }

    /**
     * Second-level group nested under the outer object. Many of its names repeat outer ones
     * (anchor, is_follow, is_out, is_say, out_prompt, official_say, push_url, room_id,
     * saymsg_prompt, introduce_id, is_housekeeper, goldcoin, gethongbao), yet no code links the
     * pairs, so setting one leaves its twin untouched. Three Strings start as "" and one int is
     * explicitly 0; every other field keeps the Java default.
     */
    public static class DataBean {
        /**
         * goldcoin
         */

        private String goldcoin;
        /**
         * gethongbao
         */

        private int gethongbao;
        /**
         * anchor_level
         */
        private String anchor_level;
        /**
         * man_delay_time
         */

        private int man_delay_time;
        /**
         * anchor
         */

        private String anchor;

        /**
         * woman
         */

        private BlindDateBean woman;
        /**
         * in_back
         */

        private String in_back;
        /**
         * woman_in_back
         */

        private String woman_in_back;

        /**
         * is_first_recharge
         */

        private int is_first_recharge;

        /**
         * is_follow
         */

        private String is_follow;
        /**
         * is_out
         */

        private String is_out;
        /**
         * is_say
         */

        private String is_say;
        /**
         * out_prompt
         */

        private String out_prompt;
        /**
         * price
         */

        private int price;
        /**
         * is_single_dog
         */

        private int is_single_dog;
        /**
         * price_desc_girl
         */

        private String price_desc_girl;
        /**
         * price_desc
         */

        private String price_desc;


        /**
         * alone_price_desc
         */

        private String alone_price_desc;
        /**
         * alone_price
         */

        private int alone_price;

        /**
         * old_head
         */

        private String old_head;
        /**
         * mic_status
         */

        private String mic_status;
        /**
         * man_in_back
         */

        private String man_in_back;
        /**
         * man_mic_status
         */

        private String man_mic_status;
        /**
         * official_say
         */

        private String official_say;
        /**
         * man
         */

        private BlindDateBean man;
        /**
         * woman_mic_status
         */

        private String woman_mic_status;
        /**
         * link_time
         */

        private int link_time;

        /**
         * welcome_msg
         */

        private String welcome_msg;
        /**
         * push_url
         */

        private String push_url;

        /**
         * room_id
         */

        private String room_id;

        /**
         * saymsg_prompt
         */

        private String saymsg_prompt;

        /**
         * bachelor_tip_time
         */

        private int bachelor_tip_time = 0;

        /**
         * nick_name
         */

        private String nick_name = "";

        /**
         * header
         */

        private String header = "";

        /**
         * sex
         */

        private String sex = "";
        /**
         * introduce_id
         */
        private String introduce_id;

        /**
         * is_housekeeper
         */
        private String is_housekeeper;

        /**
         * hidden_pos
         */
        private int hidden_pos;

        /**
         * These four int fields, unlike their neighbours, carry no doc comment; each starts at 0
         * and has a plain getter and setter below.
         */
        private int anchor_friend;
        private int male_guests_friend;
        private int female_guests_friend;
        private int friend_fee;

        /**
         * favor_gift
         */

        private FavorGift favor_gift;
        /**
         * alone_price is an int while alone_price_desc is a String, so the number and its text are
         * set separately and can disagree.
         */
        public int getAlone_price() {
            return alone_price;
        }

        public String getAlone_price_desc() {
            return alone_price_desc;
        }

        public String getAnchor() {
            return anchor;
        }

        public int getAnchor_friend() {
            return anchor_friend;
        }

        public String getAnchor_level() {
            return anchor_level;
        }

        /**
         * Explicitly initialised to 0, which is also the int default, so an unset value reads 0
         * either way.
         */
        public int getBachelor_tip_time() {
            return bachelor_tip_time;
        }

        /**
         * Returns the FavorGift reference, or null when none was set; its own price is a String,
         * unlike this class's int price.
         */
        public FavorGift getFavor_gift() {
            return favor_gift;
        }

        public int getFemale_guests_friend() {
            return female_guests_friend;
        }

        public int getFriend_fee() {
            return friend_fee;
        }

        public int getGethongbao() {
            return gethongbao;
        }

        /**
         * Here goldcoin is a String, while the outer class holds an int of the same name; code
         * reading both must convert one side itself.
         */
        public String getGoldcoin() {
            return goldcoin;
        }

        /**
         * Starts as "" rather than null, so a fresh DataBean returns an empty String here. It
         * becomes null only if setHeader(null) is called.
         */
        public String getHeader() {
            return header;
        }

        /**
         * Plain int, 0 when never set.
         */
        public int getHidden_pos() {
            return hidden_pos;
        }

        public String getIn_back() {
            return in_back;
        }

        public String getIntroduce_id() {
            return introduce_id;
        }

        /**
         * One of two DataBean flags held as int (with is_single_dog); the other is_ flags here are
         * Strings.
         */
        public int getIs_first_recharge() {
            return is_first_recharge;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getIs_housekeeper() {
            return is_housekeeper;
        }

        public String getIs_out() {
            return is_out;
        }

        public String getIs_say() {
            return is_say;
        }

        /**
         * An int, unlike is_follow, is_out, is_say and is_housekeeper in this class, which are
         * Strings.
         */
        public int getIs_single_dog() {
            return is_single_dog;
        }

        public int getLink_time() {
            return link_time;
        }

        public int getMale_guests_friend() {
            return male_guests_friend;
        }

        /**
         * man and woman are both BlindDateBean slots held as separate references; if the same
         * instance is set into both, a change through one shows through the other.
         */
        public BlindDateBean getMan() {
            return man;
        }

        /**
         * Plain int, defaulting to 0.
         */
        public int getMan_delay_time() {
            return man_delay_time;
        }

        public String getMan_in_back() {
            return man_in_back;
        }

        /**
         * mic_status, man_mic_status and woman_mic_status are three independent Strings; none is
         * derived from another.
         */
        public String getMan_mic_status() {
            return man_mic_status;
        }

        public String getMic_status() {
            return mic_status;
        }

        /**
         * Starts as "", so this returns an empty String, not null, on a fresh object.
         */
        public String getNick_name() {
            return nick_name;
        }

        public String getOfficial_say() {
            return official_say;
        }

        public String getOld_head() {
            return old_head;
        }

        public String getOut_prompt() {
            return out_prompt;
        }

        /**
         * Returns the int price; FavorGift.getPrice returns a String instead.
         */
        public int getPrice() {
            return price;
        }

        public String getPrice_desc() {
            return price_desc;
        }

        public String getPrice_desc_girl() {
            return price_desc_girl;
        }

        public String getPush_url() {
            return push_url;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getSaymsg_prompt() {
            return saymsg_prompt;
        }

        /**
         * Like nick_name and header, sex starts as "", so it reads empty rather than null until
         * set.
         */
        public String getSex() {
            return sex;
        }

        public String getWelcome_msg() {
            return welcome_msg;
        }

        /**
         * Returns the woman slot as stored; null until setWoman runs.
         */
        public BlindDateBean getWoman() {
            return woman;
        }

        public String getWoman_in_back() {
            return woman_in_back;
        }

        public String getWoman_mic_status() {
            return woman_mic_status;
        }

        /**
         * DataBean setters store the argument unchanged, with no range or null checks.
         */
        public void setAlone_price(int alone_price) {
            this.alone_price = alone_price;
        }

        public void setAlone_price_desc(String alone_price_desc) {
            this.alone_price_desc = alone_price_desc;
        }

        public void setAnchor(String anchor) {
            this.anchor = anchor;
        }

        public void setAnchor_friend(int anchor_friend) {
            this.anchor_friend = anchor_friend;
        }

        public void setAnchor_level(String anchor_level) {
            this.anchor_level = anchor_level;
        }

        public void setBachelor_tip_time(int bachelor_tip_time) {
            this.bachelor_tip_time = bachelor_tip_time;
        }

        public void setFavor_gift(FavorGift favor_gift) {
            this.favor_gift = favor_gift;
        }

        public void setFemale_guests_friend(int female_guests_friend) {
            this.female_guests_friend = female_guests_friend;
        }

        public void setFriend_fee(int friend_fee) {
            this.friend_fee = friend_fee;
        }

        public void setGethongbao(int gethongbao) {
            this.gethongbao = gethongbao;
        }

        /**
         * Takes a String, unlike the outer setGoldcoin, which takes an int.
         */
        public void setGoldcoin(String goldcoin) {
            this.goldcoin = goldcoin;
        }

        /**
         * Accepts null, which replaces the "" initial value.
         */
        public void setHeader(String header) {
            this.header = header;
        }

        public void setHidden_pos(int hidden_pos) {
            this.hidden_pos = hidden_pos;
        }

        public void setIn_back(String in_back) {
            this.in_back = in_back;
        }

        public void setIntroduce_id(String introduce_id) {
            this.introduce_id = introduce_id;
        }

        public void setIs_first_recharge(int is_first_recharge) {
            this.is_first_recharge = is_first_recharge;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setIs_housekeeper(String is_housekeeper) {
            this.is_housekeeper = is_housekeeper;
        }

        public void setIs_out(String is_out) {
            this.is_out = is_out;
        }

        public void setIs_say(String is_say) {
            this.is_say = is_say;
        }

        public void setIs_single_dog(int is_single_dog) {
            this.is_single_dog = is_single_dog;
        }

        public void setLink_time(int link_time) {
            this.link_time = link_time;
        }

        public void setMale_guests_friend(int male_guests_friend) {
            this.male_guests_friend = male_guests_friend;
        }

        /**
         * Stores the reference; nothing stops man and woman from pointing to the same
         * BlindDateBean.
         */
        public void setMan(BlindDateBean man) {
            this.man = man;
        }

        public void setMan_delay_time(int man_delay_time) {
            this.man_delay_time = man_delay_time;
        }

        public void setMan_in_back(String man_in_back) {
            this.man_in_back = man_in_back;
        }

        public void setMan_mic_status(String man_mic_status) {
            this.man_mic_status = man_mic_status;
        }

        public void setMic_status(String mic_status) {
            this.mic_status = mic_status;
        }

        /**
         * A null argument overwrites the "" default, after which getNick_name returns null.
         */
        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setOfficial_say(String official_say) {
            this.official_say = official_say;
        }

        public void setOld_head(String old_head) {
            this.old_head = old_head;
        }

        public void setOut_prompt(String out_prompt) {
            this.out_prompt = out_prompt;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPrice_desc(String price_desc) {
            this.price_desc = price_desc;
        }

        public void setPrice_desc_girl(String price_desc_girl) {
            this.price_desc_girl = price_desc_girl;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setSaymsg_prompt(String saymsg_prompt) {
            this.saymsg_prompt = saymsg_prompt;
        }

        /**
         * Overwrites the "" default with whatever is passed, null included.
         */
        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setWelcome_msg(String welcome_msg) {
            this.welcome_msg = welcome_msg;
        }

        public void setWoman(BlindDateBean woman) {
            this.woman = woman;
        }

        public void setWoman_in_back(String woman_in_back) {
            this.woman_in_back = woman_in_back;
        }

        public void setWoman_mic_status(String woman_mic_status) {
            this.woman_mic_status = woman_mic_status;
        }

        /**
         * Gift details inside DataBean. gift_id, gift_name, image and price are Strings with no
         * initial value, and time is an int explicitly set to 0.
         */
        public static class FavorGift {
            /**
             * gift_id
             */

            private String gift_id;
            /**
             * gift_name
             */

            private String gift_name;
            /**
             * image
             */

            private String image;
            /**
             * price
             */

            private String price;
            /**
             * time
             */

            private int time=0;

            public String getGift_id() {
                return gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            /**
             * Returns 0 until setTime is called, from the explicit initializer.
             */
            public int getTime() {
                return time;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /**
             * Stores price as a String, so no numeric parsing or checking happens here.
             */
            public void setPrice(String price) {
                this.price = price;
            }

            public void setTime(int time) {
                this.time = time;
            }
        }

        /**
         * Shared shape for the man and woman slots of DataBean. All five fields, age included, are
         * Strings with no initial value, so each reads null until set.
         */
        public static class BlindDateBean {
            /**
             * age
             */

            private String age;
            /**
             * headpho
             */

            private String headpho;
            /**
             * nickname
             */

            private String nickname;
            /**
             * streamid
             */

            private String streamid;
            /**
             * userid
             */

            private String userid;

            /**
             * age is a String, so callers doing numeric comparisons must parse it themselves.
             */
            public String getAge() {
                return age;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * Accessor spelled with a lower-case i (getStreamid), unlike LinkUserBean.getStreamId;
             * Java bean introspection derives different property names from the two.
             */
            public String getStreamid() {
                return streamid;
            }

            public String getUserid() {
                return userid;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setStreamid(String streamid) {
                this.streamid = streamid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }

    /**
     * One entry of the outer history_message list. Every field is a String except messageId, a
     * long that defaults to 0 when absent.
     */
    public static class HistoryMessageBean {
        /**
         * level
         */

        private String level;
        /**
         * messageId
         */

        private long messageId;
        /**
         * sex
         */

        private String sex;
        /**
         * userid
         */

        private String userid;
        /**
         * username
         */

        private String username;
        /**
         * nickname
         */

        private String nickname;
        /**
         * headurl
         */

        private String headurl;
        /**
         * message
         */

        private String message;

        /**
         * is_guard
         */

        private String is_guard;

        public String getHeadurl() {
            return headurl;
        }

        public String getIs_guard() {
            return is_guard;
        }

        public String getLevel() {
            return level;
        }

        public String getMessage() {
            return message;
        }

        /**
         * A long, so it holds ids beyond the int range; 0 when never set.
         */
        public long getMessageId() {
            return messageId;
        }

        /**
         * nickname and username are separate fields; neither falls back to the other when null.
         */
        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public void setIs_guard(String is_guard) {
            this.is_guard = is_guard;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }


    /**
     * Entry of the outer float_window list: three Strings and an int type that reads 0 when not
     * set.
     */
    public static class FloatBean {
        /**
         * img_url
         */

        private String img_url;
        /**
         * title
         */

        private String title;
        /**
         * type
         */

        private int type;
        /**
         * url
         */

        private String url;

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the int type; no set of allowed values is enforced here.
         */
        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Wraps two independent List<String> fields, content and top; both are null until their
     * setters run.
     */
    public static class QuickReply {
        /**
         * content
         */

        private List<String> content;
        /**
         * top
         */

        private List<String> top;

        /**
         * Returns the stored list reference; edits to it change this QuickReply.
         */
        public List<String> getContent() {
            return content;
        }

        public List<String> getTop() {
            return top;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public void setTop(List<String> top) {
            this.top = top;
        }
    }

    /**
     * Holds the outer linkUser value: five Strings, one of them the capitalised field StreamId.
     */
    public static class LinkUserBean {
        /**
         * headpho
         */

        private String headpho;
        /**
         * nickname
         */

        private String nickname;
        /**
         * StreamId
         */

        private String StreamId;
        /**
         * userid
         */

        private String userid;
        /**
         * usernum
         */

        private String usernum;

        public String getHeadpho() {
            return headpho;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Java bean introspection turns this accessor pair into a property named streamId, while
         * the field itself is StreamId, so tools that key on fields and tools that key on
         * accessors see different names.
         */
        public String getStreamId() {
            return StreamId;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsernum() {
            return usernum;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * The parameter is also named StreamId and shadows the field, so this. is what makes the
         * assignment reach the field instead of the parameter.
         */
        public void setStreamId(String StreamId) {
            this.StreamId = StreamId;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsernum(String usernum) {
            this.usernum = usernum;
        }
    }

    /**
     * Holds the outer share value as eight independent Strings, with no defaults; each reads null
     * until its setter runs.
     */
    public static class ShareBean {
        /**
         * body
         */

        private String body;
        /**
         * qq_shareappid
         */

        private String qq_shareappid;
        /**
         * url
         */

        private String url;
        /**
         * wx_shareapp_key
         */

        private String wx_shareapp_key;
        /**
         * wx_shareappid
         */

        private String wx_shareappid;
        /**
         * imgurl
         */

        private String imgurl;
        /**
         * qq_shareapp_key
         */

        private String qq_shareapp_key;
        /**
         * title
         */

        private String title;

        public String getBody() {
            return body;
        }

        public String getImgurl() {
            return imgurl;
        }

        /**
         * Returned exactly as stored, with no trimming or checks.
         */
        public String getQq_shareapp_key() {
            return qq_shareapp_key;
        }

        public String getQq_shareappid() {
            return qq_shareappid;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getWx_shareapp_key() {
            return wx_shareapp_key;
        }

        public String getWx_shareappid() {
            return wx_shareappid;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setQq_shareapp_key(String qq_shareapp_key) {
            this.qq_shareapp_key = qq_shareapp_key;
        }

        public void setQq_shareappid(String qq_shareappid) {
            this.qq_shareappid = qq_shareappid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWx_shareapp_key(String wx_shareapp_key) {
            this.wx_shareapp_key = wx_shareapp_key;
        }

        /**
         * Last setter of ShareBean; like the others it stores the argument as given, null
         * included.
         */
        public void setWx_shareappid(String wx_shareappid) {
            this.wx_shareappid = wx_shareappid;
        }
    }
}
