/*
 * Acts as a process-wide singleton IM listener once register() attaches it to the SDK message
 * manager, and turns incoming messages into a status-bar notification, an in-app pop-up, or
 * nothing. Sent, received and modified messages are passed to CustomMessageDispatcher on a small
 * thread pool, and read receipts reset each sender's record expiry. handleNewMessage filters a
 * message, builds its summary with getMessageSummary, and posts the system notification only while
 * the app is in the background. It then hands off to dispatchMessage, which shows or updates a
 * SpeedDatingPopTip for peer messages or a LiveNotifier otherwise, on the UI thread. The static
 * currentPeer and the two notifier fields are shared state that the dismiss callbacks clear.
 */
package unnamed;

import bolts.Continuation;

import bolts.Task;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.Target;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CallMessageType;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.ImageMessage;
import com.mm.michat.chat.entity.MessageFactory;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.trtc.base.TRTCBaseActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class ChatNotificationReceiver extends V2TIMAdvancedMsgListener implements LiveNotifier.LiveNotifierListener {

    private static final String TAG = "t45";
    /**
     * When false, messages are still announced, but with a generic summary in place of their text
     * and with no image thumbnail.
     */
    public static boolean notifyEnabled = true;
    public NotificationManager notificationManager;


    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ChatNotificationReceiver instance = null;
    /**
     * Incremented before each post, so the first notification gets id 2; the same value is used as
     * that notification's PendingIntent request code.
     */
    private int notificationId = 1;
    /**
     * Last value dispatchMessage accepted in its peer slot; a repeat of it is dropped until a
     * dismiss callback sets this back to null.
     */
    private static String currentPeer;

    /**
     * Kept while the banner is shown so later messages update it instead of stacking new banners;
     * cleared by onDismiss.
     */
    private LiveNotifier liveNotifier;
    /**
     * Kept while the tip is shown so later peer messages are added to it; its dismiss listener
     * clears it.
     */
    private SpeedDatingPopTip chatNotifier;

    public static ChatNotificationReceiver getInstance() {
        // Lazily creates the single receiver; the second null check inside the lock stops two
        // racing threads from each building one.
        if (instance == null) {
            synchronized (ChatNotificationReceiver.class) {
                if (instance == null) {
                    instance = new ChatNotificationReceiver();
                }
            }
        }

        return instance;
    }


    /**
     * Returns the message's desc JSON only when it carries MsgOper 8, otherwise an empty string;
     * for example {"MsgOper":8} comes back unchanged, while {"MsgOper":3} or a desc without that
     * key yields "".
     */
    public static String getOperMessageDesc(ChatMessage message, ChatMessage nextMessage, V2TIMMessage v2TIMMessage) {
        try {
            String desc = message.getDesc();
            // An empty desc on a non-text message leaves nothing to inspect.
            if (TextUtils.isEmpty(desc) && v2TIMMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                return "";
            }
            if (TextUtils.isEmpty(desc) && v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                V2TIMTextElem v2TIMTextElem = v2TIMMessage.getTextElem();
                if (v2TIMTextElem == null) {
                    return "";
                }
                // A text message with no desc of its own takes the desc of the element chained
                // after its text.
                if (v2TIMTextElem.getNextElem() != null) {
                    nextMessage = MessageFactory.getChatMessageNextElem(v2TIMMessage, v2TIMTextElem.getNextElem());
                    desc = nextMessage.getDesc();
                }
            }
            JSONObject object;
            if (!TextUtils.isEmpty(desc)) {
                object = new JSONObject(desc);
                if (object.has("MsgOper")) {
                    int type = object.optInt("MsgOper");
                    if (type == 8) {
                        return desc;
                    }
                }
            }

            return "";
        } catch (Exception e) {
            // Invalid JSON or a null message lands here and is logged, and the method then returns
            // an empty string.
            Logger.error("????", e.getMessage());
        }

        return "";
    }


    /**
     * Shows the in-app pop-up for one message after a series of guards; the guards run on the
     * calling thread, while the notifier objects are only touched inside tasks on the UI thread.
     */
    private void dispatchMessage(final String name, final String peer, final String userId, final String thumbPath, final String faceUrl, final boolean isPeer, final String content) {
        try {
            if (LiveNotifier.isShowing) {
                return;
            }
            if (LiveConstants.isRecording) {//正在录屏
                return;
            }

            // Drops a message whose peer value equals the one already on screen; since
            // handleNewMessage passes the summary here, two identical summaries in a row show only
            // once.
            if (currentPeer != null && currentPeer.equals(peer)) {
                return;
            }

            if (peer == null) {
                return;
            }

            if (name == null) {
                return;
            }

            if (userId == null) {
                return;
            }
            // Recorded before the UI task runs, so a duplicate that arrives before the tip appears
            // is already dropped.
            currentPeer = peer;

            if (isPeer) {
                Context currentContext = ActivityStack.getInstance().getCurrentContext();

                if (currentContext != null) {
                    Activity activity = HomeHelper.getActivity(currentContext);
                    // No peer tip is shown while the current activity is ZegoLiveActivity; class
                    // names are compared, so a subclass would not match.
                    if (activity != null && activity.getClass().getName().equals(ZegoLiveActivity.class.getName())) {
                        return;
                    }
                }
                Task.call(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        String sex = "";
                        String age = "";
                        try {
                            // sex and age come from the optional content JSON; a missing key
                            // leaves "", and malformed JSON is swallowed, so the tip still shows
                            // with blank values.
                            if (!TextUtils.isEmpty(content)) {
                                JSONObject object = new JSONObject(content);
                                if (object.has("sex")) {
                                    sex = object.getString("sex");
                                }

                                if (object.has("age")) {
                                    age = object.getString("age");
                                }
                            }

                        } catch (Exception e) {

                        }

                        // An open tip takes the new entry via addTip; otherwise a new tip is
                        // built, given a dismiss listener that resets currentPeer and the field,
                        // and shown.
                        if (getChatNotifier(ChatNotificationReceiver.this) != null) {
                            getChatNotifier(ChatNotificationReceiver.this).addTip(name, peer, userId, thumbPath, faceUrl, sex, age);
                        } else {
                            setChatNotifier(ChatNotificationReceiver.this, new SpeedDatingPopTip(MiChatApplication.getInstance(), name, peer, userId, thumbPath, faceUrl, isPeer, sex, age));
                            getChatNotifier(ChatNotificationReceiver.this).setDismissListener(new SpeedDatingPopTip.DismissListener() {
                                @Override
                                public void onDismiss() {
                                    setCurrentPeer(null);
                                    setChatNotifier(ChatNotificationReceiver.this, null);
                                }
                            });
                            // Reads the field set just above, so this shows the tip created in
                            // this call.
                            chatNotifier.show();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            } else {
                Task.call(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        // An open banner is updated in place; a new one gets the singleton as its
                        // listener, so its onDismiss clears the shared state.
                        if (getLiveNotifier(ChatNotificationReceiver.this) != null) {
                            getLiveNotifier(ChatNotificationReceiver.this).update(name, peer, userId, thumbPath, faceUrl);
                        } else {
                            setLiveNotifier(ChatNotificationReceiver.this, new LiveNotifier(MiChatApplication.getInstance(), name, peer, userId, thumbPath, faceUrl));
                            getLiveNotifier(ChatNotificationReceiver.this).setListener(getInstance());
                            getLiveNotifier(ChatNotificationReceiver.this).show();

                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one status-bar notification that opens MiChatActivity for the sender, using a custom
     * RemoteViews layout with name, summary and current time, then fills in the avatar
     * asynchronously.
     */
    private void buildAndShowNotification(String userId, String nickname, String faceurl, String Summary) {

        Notification.Builder mBuilder = new Notification.Builder(MiChatApplication.getInstance());
        Intent notificationIntent = new Intent(MiChatApplication.getInstance(), MiChatActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = userId;
        notificationIntent.putExtra("personal_info", otherUserInfoReqParam);
        notificationIntent.putExtra("Conversation_index", 1);
        RemoteViews view = new RemoteViews(MiChatApplication.getInstance().getPackageName(), R.layout.layout_notice_quicktochat);
        view.setTextViewText(R.id.tv_notice_name, nickname);
        view.setTextViewText(R.id.tv_notice_message, Summary);
        view.setTextViewText(R.id.txt_time, TimeUtils.getCurrentTime());
        mBuilder.setContent(view);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code matches the id this notification is posted under, so each notification
        // keeps its own PendingIntent and opens its own extras.
        PendingIntent intent = PendingIntent.getActivity(MiChatApplication.getInstance(), notificationId + 1,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentTitle(nickname).setContentText(Summary).setContentIntent(intent).setTicker(nickname + ":" + Summary).setWhen(System.currentTimeMillis())//设置该通知发生的时间
                .setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL).setSmallIcon(R.drawable.app_logo);
        // Channels exist only from Android O onward; older versions build the notification without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("yonghuxiaoxi");
        }

        Notification notification = mBuilder.build();

        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The manager is fetched on first use and reused afterwards.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) MiChatApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // With notificationId at 1, the request code above and this posted id are both 2, and the
        // next notification uses 3.
        notificationManager.notify(++notificationId, notification);

        // Glide loads the avatar after posting, and NotificationTarget writes the bitmap into
        // iv_notice_header of the same RemoteViews and re-posts under the same id; a failed load
        // shows app_logo instead.
        NotificationTarget notificationTarget = new NotificationTarget(MiChatApplication.getInstance(), R.id.iv_notice_header, view, notification, notificationId);
        Glide.with(MiChatApplication.getInstance()).asBitmap().load(faceurl).error(R.drawable.app_logo).into(notificationTarget);

    }

    @Override
    public void onDismiss() {
        currentPeer = null;
        liveNotifier = null;
        chatNotifier = null;
    }

    /**
     * Maps a non-text message to a short label, and an empty result tells handleNewMessage to show
     * nothing. Image, sound and video are labelled from the element type alone; anything else is
     * parsed and classified by MessageFactory.filterTMVoipCallRecord.
     */
    public String getMessageSummary(V2TIMMessage v2TIMMessage) {
        try {
            if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                return "发来一张 [图片]";
            }
            if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                return "发来一条 [语音]";
            }
            if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                return "发来一条 [小视频]";
            }

            ChatMessage chatMessage = MessageFactory.getChatMessage(v2TIMMessage);
            int type = MessageFactory.filterTMVoipCallRecord(chatMessage.getMessage());
            // Codes 130 to 136 inclusive get no label and therefore no notification.
            if (type >= 130 && type <= 136) {
                return "";
            }
            if (type == 129) {
                CallMessageType callMessageType = MessageFactory.getCallType(chatMessage.getMessage());
                // Call requests get a label only when callNoticeType is 1, with CallType 2
                // labelled as video and 1 as voice; any other combination falls through to the
                // empty string at the end.
                if (MiChatApplication.callNoticeType == 1) {
                    if (callMessageType.CallType == 2) {
                        return "发来一条 [视频聊天]请求";
                    }
                    if (callMessageType.CallType == 1) {
                        return "发来一条 [语音聊天]请求";
                    }
                }
            } else if (type == 814) {
                return "发来一条 [语音]";
            } else if (type == 815) {
                return "发来一条 [小视频]";
            } else if (type == 809) {
                return "发来一条 [位置信息]";
            } else if (type == 804) {
                return "撤回了一条消息";
            } else if (type == 808) {
                return "发来一条 [小游戏]";
            } else if (type == 800) {
                return "发来一条 [礼物消息]";
            } else if (type == 8907 || type == 8908) {
                return "发来一条 [真心话消息]";
            } else if (type == 8909) {
                return "发来一条 [勋章消息]";
            } else if (type == 9001) {
                return "发来一条 [游戏邀请]";
            }
        } catch (Exception e) {
            // Parsing errors also end in an empty label.
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Must run before any callback can arrive: it attaches this listener to the SDK message
     * manager and initialises ChatManager.
     */
    public void register() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
        ChatManager.getInstance().init();
    }


    /**
     * Hands the sent message to CustomMessageDispatcher on the small thread pool so the caller's
     * thread is not held up.
     */
    public void onSendNewMessage(V2TIMMessage msg, String peer, String content) {
        Logger.debug("MSGRECEIVERTEST", "onSendNewMessage====currentThread= " + Thread.currentThread().getName());
        ThreadPool.getSmallPool().execute(new Runnable() {
            @Override
            public void run() {
                CustomMessageDispatcher.onSendNewMessage(msg, peer, content);
            }
        });
    }

    public void updateBadge() {
        // Sets the launcher badge one above the stored unread count, so unreadCount 4 shows 5,
        // counting the message being handled; unreadCount itself is not changed here.
        BadgeManager.setBadgeCount(MiChatApplication.getInstance(), MiChatApplication.unreadCount + 1);
    }


    @Override
    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
        super.onRecvC2CReadReceipt(receiptList);
        Logger.debug("MSGRECEIVERTEST", "onRecvC2CReadReceipt currentThread= " + Thread.currentThread().getName());
        if (receiptList == null) {
            return;
        }

        List<String> updatePeers = new ArrayList<>();
        try {
            int revSize = receiptList.size();
            Logger.info(TAG, "onRecvC2CReadReceipt size = " + revSize);
            if (revSize == 0) {
                return;
            }
            for (int i = 0; i < receiptList.size(); i++) {
                V2TIMMessageReceipt receipt = receiptList.get(i);
                String userID = receipt.getUserID();
                if (StringUtils.isEmpty(userID)) {
                    continue;
                }
                updatePeers.add(userID);
                ChatRecordManager.setExpiry(userID, 0L);
                FileLogger.writeLogToFile(TAG, "updatePeerRead=" + userID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRecvMessageModified(V2TIMMessage message) {
        super.onRecvMessageModified(message);
        Logger.debug("MSGRECEIVERTEST", "onRecvMessageModified====currentThread= " + Thread.currentThread().getName());
        ThreadPool.getSmallPool().execute(new Runnable() {
            @Override
            public void run() {
                CustomMessageDispatcher.parseCloudCustomData(message);
            }
        });
    }


    @Override
    public void onRecvMessageRevoked(String msgId) {
        super.onRecvMessageRevoked(msgId);
    }

    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        super.onRecvNewMessage(msg);
        Logger.debug("MSGRECEIVERTEST","onRecvNewMessage currentThread= " + Thread.currentThread().getName());
        ThreadPool.getSmallPool().execute(new Runnable() {
            @Override
            public void run() {
                CustomMessageDispatcher.onRecvNewMessage(msg, MiChatApplication.getInstance(),msg.getUserID());
            }
        });
    }

    /**
     * Decides whether and how to announce one incoming message; synchronized serialises concurrent
     * calls on the singleton.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public synchronized void handleNewMessage(V2TIMMessage v2TIMMessage,boolean isPeer,String content) {
        try {
            if (v2TIMMessage.isSelf()) {
                return;
            }

            // In the foreground, non-peer messages are suppressed while the message tab is
            // selected or any chat is open, and a message from the user currently chatted with or
            // in a call is always suppressed.
            if (AppStateManager.getInstance().isForeground()) {
                if (!isPeer) {
                    if ("message".equals(HomeActivity.defaultTab)) {
                        return;
                    }

                    if (!TextUtils.isEmpty(MiChatApplication.chattingUserId)) {
                        return;
                    }
                }

                String userId = v2TIMMessage.getUserID();

                if (TextUtils.equals(userId, MiChatApplication.currentChatUserId)) {
                    return;
                }

                if (TextUtils.equals(userId, MiChatApplication.currentCallUserId)) {
                    return;
                }
                if (TextUtils.equals(userId, TRTCBaseActivity.callUserId)) {
                    return;
                }

            }

            // This check and the ones after it also apply to background messages, unlike the
            // foreground-only checks above.
            if (LiveNotifier.isShowing) {
                return;
            }

            if (LiveConstants.isRecording) {//正在录屏
                return;
            }

            ChatMessage chatMessage = MessageFactory.getChatMessage(v2TIMMessage);
            if (chatMessage==null){
                return;
            }

            // Runs only after every filter above has passed, but before the empty-summary check
            // below, so a message later dropped for an empty summary still raises the badge.
            updateBadge();

            String summary = "";
            String userId, nickname, faceurl = "", title, thumbPath = "";
            MessageText messageText = null;
            // With notifyEnabled off, the summary is a generic line; nickname is set here but is
            // replaced by the sender's name further down.
            if (!notifyEnabled) {
                nickname = "发来一条新消息";
                summary = nickname;
                userId = v2TIMMessage.getUserID();
            } else {
                userId = v2TIMMessage.getUserID();
                if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    // Text messages prefer the resolver's text and fall back to the raw text
                    // element.
                    messageText = MessageTextResolver.resolve(chatMessage);
                    if (messageText!=null){
                        summary =messageText.text;
                    }else {
                        summary = v2TIMMessage.getTextElem().getText();
                    }
                }else {
                    summary = getMessageSummary(v2TIMMessage);
                }
                // An empty summary, such as a suppressed call code from getMessageSummary, ends
                // handling with no notification.
                if (StringUtils.isEmpty(summary)){
                    return;
                }

                if (chatMessage!=null && chatMessage instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) chatMessage;
                    thumbPath = imageMessage.getThumbPath();
                }
            }

            faceurl = v2TIMMessage.getFaceUrl();
            title = v2TIMMessage.getNickName();
            // The sender's nick name is used when set, otherwise the sender id.
            if (!TextUtils.isEmpty(title)) {
                nickname = title;
            } else {
                nickname = v2TIMMessage.getSender();
            }

            // Show at once when there is no avatar or it is already cached; otherwise preload it first
            if (TextUtils.isEmpty(faceurl) || DrawableCache.getInstance().getCachedFile(faceurl) != null) {
                // The status-bar notification is posted only in the background; the in-app pop-up
                // is attempted either way.
                if (AppStateManager.getInstance().isForeground() == false) {
                    buildAndShowNotification(userId, nickname, faceurl, summary);
                }
                // The summary goes into dispatchMessage's peer parameter.
                dispatchMessage(nickname, summary, userId, thumbPath, faceurl, isPeer, content);
            } else {
                // Fresh locals are needed because the anonymous classes below can capture only
                // effectively final variables, and userId and nickname are assigned in more than
                // one place.
                String finalUserId = userId;
                String finalNickname = nickname;
                String finalFaceurl = faceurl;
                // Starts downloading the avatar into Glide's cache in the background; the
                // downloaded file is not used here.
                Task.callInBackground(new Callable<File>() {
                    @Override
                    public File call() throws Exception {
                        return Glide.with(MiChatApplication.getInstance())
                                .load(finalFaceurl)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    }
                });

                String finalSummary = summary;
                String finalThumbPath = thumbPath;
                // The 2500 ms delay starts alongside the download rather than after it, so after
                // that time the notification is built on the UI thread whether or not the file has
                // arrived, and foreground state is checked again at that point.
                Task.delay(2500L).continueWith(new Continuation<Void, File>() {
                    @Override
                    public File then(Task<Void> task) throws Exception {
                        if (AppStateManager.getInstance().isForeground() == false) {
                            showNotification(ChatNotificationReceiver.this, finalUserId, finalNickname, finalFaceurl, finalSummary);
                        }
                        dispatchMessageFromTask(ChatNotificationReceiver.this, finalNickname, finalSummary, finalUserId, finalThumbPath, finalFaceurl, isPeer, content);
                        return null;
                    }
                },Task.UI_THREAD_EXECUTOR);
            }
            Log.d(TAG, "recv msg " + summary);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "通知栏新消息.e:" + e.getMessage());
        }
    }

    /**
     * Static bridge that lets the delayed continuation call the private buildAndShowNotification
     * on a given receiver.
     */
    public static void showNotification(final ChatNotificationReceiver receiver,
                                        final String userId,
                                        final String nickname,
                                        final String faceurl,
                                        final String Summary) {
        receiver.buildAndShowNotification(userId, nickname, faceurl, Summary);

    }

    /**
     * Static bridge that lets the delayed continuation reach the private dispatchMessage.
     */
    public static void dispatchMessageFromTask(final ChatNotificationReceiver receiver,
                                               final String name,
                                               final String peer,
                                               final String userId,
                                               final String thumbPath,
                                               final String faceUrl,
                                               final boolean isPeer,
                                               final String content) {
        receiver.dispatchMessage(name, peer, userId, thumbPath, faceUrl, isPeer, content);
    }


    /**
     * Static accessors used from the anonymous tasks; each setter returns the value it stored.
     */
    public static LiveNotifier getLiveNotifier(ChatNotificationReceiver receiver) {
        return receiver.liveNotifier;
    }

    public static LiveNotifier setLiveNotifier(ChatNotificationReceiver receiver, LiveNotifier liveNotifier) {
        receiver.liveNotifier = liveNotifier;
        return liveNotifier;
    }

    public static SpeedDatingPopTip getChatNotifier(ChatNotificationReceiver receiver) {
        return receiver.chatNotifier;
    }

    public static SpeedDatingPopTip setChatNotifier(ChatNotificationReceiver receiver, SpeedDatingPopTip chatNotifier) {
        receiver.chatNotifier = chatNotifier;
        return chatNotifier;
    }

    /**
     * The pop tip's dismiss listener sets this to null, which lets a value that was blocked as a
     * repeat through again.
     */
    public static String setCurrentPeer(String currentPeer) {
        ChatNotificationReceiver.currentPeer = currentPeer;
        return currentPeer;
    }
}
