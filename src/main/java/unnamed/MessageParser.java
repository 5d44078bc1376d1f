/*
 * Static readers for custom message payloads. Most go through toJson, which accepts only text
 * starting with "{" and turns parse errors into null. They then read fields with org.json's opt
 * methods, so missing keys give defaults instead of exceptions. parseCallCheck and
 * parseLiveVideoMsg instead map the whole text onto an entity with one shared Gson instance and
 * log failures.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.entity.CallCheck;
import com.mm.michat.chat.entity.MessageFactory;
import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.chat.model.SmallGameMessageInfo;
import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

import org.json.JSONObject;

/**
 * Reads the JSON payloads of custom IM messages (and of the call check reply). Every parser
 * answers null, -1 or the text it was given when the payload is not what it expects.
 */
public class MessageParser {

    /**
     * Shared by all callers; a Gson instance can be used from several threads.
     */
    private static final Gson gson = new Gson();

    private static JSONObject toJson(String text) {
        // Leading spaces are allowed, but arrays and plain text are rejected before parsing, e.g.
        // "[1]" and "hello" both give null.
        if (TextUtils.isEmpty(text) || !text.trim().startsWith("{")) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The action code of a custom payload, as MessageFactory gives it ("Ext" name or
     * "UserAction"), or -1 when the text is not a custom payload.
     */
    public static int getExtType(String extra) {
        if (toJson(extra) == null) {
            return -1;
        }
        try {
            // The UTF-8 encoding call declares a checked exception, so it and any parser error
            // fall back to -1.
            return MessageFactory.parse(extra.getBytes("UTF-8"), false);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The "text" of a custom payload (a tip, a system message), or the given text itself when it
     * is not JSON or has no text.
     */
    public static String getExtContent(String extra) {
        JSONObject json = toJson(extra);
        if (json == null) {
            // Non-JSON text is returned as is, e.g. "hello" gives "hello", and null becomes "".
            // {"text":"hi"} gives "hi", while {"a":1} gives the whole string.
            return extra == null ? "" : extra;
        }
        String text = json.optString("text");
        return TextUtils.isEmpty(text) ? extra : text;
    }

    /**
     * The value under key as a string, or "" when the content is not JSON or lacks the key.
     */
    public static String getJsonValue(String content, String key) {
        JSONObject json = toJson(content);
        if (json == null) {
            return "";
        }
        // optString gives "" when the key is missing and turns numbers into text, e.g. 2 becomes
        // "2".
        return json.optString(key);
    }

    /**
     * The call type of a call signal as CallLauncher reads it: "1000" for its "CallType" 2 (video),
     * "1001" for 1 (voice), or "" when it has neither.
     */
    public static String getCallType(String desc) {
        String type = getJsonValue(desc, "CallType");
        // Both {"CallType":2} and {"CallType":"2"} give "1000"; {"CallType":3} or no key gives "".
        return "2".equals(type) ? "1000" : "1".equals(type) ? "1001" : "";
    }

    public static CallCheck parseCallCheck(String data) {
        // Null or empty data returns null without logging; malformed JSON is logged and also
        // returns null.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return gson.fromJson(data, CallCheck.class);
        } catch (Exception e) {
            Logger.error("parseCallCheck " + e.getMessage());
            return null;
        }
    }

    /**
     * A read receipt ("custom_readreceipt"): the last message the peer has read and its time.
     */
    public static ChatRecord parseChatMessage(String data) {
        JSONObject json = toJson(data);
        if (json == null) {
            return null;
        }
        ChatRecord message = new ChatRecord();
        // Missing keys leave msgId "" and timestamp 0, e.g. {"last_receiver_msgid":"abc"} gives a
        // record with id "abc" and time 0.
        message.setMsgId(json.optString("last_receiver_msgid"));
        message.setMsgTimestamp(json.optLong("last_receiver_timestamp"));
        return message;
    }

    /**
     * A gift message: the gift under "CustomInfo", the sender under "ActionParam".
     */
    public static GiftMessageInfo parseGiftInfo(String desc) {
        JSONObject json = toJson(desc);
        if (json == null) {
            return null;
        }
        // CustomInfo must be a nested object; a string or a missing value makes the whole parse
        // return null.
        JSONObject gift = json.optJSONObject("CustomInfo");
        if (gift == null) {
            return null;
        }
        GiftMessageInfo info = new GiftMessageInfo();
        info.ActionParam = json.optString("ActionParam");
        info.UserAction = json.optString("UserAction");
        info.gifturl = gift.optString("gifturl");
        info.giftsvgurl = gift.optString("giftsvgurl");
        info.userid = gift.optString("userid");
        // count defaults to 1 when absent; giftfromindex comes from the key "giftindex" and
        // defaults to 0, and animType comes from "animaltype".
        info.count = gift.optInt("count", 1);
        info.giftid = gift.optString("giftid");
        info.name = gift.optString("name");
        info.animType = gift.optString("animaltype");
        info.jifens = gift.optString("jifens");
        info.neednum = gift.optString("neednum");
        info.multnum = gift.optString("multnum");
        info.giftfromindex = gift.optInt("giftindex");
        return info;
    }

    public static LiveVideoRoomMsgEntity parseLiveVideoMsg(String data) {
        try {
            // No empty check here: Gson returns null for null or empty data, and syntax errors are
            // logged and give null.
            return gson.fromJson(data, LiveVideoRoomMsgEntity.class);
        } catch (Exception e) {
            Logger.error("parseLiveVideoMsg " + e.getMessage());
            return null;
        }
    }

    /**
     * A location message ("ext_LocationData").
     */
    public static LocationInfoBean parseLocation(String data) {
        JSONObject json = toJson(data);
        if (json == null) {
            return null;
        }
        // Missing coordinates become NaN through optDouble, and missing text fields become "".
        return new LocationInfoBean(json.optDouble("locationLat"), json.optDouble("locationLng"),
                json.optString("locationPoi"), json.optString("locationAdress"), json.optString("locationImgUrl"));
    }

    /**
     * A small game message ("ext_SmallGame").
     */
    public static SmallGameMessageInfo parseSmallGameInfo(String data) {
        JSONObject json = toJson(data);
        if (json == null) {
            return null;
        }
        SmallGameMessageInfo info = new SmallGameMessageInfo();
        // A missing gameType or gameResult is set as "".
        info.setGameType(json.optString("gameType"));
        info.setGameResult(json.optString("gameResult"));
        return info;
    }
}
