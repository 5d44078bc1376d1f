/*
 * Holds one intercepted incoming call in a shared static record and later decides whether it is
 * still recent enough to act on. saveInterceptCall fills the record from a call model and, when
 * the app is not in the foreground, posts a notification that opens the audio or video call
 * screen. checkLockScreenCall rings for the stored call, and dispatchInterceptedCall launches the
 * matching call screen. onEvent drives dispatch, either immediately or one second later through
 * the main-thread handler. cancelNotification resets the record and removes the notification
 * posted under the room id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.smssdk.R;

import com.alipay.sdk.app.H5PayActivity;
import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.chat.bean.InterceptCallBean;
import com.mm.michat.common.activity.CommonHintActivity;
import com.mm.michat.home.ui.activity.FastActivity2;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.personal.ui.activity.CashierDeskActivity;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivity;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivityForCallTask;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.personal.ui.activity.PayOrderInfoActivity;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.imsdk.v2.V2TIMManager;

public class CallInterceptManager {
    private static String TAG = "dm5";
    /**
     * Filled on the first getInstance call; this instance owns the main-thread handler that
     * onEvent uses.
     */
    public static CallInterceptManager instance;
    /**
     * Single shared record of the latest intercepted call. saveInterceptCall overwrites it, so a
     * second incoming call replaces the first, and the check and dispatch methods read whatever it
     * holds.
     */
    public static InterceptCallBean interceptCallBean = new InterceptCallBean();
    /**
     * Looked up lazily by cancelNotification and fetched again on every showCallNotification.
     */
    private static NotificationManager notificationManager;
    // TRTC音频、视频来电超时时间
    public static int videoCallTimeoutMs = (int) (40 * 1000);
    //TRTC匹配视频组件的来电超时
    public static int matchVideoTimeoutMs = 10000;


    /**
     * Bound to the main looper so the delayed dispatch runs on the UI thread. Only message 0,
     * which onEvent sends, triggers it.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                triggerIntercept(CallInterceptManager.this);
            }
        }
    };
    public static void triggerIntercept(CallInterceptManager manager) {
        manager.dispatchInterceptedCall();
    }

    /**
     * Acts only when the record holds an intercepted call whose version is "TRTC"; other versions
     * do nothing here. The call's age comes from the server clock, not the device clock.
     */
    private void dispatchInterceptedCall() {
        if (interceptCallBean != null && interceptCallBean.isHasInterceptCall()) {
            int callId = interceptCallBean.getCallId();
            int callType = interceptCallBean.getCallType();
            String userId = interceptCallBean.getUserId();
            String userInfo = interceptCallBean.getUserInfo();
            long timestamp = interceptCallBean.getTimestamp();
            String callScene = interceptCallBean.getCallScene();
            int isScreenon = interceptCallBean.getIsScreenOn();
            boolean isForeground = interceptCallBean.isForeground();
            String mCallVersion = interceptCallBean.getCallVersion();

            long nowTime = V2TIMManager.getInstance().getServerTime();
            if (mCallVersion.equals("TRTC")) {
                CallModel model = interceptCallBean.getCallModel();
                // callDate and the server time are in seconds, so the difference is scaled to
                // milliseconds. A call dated 1000 and checked at 1030 gives 30000, which is inside
                // the 40000 video window but outside the 10000 match-video window.
                long diff = (nowTime - model.callDate) * 1000;
                // A match-video call launches only when its type is 2 and it is inside
                // matchVideoTimeoutMs. A stale match call falls through silently and never reaches
                // the general window below.
                if (!StringUtils.isEmpty(callScene) && callScene.equals("matchvideo")) {
                    if (diff < matchVideoTimeoutMs) {
                        if (callType == 2) {
                            Logger.error("trtc 速配 拉起通话");
                            // Skipped when that call screen is already running, so repeated
                            // triggers do not start it twice.
                            if (!AppUtils.isActivityRunning(MiChatApplication.getInstance(), TRTCMatchVideoCallActivity.class.getName())) {
                                CallRouter.startBeingMatchVideoCall(ActivityStack.getInstance().currentActivity(), model);
                            }
                        }
                    }
                } else if (diff < videoCallTimeoutMs) {
                    if (callType == 2) {
                        Logger.error("trtc 其他 拉起视频通话");
                        if (!AppUtils.isActivityRunning(MiChatApplication.getInstance(), TRTCVideoCallActivity.class.getName())) {
                            CallRouter.startBeingVideoCall(ActivityStack.getInstance().currentActivity(), model);
                        }
                    } else {
                        Logger.error("trtc 其他 拉起语音通话");
                        if (!AppUtils.isActivityRunning(MiChatApplication.getInstance(), TRTCAudioCallActivity.class.getName())) {
                            CallRouter.startBeingAudioCall(ActivityStack.getInstance().currentActivity(), model);
                        }
                    }
                }
            }
        }
    }

    /**
     * notificationId should be the room id, because showCallNotification posts under aVRoomID. The
     * shared record is reset first, or recreated if null, so it is never null afterwards.
     */
    public static void cancelNotification(int notificationId) {
        if (interceptCallBean == null) {
            interceptCallBean = new InterceptCallBean();
        } else {
            interceptCallBean.reset();
        }

        if (notificationManager == null) {
            notificationManager = (NotificationManager) MiChatApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel(notificationId);
    }

    public static CallInterceptManager getInstance() {
        if (instance == null) {
            synchronized (CallInterceptManager.class) {
                if (instance == null) {
                    instance = new CallInterceptManager();
                }
            }
        }
        return instance;
    }

    /**
     * 解析来电自定义参数json，为空或解析失败时返回null
     */
    private static SendCallCustomParam parseCustomParam(String customStr) {
        SendCallCustomParam mSendCallCustomParam;
        try {
            // Any exception from fromJson, such as malformed JSON or a type mismatch, lands in the
            // catch and yields null. The notification title then treats it like a missing
            // nickname.
            Gson gson = new Gson();
            if (!StringUtils.isEmpty(customStr)) {
                mSendCallCustomParam = gson.fromJson(customStr, SendCallCustomParam.class);
            } else {
                mSendCallCustomParam = null;
            }
            return mSendCallCustomParam;
        } catch (Exception e) {
            Logger.debug(e.getMessage());
            return null;
        }
    }

    /**
     * 锁屏时检查被拦截的来电信息，未超时则响铃
     */
    public static void checkLockScreenCall() {
        // Unlike dispatchInterceptedCall, this measures age with the device clock and only rings;
        // it never opens a call screen.
        if (interceptCallBean != null && interceptCallBean.isHasInterceptCall()) {
            Logger.error("锁屏检查话单信息");
            int callId = interceptCallBean.getCallId();
            long timestamp = interceptCallBean.getTimestamp();
            String callScene = interceptCallBean.getCallScene();
            String mCallVersion = interceptCallBean.getCallVersion();
            if (mCallVersion.equals("TRTC")) {
                CallModel model = interceptCallBean.getCallModel();

                if (!StringUtils.isEmpty(callScene) && callScene.equals("matchvideo")) {
                    // Here the elapsed seconds are converted to milliseconds before being compared
                    // with the millisecond timeouts.
                    if ((System.currentTimeMillis() / 1000 - model.callDate) * 1000 < matchVideoTimeoutMs) {
                        CallNotifyHelper.startIncoming();
                        Logger.error("trtc 速配 响铃");
                    }
                } else {
                    if ((System.currentTimeMillis() / 1000 - model.callDate) * 1000 < videoCallTimeoutMs) {
                        CallNotifyHelper.startIncoming();
                        Logger.error("trtc 其他 响铃");
                    }
                }
            } else {
                // Other call versions keep their timestamp in milliseconds, so it is compared
                // directly, and a call id of 0 or below never rings.
                if (!StringUtils.isEmpty(callScene) && callScene.equals("matchvideo")) {
                    if (callId > 0 && System.currentTimeMillis() - timestamp < matchVideoTimeoutMs) {
                        CallNotifyHelper.startIncoming();
                        Logger.error("callsdk 速配 响铃");
                    }
                } else if (callId > 0 && System.currentTimeMillis() - timestamp < videoCallTimeoutMs) {
                    CallNotifyHelper.startIncoming();//响铃
                    Logger.error("callsdk 其他 响铃");
                }
            }
        }
    }

    /**
     * Replaces the record with the given call. callDate is stored as the timestamp in seconds,
     * while the "TRTC" branches of the check and dispatch methods read model.callDate itself.
     */
    public static void saveInterceptCall(CallModel callModel, int isScreenon, boolean isForeground) {
        Logger.error("保存TRTC来电信息--roomid= " + callModel.aVRoomID + "---isScreenOn= " + isScreenon + "---isForeground= " + isForeground);
        if (interceptCallBean == null) {
            interceptCallBean = new InterceptCallBean();
        }

        interceptCallBean.reset();
        interceptCallBean.setHasInterceptCall(true);
        interceptCallBean.setCallVersion("TRTC");
        interceptCallBean.setCallType(callModel.callType);
        interceptCallBean.setTimestamp(callModel.callDate);
        interceptCallBean.setCallId(callModel.aVRoomID);
        interceptCallBean.setUserId(callModel.sender);
        interceptCallBean.setUserInfo(callModel.CustomParam);
        interceptCallBean.setIsScreenOn(isScreenon);
        interceptCallBean.setForeground(isForeground);
        interceptCallBean.setCallScene(callModel.callScene);
        interceptCallBean.setCallModel(callModel);
        // 应用在后台时弹出来电通知
        if (!isForeground) {
            SendCallCustomParam sendCallCustomParam = parseCustomParam(callModel.CustomParam);
            String receiveFrom = MiChatApplication.getInstance().getResources().getString(R.string.app_name);
            // With custom JSON whose nickname is "A", the title is "A". Empty, unparsable or
            // nickname-less JSON gives the app name from resources instead.
            String title = sendCallCustomParam == null || StringUtils.isEmpty(sendCallCustomParam.nickname) ? receiveFrom : sendCallCustomParam.nickname;
            // Type 1 reads as a voice call; every other type, including 2, reads as a video call.
            String content = callModel.callType == 1 ? "有新的语音来电" : "有新的视频来电";
            showCallNotification(title, content, callModel);
        }
    }

    /**
     * Posts a high-priority notification that carries the call model in the "callbundle" extra.
     * Tapping it opens the audio screen for type 1 or the video screen for type 2; for any other
     * type the intent gets no component.
     */
    public static void showCallNotification(String title, String content, CallModel callModel) {
        Logger.error("展示TRTC通话 通知栏信息");
        Notification.Builder builder = new Notification.Builder(MiChatApplication.getInstance());
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (callModel.callType == 1) {
            intent.setComponent(new ComponentName(MiChatApplication.getInstance().getPackageName(), TRTCAudioCallActivity.class.getName()));
        } else if (callModel.callType == 2) {
            intent.setComponent(new ComponentName(MiChatApplication.getInstance().getPackageName(), TRTCVideoCallActivity.class.getName()));
        }
        Bundle bundle = new Bundle();
        bundle.putString("callScene", callModel.callScene);
        bundle.putInt("type", 0);
        bundle.putParcelable("beingcall_user_model", callModel);
        intent.putExtra("callbundle", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 means each new call reuses the same PendingIntent; FLAG_UPDATE_CURRENT
        // replaces its extras with those of the latest call.
        PendingIntent pendingIntent = PendingIntent.getActivity(MiChatApplication.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setTicker(title + ":" + content)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(com.mm.michat.R.drawable.app_logo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a notification must name a channel, and that channel has to exist
            // already for it to be shown.
            builder.setChannelId("yonghuxiaoxi");
        }

        notificationManager = (NotificationManager) MiChatApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // Auto-cancel removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Using the room id as the notification id lets cancelNotification remove it, and a later
        // call with the same room id replaces it.
        notificationManager.notify(callModel.aVRoomID, notification);
    }

    /**
     * When the app returns from the background, this brings an open call screen back to the front.
     * It skips that when a call or stream is already active, or when the current activity is one
     * of the listed call or payment screens.
     */
    public void checkBackgroundToForeground(Context context, String activityName) {
        Logger.error("检查后台回到前台");

        boolean isForeground = LiveVideoConstants.isCalling || ZegoPublisher.isStarted || activityName.equals(TRTCVideoCallActivity.class.getName()) || activityName.equals(TRTCAudioCallActivity.class.getName())
                || activityName.equals(GiftShopActivity.class.getName()) || activityName.equals(PayMoneyActivity.class.getName()) || activityName.equals(PayOrderInfoActivity.class.getName())
                || activityName.equals(FastCashierDeskActivity.class.getName()) || activityName.equals(FastCashierDeskActivityForCallTask.class.getName()) || activityName.equals(CashierDeskActivity.class.getName()) || activityName.equals(FastActivity2.class.getName())
                || activityName.equals(CommonHintActivity.class.getName()) || activityName.equals(H5PayActivity.class.getName()) || activityName.equals(TRTCMatchVideoCallActivity.class.getName());
        if (!isForeground) {
            Logger.error("检查后台回到前台2");
            // Video takes precedence over audio, but the match-video screen is checked separately,
            // so it and one of the others can both be started.
            if (ActivityStack.getInstance().hasActivity(TRTCVideoCallActivity.class.getName())) {
                context.startActivity(new Intent(context, TRTCVideoCallActivity.class));
            } else if (ActivityStack.getInstance().hasActivity(TRTCAudioCallActivity.class.getName())) {
                context.startActivity(new Intent(context, TRTCAudioCallActivity.class));
            }
            if (ActivityStack.getInstance().hasActivity(TRTCMatchVideoCallActivity.class.getName())) {
                context.startActivity(new Intent(context, TRTCMatchVideoCallActivity.class));
            }
        }
    }

    /**
     * "screen_on" waits one second through the handler before dispatching. "onActivityStarted"
     * dispatches at once on the caller's thread. Other events are ignored.
     */
    public void onEvent(String event) {
        if (event.equals("screen_on")) {
            Logger.error("screen_on 屏幕解锁");
            handler.sendEmptyMessageDelayed(0, 1000);
        } else if (event.equals("onActivityStarted")) {
            Logger.error("onActivityStarted 应用回到前台");
            dispatchInterceptedCall();
        }
    }
}
