/*
 * Wraps an instant-messaging custom message whose payload is a JSON object. Most constructors
 * build an outgoing message: they fill a JSONObject, turn it into bytes, create a V2TIMMessage
 * through the SDK's message manager, and usually keep the JSON text in desc and a CustomType in
 * type. The two constructors that take an existing V2TIMMessage run parse instead, which decodes
 * the payload and picks a type from its "Ext" string or, failing that, its "UserAction" number.
 * getSummary turns type into a short label, and getDesc returns the raw JSON text. The static
 * SUMMARY_GIFT_INDEX is shared state: the gift constructor reads its current value when it builds
 * the payload.
 */
package com.mm.michat.chat.entity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mm.michat.call.entity.CallEntity;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.call.entity.InviteCalledUserInfo;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.chat.model.CallVideoCamera;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.mm.michat.chat.model.CustomVideoInfo;
import com.mm.michat.chat.model.CustomVoiceInfo;
import com.mm.michat.chat.model.KeepAlive;
import com.mm.michat.chat.model.VideoCallNetQuality;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.common.BroadcastReceiver.ScreenBroadcastReceiver;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.ShareHororInfo;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkCancelMsgEntity;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppStateManager;
import unnamed.Logger;

public class CustomMessage extends ChatMessage {

    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    private String TAG = this.getClass().getSimpleName();

    private String desc;
    /**
     * Set by a constructor, by parse or by setCustomType. It stays null after the live-room,
     * camera, call-heart and net-quality constructors, and in some branches of the Ext-string and
     * on-mic constructors; getSummary returns the video label when it is null.
     */
    private CustomType type;
    /**
     * Compared against the "UserAction" value in parse to detect typing status.
     */
    private final int TYPE_TYPING = 14;
    /**
     * Compared against callEntity.callType in parse's fallback branch: 1 means audio and 2 means
     * video.
     */
    private final int CALL_TYPE_AUDIO = 1;
    private final int CALL_TYPE_VIDEO = 2;
    /**
     * Used only in parse, to map the whole payload onto a CallEntity.
     */
    private Gson gson = new Gson();
    /**
     * Filled only by parse when UserAction is 14, and then holds that payload's "actionParam"
     * string.
     */
    private String data;
    /**
     * Stays null unless parse reaches the branch for an unlisted UserAction.
     */
    private CallEntity callEntity;
    /**
     * Holds the "Ext" string of the last parsed payload, and is only set when that key exists.
     */
    private String ExtText;
    /**
     * Mutable and shared by every instance. The gift constructor copies whatever value it holds at
     * that moment into "giftindex", so callers must set it before they construct the gift.
     */
    public static int SUMMARY_GIFT_INDEX = 0;




    /**
     * The labels getSummary returns, one chosen per CustomType.
     */
    public final static  String SUMMARY_AUDIO = "[语音聊天]";
    public final static  String SUMMARY_VIDEO = "[视频聊天]";
    public final static  String SUMMARY_GIFT = "[礼物消息]";
    public final static  String SUMMARY_GIFT_VIDEO = "[视频礼物]";
    public final static  String SUMMARY_SMALLGAME = "[小游戏]";
    public final static  String SUMMARY_LOCATION = "[位置信息]";
    public final static  String SUMMARY_SYSTEM_MSG = "[系统消息]";
    public final static  String SUMMARY_XIAOMISHU_MSG = "[小秘书消息]";
    public final static String SUMMARY_TRUTH_MESSAGE = "[真心话消息]";
    public final static String SUMMARY_H5_GAME_MESSAGE = "[游戏邀请]";
    public final static String SUMMARY_HONOR_MESSAGE = "[勋章消息]";
    public final static String SUMMARY_VOICE = "[语音]";
    public final static String SUMMARY_VIDEO_MESSAGE = "[小视频]";
    public final static String SUMMARY_WITHDRAWNED_MSG = "消息已撤回";
    public final static String SUMMARY_UNKONOWN = "[自定义消息]";
    public static String SUMMARY_SPEED_DATING = "[同城速配]";
    /**
     * parse can only produce INVALID, TYPING, the two call types, gift, small game, location,
     * system text, secretary text, the two truth types, share honor, H5 game invite, voice, video
     * and SYSTEM_UNKNOWN. Every other value is set only by the outgoing constructors.
     */
    public enum CustomType {
        INVALID, // 无效
        TYPING, // 正在输入
        CALL_AUDIO, // 语音通话
        CALL_VIDEO, // 视频通话
        CUSTOM_GIFT, // 礼物消息
        CUSTOM_SMALLGAME, // 小游戏
        CUSTOM_LOCATION, // 位置信息
        SYSTEM_TEXT, // 系统消息
        XIAOMISHU_TEXT, // 小秘书消息
        CUSTOM_DEMAND_TRUTH, // 真心话问题
        CUSTOM_DEMAND_TRUTH_REPLY, // 真心话问题回答
        CUSTOM_DEMAND_SHARE_HONOR, // 分享勋章
        CUSTOM_VOICE_MSG, // 语音消息
        CUSTOM_VIDEO_MSG,//小视频
        CUSTOM_CANCEL_MSG,//撤销消息
        CUSTOM_KEEP_ALIVE,//保活消息
        CUSTOM_KEEP_VOICE_RECOG,
        CUSTOM_LIVE_TAKE_TWO_HEART_MSG,//直播心跳
        CUSTOM_LIVE_TAKE_TWO_FORCE_OFFICE,
        CUSTOM_LIVE_LINK,//主播PK
        CUSTOM_LIVE_LINK_CANCEL,//观众连线取消
        CUSTOM_SIMULATE_CALL_VIDEO, // 模拟来电
        CUSTOM_JOIN_ROOM_VALUE,//加入房间
        CUSTOM_READ_RECEIPT_VALUE,
        SYSTEM_UNKNOWN, // 未知消息
        CUSTOM_ALREADY_MIC,    //已在麦上
        CUSTOM_CANCEL_MIC, //直播间下麦
        CUSTOM_BLIND_FEED_BACK, //通话反馈
        CUSTOM_H5_GAME_INVITE, //游戏邀请
    }

    public CustomType getCustomType() {
        return type;
    }

    /**
     * Overrides whatever type a constructor or parse chose, and so changes what getSummary
     * returns.
     */
    public void setCustomType(CustomType customType){
        this.type = customType;
    }

    /**
     * Expects the message to carry a custom element; its bytes go through parse, which sets desc
     * and type.
     */
    public CustomMessage(V2TIMMessage message) {
        this.message = message;
        parse(message.getCustomElem().getData());
    }

    /**
     * Reads the payload from the given element instead of from message, so the wrapped message and
     * the parsed bytes can come from different sources.
     */
    public CustomMessage(V2TIMMessage message, CustomElement customElement) {
        this.message = message;
        parse(customElement.getData());
    }

    /**
     * Builds a payload holding only {"Ext": ext}. The user name and id are added only for
     * "cancel_on_mic". "already_on_mic" and "cancel_on_mic" each set their own type, and any other
     * ext leaves type null. If the JSON step throws, data stays "" and an empty payload is sent.
     */
    public CustomMessage(String ext) {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            if ("cancel_on_mic".equals(ext)) {
                jsonObject.put("user_name", UserSession.getInstance().getRealName());
                jsonObject.put("user_id", UserSession.getInstance().getUserid());
            }
            jsonObject.put("Ext",ext);
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        desc = data;
        // String.getBytes uses the platform default charset, which is UTF-8 on Android, so it
        // matches the UTF-8 decoding in parse.
        message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        if ("already_on_mic".equals(ext)) {
            type = CustomType.CUSTOM_ALREADY_MIC;
        }else if ("cancel_on_mic".equals(ext)) {
            type = CustomType.CUSTOM_CANCEL_MIC;
        }
    }

    /**
     * Feedback payload carrying the sender's name, id and sex plus feedMsgType and where, under
     * Ext "message_feed_back". parse does not list that Ext and has no UserAction to fall back on,
     * so a receiver built on this class classifies it as SYSTEM_UNKNOWN.
     */
    public CustomMessage(int feedMsgType,int where) {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_name", UserSession.getInstance().getRealName());
            jsonObject.put("user_id", UserSession.getInstance().getUserid());
            jsonObject.put("user_sex", UserSession.getInstance().getUserSex());
            jsonObject.put("feedMsgType",feedMsgType);
            jsonObject.put("where",where);
            jsonObject.put("Ext","message_feed_back");
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        desc = data;
        message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        type = CustomType.CUSTOM_BLIND_FEED_BACK;
    }

    /**
     * Same feedback payload as the two-int constructor, but without the sex and where fields.
     */
    public CustomMessage(int feedMsgType) {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_name", UserSession.getInstance().getRealName());
            jsonObject.put("user_id", UserSession.getInstance().getUserid());
            jsonObject.put("feedMsgType",feedMsgType);
            jsonObject.put("Ext","message_feed_back");
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        desc = data;
        message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        type = CustomType.CUSTOM_BLIND_FEED_BACK;
    }

    /**
     * Live-room chat payload: the sender's profile comes from UserSession, and msgType, the room
     * id and the content come from the caller. desc and type are not set here, so getDesc returns
     * null and getSummary returns the video label.
     */
    public CustomMessage(String liveRoomId,String msgContent,int msgType,String ext) {
        String dataMessage = "";
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("Ext", ext);
            dataJson.put("userid", UserSession.getInstance().getUserid());
            dataJson.put("userSex", UserSession.getInstance().getUserSex());
            dataJson.put("userHeadUrl", UserSession.getInstance().getSelfSmallHeadpho());
            // An empty nickname falls back to the account user name.
            dataJson.put("userNickname", TextUtils.isEmpty(UserSession.getInstance().getNickname()) ? UserSession.getInstance().getUserName() : UserSession.getInstance().getNickname());
            dataJson.put("userLevel", UserSession.getInstance().getIntLevel());
            dataJson.put("userMemotext", UserSession.getInstance().getSignature());
            dataJson.put("userNum", UserSession.getInstance().getUserName());
            dataJson.put("userAge", UserSession.getInstance().getAge());
            dataJson.put("msgType", msgType);
            dataJson.put("liveRoomid", liveRoomId);
            dataJson.put("msgContent", msgContent);
            dataMessage = dataJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(dataMessage.getBytes());
    }

    /**
     * Payload with short keys taken from the bean; isReply picks both the Ext string and the type.
     * The message is created inside the try, so any failure (a null isReply also throws when it is
     * unboxed) is only printed, and message, desc and type stay unset.
     */
    public CustomMessage(TruthMessageSendBean mBean,Boolean isReply){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tt",mBean.tt);
            jsonObject.put("id", mBean.tid);
            jsonObject.put("ct",mBean.ct);
            jsonObject.put("cr",mBean.cr);
            jsonObject.put("in",mBean.in);
            jsonObject.put("st",mBean.st);
            if(isReply){
                jsonObject.put("Ext","truthreply");
            }else{
                jsonObject.put("Ext","truth");
            }
            desc = jsonObject.toString();
            message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
            if(isReply){
                type = CustomType.CUSTOM_DEMAND_TRUTH_REPLY;
            }else{
                type = CustomType.CUSTOM_DEMAND_TRUTH;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Honor-share payload with short keys. As in the truth constructor, the message and type are
     * set inside the try, so a failure leaves them unset.
     */
    public CustomMessage(ShareHororInfo info){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid",info.userid);
            jsonObject.put("sid",info.sendid);
            jsonObject.put("nn",info.nickname);
            jsonObject.put("hp",info.headpho);
            jsonObject.put("hid",info.honorid);
            jsonObject.put("hn", info.honorname);
            jsonObject.put("hu",info.honorurl);
            jsonObject.put("it",info.inputtext);
            jsonObject.put("Ext","sharehonor");
            desc = jsonObject.toString();
            message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
            type = CustomType.CUSTOM_DEMAND_SHARE_HONOR;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * If the JSON step fails, desc becomes "" and an empty payload is still created with the
     * location type.
     */
    public CustomMessage(LocationInfoBean mBean){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("locationLat", mBean.getLat());
            jsonObject.put("locationLng",mBean.getLng());
            jsonObject.put("locationPoi",mBean.getPoi());
            jsonObject.put("locationImgUrl",mBean.getImgUrl());
            jsonObject.put("locationAdress",mBean.getAddress());
            jsonObject.put("Ext","ext_LocationData");
            desc = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
        type = CustomType.CUSTOM_LOCATION;
    }

    /**
     * Small-game payload. The local custom data gets the creation time in whole seconds, for
     * example 12345678 ms becomes "12345".
     */
    public CustomMessage(String gameType,String gameResult){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gameType",gameType);
            jsonObject.put("gameResult",gameResult);
            jsonObject.put("Ext","ext_SmallGame");
            desc = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
        message.setLocalCustomData(""+System.currentTimeMillis()/1000);
        type = CustomType.CUSTOM_SMALLGAME;
    }



    /**
     * Call-signal payload with only UserAction and ActionParam. 1001 gives CALL_AUDIO and any
     * other value, 1000 included, gives CALL_VIDEO, which matches how parse maps 1000 and 1001.
     */
    public CustomMessage(int userAction, String actionParam) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserAction", userAction);
            jsonObject.put("ActionParam", actionParam);
            desc = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
        if (userAction == 1001){
            type = CustomType.CALL_AUDIO;
        }else{
            type = CustomType.CALL_VIDEO;
        }
    }

    /**
     * Camera-status payload. No type is set, so getSummary shows the video label for it.
     */
    public CustomMessage(CallVideoCamera callVideoCamera){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("camera_status", callVideoCamera.param);
            jsonObject.put("userId", callVideoCamera.sender_userId);
            jsonObject.put("Ext","call_video_close_camear");
            desc = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            desc = "";
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
    }

    /**
     * AVRoomID, CallType and CallTime are written only when the value is positive. For example,
     * roomid 0, callType 2 and endCallType 30 give
     * {"UserAction":…,"ActionParam":…,"CallType":2,"CallTime":30}. endCallType is stored under the
     * "CallTime" key.
     */
    public CustomMessage(int userAction, String actionParam, int roomid, int callType, int endCallType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserAction", userAction);
            jsonObject.put("ActionParam", actionParam);
            if (roomid > 0) {
                jsonObject.put("AVRoomID", roomid);
            }
            if (callType > 0)
                jsonObject.put("CallType", callType);
            if (endCallType > 0)
                jsonObject.put("CallTime", endCallType);
            desc = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
        if (userAction == 1001){
            type = CustomType.CALL_AUDIO;
        }else{
            type = CustomType.CALL_VIDEO;
        }
    }

    /**
     * Revoke payload that identifies the target message by Targets, MsgRandom, Timestamp and
     * MsgSeq, with an empty RevokeDesc and type CUSTOM_CANCEL_MSG.
     */
    public CustomMessage(String targets, String msgId, long MsgRandom, long timeStamp, long MsgSeq) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Targets",targets);
            jsonObject.put("MsgRandom",MsgRandom);
            jsonObject.put("Timestamp",timeStamp);
            jsonObject.put("MsgSeq",MsgSeq);
            jsonObject.put("Ext","RevokeMsg");
            jsonObject.put("RevokeDesc","");
            desc = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            desc = "";
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
        this.type = CustomType.CUSTOM_CANCEL_MSG;
    }

    /**
     * "active" is "1" only when the screen state is non-zero and the app is in the foreground. In
     * every other case it stays "0", and a screen state of 0 is also logged.
     */
    public CustomMessage(KeepAlive keepAlive){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Ext","keep_alive");
            int state = ScreenBroadcastReceiver.screenState;
            String isScreenOn = "0";
            if (state == 0){
                Logger.info("SendKeepAliveMessage","isScreenOn == "+ ScreenBroadcastReceiver.screenState);
            }else{
                if (AppStateManager.getInstance().isForeground()){
                    isScreenOn = "1";
                }
            }
            jsonObject.put("active",isScreenOn);
            desc = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            desc = "";
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
        this.type = CustomType.CUSTOM_KEEP_ALIVE;
    }

    /**
     * Call-heartbeat payload with no type set. callHeart.callVersion must be non-null, because
     * equals is called on it outside the try and any exception there would propagate.
     */
    public CustomMessage(CallHeart callHeart){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserAction", callHeart.UserAction);
            jsonObject.put("AVRoomID", callHeart.AVRoomID);
            jsonObject.put("CallScene",callHeart.CallScene);
            jsonObject.put("inmode_type",callHeart.inmode_type);
            desc = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        Logger.info("CallHeartService",desc);
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
        // The push extension defaults to this value and switches to the suffixed variant only when
        // callVersion equals the literal compared below.
        String pushext = "CallNotification";
        if (callHeart.callVersion.equals("TRTC")){
            pushext = "CallNotification_TRTC";
        }
        // The extension is attached after the message exists, because it belongs to the custom
        // element and not to the JSON payload.
        message.getCustomElem().setExtension(pushext.getBytes());
    }

    /**
     * MsgOper is written only when msgOper is non-empty. A speed-dating voice then overwrites it
     * with the number 9, so msgOper "3" with isSpeedDating true ends up as MsgOper 9.
     */
    public CustomMessage(CustomVoiceInfo customVoiceInfo) {
        String dataMessage = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("voice_duration", customVoiceInfo.voiceDuration);
            jsonObject.put("voice_path", customVoiceInfo.voicePath);
            jsonObject.put("voice_url", customVoiceInfo.voiceUrl);
            jsonObject.put("voice_receive_id", customVoiceInfo.receiveId);
            if (!TextUtils.isEmpty(customVoiceInfo.msgOper)) {
                jsonObject.put("MsgOper", customVoiceInfo.msgOper);
            }
            jsonObject.put("Ext","voice");
            if (customVoiceInfo.isSpeedDating){
                jsonObject.put("MsgOper",9);
            }
            dataMessage = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        desc = dataMessage;
        message = V2TIMManager.getMessageManager().createCustomMessage(dataMessage.getBytes());
        type = CustomType.CUSTOM_VOICE_MSG;
    }

    /**
     * Video payload carrying the local paths, remote URLs, cover paths, duration and receiver id,
     * with type CUSTOM_VIDEO_MSG.
     */
    public CustomMessage(CustomVideoInfo customVideoInfo){
        String dataMessage = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("video_duration", customVideoInfo.videoDuration);
            jsonObject.put("video_path", customVideoInfo.videoPath);
            jsonObject.put("video_conver_path", customVideoInfo.videoConverPath);
            jsonObject.put("video_url", customVideoInfo.videoUrl);
            jsonObject.put("video_conver_url", customVideoInfo.videoConverUrl);
            jsonObject.put("video_receive_id", customVideoInfo.receiveId);
            jsonObject.put("Ext","video");
            dataMessage = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        desc = dataMessage;
        message = V2TIMManager.getMessageManager().createCustomMessage(dataMessage.getBytes());
        type = CustomType.CUSTOM_VIDEO_MSG;
    }
    /**
     * Read-receipt payload with the last received message id and timestamp. It sets type but not
     * desc, so getDesc returns null.
     */
    public CustomMessage(String msgID, long timeStamp) {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("last_receiver_msgid", msgID);
            jsonObject.put("last_receiver_timestamp", timeStamp);
            jsonObject.put("Ext","custom_readreceipt");
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        type = CustomType.CUSTOM_READ_RECEIPT_VALUE;
    }

    /**
     * Gift payload with no Ext key: the gift fields sit inside "CustomInfo", beside UserAction 800
     * and the sender id. parse therefore goes straight to the UserAction check and maps 800 to
     * CUSTOM_GIFT.
     */
    public CustomMessage(CustomGiftInfo customGiftInfo) {
        String giftMessage = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gifturl", customGiftInfo.gifturl);
            jsonObject.put("giftsvgurl",customGiftInfo.giftSvgurl);
            jsonObject.put("userid", customGiftInfo.userid);
            jsonObject.put("count", customGiftInfo.count);
            jsonObject.put("giftid", customGiftInfo.giftid);
            jsonObject.put("name", customGiftInfo.name);
            jsonObject.put("animaltype", customGiftInfo.animType);
            jsonObject.put("jifens", customGiftInfo.jifens);
            jsonObject.put("neednum", customGiftInfo.neednum);
            jsonObject.put("multnum", customGiftInfo.multnum);
            // Snapshot of the shared static at construction time; later changes to it do not
            // affect this message.
            jsonObject.put("giftindex", SUMMARY_GIFT_INDEX);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("CustomInfo", jsonObject);
            jsonObject1.put("UserAction", 800);
            jsonObject1.put("ActionParam", UserSession.getInstance().getUserid());
            giftMessage = jsonObject1.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        desc = giftMessage;
        message = V2TIMManager.getMessageManager().createCustomMessage(giftMessage.getBytes());
        type = CustomType.CUSTOM_GIFT;
    }

    /**
     * Null unless parse ran and reached its CallEntity branch.
     */
    public CallEntity getCallEntity() {
        return callEntity;
    }

    /**
     * Checks type in order. A null type gives the video label, and both truth types share one
     * label.
     */
    @Override
    public String getSummary() {
        Log.i(TAG, "type = " + type);
        if (type == null) {
            return SUMMARY_VIDEO;
        } else if (type == CustomType.CALL_AUDIO) {
            return SUMMARY_AUDIO;
        } else if (type == CustomType.CALL_VIDEO) {
            return SUMMARY_VIDEO;
        } else if (type == CustomType.SYSTEM_TEXT) {
            return SUMMARY_SYSTEM_MSG;
        } else if (type == CustomType.XIAOMISHU_TEXT) {
            return SUMMARY_XIAOMISHU_MSG;
        } else if (type == CustomType.CUSTOM_GIFT) {
            return SUMMARY_GIFT;
        } else if (type == CustomType.CUSTOM_SMALLGAME) {
            return SUMMARY_SMALLGAME;
        } else if (type == CustomType.CUSTOM_DEMAND_TRUTH) {
            return SUMMARY_TRUTH_MESSAGE;
        } else if (type == CustomType.CUSTOM_DEMAND_TRUTH_REPLY) {
            return SUMMARY_TRUTH_MESSAGE;
        } else if (type == CustomType.CUSTOM_DEMAND_SHARE_HONOR) {
            return SUMMARY_HONOR_MESSAGE;
        } else if (type == CustomType.CUSTOM_H5_GAME_INVITE) {
            return SUMMARY_H5_GAME_MESSAGE;
        } else if (type == CustomType.CUSTOM_LOCATION){
            return SUMMARY_LOCATION;
        }else if (type == CustomType.CUSTOM_VOICE_MSG){
            return SUMMARY_VOICE;
        }  else if (type == CustomType.SYSTEM_UNKNOWN) {
        }
        // Reached by SYSTEM_UNKNOWN and by every type not listed above, for example TYPING,
        // INVALID or CUSTOM_VIDEO_MSG.
        return SUMMARY_UNKONOWN;
    }

    /**
     * Raw JSON text. For incoming messages it is the decoded payload; it is null for constructors
     * that never set it.
     */
    @Override
    public String getDesc() {
        return desc;
    }

    /**
     * Classifies an incoming payload. A recognised "Ext" decides the type and ends the method. An
     * unrecognised Ext sets SYSTEM_UNKNOWN, and a "UserAction" number may then override it. Any
     * exception, such as non-JSON text, a missing key or a Gson failure, ends in SYSTEM_UNKNOWN.
     */
    private void parse(byte[] data) {
        // Default result: a JSON object with neither key, such as {"foo":1}, stays INVALID.
        type = CustomType.INVALID;
        try {
            String customStr = new String(data, "UTF-8");
            Logger.debug(TAG, "data=" + customStr);
            // Stored before the JSON parse, so desc keeps the text even when the payload is not
            // valid JSON.
            desc = customStr;
            JSONObject jsonObject = new JSONObject(customStr);
            if (jsonObject.has("Ext")) {
                ExtText = jsonObject.getString("Ext");
                if (ExtText.equals("ext_SmallGame")) {
                    type = CustomType.CUSTOM_SMALLGAME;
                } else if (ExtText.equals("ext_LocationData")) {
                    type = CustomType.CUSTOM_LOCATION;
                } else if (ExtText.equals("tips")) {
                    type = CustomType.SYSTEM_TEXT;
                } else if (ExtText.equals("tips_hide")) {
                    type = CustomType.SYSTEM_TEXT;
                } else if (ExtText.equals("activity")) {
                    type = CustomType.XIAOMISHU_TEXT;
                } else if(ExtText.equals("truth")){
                    type = CustomType.CUSTOM_DEMAND_TRUTH;
                } else if(ExtText.equals("truthreply")){
                    type = CustomType.CUSTOM_DEMAND_TRUTH_REPLY;
                } else if (ExtText.equals("sharehonor")){
                    type = CustomType.CUSTOM_DEMAND_SHARE_HONOR;
                } else if (ExtText.equals("h5_game_invite")){
                    type = CustomType.CUSTOM_H5_GAME_INVITE;
                } else if (ExtText.equals("voice")) {
                    type = CustomType.CUSTOM_VOICE_MSG;
                } else if (ExtText.equals("video")) {
                    type = CustomType.CUSTOM_VIDEO_MSG;
                } else {
                    type = CustomType.SYSTEM_UNKNOWN;
                }
                // only unrecognised Ext values go on to the UserAction check
                if (type != CustomType.SYSTEM_UNKNOWN) {
                    return;
                }
            }
            // Reached when there is no Ext key, or when the Ext was unrecognised.
            if (jsonObject.has("UserAction")) {
                int userAction = jsonObject.getInt("UserAction");
                if (userAction == TYPE_TYPING) {
                    type = CustomType.TYPING;
                    // Reads the lower-case "actionParam" key. If that key is absent, getString
                    // throws, and the catch sets SYSTEM_UNKNOWN.
                    this.data = jsonObject.getString("actionParam");
                    // An end-of-input status turns the typing notice back into INVALID.
                    if (this.data.equals("EIMAMSG_InputStatus_End")) {
                        type = CustomType.INVALID;
                    }
                } else if (userAction == 800) {
                    type = CustomType.CUSTOM_GIFT;
                } else if (userAction == 1000) {
                    type = CustomType.CALL_VIDEO;
                } else if (userAction == 1001) {
                    type = CustomType.CALL_AUDIO;
                } else {
                    // Maps the whole payload onto CallEntity. If callType is neither 1 nor 2, type
                    // stays as it was before: SYSTEM_UNKNOWN after an unknown Ext, or INVALID when
                    // there was no Ext.
                    callEntity = gson.fromJson(customStr, CallEntity.class);
                    int callType = callEntity.callType;
                    if (callType == CALL_TYPE_AUDIO) {
                        type = CustomType.CALL_AUDIO;
                    } else if (callType == CALL_TYPE_VIDEO) {
                        type = CustomType.CALL_VIDEO;
                    }
                    Log.i(TAG, "parse type = " + type);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "parse json error");
            type = CustomType.SYSTEM_UNKNOWN;
        }
    }


    /**
     * Call-quality payload. No type is set, so getSummary shows the video label.
     */
    public CustomMessage(VideoCallNetQuality netState){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("quality", netState.quality);
            jsonObject.put("Ext","trtc_video_call_quality");
            desc = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
    }

    /**
     * heart.type 0 to 3 selects the Ext string, and only 3 adds streamId. Any other value produces
     * a payload without an Ext key, while the type is still CUSTOM_LIVE_TAKE_TWO_HEART_MSG.
     */
    public CustomMessage(LiveTakeTwoHeart heart) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", heart.roomId);
            jsonObject.put("userId", heart.userId);
            if (heart.type == 0) {
                jsonObject.put("Ext", "live_take_two_heart");
            }
            if (heart.type == 1) {
                jsonObject.put("Ext", "live_heart");
            }
            if (heart.type == 2) {
                jsonObject.put("Ext", "dating_live_heart");
            }
            if (heart.type == 3) {
                jsonObject.put("Ext", "dating_live_heart_guest");
                jsonObject.put("streamId", heart.streamId);
            }
            desc = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            desc = "";
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
        this.type = CustomType.CUSTOM_LIVE_TAKE_TWO_HEART_MSG;
    }

    /**
     * The int parameter named type shadows the field: it goes into the payload as "type", and the
     * constructor must write this.type to set the message's own CustomType.
     */
    public CustomMessage(AnchorLinkMsgEntity entity, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mode", entity.getMode());
            jsonObject.put("to_room_id", entity.getTo_room_id());
            jsonObject.put("to_stream_id", entity.getTo_stream_id());
            jsonObject.put("room_id", entity.getRoom_id());
            jsonObject.put("stream_id", entity.getStream_id());
            jsonObject.put("beInvite", entity.getBeInvite());
            jsonObject.put("invite", entity.getInvite());
            jsonObject.put("timeOut", entity.getTimeOut());
            jsonObject.put("pkTime", entity.getPkTime());
            jsonObject.put("pkPuniTime", entity.getPkPuniTime());
            jsonObject.put("type", type);

            jsonObject.put("nickname", UserSession.getInstance().getNickname());
            jsonObject.put("usernum", UserSession.getInstance().getUserName());
            jsonObject.put("headpho", UserSession.getInstance().getSelfSmallHeadpho());
            jsonObject.put("Ext", "anchor_pk");
            desc = jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            desc = "";
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
        this.type = CustomType.CUSTOM_LIVE_LINK;
    }

    /**
     * cmdType is stored as a string, so 2 becomes "2".
     */
    public CustomMessage(LinkCancelMsgEntity entity, int cmdType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmdType", cmdType + "");
            jsonObject.put("Ext", "audience_link_cancel");
            desc = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            desc = "";
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
        this.type = CustomType.CUSTOM_LIVE_LINK_CANCEL;
    }

    /**
     * Payload with the invite type and Ext "simulate_call_video", with type
     * CUSTOM_SIMULATE_CALL_VIDEO.
     */
    public CustomMessage(InviteCalledUserInfo inviteCalledUserInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", inviteCalledUserInfo.getType());
            jsonObject.put("Ext", "simulate_call_video");
            desc = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            desc = "";
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
        this.type = CustomType.CUSTOM_SIMULATE_CALL_VIDEO;
    }

    /**
     * Join-room payload under single-letter keys that hold the session's nickname, id, avatar and
     * level, plus the fixed suffix text and the number 4098.
     */
    public CustomMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("g", UserSession.getInstance().getNickname());
            jsonObject.put("h", UserSession.getInstance().getUserid());
            jsonObject.put("i", UserSession.getInstance().getSelfHeadpho());
            jsonObject.put("j", " 来了");
            jsonObject.put("k", 4098);
            jsonObject.put("m", UserSession.getInstance().getLevel());
            jsonObject.put("Ext", "custom_join_room_value");
            desc = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            desc = "";
        } catch (Exception e) {
            e.printStackTrace();
            desc = "";
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(desc.getBytes());
        this.type = CustomType.CUSTOM_JOIN_ROOM_VALUE;
    }

    /**
     * The Ext string comes from the bean. Only "agree_on_mic" sets a type (SYSTEM_TEXT); any other
     * value leaves type null.
     */
    public CustomMessage(ReceiveOnMicIMBean receiveOnMicIMBean) {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", receiveOnMicIMBean.getUserId());
            jsonObject.put("room_id", receiveOnMicIMBean.getRoom_id());
            jsonObject.put("nickName", receiveOnMicIMBean.getNickName());
            jsonObject.put("usernum", receiveOnMicIMBean.getUsernum());
            jsonObject.put("headpho", receiveOnMicIMBean.getHeadpho());
            jsonObject.put("sex", receiveOnMicIMBean.getSex());
            jsonObject.put("isRepeat", receiveOnMicIMBean.isRepeat());
            jsonObject.put("Ext",receiveOnMicIMBean.getExt());
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        desc = data;
        message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        if ("agree_on_mic".equals(receiveOnMicIMBean.getExt())) {
            type = CustomType.SYSTEM_TEXT;
        }
    }
}
