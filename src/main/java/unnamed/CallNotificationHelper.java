/*
 * Posts and cancels call notifications through one shared NotificationManager that is fetched
 * lazily. showCallNotification posts a tap-to-return notice for an ongoing audio or video call,
 * but only while MiChatApplication.appState is non-zero. showIncomingCallNotification builds an
 * incoming-call notice from a CallModel, titled with the caller nickname parsed from its JSON
 * CustomParam when there is one, and posts it under the room id. clearNotification cancels a
 * notice by id. The class also holds, as public statics, intent extra keys, request codes and call
 * counters.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.trtc.model.CallModel;

public class CallNotificationHelper {
    private String tag = getClass().getSimpleName();
    public static CallNotificationHelper instance;

    /**
     * Set by whichever notification method runs first and then reused by all three; because it is
     * public and static, code elsewhere can also replace it.
     */
    public static NotificationManager notificationManager;// 通知管理器

    public static final String TYPE_KEY = "type";                      //处理类型
    public static final int CALL_TYPE_AUDIO = 0;
    public static final String CALLED_USER_MODEL_KEY = "beingcall_user_model";//被动方
    public static final String INVITE_USER_INFO_KEY = "InviteCalledUserInfo";

    public static final String ROOM_ID_KEY = "roomid";                 //房间id
    public static final String CALL_FROM_KEY = "CallFrom";             //来源
    public static final String TARGET_ID_KEY = "TargetId";
    public static final String OTHER_USER_INFO_KEY = "Other_User_Info";
    public static final String MAX_CALL_TIME_KEY = "MaxCallTime";      //最大通话时间
    public static final String CALLED_TIPS_KEY = "CalledTips";         //被叫提示语
    public static final String CALL_SCENE_KEY = "callScene";         //拨打场景
    public static final String IN_MODE_TYPE_KEY = "inmode_type";         //拨打入口
    public static final String CALL_PRICE_KEY = "CallPrice";         //拨打价格

    public static final String TRTC_INITIATIVE_USER_ID_KEY = "trtc_initiative_userid";     //主动方id
    public static final String TRTC_INITIATIVE_USER_SIGN_KEY = "trtc_initiative_usersign"; //userSig
    public static final String TRTC_PASSIVITY_USER_ID_KEY = "trtc_passivity_userid";       //被动方id
    public static final String TRTC_PASSIVITY_USER_SIGN_KEY = "trtc_passivity_usersign";   //userSig
    public static final String PAY_INFOS_KEY = "payinfos";           //支付信息
    public static final String TRTC_APP_ID_KEY = "trtc_appid";           //trtcappid
    public static String pendingTitle = "";
    public static final String CALL_BUNDLE_KEY = "callbundle";          //通话参数
    public static final int CALL_FROM_OTHER = 1;
    public static final int CALL_FROM_THIRD = 2;
    public static final int CALL_FROM_NONE = 0;

    public static final int CALL_TIMEOUT_SECONDS = 60;
    public static final int NO_CALL_TYPE = -1;

    public static int currentCallType = NO_CALL_TYPE;

    public static final int NOTIFY_CALL_ID = 129;
    public static final int REQUEST_CODE_CALL = 130;
    public static final int REQUEST_CODE_OTHER = 131;

    public static final int NOTIFY_CALLED_TIPS = 0x0084;
    public static final int NOTIFY_MAX_CALL_TIME = 0x0085;
    public static final int NOTIFY_CALL_SCENE = 0x0086;
    public static final int NOTIFY_INMODE_TYPE = 0x0087;
    public static final int NOTIFY_CALL_PRICE = 0x0088;

    public static final int STATE_IDLE  = 0;
    public static final int STATE_CALLING = 1;
    public static int initiativeCallCount = 0;
    public static int passivityCallCount = 0;

    private CallNotificationHelper() {

    }


    /**
     * 获取通话通知实例
     */
    public static CallNotificationHelper getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CallNotificationHelper.class) {
                if (instance == null) {
                    instance = new CallNotificationHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 解析CustomParam数据
     */
    private static SendCallCustomParam parseCustomParam(String json) {
        // Null or empty json, as StringUtils.isEmpty judges it, yields a default
        // SendCallCustomParam rather than null. Null comes back only when something here throws,
        // after the message is logged.
        try {
            SendCallCustomParam customParam = new SendCallCustomParam();
            Gson gson = new Gson();
            if(!StringUtils.isEmpty(json)){
                customParam =gson.fromJson(json, SendCallCustomParam.class);
            }
            return customParam;
        } catch (Exception e) {
            Logger.debug(e.getMessage());
            return null;
        }
    }

    /**
     * 通话通知
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void showCallNotification(int notId, String title, boolean isVideocall) {
        // Nothing is posted while appState is 0. Any exception while building or posting is caught
        // and printed, so a failure just means no notification appears.
        if (MiChatApplication.appState != 0){
            try {
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) MiChatApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                }
                Notification.Builder builder = new Notification.Builder(MiChatApplication.getInstance());


                // 实例化Intent对象
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // 获取通话activity 类名
                String callactivityName_audio = TRTCAudioCallActivity.class.getName();
                String callactivityName_video = TRTCVideoCallActivity.class.getName();
                // 初始化ComponentName对象，封装应用包名和需要启动的activity
                if(isVideocall){
                    ComponentName cn = new ComponentName(MiChatApplication.getInstance().getPackageName(), callactivityName_video);
                    intent.setComponent(cn);
                }else{
                    ComponentName cn = new ComponentName(MiChatApplication.getInstance().getPackageName(), callactivityName_audio);
                    intent.setComponent(cn);
                }
                // NEW_TASK is needed to start an activity from outside an activity context.
                // REORDER_TO_FRONT brings an existing instance of the call activity forward
                // instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Request code 0 with flags 0 reuses any matching PendingIntent unchanged. This
                // intent carries no extras, so only the component separates the audio case from
                // the video case.
                PendingIntent pendingIntent = PendingIntent.getActivity(MiChatApplication.getInstance(), 0, intent, 0);
                builder.setContentTitle(AppUtils.getAppName(MiChatApplication.getInstance()))
                        // 设置通知内容
                        .setContentText(title)
                        // 设置通知提示文本
                        .setContentIntent(pendingIntent).setTicker(title)
                        // 设置发出消息的时间
                        .setWhen(System.currentTimeMillis())
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSmallIcon(R.drawable.app_logo);

                Notification notification = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O a notification must name a channel. This uses the same
                    // channel id as the incoming-call notice.
                    builder.setChannelId("yonghuxiaoxi");
                }
                notification = builder.build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // 发起通知
                notificationManager.notify(notId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除通知
     */
    public static void clearNotification(int notId) {
        try {
            // If the manager has not been fetched yet, it is fetched from the application first.
            // The two branches log different messages so the path taken can be told apart.
            // Exceptions are swallowed.
            if (notificationManager != null) {
                Logger.debug("NOTYTEST", "clearNotification notId=" + notId);
                notificationManager.cancel(notId);
            } else {
                Logger.debug("NOTYTEST", "clearNotification222 notId=" + notId);
                notificationManager = (NotificationManager) MiChatApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike showCallNotification, this has no appState check and no try/catch, so a null
     * callModel or a failure while posting reaches the caller.
     */
    public static void showIncomingCallNotification(Context context, CallModel callModel) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Notification.Builder builder = new Notification.Builder(context);

        // 实例化Intent对象
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // 获取通话activity 类名
        String mainActivityName_audio = TRTCAudioCallActivity.class.getName();
        // callType 1 targets the audio activity and 2 the video activity. Any other value leaves
        // the intent without a component.
        String mainActivityName_video = TRTCVideoCallActivity.class.getName();
        // 初始化ComponentName对象，封装应用包名和需要启动的activity
        if(callModel.callType == 1){
            ComponentName cn = new ComponentName(MiChatApplication.getInstance().getPackageName(), mainActivityName_audio);
            intent.setComponent(cn);
        }else if(callModel.callType == 2){
            ComponentName cn = new ComponentName(MiChatApplication.getInstance().getPackageName(), mainActivityName_video);
            intent.setComponent(cn);
        }
        intent.putExtra(CALL_SCENE_KEY, callModel.callScene);
        intent.putExtra(TYPE_KEY, CALL_TYPE_AUDIO);
        intent.putExtra(CALLED_USER_MODEL_KEY, callModel);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT with request code 0 replaces the extras of an existing matching
        // PendingIntent. An older incoming-call notice for the same activity therefore opens with
        // the newest CallModel.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        SendCallCustomParam customParam = parseCustomParam(callModel.CustomParam);

        String contentText ;
        String contentTitle ;
        // The nickname is used only when parsing succeeded and the nickname is non-empty.
        // Otherwise the title falls back to the app_name string resource.
        if (customParam != null && !StringUtils.isEmpty(customParam.nickname)){
            contentTitle = customParam.nickname;
        }else{
            contentTitle = MiChatApplication.getInstance().getResources().getString(cn.smssdk.R.string.app_name);
        }
        // Only callType 1 gets the voice-call text; every other value, including 2, gets the
        // video-call text.
        if(callModel.callType==1){
            contentText = "有新的语音来电";
        }else{
            contentText = "有新的视频来电";
        }

        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("yonghuxiaoxi");
        }
        // The vibrate pattern starts with a delay: wait 3000 ms, vibrate 1000, pause 500, vibrate
        // 700, pause 500, vibrate 300. The defaults leave out DEFAULT_VIBRATE, so this pattern is
        // used.
        builder
                // 设置通知标题
                .setContentTitle(contentTitle)
                // 设置通知内容
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.app_logo)
                .setVibrate(new long[]{3000, 1000, 500, 700, 500, 300})
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notification = builder.build();

        // The room id is the notification id. A second call in the same room replaces the notice,
        // and clearNotification must be given aVRoomID to remove it.
        notificationManager.notify(callModel.aVRoomID, notification);
        Logger.debug("NOTYTEST", "notify callModel.aVRoomID=" + callModel.aVRoomID);
    }

}
