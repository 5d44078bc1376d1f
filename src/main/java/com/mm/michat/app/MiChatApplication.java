/*
 * Application entry point holding process-wide state: the constructor stores the instance for
 * getInstance and getContext, and many public static fields serve as shared globals for location,
 * calls, chat and app status. onCreate initializes services only in the main process, starting
 * startup tasks in batches, while SDK tasks that need the user's consent are started later through
 * initSdkAfterPrivacy. The current Activity is held through a weak reference, so this object does
 * not keep it alive.
 */
package com.mm.michat.app;

import android.app.Activity;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.mm.michat.utils.FileUtil;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigKeys;
import unnamed.AppStateManager;
import unnamed.AppLogger;
import unnamed.StringUtils;
import unnamed.StartupTaskManager;
import unnamed.ApiClientInitTask;
import unnamed.ReceiverRegistrationTask;
import unnamed.DatabaseInitTask;
import unnamed.UmengInitTask;
import unnamed.OneKeyLoginTask;
import unnamed.PushRegisterTask;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.BaseContextHelper;
import unnamed.EventReporter;

/**
 * 应用全局类,单例模式
 */
public class MiChatApplication extends MultiDexApplication {
    /**
     * 用来保存当前Activity实例
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * Set in the constructor, which runs before attachBaseContext, so the instance exists early,
     * but its context methods work only once the base context is attached.
     */
    private static MiChatApplication instance;
    private static final String logTag = MiChatApplication.class.getSimpleName();
    public static int globalFlag = 0;
    public static String lastId = "-1";
    public static String deviceId = ConfigKeys.getDefaultHost();
    public static List<String> pendingList = new ArrayList<>();
    public static List<String> otherList = new ArrayList<>();
    public static int globalCount = 0;
    public static String globalName = "";
    public static String globalTitle = "";
    /**
     * The only volatile field here, so a write on one thread is seen by reads on others.
     */
    public static volatile int globalState = 0;
    public static int globalMode = 0;
    public static String globalLabel = "";
    public static String globalTag = "";
    public static String globalKey = "";
    public static String globalValue = "";
    public static String globalText = "";
    public static String globalInfo = "";
    public static int globalIndex = 0;
    public static String coinName = "聊币";
    /**
     * 60 × 2 × 1000 = 120000 ms, which is two minutes.
     */
    public static long sessionTimeoutMillis = 60 * 2 * 1000;
    public static Boolean globalEnabled = false;
    public static Boolean globalChecked = false;
    public static boolean globalReady = false;
    public static String globalNote = "";
    public static String globalCode;
    public static String globalType = "";
    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;
    public static String globalSource = "";
    public static String globalData = "";
    public static String globalExtra = "";
    public static int globalLevel = 0;
    public static String globalDesc = "";

    /**
     * The host requests go to, and the one kept after a switch (pref "common/currentHost").
     */
    public static String currentHost = ConfigKeys.getDefaultHost();
    /**
     * The AES key of the fields sent encrypted (flag jm=1); the IVs are in AppConstants.
     */
    public static String encryptKey = "mcbeaab15408b7e9";
    /**
     * These names all start out holding the same string as encryptKey; they are not final, so
     * reassigning one changes none of the others.
     */
    public static String p = encryptKey;
    public static String cryptKey = encryptKey;
    public static String cryptoKey = encryptKey;
    public static String PRIVATE_KEY2 = encryptKey;
    public static String decryptKey = encryptKey;
    public static String signKey = encryptKey;
    public static String cryptoSeed = encryptKey;
    public static String encryptIv = encryptKey;
    public static String decodeKey = encryptKey;
    public static String PHONE_IV = encryptKey;
    public static String paramKey = encryptKey;
    public static String phoneCryptKey = encryptKey;
    public static String cipherSeed = encryptKey;
    public static String decryptParam = encryptKey;
    public static String appContext = encryptKey;
    public static String appKey = encryptKey;
    public static String paramsDecryptKey = encryptKey;
    // 定位
    public static String latitude = "";
    public static String longitude = "";
    public static String province = "";
    public static String city = "";
    public static String district = "";
    public static String street = "";
    public static String locationProvince = "";
    public static String locationCity = "";
    // 通话
    public static int callStatus = 0;
    public static int callState = 0;
    public static int currentCallType = 0;
    public static int callTime = 0;
    public static int callNum = 0;
    public static String callTimeTips = "";
    public static int callNoticeType = 0;
    public static String currentCallUserId = "";
    public static int pendingCallCount = 0;
    public static String blockInviteFlag = "";
    // 会话
    public static String currentChatUserId = "";
    public static String chattingUserId = "";
    public static int unreadCount = 0;
    public static int trendsUnreadNum = 0;
    public static int unreadTrendsCount = 0;
    // 状态
    public static int appMode = 0;
    public static int appState = 0;
    public static int splashState = 0;
    public static int initState = 0;
    public static int apiResult = 0;
    public static long enterBackgroundUnixTime = 0;
    public static boolean gameDialogLocked = false;
    public static boolean usePhoneBindManager = false;
    public static boolean oneKeyLoginReady = false;
    public static boolean h5InviteShowing = false;
    public static String deepLinkRefer = "";
    public static String privacyAgreeTime = "";
    public static String launchQuery = "";
    public static String appCheck = "";
    public static String goldName = "";

    public MiChatApplication() {
        instance = this;
    }


    public static MiChatApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        // super runs first because MultiDexApplication installs the secondary dex files there;
        // classes loaded from them, and code using the base context, work only afterwards.
        super.attachBaseContext(base);
        BaseContextHelper.install(this);
    }


    /**
     * 存储当前Activity实例
     *
     * @param currentActivity
     */
    public void setCurrentActivity(WeakReference<Activity> currentActivity) {
        MiChatApplication.currentActivity = currentActivity;
    }

    /**
     * 返回当前Activity实例
     *
     * @return
     */
    public WeakReference<Activity> getCurrentActivity() {
        // Callers get the reference itself and must check get() for null, since the Activity may
        // already have been collected.
        return currentActivity;
    }

    /**
     * 隐私条款确认后，初始化SDK
     */
    public void initSdkAfterPrivacy() {
        // Marks consent for the Tencent SDK before the consent-gated tasks below are started.
        Tencent.setIsPermissionGranted(true);
        AppLogger.getInstance().log("initSdkAfterPrivacy start");
        // addTask returns the manager, so the tasks are chained and started together as one batch.
        StartupTaskManager.getInstance()
                .addTask(new UmengInitTask())
                .addTask(new OneKeyLoginTask())
                .addTask(new PushRegisterTask())
                .start();
        AppLogger.getInstance().log("initSdkAfterPrivacy end");
    }

    /**
     * The notification channel the app's notifications (messages, calls, the foreground download
     * service) post to: "yonghuxiaoxi" (用户消息), high importance.
     */
    private void createNotificationChannels() {
        // Notification channels exist from Android 8.0 (API 26) on; earlier versions skip this.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            android.app.NotificationManager nm =
                    (android.app.NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The check for an existing channel means repeated calls create it only once.
            if (nm != null && nm.getNotificationChannel(unnamed.PrefKeys.USER_MESSAGE_KEY) == null) {
                android.app.NotificationChannel channel = new android.app.NotificationChannel(
                        unnamed.PrefKeys.USER_MESSAGE_KEY, "用户消息",
                        android.app.NotificationManager.IMPORTANCE_HIGH);
                nm.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public void onCreate() {
        // The logger starts before super.onCreate, so its log covers that call too.
        AppLogger.getInstance().start();
        super.onCreate();
        // 只在主进程（或进程名未知时）初始化
        if (StringUtils.isEmpty(AppUtils.getProcessName(android.os.Process.myPid())) ||
                AppUtils.getProcessName(android.os.Process.myPid()).equals(getApplicationContext().getPackageName())) {
            // Reached only in the main process or when the process name cannot be resolved; the
            // app's other processes skip every step down to the final log line.
            try {
                AppStateManager.getInstance().init(this);
                EventReporter.getInstance().init(this);
                Logger.setDebugMode(false);
                createNotificationChannels();
                // 初始化启动任务管理器
                StartupTaskManager.init(this);
                // StartupTaskManager.init must come before getInstance; this first batch is
                // started before FileUtil.init and before the database task batch that follows.
                StartupTaskManager.getInstance()
                        .addTask(new ApiClientInitTask())
                        .addTask(new ReceiverRegistrationTask())
                        .start();
                FileUtil.init();
                StartupTaskManager.getInstance()
                        .addTask(new DatabaseInitTask())
                        .start();
                // Set only when every step above returned without throwing; on any exception the
                // remaining steps are skipped, the message is logged and initState is not set.
                initState = 1;
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
        AppLogger.getInstance().log("end Application onCreate");
    }

}
