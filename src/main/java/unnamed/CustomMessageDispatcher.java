/*
 * Routes each one-to-one instant-messaging message, sent or received, to the app's handlers. It
 * picks the custom-message branch from a filter code, then turns the payload into EventBus events,
 * pop-up notifications, stored settings or dialogs. It stores the messages that the filter code
 * and the saved-types list admit. Work that touches the UI is handed to a main-looper Handler
 * through numbered what codes. Most handled custom messages are put on a queue drained by a
 * background HandlerThread, which calls ChatRecordManager.deleteRemoteMessage once per second. The
 * static fields hold state shared across calls: the current gift, the open invite dialog and a map
 * of users being re-invited.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallEntity;
import com.mm.michat.call.entity.InviteCalledUserInfo;
import com.mm.michat.call.entity.MatchCallLog;
import com.mm.michat.call.entity.MatchingCallInfo;
import com.mm.michat.call.event.QuitMatchCallVideoEvent;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.bean.CommonMsgBean;
import com.mm.michat.chat.bean.CustomCancelMsgBean;
import com.mm.michat.chat.bean.H5InviteBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.MessageCloudCustomData;
import com.mm.michat.chat.entity.MessageFactory;
import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.bean.InviteMicCheckBean;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.common.activity.UserDisabledActivity;
import com.mm.michat.home.entity.ImCallTimeBean;
import com.mm.michat.home.entity.PopNotificationEntity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.entity.ShowHonorLightBean;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.new_message_db.NewChatMessage;
import com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity;
import com.mm.michat.trtc.model.RestoreCallTimeModel;
import com.mm.michat.trtc.videochat.entity.LiveVideoRoomMsgEntity;
import com.mm.michat.utils.ConstUtil;
import com.mm.michat.zego.bean.BullectChatBean;
import com.mm.michat.zego.bean.LiveSystemParamBean;
import com.mm.michat.zego.bean.WarnMsgBean;
import com.mm.michat.zego.model.UserUpgradeEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息业务处理集
 */
public class CustomMessageDispatcher {//接收处理自定义消息的类

    /**
     * What code on mainHandler that removes one user id from repeatInviteUsers. The 20002 branch
     * sends it with a 9000 ms delay, so a repeat invite from the same user is ignored until that
     * removal runs.
     */
    private static final int MSG_REPEAT_CLEAR = 100;
    /**
     * Holds user ids whose on-mic request was answered in the 20002 branch, each mapped to true.
     * Reads and writes happen either inside the static synchronized dispatcher or in a block
     * synchronized on this class, so they share one lock.
     */
    private static Map<String, Boolean> repeatInviteUsers = new HashMap<>();
    private static String TAG = "jm5";
    /**
     * Most recent gift parsed from a gift message. The 800 branches write it, and the mainHandler
     * gift cases read it later on the main thread, so a newer gift can replace it before an older
     * queued case runs.
     */
    public static GiftMessageInfo giftInfo;
    public static boolean giftFromSelf;
    /**
     * The invite dialog on screen, or null. showLiveInvite only builds a new one while this is
     * null, and the dialog's dismiss listener sets it back to null so the next invite can show.
     */
    public static InviteDialog inviteDialog;
    /**
     * Receiver for live-room messages from the 20018 and 20020 branches. While it is null,
     * forwardLiveVideoMsg drops those messages.
     */
    public static LiveMsgListener liveUserAdapter;

    /**
     * Source of the photo URL for showHeadPhotoPopup, which does nothing while this is null.
     */
    public static CommonMsgBean pendingHeadBean = null;

    /**
     * Messages waiting for remote deletion. addToDeleteQueue creates the list on first use, so
     * getPendingDeleteMessages returns null until then. The copy-on-write list lets the drain loop
     * remove entries while iterating over its snapshot.
     */
    private static CopyOnWriteArrayList<ChatMessage> pendingDeleteMessages;
    private static HandlerThread deleteThread;
    private static DeleteMessageHandler deleteHandler;

    /**
     * Parses a payload whose "text" member is a JSON object into a MatchCallLog and posts it on
     * EventBus. Empty input, a missing "text" key or a failed bean conversion posts nothing. A
     * "text" that is not an object throws inside getJSONObject, and the catch block drops the
     * message without logging.
     */
    private static void parseMatchCallLog(String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("text")) {
                JSONObject textJson = jsonObject.getJSONObject("text");
                if (textJson == null) {
                    return;
                }
                MatchCallLog matchCallLog = JsonUtils.fromJson(textJson.toString(), MatchCallLog.class);
                if (matchCallLog == null) {
                    return;
                }
                EventBus.getDefault().post(matchCallLog);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same shape as parseMatchCallLog, but the "text" object becomes a QuitMatchCallVideoEvent.
     * Every failure, including malformed JSON, is caught and the message is dropped silently.
     */
    private static void parseQuitMatchCall(String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("text")) {
                JSONObject textJson = jsonObject.getJSONObject("text");
                if (textJson == null) {
                    return;
                }

                QuitMatchCallVideoEvent quitMatchCallVideoEvent = JsonUtils.fromJson(textJson.toString(), QuitMatchCallVideoEvent.class);
                if (quitMatchCallVideoEvent == null) {
                    return;
                }
                EventBus.getDefault().post(quitMatchCallVideoEvent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same shape again: converts the "text" object to MatchingCallInfo and posts it.
     * handleMatchingCall calls it from mainHandler case 9, so subscribers receive it on the main
     * thread.
     */
    private static void parseMatchingCallInfo(String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("text")) {
                JSONObject textJson = jsonObject.getJSONObject("text");
                if (textJson == null) {
                    return;
                }

                MatchingCallInfo matchingCallInfo = JsonUtils.fromJson(textJson.toString(), MatchingCallInfo.class);
                if (matchingCallInfo == null) {
                    return;
                }
                EventBus.getDefault().post(matchingCallInfo);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles an incoming call invite. It acts only when the invite type is 0, and it reports
     * outcome codes back through InviteCallManager instead of showing a screen when the call
     * cannot be taken.
     */
    public static void parseInviteCalled(String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("text")) {
                JSONObject textJson = jsonObject.getJSONObject("text");
                if (textJson == null) {
                    return;
                }

                InviteCalledUserInfo inviteCalledUserInfo = JsonUtils.fromJson(textJson.toString(), InviteCalledUserInfo.class);
                if (inviteCalledUserInfo == null) {
                    return;
                }
                if (inviteCalledUserInfo.getType() == 0) { //对方呼叫
                    PopNotificationManager.getInstance().sendNotificationAction(101, "1");
                    // A call already in progress (callStatus not 0) or an active recording rejects
                    // the invite with result "3" before any screen opens.
                    if (MiChatApplication.callStatus != 0 || LiveConstants.isRecording) {
                        InviteCallManager.getInstance().reportInviteResult(inviteCalledUserInfo.callid, inviteCalledUserInfo.userId, "3");
                        return;
                    }
                    // Another invite already in progress means this one is ignored, and unlike the
                    // busy case above, no result is reported for it.
                    if (InviteCallManager.getInstance().isInviting()) { //已在呼叫的话，不处理
                        return;
                    }
                    // The invite timestamp is compared in seconds. With msgTime 1000 and timeout
                    // 30, a current time of 1031 gives 31 > 30, so the invite is reported as "5"
                    // and dropped. A current time of 1030 gives exactly 30 and the call screen
                    // still opens.
                    long currentTime = System.currentTimeMillis() / 1000;

                    long msgTime = inviteCalledUserInfo.getTimestamp();
                    int timeout = inviteCalledUserInfo.getTimeout();
                    Logger.debug("currtime= " + currentTime + "----msgtime= " + msgTime + "---timeout= " + timeout);
                    if (currentTime - msgTime > timeout) {
                        InviteCallManager.getInstance().reportInviteResult(inviteCalledUserInfo.callid, inviteCalledUserInfo.userId, "5");
                        return;
                    }
                    // The incoming-call screen opens on the activity at the top of the stack. The
                    // invite is then kept in InviteCallManager.pendingInvite for later use by that
                    // flow.
                    Context context = ActivityStack.getInstance().getTopActivity();
                    PopNotificationManager.getInstance().sendNotificationAction(101, "2");
                    CallRouter.openIncomingCall(context, inviteCalledUserInfo);
                    InviteCallManager.pendingInvite = inviteCalledUserInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a new host from the payload's "text" string and keeps it only if it forms a valid web
     * URL. The check joins ConfigKeys.protocol, the host, ":" and ConfigKeys.PORT, and matches the
     * result against Patterns.WEB_URL.
     */
    public static void updateServerHost(final String message) {
        try {
            if (StringUtils.isEmpty(message)) {
                return;
            }

            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("text")) {
                String newHost = jsonObject.getString("text");
                if (StringUtils.isEmpty(newHost)) {
                    return;
                }

                // All spaces are removed before the check, so a text of "ho st" is tested and
                // stored as "host". A text made only of spaces leaves an empty string, and nothing
                // is stored.
                newHost = newHost.replace(" ", "");
                if (newHost.length() > 0) {
                    String testuUrl = ConfigKeys.protocol + newHost + ":" + ConfigKeys.PORT;
                    Logger.debug("SERVICETEST", "testuUrl= " + testuUrl);
                    Matcher Matcher = Patterns.WEB_URL.matcher(testuUrl);
                    if (Matcher.matches()) {
                        Logger.debug("SERVICETEST", "地址合法");
                        // A valid host goes to the application's deviceId field and to the
                        // "common" prefs store under "currentHost". handleLiveSwitch writes the
                        // same key, but to the default store.
                        MiChatApplication.deviceId = newHost;
                        PrefsStore prefsStore = new PrefsStore("common");
                        prefsStore.putString("currentHost", newHost);
                    } else {
                        Logger.debug("SERVICETEST", "地址不合法");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps nothing itself; it only passes the already-timed entity to liveUserAdapter and skips
     * when either the adapter or the entity is null.
     */
    private static void forwardLiveVideoMsg(LiveVideoRoomMsgEntity msgEntity) {
        if (liveUserAdapter == null || msgEntity == null) {
            return;
        }
        Logger.verbose("LiveVideoChatUserAdapter", "msgEntity getTime " + msgEntity.getTime());
        liveUserAdapter.onMessage(msgEntity);
    }

    /**
     * Reads the "text" object of a 1202 message. It saves the bound phone number after removing
     * spaces, and saves the login mode only when that mode is exactly "1". For example,
     * {"text":{"loginmode":"2"}} stores nothing. JSON errors are logged under the MESSAGETEST tag
     * rather than thrown.
     */
    public static void saveUserPhoneInfo(final String message) {
        try {
            if (StringUtils.isEmpty(message)) {
                return;
            }

            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("text")) {
                JSONObject bindmobile = jsonObject.getJSONObject("text");
                if (bindmobile == null) {
                    return;
                }

                if (bindmobile.has("bindmobile")) {
                    String phoneNumber = bindmobile.optString("bindmobile");
                    if (!StringUtils.isEmpty(phoneNumber)) {
                        //存储保留本机号码
                        phoneNumber = phoneNumber.replace(" ", "");
                        if (phoneNumber.length() > 0) {
                            Logger.debug("MESSAGETEST", "phone =  " + phoneNumber);
                            UserSession.getInstance().saveBindPhonenumber(phoneNumber);
                            UserSession.getInstance().saveBindPhonenumber(phoneNumber);
                        }
                    }
                }

                if (bindmobile.has("loginmode")) {
                    String loginmode = bindmobile.optString("loginmode");
                    if (!StringUtils.isEmpty(loginmode) && loginmode.equals("1")) {
                        Logger.debug("MESSAGETEST", "loginmode =  " + loginmode);
                        UserSession.getInstance().saveUserLoginMode(loginmode);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.debug("MESSAGETEST", "error =  " + e.getMessage());
        } catch (Exception e) {
            Logger.debug("MESSAGETEST", "error =  " + e.getMessage());
        }
    }

    /**
     * Reads the top-level "user_id" and "friendly" strings, not a "text" wrapper. It writes both
     * to UserInfoCache and FriendInfoManager only when both are non-empty. optString returns an
     * empty string for a missing key, so a missing field skips both writes.
     */
    public static void updateFriendlyInfo(String message) {
        try {
            if (StringUtils.isEmpty(message)) {
                return;
            }

            JSONObject jsonObject = new JSONObject(message);
            String userId = jsonObject.optString("user_id");
            String desc = jsonObject.optString("friendly");
            if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(desc)) {
                UserInfoCache.saveFriendlyInfo(userId, desc);
                FriendInfoManager.getInstance().updateFriendly(userId, desc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the current gift's image as a bitmap through Glide with the application context. When
     * the bitmap is ready, it posts a GiftBitmapEvent and then a GiftIdEvent.
     */
    public static void loadGiftAnimation(boolean isSelfSend) {
        try {
            // The gift is copied into a final local because the static giftInfo can be replaced by
            // a newer message before Glide calls back. The event must describe the gift whose
            // image was requested.
            final GiftMessageInfo info = giftInfo;
            if (info != null) {
                Glide.with(MiChatApplication.getInstance())
                        .asBitmap()
                        .load(info.getGifturl())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                // The event carries the top activity's name as read at callback
                                // time, not at request time. Its last argument is 1 for a gift the
                                // user sent and 2 for one received, and the count is passed as a
                                // string.
                                String topActivity = AppUtils.getTopActivityName(MiChatApplication.getInstance());
                                if (isSelfSend) {
                                    EventBus.getDefault().post(new GiftEvents.GiftBitmapEvent(topActivity, info.getCount() + "", resource, 1));
                                } else {
                                    EventBus.getDefault().post(new GiftEvents.GiftBitmapEvent(topActivity, info.getCount() + "", resource, 2));
                                }
                                EventBus.getDefault().post(new GiftIdEvent(info.giftid));
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handler on the main looper that runs the UI work the dispatcher cannot do on the IM callback
     * thread. Callers pick the action with a what code, and msg.obj carries either a payload
     * string, a GiftMessageInfo or a user id.
     */
    public static Handler mainHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any GiftMessageInfo payload replaces the shared giftInfo before the switch. This is
            // why cases 1, 2 and 4 read the static field instead of msg.obj.
            if (msg.obj instanceof GiftMessageInfo) {
                giftInfo = (GiftMessageInfo) msg.obj;
            }
            switch (msg.what) {
                case 1:
                    loadGiftAnimation(true);
                    break;
                case 2:
                    loadGiftAnimation(false);
                    break;
                case 4:
                    // Plays the full gift animation from the shared giftInfo. neednum and multnum
                    // are parsed with a default of 0, so a missing or non-numeric value reaches
                    // the player as 0.
                    GiftAnimationManager.getInstance().play(giftInfo.userid, giftInfo.gifturl, giftInfo.giftsvgurl,
                            giftInfo.count, giftInfo.giftid, giftInfo.name, "", giftInfo.animType,
                            StringUtils.toInt(giftInfo.neednum, 0),
                            StringUtils.toInt(giftInfo.multnum, 0), giftInfo.jifens);
                    break;
                case 5:
                    showHeadPhotoPopup(msg.obj.toString());
                    break;
                case 6:
                    // Shows a bottom tip dialog with the payload text and a single button that
                    // only dismisses it. The dialog can also be cancelled by touching outside it.
                    String content = msg.obj.toString();
                    BottomTipDialog dialog = new BottomTipDialog(MiChatApplication.getInstance(),
                            com.mm.michat.R.style.BottomDialogEx,
                            content,
                            "",
                            new BottomTipDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                    dialog.setTouchCancelable(true)
                            .setButtonText("我知道啦")
                            .setButtonColor("#ff7a21")
                            .show();

                    break;
                case 7:
                    handleLiveSwitch(msg.obj.toString());
                    break;
                case 8:
                    parseInviteCalled(msg.obj.toString());
                    break;
                case 9:
                    handleMatchingCall(msg.obj.toString());
                    break;
                case 10:
                    handleMatchCallLog(msg.obj.toString());
                    break;
                case 11:
                    handleQuitMatchCall(msg.obj.toString());
                    break;

                case 12:
                    handleH5Invite(msg.obj.toString());
                    break;
                // Runs the delayed clear scheduled by the 20002 branch. It locks the same class
                // monitor as the static synchronized dispatcher that writes the map.
                case MSG_REPEAT_CLEAR:
                    synchronized (CustomMessageDispatcher.class) {
                        repeatInviteUsers.remove(msg.obj);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Plays the new-message sound and vibration for messages from others only. A missing
     * preference reads as 1, so both alerts are on until the user turns them off.
     */
    public static void playNewMessageNotify(ChatMessage chatMessage) {
        try {
            Logger.verbose(TAG, "general message:" + chatMessage.getDesc());
            if (!chatMessage.isSelf()) {
                if (new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("NEW_MESSAGE_VOICE", 1) == 1) {
                    // The sound is skipped while VoicePlayer2 is already playing, so a burst of
                    // messages does not restart it over and over.
                    if (VoicePlayer2.isPlaying() == false) {
                        VoicePlayer2.play(VoicePlayer2.DEFAULT_TYPE);
                    }
                }
                if (new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("NEW_MESSAGE_VIRBRATOR", 1) == 1) {
                    if (VibrationHelper.isVibrationEnabled()) {
                        VibrationHelper.vibrate(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same set of message fields twice, once to the file log and once to logcat with
     * one field per line. filterType is the dispatcher's filter code, or 0 when the caller passes
     * no filter. A null wrapped V2TIMMessage throws inside the try, and only the exception message
     * is written to the file.
     */
    public static void logMessage(ChatMessage chatMessage, int filterType) {
        try {
            if (chatMessage == null) {
                FileLogger.writeLogToFile(TAG, "chatMessage == null");
                return;
            }
            V2TIMMessage v2TIMMessage = chatMessage.getMessage();
            String message = "msg_send= " + v2TIMMessage.getSender()
                    + " peer_userid= " + v2TIMMessage.getUserID()
                    + " msg_desrc= " + chatMessage.getDesc()
                    + " msg_summary= " + chatMessage.getSummary()
                    + " msg_type= " + v2TIMMessage.getElemType()
                    + " msg_id= " + v2TIMMessage.getMsgID()
                    + " msg_timestamp= " + v2TIMMessage.getTimestamp()
                    + " msg_seq= " + v2TIMMessage.getSeq()
                    + " msg_rand= " + v2TIMMessage.getRandom()
                    + " filter= " + filterType
                    + " issesf= " + v2TIMMessage.isSelf();
            FileLogger.writeLogToFile(TAG, message);


            Logger.warn("NEWIMMESSAGETEST", "\nmsg_send= " + v2TIMMessage.getSender()
                    + "\n peer_userid= " + v2TIMMessage.getUserID()
                    + "\n msg_desrc= " + chatMessage.getDesc()
                    + "\n msg_summary= " + chatMessage.getSummary()
                    + "\n msg_type= " + v2TIMMessage.getElemType()
                    + "\n msg_id= " + v2TIMMessage.getMsgID()
                    + "\n msg_timestamp= " + v2TIMMessage.getTimestamp()
                    + "\n msg_seq= " + v2TIMMessage.getSeq()
                    + "\n msg_rand= " + v2TIMMessage.getRandom()
                    + "\n filter= " + filterType
                    + "\n issesf= " + v2TIMMessage.isSelf());
        } catch (Exception e) {
            FileLogger.writeLogToFile(TAG, e.getMessage());
        }
    }

    /**
     * 把通用消息转换为提示弹窗数据
     *
     * @param hint2Bean 通用消息
     */
    private static CommonHintBean convertToHintBean(CommonMsgBean hint2Bean) {
        // Text takes precedence over the head photo. When both are present, only mainContent is
        // set and the photo is ignored. Only a photo-only message sets hintUrl and needClose "0".
        CommonHintBean hintBean = new CommonHintBean();
        if (!TextUtils.isEmpty(hint2Bean.getText())) {
            hintBean.mainContent = hint2Bean.getText();
        } else if (!TextUtils.isEmpty(hint2Bean.getHeadphoto())) {
            hintBean.hintUrl = hint2Bean.getHeadphoto();
            hintBean.needClose = "0";
        }

        // Only lists of exactly one or two buttons are copied: the first becomes the positive
        // action and the second the negative. An empty list, or one with three or more entries,
        // leaves all button fields at their defaults. A null list throws to the caller.
        if (hint2Bean.getBotton().size() == 1) {
            hintBean.positiveName = hint2Bean.getBotton().get(0).getName();
            hintBean.positiveShortLink = hint2Bean.getBotton().get(0).getUrl();
        }

        if (hint2Bean.getBotton().size() == 2) {
            hintBean.positiveName = hint2Bean.getBotton().get(0).getName();
            hintBean.positiveShortLink = hint2Bean.getBotton().get(0).getUrl();
            hintBean.negativeName = hint2Bean.getBotton().get(1).getName();
            hintBean.negativeShortLink = hint2Bean.getBotton().get(1).getUrl();
        }

        // Zero or empty source values leave the hint bean's defaults in place. popCancover is the
        // exception and is always copied, so a source 0 overwrites any default.
        if (!TextUtils.isEmpty(hint2Bean.getScene())) {
            hintBean.specifyPage = hint2Bean.getScene();
        }
        if (hint2Bean.getPoptype() != 0) {
            hintBean.popType = hint2Bean.getPoptype();
        }

        if (hint2Bean.getPopPriority() != 0) {
            hintBean.popPriority = hint2Bean.getPopPriority();
        }

        if (hint2Bean.getCallId() != 0) {
            hintBean.callId = hint2Bean.getCallId();
        }
        hintBean.popCancover = hint2Bean.getPopCancover();


        return hintBean;
    }

    /**
     * Parses the message's cloud custom data with Gson and applies its parts. It does nothing when
     * that data is empty or parses to null. Any exception is logged to logcat and the file log and
     * then ignored.
     */
    public static void parseCloudCustomData(V2TIMMessage v2TIMMessage) {
        try {
            Logger.debug("MSGRECEIVERTEST", "PaseCloudCustomData====currentThread= " + Thread.currentThread().getName());
            MessageCloudCustomData cloudCustomData = null;
            if (!TextUtils.isEmpty(v2TIMMessage.getCloudCustomData())) {
                cloudCustomData = new Gson().fromJson(v2TIMMessage.getCloudCustomData(), MessageCloudCustomData.class);
            }
            if (cloudCustomData == null) {
                return;
            }
            // Only a non-zero pay amount updates the chat record's progress for this peer and
            // message id. A value of 0 is treated as no charge.
            double chatPayNum = cloudCustomData.getChatPayNum();
            if (chatPayNum != 0) {
                ChatRecordManager.getInstance().updateProgress(v2TIMMessage.getUserID(), v2TIMMessage.getMsgID(), chatPayNum);
            }
            // The top flag is pushed to the conversation unconditionally, so a 0 from missing JSON
            // clears a flag set earlier.
            int fromIstop = cloudCustomData.getFromIstop();
            ConversationManager.getInstance().updateFromIstop(v2TIMMessage.getUserID(), fromIstop);

            String videoFreeText = cloudCustomData.getVideoFreeText();
            if (!TextUtils.isEmpty(videoFreeText)) {
                Logger.debug("MSGRECEIVERTEST2", "videoFreeText= " + videoFreeText);
                String userId = v2TIMMessage.getUserID();
                EventBus.getDefault().post(new VideoFreeTextEvent(userId, videoFreeText));
            }
        } catch (Exception e) {
            Logger.debug("PaseCloudCustomData=" + e.getMessage());
            FileLogger.writeLogToFile(TAG, "PaseCloudCustomData excepton = " + e.toString());
        }
    }

    /**
     * Entry used by mainHandler case 9, so parsing and posting happen on the main thread.
     */
    public static void handleMatchingCall(String message) {
        parseMatchingCallInfo(message);
    }

    /**
     * Entry used by mainHandler case 10.
     */
    public static void handleMatchCallLog(String message) {
        parseMatchCallLog(message);
    }

    /**
     * Entry used by mainHandler case 11.
     */
    public static void handleQuitMatchCall(String message) {
        parseQuitMatchCall(message);
    }

    /**
     * Entry used by mainHandler case 12, because showH5Invite builds a dialog.
     */
    public static void handleH5Invite(String message) {
        showH5Invite(message);
    }

    /**
     * Returns the shared queue itself, not a copy, and returns null before addToDeleteQueue first
     * runs.
     */
    public static CopyOnWriteArrayList getPendingDeleteMessages() {
        return pendingDeleteMessages;
    }

    /**
     * Runs on the delete HandlerThread's looper and drains the pending queue. Only what code 0 is
     * acted on.
     */
    public static class DeleteMessageHandler extends Handler {

        public DeleteMessageHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                try {
                    // The for-each walks the list's snapshot taken when the loop starts. Messages
                    // added during the drain are not seen here. They are still handled, because
                    // addToDeleteQueue finds no pending 0 message while this one runs and queues
                    // another.
                    for (ChatMessage message : (CopyOnWriteArrayList<ChatMessage>) getPendingDeleteMessages()) {
                        getPendingDeleteMessages().remove(message);
                        ChatRecordManager.getInstance().deleteRemoteMessage(message);
                        Logger.debug("deletemessage", "deletemessage");
                        // Deletions are spaced one second apart. Five queued messages take about
                        // five seconds to clear, and this thread cannot handle a new drain until
                        // the loop ends. An interrupt or any exception ends the loop early, and
                        // the remaining entries wait for the next drain.
                        Thread.sleep(1000L);
                    }
                } catch (InterruptedException e) {
                    Logger.debug("deletemessage", "error" + e.getMessage());
                } catch (Exception e) {
                    Logger.debug("deletemessage", "error" + e.getMessage());
                }

            }
        }
    }

    /**
     * Public entry into showLiveInvite for callers outside the receive path.
     */
    public static void showLiveInviteDirect(LiveListInfo liveInfo, JSONObject jsonObject) {
        showLiveInvite(liveInfo, jsonObject);
    }

    /**
     * Asks the server whether an invite that arrived after its delay window is still valid before
     * showing it. A failed request, an error code or null data drops the invite without notice.
     */
    private static void fetchInviteCheck(LiveListInfo liveInfo, JSONObject jsonObject) {
        BlindDateApi.getInstance().linkInviteCheck(liveInfo.anchor, liveInfo.room_id, new HttpCallback2<InviteMicCheckBean>() {
            @Override
            public void onSuccess(InviteMicCheckBean inviteMicCheckBean) {
                if (inviteMicCheckBean != null && inviteMicCheckBean.getErrno() == 0) {
                    InviteMicCheckBean.DataBean data = inviteMicCheckBean.getData();
                    if (data != null) {
                        // The server flags invites that must not reach men (sex "1") or women (sex
                        // "2"). A matching flag for the current user's sex drops the invite.
                        if ((data.getMan() == 1 && "1".equals(UserSession.getInstance().getUserSex())) || (data.getWoman() == 1 && "2".equals(UserSession.getInstance().getUserSex()))) {
                            return;
                        }
                        // A non-empty server type replaces the room type copied from the message.
                        if (!TextUtils.isEmpty(data.getType())) {
                            liveInfo.type = data.getType();
                        }
                        showLiveInviteDirect(liveInfo, jsonObject);
                    }
                }
            }

            @Override
            public void onFail(int error, String msg) {
            }
        });
    }

    /**
     * Builds a LiveListInfo from a 20000 invite payload. It shows the invite at once, or checks it
     * with the server first when the invite is older than its delay window. Payloads without
     * "room_id" or "type" are ignored.
     */
    private static void parseLiveInvite(String message) {
        FileLogger.writeLogToFile(TAG, "用户收到连麦邀请数据: " + message);
        LiveListInfo liveInfo = new LiveListInfo();
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (!jsonObject.has("room_id")) {
                return;
            }
            if (!jsonObject.has("type")) {
                return;
            }
            if (jsonObject.has("anchor_id")) {
                liveInfo.anchor = jsonObject.getString("anchor_id");
            }
            if (jsonObject.has("is_sys")) {
                liveInfo.is_sys = jsonObject.getString("is_sys");
            }

            // System invites (is_sys "1") are shown only when BlindDateActivity is on top or the
            // home tab is "live" or "blind". Elsewhere they are dropped.
            if ("1".equals(liveInfo.is_sys)) {
                String topActivity = AppUtils.getTopActivityName(MiChatApplication.getInstance());
                boolean isFromLiveORBlindFragment = (!TextUtils.isEmpty(topActivity) && topActivity.contains("BlindDateActivity")) || ("live".equals(HomeActivity.defaultTab) || "blind".equals(HomeActivity.defaultTab)) ? true : false;
                if (!isFromLiveORBlindFragment)
                    return;
            }

            if (jsonObject.has("single_desc")) {
                liveInfo.single_desc = jsonObject.getString("single_desc");
            }
            // The delay window defaults to 30 seconds unless the payload gives "delay_time".
            int delayTime = 30;
            if (jsonObject.has("delay_time")) {
                delayTime = jsonObject.getInt("delay_time");
            }

            // liveInfo.type comes from "room_type". The payload's own "type" is read again in
            // showLiveInvite to pick which profile fields to copy.
            liveInfo.room_id = jsonObject.getString("room_id");
            if (jsonObject.has("room_type")) {
                liveInfo.type = jsonObject.getString("room_type");
            }

            // MsgTime is given in seconds and converted to milliseconds for comparison with the
            // clock. With a 30 second window, an invite stamped 45 seconds ago goes to
            // fetchInviteCheck. One stamped 10 seconds ago is shown directly. A payload without
            // MsgTime is always shown directly.
            if (jsonObject.has("MsgTime")) {
                String msgtimeStr = jsonObject.getString("MsgTime");
                if (!TextUtils.isEmpty(msgtimeStr)) {
                    long msgtime = Long.parseLong(msgtimeStr) * 1000;
                    if (TimeUtils.diffInUnit(System.currentTimeMillis(), msgtime, ConstUtil.TimeUnit.SEC) > delayTime) {
                        //邀请已过延迟时间，先向服务端校验
                        fetchInviteCheck(liveInfo, jsonObject);
                        return;
                    }
                }
            }
            showLiveInvite(liveInfo, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile(TAG, "用户收到连麦邀请异常createLiveData: " + e.getMessage());
        }
    }

    /**
     * Completes the invite data and shows it in the way that fits the current activity. The
     * options are an event to the open room, a dialog over a live or short-video screen, or a
     * queued pop-up notification elsewhere. Exceptions are written to the file log.
     */
    private static void showLiveInvite(LiveListInfo liveInfo, JSONObject jsonObject) {
        try {
            // PayInfo arrives Base64 encoded and is decoded here. It is then cleared for users
            // whose sex is "2", so they never see it.
            String payInfo = "";
            if (jsonObject.has("PayInfo")) {
                payInfo = Base64Util.decodeBase64(jsonObject.getString("PayInfo"));
            }

            if ("2".equals(UserSession.getInstance().getUserSex())) {
                payInfo = "";
            }

            // A missing invite_type counts as an on-mic invite. When present, only "1" means on
            // mic.
            if (jsonObject.has("invite_type")) {
                liveInfo.is_on_mic = "1".equals(jsonObject.getString("invite_type"));
            } else {
                liveInfo.is_on_mic = true;
            }
            if (jsonObject.has("stay_time")) {
                liveInfo.stay_time = jsonObject.getInt("stay_time");
            }
            String type = jsonObject.getString("type");
            // Type "2" invites carry anchor_ and blind_ prefixed profile fields. Every other type
            // carries plain profile fields, and only anchor_usernum is shared between the two
            // forms.
            if (type.equals("2")) {
                if (jsonObject.has("anchor_nickname")) {
                    liveInfo.nick_name = jsonObject.getString("anchor_nickname");
                }
                if (jsonObject.has("anchor_headpho")) {
                    liveInfo.header = jsonObject.getString("anchor_headpho");
                }
                if (jsonObject.has("anchor_usernum")) {
                    liveInfo.usernum = jsonObject.getString("anchor_usernum");
                }
                if (jsonObject.has("anchor_sex")) {
                    liveInfo.sex = jsonObject.getString("anchor_sex");
                }
                if (jsonObject.has("blind_nickname")) {
                    liveInfo.blind_name = jsonObject.getString("blind_nickname");
                }
                if (jsonObject.has("blind_headpho")) {
                    liveInfo.blind_head = jsonObject.getString("blind_headpho");
                }
                if (jsonObject.has("blind_age")) {
                    liveInfo.blind_age = jsonObject.getString("blind_age");
                }
                if (jsonObject.has("blind_sex")) {
                    liveInfo.blind_sex = jsonObject.getString("blind_sex");
                }
                if (jsonObject.has("blind_area")) {
                    liveInfo.blind_area = jsonObject.getString("blind_area");
                }
                if (jsonObject.has("blind_hometown")) {
                    liveInfo.blind_hometown = jsonObject.getString("blind_hometown");
                }
                if (jsonObject.has("blind_love_desc")) {
                    liveInfo.blind_love_desc = jsonObject.getString("blind_love_desc");
                }

            } else {
                if (jsonObject.has("age")) {
                    liveInfo.age = jsonObject.getString("age");
                }
                if (jsonObject.has("sex")) {
                    liveInfo.sex = jsonObject.getString("sex");
                }
                if (jsonObject.has("area")) {
                    liveInfo.area = jsonObject.getString("area");
                }
                if (jsonObject.has("nickname")) {
                    liveInfo.nick_name = jsonObject.getString("nickname");
                }
                if (jsonObject.has("headpho")) {
                    liveInfo.header = jsonObject.getString("headpho");
                }
                if (jsonObject.has("anchor_usernum")) {
                    liveInfo.usernum = jsonObject.getString("anchor_usernum");
                }
            }

            if (jsonObject.has("blind_invite_sure")) {
                liveInfo.blind_invite_sure = jsonObject.getString("blind_invite_sure");
            }
            if (jsonObject.has("blind_invite_cancel")) {
                liveInfo.blind_invite_cancel = jsonObject.getString("blind_invite_cancel");
            }
            if (jsonObject.has("price_desc")) {
                liveInfo.price_desc = jsonObject.getString("price_desc");
            }

            // An empty nickname falls back to the user number, so the dialog always has a name to
            // show when either value is present.
            if (TextUtils.isEmpty(liveInfo.nick_name)) {
                liveInfo.nick_name = liveInfo.usernum;
            }

            // A null weak reference ends handling without any notice. A reference whose activity
            // has been collected fails every instanceof test below and falls to the notification
            // branch.
            WeakReference<Activity> curActivity = MiChatApplication.getInstance().getCurrentActivity();
            if (curActivity == null) {
                return;
            }

            if (curActivity.get() instanceof ZegoLiveActivityK1) {
                ZegoLiveActivityK1 blindDateActivity = (ZegoLiveActivityK1) curActivity.get();
                // When the user already sits in the inviting room, the invite is passed to the
                // room as a MicSession event instead of a dialog. current_room_time rides in the
                // event's type field and the decoded pay info in its title.
                if (liveInfo.room_id.equals(blindDateActivity.getRoomId())) {
                    //同房间邀请直接发事件
                    MicSession bus = new MicSession("receive_invite_on_mic");
                    if (jsonObject.has("current_room_time")) {
                        bus.setType(jsonObject.getInt("current_room_time"));
                    }
                    if (!TextUtils.isEmpty(payInfo)) {
                        bus.setTitle(payInfo);
                    }
                    EventBus.getDefault().post(bus);
                } else {
                    //不同房间，弹出邀请
                    if (inviteDialog == null) {
                        // The dialog is built on the main thread through mainHandler. It uses the
                        // application context, not the activity, and its dismiss listener clears
                        // inviteDialog for the next invite.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                inviteDialog = new InviteDialog(blindDateActivity.getApplication(), liveInfo.nick_name, "邀请您相亲", liveInfo.anchor, "", liveInfo.header, true);
                                inviteDialog.setListener(new InviteDialog.DismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        inviteDialog = null;
                                    }
                                });
                                inviteDialog.show();
                            }
                        });
                    }
                }
            } else if (curActivity.get() instanceof ShortVideoPlayerActivity
                    || curActivity.get() instanceof ZegoLiveActivity) {

                if (inviteDialog == null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            inviteDialog = new InviteDialog(curActivity.get().getApplication(), "邀请您相亲", liveInfo, true);
                            inviteDialog.setListener(new InviteDialog.DismissListener() {
                                @Override
                                public void onDismiss() {
                                    inviteDialog = null;
                                }
                            });
                            inviteDialog.show();
                        }
                    });
                }
            } else {
                // Outside live and short-video screens, the invite becomes notification type 11
                // for scene "ALL" with priority 3. The match type and pay info are kept on the
                // entity for the pop-up manager.
                PopNotificationEntity popNotificationEntity = new PopNotificationEntity();
                popNotificationEntity.setLiveListInfo(liveInfo);
                popNotificationEntity.setMatchType(type);
                popNotificationEntity.setPayInfo(payInfo);
                popNotificationEntity.setNotiFicationType(11);
                popNotificationEntity.setNotiFicationScen("ALL");
                popNotificationEntity.setPriority(3);
                PopNotificationManager.getInstance().addNotification(popNotificationEntity);
            }
        } catch (Exception e) {
            FileLogger.writeLogToFile(TAG, "用户收到连麦邀请异常: " + e.getMessage());
        }
    }

    /**
     * Adds a message to the remote-deletion queue and makes sure a drain is scheduled. Null
     * messages and messages with an empty sender are not queued.
     */
    public static void addToDeleteQueue(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }
        if (TextUtils.isEmpty(chatMessage.getSender())) {
            return;
        }

        if (pendingDeleteMessages == null) {
            pendingDeleteMessages = new CopyOnWriteArrayList<ChatMessage>();
        }
        pendingDeleteMessages.add(chatMessage);

        // The thread and handler are created lazily on the first queued message and kept for the
        // life of the process. The thread must be started before getLooper is called, or the
        // handler would have no looper.
        if (deleteThread == null) {
            deleteThread = new HandlerThread("DeleteMessageThread");
            deleteThread.start();
        }

        if (deleteHandler == null) {
            deleteHandler = new DeleteMessageHandler(deleteThread.getLooper());
        }

        Logger.debug("deletemessage", "size" + pendingDeleteMessages.size());
        // Only one drain message is kept pending at a time. While the handler is mid-drain the
        // queue holds no 0 message, so a message added then schedules the next pass.
        if (!deleteHandler.hasMessages(0)) {
            deleteHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 接收到的自定义消息处理
     *
     * @param chatMessage   chatMessage
     * @param v2TIMMessage  v2TIMMessage
     * @param context       context
     * @param identifier    identifier
     * @param immsgidfromtx immsgidfromtx
     */
    public static synchronized void disposeReceiveCustomMessage(ChatMessage chatMessage, V2TIMMessage v2TIMMessage, Context context, String identifier, String immsgidfromtx) {
        // Handles one received custom message, chosen by the filter code from MessageFactory. Most
        // branches act on the payload, queue the message for remote deletion and return. A few
        // branches break instead of returning, as does any code not listed. Only those reach the
        // saved-types check after the switch, which stores the message and alerts the user. The
        // method is static synchronized, so received and sent custom messages are handled one at a
        // time under the class lock.
        try {
            int filter = MessageFactory.filterTMVoipCallRecord(chatMessage.getMessage());
            Log.i(TAG, "disposeReceiveCustomMessage filter = " + filter);
            switch (filter) {
                // Codes 10001 and 10002 go to the video-call implementation with both the raw and
                // wrapped messages before deletion.
                case 10001:
                    TRTCVideoCallImpl.getInstance(context).onCallMessage(v2TIMMessage, chatMessage);
                    addToDeleteQueue(chatMessage);
                    return;
                case 10002:
                    TRTCVideoCallImpl.getInstance(context).onCallMessage(v2TIMMessage, chatMessage);
                    addToDeleteQueue(chatMessage);
                    return;
                case 10003:
                    EventBus.getDefault().post(new HangupEvent(chatMessage.getDesc()));
                    addToDeleteQueue(chatMessage);
                    return;
                case 10004:
                    addToDeleteQueue(chatMessage);
                    return;
                // Codes 129 through 136 are only deleted. They trigger no other action.
                case 129:
                case 130:
                case 131:
                case 132:
                case 133:
                case 134:
                case 135:
                case 136:
                    Logger.verbose(TAG, "delete filter = " + filter);
                    addToDeleteQueue(chatMessage);
                    return;
                case 800:
                    //礼物动画
                    GiftMessageInfo giftInfo = MessageParser.parseGiftInfo(chatMessage.getDesc());
                    // Received gifts with animType "0" play the full animation only when there is
                    // an SVG URL, neednum is above 0 and multnum is at least neednum. For example,
                    // neednum "5" with multnum "5" plays it, while multnum "4" falls back to the
                    // bitmap path. That path is case 1 for the user's own gifts and case 2 for
                    // others.
                    if (giftInfo != null) {
                        CustomMessageDispatcher.giftInfo = giftInfo;
                        giftFromSelf = chatMessage.isSelf();
                        if (TextUtils.equals(giftInfo.getAnimType(), "0")) {
                            int neednum = StringUtils.toInt(giftInfo.neednum, 0);
                            int multNum = StringUtils.toInt(giftInfo.multnum, 0);
                            if (!TextUtils.isEmpty(giftInfo.giftsvgurl) && neednum > 0 && multNum >= neednum) {
                                EventBus.getDefault().post(new GiftEvents.GiftPlayEvent(giftInfo.name, giftInfo.giftsvgurl, giftInfo.userid));
                            } else if (giftFromSelf) {
                                //子线程加载图片，存在延迟
                                mainHandler.obtainMessage(1, giftInfo).sendToTarget();
                            } else {
                                mainHandler.obtainMessage(2, giftInfo).sendToTarget();
                            }
                        } else {
                            // Other animation types need the sender id filled in before
                            // mainHandler case 4 plays them. That id is the logged-in user for the
                            // user's own gifts, or the peer for received ones.
                            if (giftFromSelf) {
                                giftInfo.setUserid(UserSession.getInstance().getUserid());
                            } else {
                                giftInfo.setUserid(chatMessage.getMessage().getUserID());
                            }
                            mainHandler.obtainMessage(4, giftInfo).sendToTarget();
                        }
                    }
                    // After queueing deletion the gift breaks rather than returns, so it still
                    // reaches the saved-types check below.
                    addToDeleteQueue(chatMessage);
                    break;
                case 812:
                    EventBus.getDefault().post(new GiftSendInfo(null));
                    addToDeleteQueue(chatMessage);
                    return;
                case 802:
                    try {
                        Logger.verbose(TAG, "delete filter = 802");
                        Logger.debug("Desc= " + chatMessage.getDesc());
                        // Converts the general message into a hint bean. An image hint's URL is
                        // fetched in advance at its original size, so the pop-up can show it
                        // without waiting.
                        CommonMsgBean hint2Bean = JsonUtils.fromJson(chatMessage.getDesc(), CommonMsgBean.class);
                        CommonHintBean hintBean = convertToHintBean(hint2Bean);
                        if (!TextUtils.isEmpty(hintBean.hintUrl)) {
                            Glide.with(MiChatApplication.getInstance()).load(hintBean.hintUrl).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        }

                        // Hints without a target scene or pop type are shown at once. The others
                        // are queued with PopNotificationManager, using their own scene, type,
                        // priority and cover flag, where a non-zero popCancover means the pop-up
                        // may be covered.
                        if (TextUtils.isEmpty(hintBean.specifyPage) || hintBean.popType == 0) {
                            Logger.debug("PopNotificationManager", "新增场景字段为空 或者 弹窗类型不明确  就采用旧版本直接弹窗方式");
                            IntentNavigator.showCommonHint(MiChatApplication.getInstance(), hintBean);
                        } else {
                            PopNotificationEntity popNotificationEntity = new PopNotificationEntity();
                            popNotificationEntity.setCommonHintBean(hintBean);
                            popNotificationEntity.setNotiFicationScen(hintBean.specifyPage);
                            popNotificationEntity.setNotiFicationType(hintBean.popType);
                            popNotificationEntity.setPriority(hintBean.popPriority);
                            popNotificationEntity.setCanCover(hintBean.popCancover != 0);
                            PopNotificationManager.getInstance().addNotification(popNotificationEntity);
                        }
                        addToDeleteQueue(chatMessage);
                        return;
                    } catch (Exception e) {
                        Logger.debug(e.getMessage());
                        return;
                    }
                case 821: {
                    try {
                        // Same routing as case 802, but the payload is already in hint-bean form,
                        // so no conversion step is needed.
                        CommonHintBean hintBean = JsonUtils.fromJson(chatMessage.getDesc(), CommonHintBean.class);

                        if (!TextUtils.isEmpty(hintBean.hintUrl)) {
                            Glide.with(MiChatApplication.getInstance()).load(hintBean.hintUrl).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        }
                        if (TextUtils.isEmpty(hintBean.specifyPage) || hintBean.popType == 0) {
                            Logger.debug("PopNotificationManager", "新增场景字段为空 或者 弹窗类型不明确  就采用旧版本直接弹窗方式");
                            IntentNavigator.showCommonHint(MiChatApplication.getInstance(), hintBean);
                        } else {
                            PopNotificationEntity popNotificationEntity = new PopNotificationEntity();
                            popNotificationEntity.setCommonHintBean(hintBean);
                            popNotificationEntity.setNotiFicationScen(hintBean.specifyPage);
                            popNotificationEntity.setNotiFicationType(hintBean.popType);
                            popNotificationEntity.setPriority(hintBean.popPriority);
                            popNotificationEntity.setCanCover(hintBean.popCancover != 0);
                            PopNotificationManager.getInstance().addNotification(popNotificationEntity);
                        }
                    } catch (Exception e) {
                        Logger.debug(e.getMessage());
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                }
                case 822:
                    Logger.debug("收到勋章点亮对话框提示消息");
                    FileLogger.writeLogToFile("", "收到msg 822");
                    try {
                        // A parsed honor payload becomes notification type 16 for scene "ALL" with
                        // priority 3. A null parse is only logged.
                        ShowHonorLightBean showHonorLightBean = new Gson().fromJson(chatMessage.getDesc(), ShowHonorLightBean.class);
                        if (showHonorLightBean != null) {
                            PopNotificationEntity popNotificationEntity = new PopNotificationEntity();
                            popNotificationEntity.setNotiFicationType(16);
                            popNotificationEntity.setNotiFicationScen("ALL");
                            popNotificationEntity.setPriority(3);
                            popNotificationEntity.setShowHonorLightBean(showHonorLightBean);
                            PopNotificationManager.getInstance().addNotification(popNotificationEntity);
                        } else {
                            Logger.debug("收到勋章点亮对话框提示消息, 内容接续出错");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addToDeleteQueue(chatMessage);
                    return;

                case 818:
                    // The payload is not read. The message only triggers a server request whose
                    // result is shown as a pop-up.
                    fetchRandSendUsers();
                    addToDeleteQueue(chatMessage);
                    return;

                case 820:
                    try {
                        if (!StringUtils.isEmpty(chatMessage.getDesc())) {
                            // Only a JSON object payload produces a QuitChatRoomEvent. Missing
                            // Userid or RoomId keys are sent as empty strings.
                            JsonParser parser = new JsonParser();  //创建JSON解析器
                            JsonElement element = parser.parse(chatMessage.getDesc());
                            if (element != null && element.isJsonObject()) {
                                JsonElement element2 = parser.parse(chatMessage.getDesc());
                                JsonObject jsonObject = element2.getAsJsonObject();

                                String userid = "";
                                if (jsonObject.has("Userid")) {
                                    userid = jsonObject.get("Userid").getAsString();
                                }
                                String roomid = "";
                                if (jsonObject.has("RoomId")) {
                                    roomid = jsonObject.get("RoomId").getAsString();
                                }

                                QuitChatRoomEvent quitChatRoomEvent = new QuitChatRoomEvent(userid, roomid);
                                EventBus.getDefault().post(quitChatRoomEvent);
                            }
                        }
                    } catch (Exception e) {

                    }

                    addToDeleteQueue(chatMessage);
                    return;


                case 819: { //弹框系统公告

                    // A null bean throws at getText. The outer catch then skips addToDeleteQueue
                    // for this message.
                    CommonMsgBean hint2Bean = JsonUtils.fromJson(chatMessage.getDesc(), CommonMsgBean.class);
                    // A notice with a type is shown through the typed path and the bean is also
                    // dispatched. A notice without a type is shown plainly. An empty text shows
                    // nothing.
                    if (!StringUtils.isEmpty(hint2Bean.getText())) {
                        if (!StringUtils.isEmpty(hint2Bean.getType())) {
                            AppUtils.showTypedNotice(hint2Bean.getType(), hint2Bean.getText());
                            GsonUtils.dispatchBean(hint2Bean);
                        } else {
                            AppUtils.showNotice(hint2Bean.getText());
                        }
                    }

                    addToDeleteQueue(chatMessage);
                    return;
                }
                case 803:
                    addToDeleteQueue(chatMessage);
                    return;
                case 816:
                    addToDeleteQueue(chatMessage);
                    return;
                case 804:
                    // A revoke sent by the other side becomes a REVOKE record keyed by the message
                    // random, sequence and timestamp, and matching local messages are deleted by
                    // random. A revoke the user sent breaks out of the switch and reaches the
                    // saved-types check instead.
                    if (!chatMessage.isSelf()) {
                        //消息撤回，另一方撤回自己发送出去的消息
                        Logger.verbose(TAG, "delete revoke = " + filter);
                        ChatRecord chatMessage2 = new ChatRecord();
                        CustomCancelMsgBean customCancelMsgBean = JsonUtils.fromJson(chatMessage.getDesc(), CustomCancelMsgBean.class);
                        if (customCancelMsgBean != null) {
                            chatMessage2.setMsgType(MessageType.REVOKE);
                            chatMessage2.setStatus(0);
                            chatMessage2.setUserId(customCancelMsgBean.getTargets());
                            chatMessage2.setCustomString(customCancelMsgBean.getMsgRandom() + "");
                            // A random value that is not numeric is logged and left unset. The
                            // record still keeps it as a string and the delete still runs.
                            try {
                                chatMessage2.setMsgRand(Long.valueOf(customCancelMsgBean.getMsgRandom()));
                            } catch (Exception e) {
                                Logger.debug(e.getMessage());
                            }
                            chatMessage2.setMsgSeq(customCancelMsgBean.getMsgSeq());
                            chatMessage2.setMsgTimestamp(customCancelMsgBean.getTimestamp());
                            chatMessage2.setDesrc(customCancelMsgBean.getRevokeDesc());
                            ChatRecordManager.getInstance().deleteMessageByRand(chatMessage2);
                        }
                        addToDeleteQueue(chatMessage);
                        return;
                    }
                    break;
                case 806:
                    addToDeleteQueue(chatMessage);
                    return;

                case 8887:
                    addToDeleteQueue(chatMessage);
                    return;
                case 1204:
                    try {
                        String uid = "";
                        JSONObject jsonObject = new JSONObject(chatMessage.getDesc());
                        // The user id is read from the "text" object. An empty or missing id posts
                        // no event.
                        if (jsonObject.has("text")) {
                            JSONObject obj = jsonObject.optJSONObject("text");
                            if (obj != null && obj.has("userid")) {
                                uid = obj.optString("userid");
                            }
                        }

                        if (!TextUtils.isEmpty(uid)) {
                            EventBus.getDefault().post(new UserIdEvent("", "", uid));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addToDeleteQueue(chatMessage);
                    return;

                case 8886:
                    Logger.verbose(TAG, "CustomMsgRecord.CUSTOM_LIVE_TAKE_TWO_EXIT");
                    EventBus.getDefault().post(new LiveUserEvent(chatMessage.getDesc()));
                    addToDeleteQueue(chatMessage);
                    return;
                case 8885:
                    //房间关闭
                    EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FROCE_OFFLINE));
                    EventBus.getDefault().post(new ForceOfflineEvent(chatMessage.getDesc()));
                    addToDeleteQueue(chatMessage);
                    return;
                case 8889:
                    addToDeleteQueue(chatMessage);
                    return;
                case 8890:
                    EventBus.getDefault().post(new LiveSwitchEvent(chatMessage.getDesc()));
                    addToDeleteQueue(chatMessage);
                    return;
                case 1200:
                    String msg = chatMessage.getDesc();
                    Logger.debug("HOSTTEST", " newHost= " + msg);
                    updateServerHost(msg);
                    addToDeleteQueue(chatMessage);
                    return;
                case 1201:
                    String callinfo = chatMessage.getDesc();
                    Logger.debug("涉黄提示", " callinfo= " + callinfo);
                    EventBus.getDefault().post(new CallInfoEvent(callinfo));
                    addToDeleteQueue(chatMessage);
                    return;
                case 1202:
                    String phoneinfo = chatMessage.getDesc();
                    saveUserPhoneInfo(phoneinfo);
                    Logger.debug("MESSAGETEST", "phoneinfo" + phoneinfo);
                    addToDeleteQueue(chatMessage);
                    return;

                case 8891:
                    EventBus.getDefault().post(new HostExceptionOfflineEvent(chatMessage.getDesc()));
                    addToDeleteQueue(chatMessage);
                    return;

                case 8892:
                    EventBus.getDefault().post(new CameraStatusEvent(chatMessage.getDesc()));
                    addToDeleteQueue(chatMessage);
                    return;

                case 8893:
                    // Codes 8893 and 8894 post their events only for messages from others, and
                    // still queue the user's own messages for deletion.
                    Log.i(TAG, "CUSTOM_LIVE_LINK isself = " + chatMessage.isSelf());
                    if (!chatMessage.isSelf()) {//避免接收自己的消息
                        EventBus.getDefault().post(new LinkDataEvent(chatMessage.getDesc()));
                    }
                    addToDeleteQueue(chatMessage);
                    return;

                case 8894:
                    Log.i(TAG, "CUSTOM_LIVE_LINK isself = " + chatMessage.isSelf());
                    if (!chatMessage.isSelf()) {//避免接收自己的消息
                        EventBus.getDefault().post(new LiveLinkStopEvent(chatMessage.getDesc()));
                    }
                    addToDeleteQueue(chatMessage);
                    return;

                case 8895:
                    Log.i(TAG, "CUSTOM_LIVE_SWITCH_DOMAIN_MODE  = " + chatMessage.getDesc());
                    // Codes 8895, 8896, 8904, 8905, 8906 and 9000 hand the payload to mainHandler
                    // under what codes 7, 8, 9, 11, 10 and 12. The parsing and any UI it starts
                    // then run on the main thread.
                    Message switchliveMsg = new Message();
                    switchliveMsg.obj = chatMessage.getDesc();
                    switchliveMsg.what = 7;
                    mainHandler.sendMessage(switchliveMsg);
                    addToDeleteQueue(chatMessage);
                    return;

                case 8896:
                    Log.i(TAG, "CUSTOM_SIMULATE_CALL_VIDEO isself = " + chatMessage.isSelf());
                    Message simulateVideoMsg = new Message();
                    simulateVideoMsg.obj = chatMessage.getDesc();
                    simulateVideoMsg.what = 8;
                    mainHandler.sendMessage(simulateVideoMsg);
                    addToDeleteQueue(chatMessage);
                    return;
                case 1203:
                    addToDeleteQueue(chatMessage);
                    return;
                case 8904:
                    Log.i(TAG, "CUSTOM_SIMULATE_CALL_VIDEO isself = " + chatMessage.isSelf());
                    Message simulateCallMsg = new Message();
                    simulateCallMsg.obj = chatMessage.getDesc();
                    simulateCallMsg.what = 9;
                    mainHandler.sendMessage(simulateCallMsg);
                    addToDeleteQueue(chatMessage);
                    return;
                case 8905:
                    Message quitMatchCallMsg = new Message();
                    quitMatchCallMsg.obj = chatMessage.getDesc();
                    quitMatchCallMsg.what = 11;
                    mainHandler.sendMessage(quitMatchCallMsg);
                    addToDeleteQueue(chatMessage);
                    return;
                case 8906:
                    Message vlogCallLogMsg = new Message();
                    vlogCallLogMsg.obj = chatMessage.getDesc();
                    vlogCallLogMsg.what = 10;
                    mainHandler.sendMessage(vlogCallLogMsg);
                    addToDeleteQueue(chatMessage);
                    return;
                case 8897:
                    final BusEvent vlogBusEvent = new BusEvent();
                    vlogBusEvent.setAction("query_room_envelopes");
                    vlogBusEvent.setPayload(chatMessage.getDesc());
                    EventBus.getDefault().post(vlogBusEvent);
                    addToDeleteQueue(chatMessage);
                    return;
                //认证成功更改认证状态
                case 8898:
                    try {
                        // Status "1" stores certification state "2". Any other status, or a
                        // missing one, stores "1", and malformed JSON leaves the stored state
                        // unchanged.
                        JSONObject jsonObject = new JSONObject(chatMessage.getDesc());
                        String status = "";
                        if (jsonObject.has("status")) {
                            status = jsonObject.getString("status");
                        }
                        if (status.equals("1")) {
                            UserSession.getInstance().saveIsCertified("2");
                        } else {
                            //认证未通过
                            UserSession.getInstance().saveIsCertified("1");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                //用户发送文本信息
                case 8899:
                    if (!chatMessage.isSelf()) {
                        ChatEntity chatEntity = new Gson().fromJson(chatMessage.getDesc(), ChatEntity.class);
                        EventBus.getDefault().post(new ChatEntityEvent(chatEntity));
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 8900:
                    addToDeleteQueue(chatMessage);
                    return;
                case 8910:
                    // The peer is whichever side is not the current user. If user A is the sender
                    // and B is the target, A's copy updates B's record, while B's copy finds the
                    // sender is not B and uses A. The call time is written into that peer's stored
                    // description.
                    RestoreCallTimeModel callTime = new Gson().fromJson(chatMessage.getDesc(), RestoreCallTimeModel.class);
                    if (callTime != null) {
                        //本人是接收者时用sender，否则用targets
                        boolean isSelf = TextUtils.equals(UserSession.getInstance().getUserid(), callTime.sender);
                        ChatTable.updateDescEncrypted(isSelf ? callTime.Targets : callTime.sender, callTime.aVRoomID, callTime.callTime);
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 8901://弹幕消息
                    if (!chatMessage.isSelf()) {
                        BullectChatBean chatBean = new Gson().fromJson(chatMessage.getDesc(), BullectChatBean.class);
                        EventBus.getDefault().post(new BulletChatEvent(chatBean));
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 8902://违规
                    if (!chatMessage.isSelf()) { //不是自己发的才处理
                        WarnMsgBean warnMsgBean = new Gson().fromJson(chatMessage.getDesc(), WarnMsgBean.class);
                        EventBus.getDefault().post(new WarnEvent(warnMsgBean));
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 8903://用户升级
                    try {
                        // The upgrade notice needs an AppCompatActivity on top for its fragment
                        // manager. Otherwise nothing is shown. A non-empty hintContent opens the
                        // upgrade dialog, and an empty one shows only the title as a toast.
                        if (!chatMessage.isSelf()) {
                            Logger.debug("收到升级消息:" + chatMessage.getDesc());
                            if (ActivityStack.getInstance().getTopActivity() instanceof AppCompatActivity) {
                                UserUpgradeEntity userUpgradeEntity = JsonUtils.fromJson(chatMessage.getDesc(), UserUpgradeEntity.class);
                                if (userUpgradeEntity != null) {
                                    if (!TextUtils.isEmpty(userUpgradeEntity.hintContent)) {
                                        LiveRoomUtils.showUserUpgrade(((AppCompatActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(), userUpgradeEntity);
                                    } else {
                                        ToastUtil2.show(userUpgradeEntity.hintTitle);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.debug("收到升级消息,错误信息:" + chatMessage.getDesc());
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 20016: {
                    // The payload is not read. The message only queues notification type 17 for
                    // scene "me" with priority 3.
                    PopNotificationEntity popNotificationEntity = new PopNotificationEntity();
                    popNotificationEntity.setNotiFicationType(17);
                    popNotificationEntity.setNotiFicationScen("me");
                    popNotificationEntity.setPriority(3);
                    PopNotificationManager.getInstance().addNotification(popNotificationEntity);
                    addToDeleteQueue(chatMessage);
                    return;
                }
                case 20017: {
                    // The startup tip is shown only while the app is in the foreground. In the
                    // background the message is still queued for deletion.
                    if (AppStateManager.getInstance().isForeground()) {
                        LiveRoomUtils.showStartupTipDialog(chatMessage.getDesc());
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                }
                case 20000:
                    if (!chatMessage.isSelf()) {//收到别人的邀请进行展示，避免自己呼自己弹框
                        Logger.verbose("???", "是否进入到主页：" + ActivityStack.getInstance().isActivityOpened(HomeActivity.class.getName()));

                        FileLogger.writeLogToFile(TAG, "用户收到连麦邀请call_status:" + MiChatApplication.callStatus + "user："
                                + BaseLiveActivityK1.isUserOnMic + "__girl：" + BaseLiveActivityK1.isGirlOnMic + "__isHost：" + LiveConstants.isRecording);
                        // A received invite is processed only when the invite flag is not "1", no
                        // call is in progress, no one is on the mic and nothing is recording.
                        // Otherwise it is dropped and queued for deletion.
                        if (!"1".equals(MiChatApplication.blockInviteFlag) && MiChatApplication.callStatus == 0 && !BaseLiveActivityK1.isUserOnMic
                                && !BaseLiveActivityK1.isGirlOnMic && !LiveConstants.isRecording) {
                            String currentActivity = AppUtils.getTopActivityName(MiChatApplication.getInstance());
                            // If the top activity's name contains one of the listed startup screen
                            // markers, the method returns before addToDeleteQueue, so this message
                            // is not queued.
                            if (!TextUtils.isEmpty(currentActivity) &&
                                    (
                                            currentActivity.contains("SplashActivity2") || currentActivity.contains("QuickInfo")
                                    )
                                    ||
                                    currentActivity.contains("ChooseSexActivity")) {
                                Logger.verbose("?????", "启动页不要弹");
                                return;
                            } else {
                                // lastEventTime is reset to 0 before parsing the invite.
                                LiveRoomUtils.lastEventTime = 0;
                                parseLiveInvite(chatMessage.getDesc());
                            }
                        }
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 20001://直播连麦请求
                    if (!chatMessage.isSelf()) {//自己的请求过滤掉
                        FileLogger.writeLogToFile(TAG, "红娘收到上麦请求：" + chatMessage.getDesc());
                        MicSession bus = new MicSession("receive_mic_request", chatMessage.getDesc());
                        EventBus.getDefault().post(bus);
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 20007:
                    if (!chatMessage.isSelf()) {//自己的请求过滤掉
                        ToastUtil2.show("对方已在其他房间上麦");
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 20008:
                    if (!chatMessage.isSelf()) {//自己的请求过滤掉
                        // Closes the pending mic-check dialog tagged "check_mic" plus the user id,
                        // if one is open, and then shows the cancelling user's name. A failure to
                        // dismiss is ignored, and the toast still shows.
                        JSONObject jsonObject = new JSONObject(chatMessage.getDesc());
                        if (jsonObject.has("user_id")) {
                            String userId = jsonObject.getString("user_id");
                            WeakReference<Activity> curActivity = MiChatApplication.getInstance().getCurrentActivity();
                            if (curActivity != null && curActivity.get() instanceof AppCompatActivity) {
                                FragmentActivity activity = (AppCompatActivity) curActivity.get();
                                if (activity.getSupportFragmentManager() != null) {
                                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("check_mic" + userId);
                                    if (fragment instanceof androidx.fragment.app.DialogFragment) {
                                        try {
                                            ((androidx.fragment.app.DialogFragment) fragment).dismissAllowingStateLoss();
                                        } catch (Exception e) {

                                        }
                                        if (jsonObject.has("user_name")) {
                                            ToastUtil2.show(jsonObject.getString("user_name") + "已取消上麦");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 20002:
                    if (!chatMessage.isSelf()) {
                        // A throttled call returns before addToDeleteQueue, so the message is not
                        // queued for deletion.
                        if (ClickThrottle.isThrottled(6666)) {
                            return;
                        }
                        String desc = chatMessage.getDesc();
                        FileLogger.writeLogToFile(TAG, "同意上麦请求:desc:" + desc + "\ncall_status:" + MiChatApplication.callStatus + "---isUser:" + BaseLiveActivityK1.isUserOnMic + "-----isGirl:" + BaseLiveActivityK1.isGirlOnMic + "----isHost:" + LiveConstants.isRecording);
                        ReceiveOnMicIMBean receiveOnMicIMBean = new Gson().fromJson(desc, ReceiveOnMicIMBean.class);
                        if (receiveOnMicIMBean == null) {
                            FileLogger.writeLogToFile(TAG, "同意上麦请求receiveOnMicIMBean == null:desc:" + desc);
                            addToDeleteQueue(chatMessage);
                            return;
                        }
                        String userId = receiveOnMicIMBean.getUserId();
                        // A repeat request from a user already answered is not answered again. It
                        // schedules the clear of that user's entry in 9000 ms and returns. For
                        // example, user u1 answered at 0 s who repeats at 3 s is ignored, and u1's
                        // entry is removed at 12 s. Each ignored repeat schedules one more clear.
                        if (receiveOnMicIMBean.isRepeat()) {//重复邀请
                            if (repeatInviteUsers.containsKey(userId) && repeatInviteUsers.get(userId)) {
                                Message msg1 = mainHandler.obtainMessage();
                                msg1.obj = userId;
                                msg1.what = MSG_REPEAT_CLEAR;
                                mainHandler.sendMessageDelayed(msg1, 9000);
                                addToDeleteQueue(chatMessage);
                                return;
                            }

                        }

                        // A user who is busy gets an already-on-mic reply. That reply goes out
                        // before the acceptance code below and before the user is recorded in
                        // repeatInviteUsers.
                        if (MiChatApplication.callStatus != 0 || BaseLiveActivityK1.isUserOnMic || BaseLiveActivityK1.isGirlOnMic || LiveConstants.isRecording) {
                            LiveRoomUtils.sendAlreadyOnMic(receiveOnMicIMBean.getUserId());
                            addToDeleteQueue(chatMessage);
                            return;
                        }
                        // acceptCode stays 0 when the request is handed to the open room or to a
                        // dialog already showing as a be_agree_mic event. It becomes 1 when the
                        // user is in a different room, or is not in a live room and no dialog is
                        // showing. The reply with that code is sent either way.
                        int acceptCode = 0;

                        WeakReference<Activity> curActivity = MiChatApplication.getInstance().getCurrentActivity();
                        if (curActivity != null && curActivity.get() instanceof ZegoLiveActivityK1) {
                            ZegoLiveActivityK1 blindDateActivity = (ZegoLiveActivityK1) curActivity.get();
                            if (!receiveOnMicIMBean.getRoom_id().equals(blindDateActivity.getRoomId())) {
                                acceptCode = 1;
                            } else {
                                receiveOnMicIMBean.setInRequestRoom(true);//处于请求房间，过滤重复弹窗
                                MicSession bus = new MicSession("be_agree_mic", receiveOnMicIMBean);
                                EventBus.getDefault().post(bus);

                            }
                        } else {
                            if (!LiveRoomUtils.dialogShowing) {
                                acceptCode = 1;
                            } else {
                                MicSession bus = new MicSession("be_agree_mic", receiveOnMicIMBean);
                                EventBus.getDefault().post(bus);
                            }
                        }
                        LiveRoomUtils.sendCustomMessage(20002, receiveOnMicIMBean.getUserId(), acceptCode);
                        // Recording the user here lets the next repeat request from the same user
                        // be ignored until the delayed clear removes the entry.
                        repeatInviteUsers.put(receiveOnMicIMBean.getUserId(), true);
                    }
                    addToDeleteQueue(chatMessage);

                    return;
                case 20003:
                    addToDeleteQueue(chatMessage);
                    return;
                case 20013:
                    addToDeleteQueue(chatMessage);
                    return;
                case 20010:
                    if (!chatMessage.isSelf()) {
                        EventBus.getDefault().post(new MicSession("feed_back_message", chatMessage.getDesc()));
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 20004:
                    EventBus.getDefault().post(new HostExceptionOfflineEvent(chatMessage.getDesc()));
                    addToDeleteQueue(chatMessage);
                    return;
                case 20005:
                    EventBus.getDefault().post(new MicSession("rec_private_chat"));
                    addToDeleteQueue(chatMessage);
                    return;
                case 20006:
                    try {
                        JSONObject jsonObject = new JSONObject(chatMessage.getDesc());
                        if (jsonObject.has("text")) {
                            JSONObject text = jsonObject.getJSONObject("text");
                            // Saves anchor_type from the "text" object. The live_start_status
                            // event is posted only when status is also "1", and a missing
                            // anchor_type skips both steps.
                            if (text.has("anchor_type")) {
                                String anchor_type = text.getString("anchor_type");
                                UserSession.getInstance().saveAnchorType(anchor_type);
                                if (text.has("status") && "1".equals(text.getString("status"))) {
                                    EventBus.getDefault().post(new BusEvent("live_start_status"));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 8998:
                    ImCallTimeBean callTimeData = JsonUtils.fromJson(chatMessage.getDesc(), ImCallTimeBean.class);
                    if (callTimeData != null) {
                        EventBus.getDefault().post(new CallTimeHolder(callTimeData));
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 8999:
                    try {
                        if (!StringUtils.isEmpty(chatMessage.getDesc())) {
                            JsonParser parser = new JsonParser();  //创建JSON解析器
                            JsonElement element = parser.parse(chatMessage.getDesc());
                            if (element != null && element.isJsonObject()) {
                                JsonElement element2 = parser.parse(chatMessage.getDesc());
                                JsonObject jsonObject = element2.getAsJsonObject();
                                // The call count and tips text are stored in application-wide
                                // static fields. A key that is absent leaves the earlier value.
                                if (jsonObject.has("call_num")) {
                                    MiChatApplication.callNum = jsonObject.get("call_num").getAsInt();
                                }
                                if (jsonObject.has("call_time_tips")) {
                                    MiChatApplication.callTimeTips = jsonObject.get("call_time_tips").getAsString();
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 8997:
                    try {
                        // Empties the stored new-message key in the chat prefs and the saved
                        // query-gift time, so the next query is not skipped as already done.
                        PrefsStore prefsStore = new PrefsStore(PrefKeys.CHAT_PREFS);
                        prefsStore.putString(ConfigKeys.PrefixKeys.PREFIX + "message_new", "");
                        LiveRoomUtils.saveQueryTimeAndValue("query_gift_time", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 20014:
                    MicSession bus = new MicSession("force_kick_guest", chatMessage.getDesc());
                    EventBus.getDefault().post(bus);
                    addToDeleteQueue(chatMessage);
                    return;
                case 8930: //小时榜排名提示
                    BusEvent hourRankBusEvent = new BusEvent("hour_rank_tip", chatMessage.getDesc());
                    EventBus.getDefault().post(hourRankBusEvent);
                    addToDeleteQueue(chatMessage);
                    return;
                case 9002:
                    addToDeleteQueue(chatMessage);
                    return;
                case 9003:
                case 9004:
                    addToDeleteQueue(chatMessage);
                    return;
                case 9005:
                    // Posts a refresh and returns without addToDeleteQueue, unlike the branches
                    // around it.
                    EventBus.getDefault().post(new RefreshEvent());
                    return;

                case 9000: //h5邀请私聊
                    Message showH5InviteMsg = new Message();
                    showH5InviteMsg.obj = chatMessage.getDesc();
                    showH5InviteMsg.what = 12;
                    mainHandler.sendMessage(showH5InviteMsg);
                    addToDeleteQueue(chatMessage);
                    return;
                case 8931:
                    // Queues notification type 10 for the "first|trends" scenes with priority 3.
                    // It cannot be covered.
                    PopNotificationEntity popNotificationEntity = new PopNotificationEntity();
                    popNotificationEntity.setNotiFicationType(10);
                    popNotificationEntity.setNotiFicationScen("first|trends");
                    popNotificationEntity.setPriority(3);
                    popNotificationEntity.setCanCover(false);
                    PopNotificationManager.getInstance().addNotification(popNotificationEntity);
                    addToDeleteQueue(chatMessage);
                    return;
                case 808:
                    // Stamps the message's local custom data with the current time in seconds,
                    // then breaks so the message can still be saved below.
                    chatMessage.getMessage().setLocalCustomData("" + (System.currentTimeMillis() / 1000));
                    break;
                case 8932:
                    //阅后即焚
                    if (v2TIMMessage.isSelf()) {
                        return;
                    }
                    V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
                    ChatRecord chatMessage3 = MessageParser.parseChatMessage(new String(customElem.getData(), "UTF-8"));
                    if (chatMessage3 == null) {
                        return;
                    }
                    String userId = v2TIMMessage.getUserID();
                    long expire = chatMessage3.getMsgTimestamp();
                    chatMessage3.setUserId(userId);
                    // The expiry is set only for a known peer with a positive time. A payload that
                    // fails to parse returns before queueing.
                    if (!StringUtils.isEmpty(userId) && expire > 0) {
                        ChatRecordManager.setExpiry(userId, expire);
                    }
                    addToDeleteQueue(chatMessage);
                    return;
                case 20018: //直播间消息
                case 20020:
                    V2TIMCustomElem customElem1 = v2TIMMessage.getCustomElem();
                    LiveVideoRoomMsgEntity liveVideoRoomMsgEntity = MessageParser.parseLiveVideoMsg(new String(customElem1.getData(), "UTF-8"));
                    Logger.verbose("LiveVideoChatUserAdapter", "getTimestamp= " + v2TIMMessage.getTimestamp());
                    // The parsed entity's time is replaced with the IM message timestamp before
                    // forwarding, so the adapter orders entries by server time.
                    liveVideoRoomMsgEntity.setTime(v2TIMMessage.getTimestamp());
                    forwardLiveVideoMsg(liveVideoRoomMsgEntity);
                    addToDeleteQueue(chatMessage);
                    return;

                case 1000:
                case 1001:
                    //带音视频房间号的记录不计未读
                    if (!TextUtils.isEmpty(chatMessage.getDesc()) && new JSONObject(chatMessage.getDesc()).has("AVRoomID")) {
                        chatMessage.setRecordUnread(false);
                    }
                    addToDeleteQueue(chatMessage);
                    break;

                case 10201:
                    updateFriendlyInfo(chatMessage.getDesc());
                    addToDeleteQueue(chatMessage);
                    return;

                case 20019:
                    // Closes the open UserDisabledActivity, if there is one.
                    Activity activity = ActivityStack.getInstance().findActivity(MiChatApplication.getInstance(), UserDisabledActivity.class.getName());
                    if (activity != null) {
                        activity.finish();
                    }
                    addToDeleteQueue(chatMessage);
                    return;
            }

            // Runs after the switch for the codes that break and for any code the switch does not
            // list. Listed saved types are logged and checked for an operation mark. They are then
            // stored, passed to the notification receiver, and played as a sound or vibration.
            if (Arrays.asList(MsgTypes.SAVED_TYPES).contains(filter)) { //通过的新消息
                logMessage(chatMessage, filter);
                boolean markOper = markOperMessage(chatMessage);

                new NewChatMessage(chatMessage, markOper ? chatMessage : null, null, identifier, filter);
                ChatNotificationReceiver.getInstance().handleNewMessage(v2TIMMessage, markOper, chatMessage != null ? chatMessage.getDesc() : "");
                playNewMessageNotify(chatMessage);
            }
        } catch (Exception e) {
            Logger.warn(TAG, "custom_message_dispose  e= " + e.getMessage());
        }
    }

    /**
     * Reports true only for a CustomMessage whose call entity has userAction 136. Other message
     * types and a null entity report false.
     */
    private static boolean isCallHeartBeat(ChatMessage chatMessage) {
        if (chatMessage != null && chatMessage instanceof CustomMessage) {//判断通话消息类型
            CallEntity callEntity = ((CustomMessage) chatMessage).getCallEntity();
            if (callEntity == null) {
                return false;
            }
            if (callEntity.userAction == 136) {
                Log.i(TAG, "receive call heartBeat");
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a message the user sent in a one-to-one chat. Group messages are skipped, and the
     * peer is roomId when given, otherwise the message's user id. Custom messages go to
     * disposeSendCustomMessage. Text and image messages are stored as new chat messages, and other
     * element types are ignored.
     */
    public static synchronized void onSendNewMessage(V2TIMMessage v2TIMMessage, String roomId, String room_id) {
        try {
            Logger.debug("MSGRECEIVERTEST", "fillterAllSendMessage====currentThread= " + Thread.currentThread().getName());
            if (v2TIMMessage == null) {
                return;
            }

            //当前仅处理单聊消息
            if (v2TIMMessage.getGroupID() != null) {
                return;
            }

            String peerId = "";
            if (!TextUtils.isEmpty(roomId)) {
                peerId = roomId;
            } else {
                peerId = v2TIMMessage.getUserID();
            }

            if (TextUtils.isEmpty(peerId)) {
                return;
            }

            ChatMessage chatMessage = MessageFactory.getChatMessage(v2TIMMessage);
            int v2TIMMessageType = v2TIMMessage.getElemType();
            switch (v2TIMMessageType) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    V2TIMTextElem v2TIMTextElem = v2TIMMessage.getTextElem();
                    if (v2TIMTextElem == null) {
                        return;
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
                    if (v2TIMCustomElem == null) {
                        return;
                    }

                    // The peer id is passed as the identifier and room_id as the message-id
                    // argument of disposeSendCustomMessage, which hands both on to NewChatMessage.
                    disposeSendCustomMessage(chatMessage, v2TIMMessage, peerId, room_id);
                    return;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    V2TIMImageElem v2TIMImageElem = v2TIMMessage.getImageElem();
                    if (v2TIMImageElem == null) {
                        return;
                    }

                    break;
                default:
                    return;
            }

            if (chatMessage == null) {
                return;
            }
            // A null wrapped message returns before storing, logging or playing any alert.
            new NewChatMessage(v2TIMMessage, roomId, room_id, -1);
            logMessage(chatMessage, 0);
            playNewMessageNotify(chatMessage);
        } catch (Exception e) {
            // Any failure is printed, written to the file log and reported as a send error, so the
            // IM callback never sees the exception.
            e.printStackTrace();
            Log.e("MSGRECEIVERTEST", "fillterAllMessage excepton = " + e.toString());
            FileLogger.writeLogToFile(TAG, "fillterAllMessage excepton = " + e.toString());
            EventReporter.getInstance().reportImMessageError("发送消息错误：" + e.getMessage());
        }
    }

    /**
     * Handles a received one-to-one message. Custom messages go to disposeReceiveCustomMessage,
     * and text and image messages are stored together with an optional second element. Other
     * element types are queued for remote deletion without being stored.
     */
    public static synchronized void onRecvNewMessage(V2TIMMessage v2TIMMessage, Context context, String id) {
        try {
            Logger.debug("MSGRECEIVERTEST", "onRecvNewMessage currentThread= " + Thread.currentThread().getName());
            if (v2TIMMessage == null) {
                return;
            }

            //当前仅处理单聊消息
            if (v2TIMMessage.getGroupID() != null) {
                return;
            }

            String peerId = "";
            if (!TextUtils.isEmpty(id)) {
                peerId = id;
            } else {
                peerId = v2TIMMessage.getUserID();
            }

            if (TextUtils.isEmpty(peerId)) {
                return;
            }

            ChatMessage chatMessage = MessageFactory.getChatMessage(v2TIMMessage);
            V2TIMTextElem v2TIMTextElem = null;
            V2TIMCustomElem v2TIMCustomElem = null;
            V2TIMImageElem v2TIMImageElem = null;
            V2TIMElem v2TIMElem = null;
            MessageText chatMessageText = null;

            boolean isOper = false;
            ChatMessage chatMessageSave = null;
            int v2TIMMessageType = v2TIMMessage.getElemType();
            switch (v2TIMMessageType) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    v2TIMTextElem = v2TIMMessage.getTextElem();
                    if (v2TIMTextElem == null) {
                        return;
                    }
                    // A text or image message may carry a second element. It is kept here so pay,
                    // voice-recognition or operation content can be stored with the main message.
                    if (v2TIMTextElem.getNextElem() != null) {
                        v2TIMElem = v2TIMTextElem.getNextElem();
                    }
                    if (chatMessage != null) {
                        // Text messages are also resolved into a MessageText, which is passed to
                        // NewChatMessage along with the main message.
                        chatMessageText = MessageTextResolver.resolve(chatMessage);
                    }

                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    v2TIMCustomElem = v2TIMMessage.getCustomElem();
                    if (v2TIMCustomElem == null) {
                        return;
                    }

                    disposeReceiveCustomMessage(chatMessage, v2TIMMessage, context, peerId, v2TIMMessage.getMsgID());
                    return;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    v2TIMImageElem = v2TIMMessage.getImageElem();
                    if (v2TIMImageElem == null) {
                        return;
                    }

                    if (v2TIMImageElem.getNextElem() != null) {
                        v2TIMElem = v2TIMImageElem.getNextElem();
                    }

                    break;
                default:

                    skipMessage(chatMessage);
                    return;
            }

            if (v2TIMElem != null) {
                ChatMessage chatMessage2 = MessageFactory.getChatMessageNextElem(v2TIMMessage, v2TIMElem);
                if (chatMessage2 != null) {
                    // A second element marked MsgLose stops the whole message. Nothing is stored,
                    // logged or alerted, and the message is not queued for deletion.
                    if (isMsgLose(chatMessage2.getDesc())) {
                        //消息流失，发送消息内容不入库
                        return;
                    }

                    boolean markOper = markOperMessage(chatMessage2);

                    // The second element is stored only when it is a pay message, a voice
                    // recognition, or carries an operation mask of 8, 9 or 12. isOper reflects
                    // only the mask, so a pay element alone is stored but not reported as an
                    // operation.
                    if (isMsgPay(chatMessage2.getDesc()) || isVoiceRecog(chatMessage2.getDesc()) || markOper) { //支付或者语音识别
                        isOper = markOper;
                        chatMessageSave = chatMessage2;
                    }
                }
            }

            if (chatMessage == null) {
                return;
            }

            new NewChatMessage(chatMessage, chatMessageSave, chatMessageText, peerId, -1);
            logMessage(chatMessage, 0);
            playNewMessageNotify(chatMessage);
            // The notification receiver gets the operation flag and the description, with an empty
            // string as the fallback.
            ChatNotificationReceiver.getInstance().handleNewMessage(v2TIMMessage, isOper, chatMessage != null ? chatMessage.getDesc() : "");
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogToFile(TAG, "fillterAllMessage excepton = " + e.toString());
            EventReporter.getInstance().reportImMessageError("接受消息错误：" + e.getMessage());
        }
    }

    /**
     * Requests users from the timeline endpoint, which takes 0 as its last argument. A success
     * queues notification type 7 for the "first|trends" scenes with priority 3. A failure is only
     * logged and reported with its error code and message.
     */
    private static void fetchRandSendUsers() {
        UserApi2 userApi2 = new UserApi2();
        userApi2.getTimelineUsers(new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean randSendUserBean) {
                Logger.debug("getRandSendUserList onSuccess");
                PopNotificationEntity popNotificationEntity = new PopNotificationEntity();
                popNotificationEntity.setNotiFicationType(7);
                popNotificationEntity.setNotiFicationScen("first|trends");
                popNotificationEntity.setPriority(3);
                popNotificationEntity.setRandSendUserBean(randSendUserBean);
                PopNotificationManager.getInstance().addNotification(popNotificationEntity);
            }

            @Override
            public void onFail(int error, String msg) {
                Logger.debug("getRandSendUserList onFail");
                EventReporter.getInstance().reportEvent("umeng_recommendfailed", "请求失败error=" + error + "---message" + msg);
            }
        }, 0);
    }


    /**
     * Handles a custom message the user sent. Only code 800 has its own branch here, and nothing
     * is queued for remote deletion on the send side. Any code in the saved-types list is stored
     * with the given identifier and id.
     */
    public static synchronized void disposeSendCustomMessage(ChatMessage chatMessage, V2TIMMessage v2TIMMessage, String identifier, String immsgidfromtx) {
        try {
            int filter = MessageFactory.filterTMVoipCallRecord(chatMessage.getMessage());
            Log.i(TAG, "disposeSendCustomMessage = " + filter);
            switch (filter) {
                case 800:
                    GiftMessageInfo giftInfo = MessageParser.parseGiftInfo(chatMessage.getDesc());
                    if (giftInfo != null) {
                        CustomMessageDispatcher.giftInfo = giftInfo;
                        giftFromSelf = chatMessage.isSelf();
                        // On the send side, any non-empty SVG URL plays the full animation. The
                        // receive side also needs multnum to reach neednum.
                        if (TextUtils.equals(giftInfo.getAnimType(), "0")) {
                            if (!TextUtils.isEmpty(giftInfo.giftsvgurl)) {
                                EventBus.getDefault().post(new GiftEvents.GiftPlayEvent(giftInfo.name, giftInfo.giftsvgurl, giftInfo.userid));
                            } else if (giftFromSelf) {
                                //子线程加载图片，存在延迟
                                mainHandler.obtainMessage(1, giftInfo).sendToTarget();
                            } else {
                                mainHandler.obtainMessage(2, giftInfo).sendToTarget();
                            }
                        } else {
                            if (giftFromSelf) {
                                giftInfo.setUserid(UserSession.getInstance().getUserid());
                            } else {
                                giftInfo.setUserid(chatMessage.getMessage().getUserID());
                            }
                            mainHandler.obtainMessage(4, giftInfo).sendToTarget();
                        }
                    }
                    break;
            }

            if (Arrays.asList(MsgTypes.SAVED_TYPES).contains(filter)) { //通过的新消息
                logMessage(chatMessage, filter);

                Logger.warn(TAG, "发出的消息入库 = " + filter);

                new NewChatMessage(v2TIMMessage, identifier, immsgidfromtx, filter);
                playNewMessageNotify(chatMessage);
            }
        } catch (Exception e) {
            Logger.warn(TAG, "custom_message_dispose  e= " + e.getMessage());
        }
    }

    /**
     * True only when the description is JSON with an "Ext" value of "MsgLose". A null description
     * or one that is not JSON gives false, and only the parse error is printed.
     */
    public static boolean isMsgLose(String desc) {
        if (desc != null) {
            try {
                JSONObject jsonObject = new JSONObject(desc);
                if (jsonObject.has("Ext") && jsonObject.getString("Ext").equals("MsgLose")) {//消息流失
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * True only for an "Ext" of "MsgPay". For example, {"Ext":"MsgPay"} gives true here and false
     * from isMsgLose and isVoiceRecog.
     */
    public static boolean isMsgPay(String desc) {
        if (desc != null) {
            try {
                JSONObject jsonObject = new JSONObject(desc);
                if (jsonObject.has("Ext") && jsonObject.getString("Ext").equals("MsgPay")) { //普通消息付费
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Reads the operation mask from the description through HomeHelper. Only masks 8, 9 and 12 are
     * written onto the message and return true. A mask of 10 returns false and leaves the message
     * unchanged, as does an empty description.
     */
    public static boolean markOperMessage(ChatMessage chatMessage) {
        try {
            if (chatMessage != null && !TextUtils.isEmpty(chatMessage.getDesc())) {
                int mask = HomeHelper.getInstance().getMsgOper(chatMessage.getDesc());
                if (mask == 8 || mask == 9 || mask == 12) {
                    chatMessage.setMsg_oper(mask);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Unsupported received element types get no handling beyond remote deletion.
     */
    public static void skipMessage(ChatMessage chatMessage) {
        addToDeleteQueue(chatMessage);
    }

    /**
     * True only for an "Ext" of "voice_recog". It follows the same parsing rules as isMsgLose and
     * isMsgPay.
     */
    public static boolean isVoiceRecog(String desc) {
        if (desc != null) {
            try {
                JSONObject jsonObject = new JSONObject(desc);
                if (jsonObject.has("Ext") && jsonObject.getString("Ext").equals("voice_recog")) { //语音识别
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Loads pendingHeadBean's photo as a bitmap through Glide and shows the new-user dialog with
     * the given title when it arrives. Nothing happens while pendingHeadBean is null.
     */
    public static void showHeadPhotoPopup(String title) {
        try {
            if (pendingHeadBean != null) {

                Glide.with(MiChatApplication.getInstance())
                        .asBitmap()
                        .load(pendingHeadBean.getHeadphoto())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                IntentNavigator.showNewUserRegisterDialog(title, resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an H5 chat invite dialog on the top activity, unless one is already showing or the
     * invite has passed its end time.
     */
    private static void showH5Invite(String message) {
        try {
            Logger.debug("H5邀请弹框:" + message);
            // While an invite dialog is showing, a new invite only shows a toast and is dropped.
            if (MiChatApplication.h5InviteShowing) {
                Logger.debug("H5邀请弹框:有新的邀请... ...");
                ToastUtil2.show("新的邀请... ...");
                return;
            }
            H5InviteBean h5InviteBean = JsonUtils.fromJson(message, H5InviteBean.class);

            // The end time is compared with the IM SDK's server time rather than the device clock.
            // An end time of 100 against a server time of 100 gives 0, which counts as expired.
            long time = V2TIMManager.getInstance().getServerTime();

            if (h5InviteBean != null && h5InviteBean.getData() != null) {
                if ((h5InviteBean.getData().getEndtime() - time) <= 0) {
                    Logger.debug("H5邀请弹框:邀请已过有效期");
                    ToastUtil2.show("邀请已过有效期");
                    return;
                }
                // The dialog is fetched or created for this invite, and then the shared instance
                // is updated again with the same invite data.
                H5InviteDialog dialog =
                        H5InviteDialog.getOrCreateWithInvite(ActivityStack.getInstance().getTopActivity(),
                                com.mm.michat.R.style.CustomDialog,
                                h5InviteBean);
                dialog.setLeftButtonColor("#9a9a9a")
                        .setRightButtonColor("#FF2E55").show();
                if (H5InviteDialog.getInstance() != null) {
                    H5InviteDialog.getInstance().updateInvite(h5InviteBean);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies live settings sent from the server: a new host when it forms a valid URL, and new
     * streaming credentials when both appid and key are non-empty. Each part is checked on its
     * own, so one can be applied without the other.
     */
    public static void handleLiveSwitch(String message) {
        try {
            Log.i(TAG, "parseLiveSwitch");
            if (TextUtils.isEmpty(message)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("text")) {
                JSONObject textJson = jsonObject.getJSONObject("text");
                if (textJson == null) {
                    return;
                }

                LiveSystemParamBean liveSystemParamBean = JsonUtils.fromJson(textJson.toString(), LiveSystemParamBean.class);
                if (liveSystemParamBean == null) {
                    return;
                }

                if (!StringUtils.isEmpty(liveSystemParamBean.getHost())) {
                    // Uses the same space stripping and URL check as updateServerHost. It stores
                    // the host in the application's deviceId and in the default prefs store under
                    // "currentHost".
                    String host = liveSystemParamBean.getHost().replace(" ", "");
                    if (host.length() > 0 && Patterns.WEB_URL.matcher(ConfigKeys.protocol + host + ":" + ConfigKeys.PORT).matches()) {
                        MiChatApplication.deviceId = host;
                        PrefsStore prefsStore = new PrefsStore(PrefsStore.DEFAULT_NAME);
                        prefsStore.putString("currentHost", host);
                    } else {
                        Log.i(TAG, "parseLiveSwitch invalid url ");
                    }
                }

                // The init domain name is passed along as given, with no check of its own, once
                // appid and key are present.
                if (!StringUtils.isEmpty(liveSystemParamBean.getAppid()) && !StringUtils.isEmpty(liveSystemParamBean.getKey())) {
                    ZegoManager.getInstance().initConfig(liveSystemParamBean.getAppid(), liveSystemParamBean.getKey(), liveSystemParamBean.getZg_init_domain_name());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
