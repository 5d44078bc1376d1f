/*
 * Mutable holder for live-room creation data: room and group ids, push address, share settings,
 * treasure-chest and dating-menu data, guard info, pretty-number defaults, link-mic settings and
 * balances. Every getter and setter reads or writes its field directly with no checks, so an
 * instance holds exactly what was last set and unset fields stay null or 0. The nested ShareBean
 * holds share settings and the nested DataBean holds a second set of room values, each reached
 * through its own getter on the outer object.
 */
package com.mm.michat.liveroom.model;

import com.mm.michat.collect.bean.BlindBottomMenuBean;

import java.util.List;

public class AnchorCreateRoomInfo {

    /**
     * String ids and URLs stay null until set; nothing here checks that they are present or well
     * formed.
     */
    private String group_id;
    private String official_say;
    private String room_id;
    private String push_url;
    /**
     * Null until set, so a caller reading share details must check it before calling into
     * ShareBean.
     */
    private ShareBean share;
    private String treasure_chest_url;
    /**
     * The getter and setter pass this list reference through unchanged, so edits through either
     * side are seen by the other.
     */
    private List<String> treasure_chest_mark;   //宝箱标记
    private List<BlindBottomMenuBean> dating_menu;
    private String introduce_id;
    /**
     * Kept as an int, not a boolean: it reads 0 when never set, and callers decide which values
     * count as true.
     */
    private int is_nice_num;
    private AnchorGuardEntity guard_info;
    /**
     * Stored as a String, so callers compare its text rather than test a boolean; null when
     * absent.
     */
    private String anchorPkSwitch;//pk开关
    /**
     * DataBean repeats group_id, official_say, push_url and introduce_id as separate fields, so
     * setting the top-level value leaves the copy inside data unchanged, and the reverse.
     */
    private DataBean data;

    /**
     * Default pretty-number list and image URLs, stored exactly as given with no fallback applied
     * here.
     */
    private List<LiveHonorEntity> pretty_list_default;
    private String pretty_url_default;
    private String user_pretty_url_png_default;
    private String pretty_mask_url;
    /**
     * Same String form as anchorPkSwitch, so the same text comparison applies.
     */
    private String anchorLinkSwitch;
    /**
     * linkTime, timeOut and start_time are plain ints with no unit or range enforced here; each
     * reads 0 until set.
     */
    private int linkTime;
    private int timeOut;
    private int start_time;
    /**
     * balance and jifenIncome are Strings, so any arithmetic needs parsing first and must handle
     * null or non-numeric text.
     */
    private String balance;
    private String linkHelpUrl;//连麦时，帮助按钮的跳转链接
    private String jifenIncome;

    /**
     * Returns the stored list itself, not a copy, or null if it was never set.
     */
    public List<LiveHonorEntity> getPretty_list_default() {
        return pretty_list_default;
    }

    public void setPretty_list_default(List<LiveHonorEntity> pretty_list_default) {
        this.pretty_list_default = pretty_list_default;
    }

    public String getUser_pretty_url_png_default() {
        return user_pretty_url_png_default;
    }

    public void setUser_pretty_url_png_default(String user_pretty_url_png_default) {
        this.user_pretty_url_png_default = user_pretty_url_png_default;
    }

    public String getPretty_url_default() {
        return pretty_url_default;
    }

    public void setPretty_url_default(String pretty_url_default) {
        this.pretty_url_default = pretty_url_default;
    }

    public AnchorGuardEntity getGuard_info() {
        return guard_info;
    }

    public void setGuard_info(AnchorGuardEntity guard_info) {
        this.guard_info = guard_info;
    }

    public String getAnchorPkSwitch() {
        return anchorPkSwitch;
    }

    public void setAnchorPkSwitch(String anchorPkSwitch) {
        this.anchorPkSwitch = anchorPkSwitch;
    }

    public int getIs_nice_num() {
        return is_nice_num;
    }

    public void setIs_nice_num(int is_nice_num) {
        this.is_nice_num = is_nice_num;
    }

    /**
     * Same shared-reference behaviour as the other list getters: the caller gets this object's own
     * list.
     */
    public List<BlindBottomMenuBean> getDating_menu() {
        return dating_menu;
    }

    public void setDating_menu(List<BlindBottomMenuBean> dating_menu) {
        this.dating_menu = dating_menu;
    }

    public String getIntroduce_id() {
        return introduce_id;
    }

    public void setIntroduce_id(String introduce_id) {
        this.introduce_id = introduce_id;
    }

    public String getTreasure_chest_url() {
        return treasure_chest_url;
    }

    public void setTreasure_chest_url(String treasure_chest_url) {
        this.treasure_chest_url = treasure_chest_url;
    }

    /**
     * Returns the held list reference; an empty list and a null one are kept distinct, since
     * nothing here converts between them.
     */
    public List<String> getTreasure_chest_mark() {
        return treasure_chest_mark;
    }

    public void setTreasure_chest_mark(List<String> treasure_chest_mark) {
        this.treasure_chest_mark = treasure_chest_mark;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getOfficial_say() {
        return official_say;
    }

    public void setOfficial_say(String official_say) {
        this.official_say = official_say;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public String getPretty_mask_url() {
        return pretty_mask_url;
    }

    public void setPretty_mask_url(String pretty_mask_url) {
        this.pretty_mask_url = pretty_mask_url;
    }

    /**
     * Returns the nested DataBean or null if none was set; callers must check before reading its
     * fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getAnchorLinkSwitch() {
        return anchorLinkSwitch;
    }

    public void setAnchorLinkSwitch(String anchorLinkSwitch) {
        this.anchorLinkSwitch = anchorLinkSwitch;
    }

    public int getLinkTime() {
        return linkTime;
    }

    public void setLinkTime(int linkTime) {
        this.linkTime = linkTime;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getLinkHelpUrl() {
        return linkHelpUrl;
    }

    public void setLinkHelpUrl(String linkHelpUrl) {
        this.linkHelpUrl = linkHelpUrl;
    }

    public String getJifenIncome() {
        return jifenIncome;
    }

    public void setJifenIncome(String jifenIncome) {
        this.jifenIncome = jifenIncome;
    }

    /**
     * Share settings: link, body text, title, image URL, and an app id and key for each of two
     * platforms; a plain holder with no checks.
     */
    public static class ShareBean {

        private String url;
        private String body;
        private String title;
        /**
         * The wx_ and qq_ fields come in id and key pairs, each stored independently, so one pair
         * can be set while the other stays null.
         */
        private String wx_shareappid;
        private String imgurl;
        private String qq_shareappid;
        private String wx_shareapp_key;
        private String qq_shareapp_key;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWx_shareappid() {
            return wx_shareappid;
        }

        public void setWx_shareappid(String wx_shareappid) {
            this.wx_shareappid = wx_shareappid;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getQq_shareappid() {
            return qq_shareappid;
        }

        public void setQq_shareappid(String qq_shareappid) {
            this.qq_shareappid = qq_shareappid;
        }

        public String getWx_shareapp_key() {
            return wx_shareapp_key;
        }

        public void setWx_shareapp_key(String wx_shareapp_key) {
            this.wx_shareapp_key = wx_shareapp_key;
        }

        public String getQq_shareapp_key() {
            return qq_shareapp_key;
        }

        public void setQq_shareapp_key(String qq_shareapp_key) {
            this.qq_shareapp_key = qq_shareapp_key;
        }
    }

    /**
     * Second set of room values; four of its fields share names with outer fields but are stored
     * separately and are never synced.
     */
    public static class DataBean {

        private String group_id;
        /**
         * hold_mic_time, stream_level and reward_hold_time are ints defaulting to 0; no unit or
         * range is enforced here.
         */
        private int hold_mic_time;
        private String official_say;
        private String push_url;
        private String introduce_id;
        private int stream_level;
        private int reward_hold_time;

        /**
         * Accessors follow the outer class's pattern: a direct field read or write, no validation.
         */
        public String getIntroduce_id() {
            return introduce_id;
        }

        public void setIntroduce_id(String introduce_id) {
            this.introduce_id = introduce_id;
        }

        public int getStream_level() {
            return stream_level;
        }

        public void setStream_level(int stream_level) {
            this.stream_level = stream_level;
        }

        public int getReward_hold_time() {
            return reward_hold_time;
        }

        public void setReward_hold_time(int reward_hold_time) {
            this.reward_hold_time = reward_hold_time;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public int getHold_mic_time() {
            return hold_mic_time;
        }

        public void setHold_mic_time(int hold_mic_time) {
            this.hold_mic_time = hold_mic_time;
        }

        public String getOfficial_say() {
            return official_say;
        }

        public void setOfficial_say(String official_say) {
            this.official_say = official_say;
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }
    }
}
