/*
 * Holds a user id plus optional attributes and text fields, with a set of string constants kept
 * alongside them. Every constructor takes userId and fills none, one or three further fields,
 * leaving the rest at null, 0 or false. title and position are set only through their setters.
 * type can also be written directly because it is public. Nothing in this class reads the
 * constants.
 */
package unnamed;

import com.mm.michat.collect.bean.ReceiveOnMicIMBean;

public class MicSession {

    /**
     * Each value equals the constant's name in lower case, and as compile-time constants they are
     * inlined as literals wherever they are used.
     */
    public static final String REQUEST_ON_MIC = "request_on_mic";
    public static final String BE_AGREE_MIC = "be_agree_mic";
    public static final String RECEIVE_INVITE_ON_MIC = "receive_invite_on_mic";
    public static final String CLOSE_INVITE_ON_MIC = "close_invite_on_mic";
    public static final String CLOSE_INVITE_VIEW = "close_invite_view";
    public static final String RECEIVE_MIC_REQUEST = "receive_mic_request";
    public static final String FEED_BACK_MESSAGE = "feed_back_message";
    public static final String SHOW_MANAGER = "show_manager";
    public static final String JUMP_MENU = "jump_menu";
    public static final String NARROW_PRIVATE_CHAT = "narrow_private_chat";
    public static final String CANCEL_PRIVATE_CHAT = "cancel_private_chat";
    public static final String CHECK_OTHER_INFO = "check_other_info";
    public static final String HIDE_ADD_FRIEND = "hide_add_friend";
    public static final String REC_PRIVATE_CHAT = "rec_private_chat";
    public static final String IN_OUT_SINGLE_DOG = "in_out_single_dog";
    public static final String SEND_GIFT_TO_CHAT = "send_gift_to_chat";
    public static final String FORCE_KICK_GUEST = "force_kick_guest";
    public static final String OPEN_DIAMONDS = "open_diamonds";
    public static final String BLIND_SQUARE_SCREEN = "blind_square_screen";
    public static final String BLIND_SQUARE_TO_LIKE = "blind_square_to_like";
    public static final String TREND_NOTICE_RED = "trend_notice_red";
    public static final String TREND_TASK_NOTICE_RED = "trend_task_notice_red";
    public static final String JUMP_HOME_RECOMMEND = "jump_home_recommend";
    public static final String FOLLOW_TREND_RED = "follow_trend_red";
    public static final String DEAL_BLIND_MUSIC = "deal_blind_music";
    public static final String REFRESH_RED_WEB = "refresh_red_web";
    public static final String RECEIVED_MIC_ENVELOPES = "received_mic_envelopes";
    public static final String WHAT_ARE_YOU_THINKING = "what_are_you_thinking";
    public static final String REFRESH_LIGHT_LOVE_LIVE = "refresh_light_love_live";
    public static final String REFRESH_LIGHT_LOVE_BLIND = "refresh_light_love_blind";

    private String title;
    private int position;
    /**
     * Public, so it can be read or written without getType and setType.
     */
    public int type;
    private String label;
    private String detail;
    private String remark;
    private int index;
    private boolean pinned;
    private boolean checked;
    private boolean selected;
    private String userId;
    private String extra;
    private String subject;
    private boolean enabled;

    /**
     * Filled only by the constructor taking a ReceiveOnMicIMBean or by setReceiveOnMicBean;
     * otherwise null.
     */
    private ReceiveOnMicIMBean receiveOnMicBean;
    private String content;
    private String tag;
    private String nickname;

    /**
     * Every field except userId keeps its default: null, 0 or false.
     */
    public MicSession(String userId) {
        this.userId = userId;
    }

    /**
     * Passing a bare null as the second argument does not compile, since it matches both this
     * constructor and the ReceiveOnMicIMBean one.
     */
    public MicSession(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public MicSession(String userId, ReceiveOnMicIMBean receiveOnMicBean) {
        this.userId = userId;
        this.receiveOnMicBean = receiveOnMicBean;
    }
    /**
     * checked starts as given, while selected, pinned and enabled stay false until their setters
     * run.
     */
    public MicSession(String userId,boolean checked) {
        this.userId = userId;
        this.checked = checked;
    }

    /**
     * index starts as given, while position stays 0 until setPosition is called.
     */
    public MicSession(String userId, int index) {
        this.userId = userId;
        this.index = index;
    }

    /**
     * Sets three text fields at once, while nickname, label, detail and the other strings stay
     * null.
     */
    public MicSession(String userId, String subject, String content, String tag) {
        this.userId = userId;
        this.subject = subject;
        this.content = content;
        this.tag = tag;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public ReceiveOnMicIMBean getReceiveOnMicBean() {
        return receiveOnMicBean;
    }

    public String getTag() {
        return tag;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }

    public String getExtra() {
        return extra;
    }

    public String getRemark() {
        return remark;
    }

    public String getLabel() {
        return label;
    }

    public String getSubject() {
        return subject;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The only way title gets a value, since no constructor takes it.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setReceiveOnMicBean(ReceiveOnMicIMBean receiveOnMicBean) {
        this.receiveOnMicBean = receiveOnMicBean;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The only way position gets a value, since no constructor takes it.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
