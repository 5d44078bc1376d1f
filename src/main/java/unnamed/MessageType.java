/*
 * Only string constants. Several names share a value: HANG_UP and TRUTH are both "truth", GIFT and
 * TRUTH_ALT are both "truth_reply", and COUNTED_TYPE equals VOICE. Code comparing stored strings
 * cannot tell such pairs apart. A switch listing both members of a pair does not compile, because
 * its case labels repeat.
 */
package unnamed;

/**
 * Values of the msg_type column: the kind of a chat record (ChatRecord.msgType) or of the last
 * message of a conversation (ConversionBean.msg_type).
 */
public class MessageType {
    /**
     * Stored rows are matched by these values, so changing a value here changes which existing
     * rows match.
     */
    public static final String TEXT = "text";
    public static final String IMAGE = "image";
    public static final String VOICE = "voice";
    public static final String VIDEO = "video";
    /** A custom message of no narrower kind. */
    public static final String CUSTOM = "custom";
    /** Custom type 813: an image sent as a custom message. */
    public static final String CUSTOM_IMAGE = "custom_image";
    /** Custom type 8907 ("truth"): a truth question, listed as TRUTH. */
    public static final String HANG_UP = "truth";
    /** Custom type 8908 ("truthreply"): the answer to a truth question, listed as TRUTH_ALT. */
    public static final String GIFT = "truth_reply";
    /** Custom type 8909: a gift between other users. */
    public static final String USERS_GIFT = "users_gift";
    /** Custom type 9001: a valentine gift. */
    public static final String VALENTINE_GIFT = "valentine_gift";
    /** A tip shown in the middle of the chat. */
    public static final String SYSTEM = "system";
    public static final String CALL = "call";
    public static final String VIDEO_CALL = "video_call";
    /** A short video picked from the album, shown like VIDEO. */
    public static final String VIDEO_ALT = "short_video";
    /**
     * Same value as HANG_UP, so a record stored under either constant matches both.
     */
    public static final String TRUTH = "truth";
    /** The reply to a truth question, shown like TRUTH. */
    public static final String TRUTH_ALT = "truth_reply";
    public static final String GAME_INVITE = "game_invite";
    public static final String SHARE_HONOR = "share_honor";
    public static final String REVOKE = "revoke";
    /** Voice played from a media file. */
    public static final String MEDIA = "media";
    /** A record that is never sent again. */
    public static final String NO_RESEND = "no_resend";
    /** A conversation row whose last message was sent from here. */
    public static final String CONVERSATION = "conversation";
    /** A conversation row with no message yet. */
    public static final String DEFAULT = "default";
    /** The sent records counted by ChatTable.countPendingRecords. */
    public static final String COUNTED_TYPE = VOICE;
    /**
     * Same value as VIDEO, "video".
     */
    public static final String EXTRA_COUNTED_TYPE = VIDEO;
}
