/*
 * Mutable message object. A string key names the event, normally one of the public constants, and
 * any payload fields that event needs are filled through a constructor or the setters, then read
 * back through the getters. Each constructor with arguments stores the key plus one fixed group of
 * payload fields and leaves every other field at its Java default, so a reader has to know which
 * fields the event for a given key fills. No method derives one field from another. All state is
 * plain per-instance fields, and duration is a public field that callers read and write directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.bean.LuckyCatMoneyBean;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;

import java.util.List;

/**
 * eventbus事件
 */

public class BusEvent {

    private String nickname;
    private String source;
    /**
     * Starts false; only setFollowed changes it, and isFollowed reads it back.
     */
    private boolean followed = false;//关注
    private String extra;
    private int ranking;//排行榜
    private String text;
    /**
     * Written by setViewerCount or by the (String, int) constructor; every other constructor
     * leaves it at 0.
     */
    private int viewerCount = 0;//查看人数
    /**
     * List index carried by an event; written by the (key, count, position) constructor or by
     * setPosition, and 0 otherwise.
     */
    private int position;
    private String giftName;//赠送礼物
    private String giftCount;//礼物共赠送
    /**
     * Separate from ranking; set only through setRank.
     */
    private int rank;//当前礼物第一名
    private String sessionId;
    private String userId;
    private String title;
    private String liveTitle;
    /**
     * Filled by the constructor taking LiveLabelBean.DataBean or by setLabelData; null for every
     * other constructor.
     */
    private LiveLabelBean.DataBean labelData;
    private String labelName;
    /**
     * Filled by the constructor taking a LiveOnlineMemberEntity or by setMember.
     */
    private LiveOnlineMemberEntity member;
    private String avatarUrl;
    private String roomName;
    private String message;
    private String shopUrl;
    private String envelopeId;
    /**
     * Filled by the constructor taking OpenOnLineBoxEntity.DataBean or by setBoxData.
     */
    private OpenOnLineBoxEntity.DataBean boxData;
    /**
     * Has no setter; only the four-argument constructor writes it, together with imageUrl and
     * imageView.
     */
    private Bitmap bitmap;
    /**
     * Every action constant's value is its name in lower case, except UPDATE_VIDEO_STATE, whose
     * value is in upper case. A key built by hand must use exactly the same spelling and case as
     * the constant it stands for.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String OPEN_PROP_BAG = "open_prop_bag";
    @SuppressWarnings("WeakerAccess")
    public static final String UPDATE_SELECT_INDEX = "update_select_index";
    @SuppressWarnings("WeakerAccess")
    public static final String RUSH_RANK = "rush_rank";//冲榜动画
    @SuppressWarnings("WeakerAccess")
    public static final String UPDATE_VIDEO_DATA = "update_video_data";//更新视频数据
    @SuppressWarnings("WeakerAccess")
    public static final String REFRESH_GIFT = "refresh_gift";
    @SuppressWarnings("WeakerAccess")
    public static final String UPDATE_VIDEO_STATE = "UPDATE_VIDEO_STATE";
    @SuppressWarnings("WeakerAccess")
    public static final String UPDATE_PROP_GIFT = "update_prop_gift";

    @SuppressWarnings("WeakerAccess")
    public static final String CHECK_ENVELOPES_DETAIL = "check_envelopes_detail";//查看红包详情
    @SuppressWarnings("WeakerAccess")
    public static final String CHECK_OTHER_INFO = "check_other_info";//查看他人资料
    @SuppressWarnings("WeakerAccess")
    public static final String REFRESH_LIVE_LIST = "refresh_live_list";//刷新直播列表
    @SuppressWarnings("WeakerAccess")
    public static final String REFRESH_ANCHOR_FOLLOW = "refresh_anchor_follow";//刷新关注关系
    @SuppressWarnings("WeakerAccess")
    public static final String QUERY_ROOM_ENVELOPES = "query_room_envelopes";
    @SuppressWarnings("WeakerAccess")
    public static final String OPEN_CHALLENGE_DESC = "open_challenge_desc";
    @SuppressWarnings("WeakerAccess")
    public static final String OPEN_PRIVATE_MSG = "open_private_msg";//私信
    @SuppressWarnings("WeakerAccess")
    public static final String OPEN_LUCK = "open_luck";//打开幸运宝箱
    @SuppressWarnings("WeakerAccess")
    public static final String OPEN_WISHLIST_LIVER = "open_wishlist_liver";//打开心愿单
    @SuppressWarnings("WeakerAccess")
    public static final String OPEN_WISHLIST_VIEWER = "open_wishlist_viewer";//打开心愿单
    @SuppressWarnings("WeakerAccess")
    public static final String OPEN_LIVE_LABEL = "open_live_label";//打开标签
    @SuppressWarnings("WeakerAccess")
    public static final String OPEN_SHOP = "open_shop";//打开购物车
    @SuppressWarnings("WeakerAccess")
    public static final String JUMP_OTHER_ANCHOR = "jump_other_anchor";//跳转其他主播
    @SuppressWarnings("WeakerAccess")
    public static final String PAY_FIRST_SUCCESS = "pay_first_success";//首充成功
    @SuppressWarnings("WeakerAccess")
    public static final String OPEN_FANS_PROP_BAG = "open_fans_prop_bag";//粉丝打开道具礼物面板
    @SuppressWarnings("WeakerAccess")
    public static final String LUCK_GIFT = "luck_gift";//彩蛋礼物
    @SuppressWarnings("WeakerAccess")
    public static final String ATTENTION_ANCHOR = "attention_anchor";//关注主播
    @SuppressWarnings("WeakerAccess")
    public static final String RECEIVE_ONLINE_BOX = "receive_online_box";//获取在线宝箱
    @SuppressWarnings("WeakerAccess")
    public static final String LIVE_VOICE_LINK = "live_voice_link";//连麦
    @SuppressWarnings("WeakerAccess")
    public static final String SET_BEAUTY = "set_beauty";//设置美颜
    @SuppressWarnings("WeakerAccess")
    public static final String SET_CAMERA = "set_camera";//切换镜头
    @SuppressWarnings("WeakerAccess")
    public static final String SET_TEXT_SIZE = "set_text_size";//设置聊天字体大小
    @SuppressWarnings("WeakerAccess")
    public static final String CLICK_USER_DIALOG_ITEM = "click_user_dialog_item";//个人信息操作
    @SuppressWarnings("WeakerAccess")
    public static final String BUY_MOUNTS = "buy_mounts";//购买坐骑刷新
    @SuppressWarnings("WeakerAccess")
    public static final String OPEN_SLIDE = "open_slide";//打开slide
    @SuppressWarnings("WeakerAccess")
    public static final String DOWN_EFFECTS_PROGRESS = "down_effects_progress";//下载特效进度
    @SuppressWarnings("WeakerAccess")
    public static final String UPDATE_EFFECTS = "update_effects";//下载完成刷新特效
    @SuppressWarnings("WeakerAccess")
    public static final String GIFT_MESSAGE_BY_DOUBLE = "gift_message_by_double";//送礼物不是幸运礼物出现双数礼物点亮文字
    @SuppressWarnings("WeakerAccess")
    public static final String SHOW_AI_TE = "show_ai_te";
    @SuppressWarnings("WeakerAccess")
    public static final String FINISH_LIVE = "finish_live";//直播结束
    @SuppressWarnings("WeakerAccess")
    public static final String FINISH_HOST_LIVE = "finish_host_live";//主播端直播结束
    @SuppressWarnings("WeakerAccess")
    public static final String OPEN_SHARE = "open_share";//打开分享弹框
    @SuppressWarnings("WeakerAccess")
    public static final String CLOSE_LUCKYCAT_DIALOG = "close_luckycat_dialog";//关闭红包元宝引导Dialog
    @SuppressWarnings("WeakerAccess")
    public static final String SEND_LUCKYCAT_MESSAGE = "send_luckycat_message";//红包元宝引导消息
    @SuppressWarnings("WeakerAccess")
    public static final String HOUR_RANK_TIP = "hour_rank_tip";//小时榜计时
    @SuppressWarnings("WeakerAccess")
    public static final String CLOSE_HOUR_DIALOG = "close_hour_dialog";//关闭小时榜弹框
    @SuppressWarnings("WeakerAccess")
    public static final String JS_MSG = "js_msg";//js消息
    @SuppressWarnings("WeakerAccess")
    public static final String CLOSE_WEB_DIALOG = "close_web_dialog";//关闭web弹框
    @SuppressWarnings("WeakerAccess")
    public static final String SHOW_LIVE_LABEL = "show_live_label";//显示直播标签
    @SuppressWarnings("WeakerAccess")
    public static final String SHOW_NOTICE_LIVE_LABEL = "show_notice_live_label";//直播标签公告
    @SuppressWarnings("WeakerAccess")
    public static final String SHOW_CHANGE_LIVE_LABEL = "show_change_live_label";//切换直播标签
    @SuppressWarnings("WeakerAccess")
    public static final String SHOW_WEB_DIALOG = "show_web_dialog";//需要Webview的dialog
    @SuppressWarnings("WeakerAccess")
    public static final String SHOW_DOWNLOAD_IMAGEVIEW = "show_download_imageview";//图片数据
    @SuppressWarnings("WeakerAccess")
    public static final String LIVE_START_STATUS = "live_start_status";//开始直播状态
    @SuppressWarnings("WeakerAccess")
    public static final String TO_SEND_GIFT = "to_send_gift";
    @SuppressWarnings("WeakerAccess")
    public static final String SEND_ENVELOPES_SUCCESS = "send_envelopes_success";
    @SuppressWarnings("WeakerAccess")
    public static final String TO_ASK_GIFT = "to_ask_gift";
    @SuppressWarnings("WeakerAccess")
    public static final String OPEN_ENVELOPES = "open_envelopes";
    @SuppressWarnings("WeakerAccess")
    public static final String TO_UPDATE_MSG_LIST_UPDATE = "to_update_msg_list_update";
    @SuppressWarnings("WeakerAccess")
    public static final String GONE_ENVELOPES = "gone_envelopes";
    @SuppressWarnings("WeakerAccess")
    public static final String UPDATE_MINE_RANKING = "update_mine_ranking";
    /**
     * Compared against the constants above to tell events apart; stays null after the no-argument
     * constructor until setAction is called.
     */
    private String key;
    /** Count of the gift an update_prop_gift event is about; its list index is in position. */
    private int count;
    /** Text carried by events such as js_msg or the red envelope amount. */
    private String data;
    /** Follow state "1" or "0" of refresh_live_list. */
    private String value;
    /** Download progress, 0 to 100, of down_effects_progress. */
    private int progress;
    private String svgaUrl;
    private String productId;
    private int showNum;
    private String name;
    private String url;
    /**
     * Starts false and is written only through setSticky.
     */
    private boolean sticky;
    private String payload;
    private String anchorId;
    private String dataType;
    private String timeType;
    private String sort;
    /**
     * setMountsList stores the caller's list reference as given, and getMountsList returns that
     * same reference, so changes the caller makes to the list later are visible through this
     * event.
     */
    private List<TempMountsBean> mountsList;

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * beginTime and endTime are set together by the (key, beginTime, endTime) constructor, or one
     * at a time by their setters. They are kept as strings and never parsed here.
     */
    private String beginTime;
    private String endTime;
    /**
     * Written only by setMaxCount; 0 until then.
     */
    private int maxCount;
    private String coverUrl;
    private String content;

    public String getEndTime() {
        return endTime;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public List<TempMountsBean> getMountsList() {
        return mountsList;
    }

    public String getContent() {
        return content;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Returns the key field. The getter and setter are named for the action, while the field and
     * the constructor parameters are named key.
     */
    public String getAction() {
        return key;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setViewerCount(int viewerCount) {
        this.viewerCount = viewerCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLabelData(LiveLabelBean.DataBean labelData) {
        this.labelData = labelData;
    }

    public void setMember(LiveOnlineMemberEntity member) {
        this.member = member;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Assigns luckyCatList, which is declared further down the class; Java allows a field to be
     * used before its declaration inside a method.
     */
    public void setLuckyCatList(List<LuckyCatMoneyBean.LuckyCatBean> luckyCatList) {
        this.luckyCatList = luckyCatList;
    }

    public String getSource() {
        return source;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public int getRanking() {
        return ranking;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getText() {
        return text;
    }

    public void setEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
    }

    public int getViewerCount() {
        return viewerCount;
    }

    public void setBoxData(OpenOnLineBoxEntity.DataBean boxData) {
        this.boxData = boxData;
    }

    public int getPosition() {
        return position;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getRank() {
        return rank;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    private String tag;
    private String imageUrl;

    /**
     * imageUrl is written only by the four-argument constructor, through its url parameter; the
     * separate url field is not touched by it.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setMountsList(List<TempMountsBean> mountsList) {
        this.mountsList = mountsList;
    }

    /**
     * Returns the ImageView handed to the four-argument constructor; no other member writes it.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replaces the key, so one event object can be given a different action after it has been
     * constructed.
     */
    public void setAction(String key) {
        this.key = key;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public LiveLabelBean.DataBean getLabelData() {
        return labelData;
    }

    public LiveOnlineMemberEntity getMember() {
        return member;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public List<LuckyCatMoneyBean.LuckyCatBean> getLuckyCatList() {
        return luckyCatList;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getExtra() {
        return extra;
    }

    public String getEnvelopeId() {
        return envelopeId;
    }

    public OpenOnLineBoxEntity.DataBean getBoxData() {
        return boxData;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Held by reference, so the event keeps the view object alive for as long as the event itself
     * is referenced.
     */
    private ImageView imageView;
    /**
     * Public, with no accessor. The (String, long) constructor sets it, and other code may read or
     * write it directly; it is 0 unless set.
     */
    public long duration = 0;
    /**
     * Filled by setLuckyCatList or by the (key, list, tag) constructor, which also stores its tag
     * argument in extra.
     */
    private List<LuckyCatMoneyBean.LuckyCatBean> luckyCatList;

    /**
     * Leaves key null and every payload field at its default, so setAction has to be called before
     * getAction returns anything other than null.
     */
    public BusEvent() {

    }

    /**
     * Only key and boxData are set; all other fields keep their defaults.
     */
    public BusEvent(String key, OpenOnLineBoxEntity.DataBean dataBean) {
        this.key = key;
        boxData = dataBean;
    }

    /**
     * Carries only the action. Every payload getter returns null, 0 or false, except that
     * isFollowed returns false because followed starts false.
     */
    public BusEvent(String key) {
        this.key = key;
    }

    /**
     * Java picks this overload for an int argument and the long overload only for a long argument.
     * So new BusEvent(key, 5) sets viewerCount to 5 and leaves duration 0, while new BusEvent(key,
     * 5L) sets duration to 5 and leaves viewerCount 0.
     */
    public BusEvent(String key, int viewerCount) {
        this.key = key;
        this.viewerCount = viewerCount;
    }

    /**
     * Reached only with a long argument (for example 3000L), or with an int that has been cast to
     * long, because an int argument matches the (String, int) constructor first.
     */
    public BusEvent(String key, long duration) {
        this.key = key;
        this.duration = duration;
    }

    /**
     * Sets count and position only; viewerCount and ranking keep 0.
     */
    public BusEvent(String key, int count, int position) {
        // Example: new BusEvent(UPDATE_PROP_GIFT, 3, 7) gives getCount 3 and getPosition 7.
        this.key = key;
        this.count = count;
        this.position = position;
    }

    /**
     * The tag parameter is stored in extra and read back through getExtra; the tag field itself
     * stays null.
     */
    public BusEvent(String key, List<LuckyCatMoneyBean.LuckyCatBean> list, String tag) {
        this.key = key;
        this.luckyCatList = list;
        this.extra = tag;
    }

    /**
     * The second string goes into text, which getText returns; it does not go into data or
     * message.
     */
    public BusEvent(String key, String text) {
        this.key = key;
        this.text = text;
    }

    /**
     * Only key and member are set.
     */
    public BusEvent(String key, LiveOnlineMemberEntity memberEntity) {
        this.key = key;
        member = memberEntity;

    }

    /**
     * The order of the two strings matters: the first becomes beginTime and the second endTime.
     */
    public BusEvent(String key, String beginTime, String endTime) {
        this.key = key;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    /**
     * Only key and labelData are set.
     */
    public BusEvent(String key, LiveLabelBean.DataBean dataBean) {
        this.key = key;
        this.labelData = dataBean;
    }

    /**
     * url is copied into imageUrl, and imageView and bitmap are stored alongside it. This is the
     * only constructor that fills any of these three fields.
     */
    public BusEvent(String key,String url, ImageView imageView,Bitmap bitmap) {
        this.key = key;
        this.imageUrl = url;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    /**
     * Returns the count set by the three-argument constructor; 0 for events built any other way,
     * because no setter writes count.
     */
    public int getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns whatever setProgress stored; the value is not clamped to any range here.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
