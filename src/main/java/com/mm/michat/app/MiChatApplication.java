package com.mm.michat.app;

import android.app.Activity;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.mm.michat.utils.FileUtil;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.FirstEarlyTask;
import unnamed.FourthLateTask;
import unnamed.ConfigKeys;
import unnamed.FourthEarlyTask;
import unnamed.SecondLateTask;
import unnamed.AppStateManager;
import unnamed.FifthPrivacyTask;
import unnamed.ThirdPrivacyTask;
import unnamed.AppLogger;
import unnamed.ThirdLateTask;
import unnamed.ThirdEarlyTask;
import unnamed.SecondPrivacyTask;
import unnamed.FirstPrivacyTask;
import unnamed.FourthPrivacyTask;
import unnamed.FirstLateTask;
import unnamed.SecondEarlyTask;
import unnamed.SixthPrivacyTask;
import unnamed.FifthLateTask;
import unnamed.StringUtils;
import unnamed.StartupTaskManager;
import unnamed.AppUtils;
import unnamed.Logger3;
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
     * This is set in the constructor, so getInstance() returns non-null once the framework has
     * created the application.
     */
    private static MiChatApplication instance;
    private static final String logTag = MiChatApplication.class.getSimpleName();
    public static int globalFlag = 0;
    public static String lastId = "-1";
    public static String deviceId = ConfigKeys.getDeviceId();
    public static List<String> pendingList = new ArrayList<>();
    public static List<String> otherList = new ArrayList<>();
    public static int globalCount = 0;
    public static String globalName = "";
    public static String globalTitle = "";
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
     * 2 minutes expressed in milliseconds, which is 120000.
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

    public MiChatApplication() {
        instance = this;
    }


    public static MiChatApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs right after the base context is attached and before onCreate.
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
        return currentActivity;
    }

    /**
     * 隐私条款确认后，初始化SDK
     */
    public void initSdkAfterPrivacy() {
        // Tells the Tencent SDK that consent has been given, before the tasks that follow it
        // start.
        Tencent.setIsPermissionGranted(true);
        AppLogger.getInstance().log("initSdkAfterPrivacy start");
        StartupTaskManager.getInstance()
                .addTask(new FirstPrivacyTask())
                .addTask(new SecondPrivacyTask())
                .addTask(new ThirdPrivacyTask())
                .addTask(new FourthPrivacyTask())
                .addTask(new FifthPrivacyTask())
                .addTask(new SixthPrivacyTask())
                .start();
        AppLogger.getInstance().log("initSdkAfterPrivacy end");
    }

    @Override
    public void onCreate() {
        // The logger starts before super.onCreate so the whole startup is recorded.
        AppLogger.getInstance().start();
        super.onCreate();
        // 只在主进程（或进程名未知时）初始化
        if (StringUtils.isEmpty(AppUtils.getProcessName(android.os.Process.myPid())) ||
                AppUtils.getProcessName(android.os.Process.myPid()).equals(getApplicationContext().getPackageName())) {
            try {
                // State and event reporting are set up before the task manager so tasks can use
                // them.
                AppStateManager.getInstance().init(this);
                EventReporter.getInstance().init(this);
                Logger3.setDebugMode(false);
                // 初始化启动任务管理器
                StartupTaskManager.init(this);
                StartupTaskManager.getInstance()
                        .addTask(new FirstEarlyTask())
                        .addTask(new SecondEarlyTask())
                        .addTask(new ThirdEarlyTask())
                        .addTask(new FourthEarlyTask())
                        .start();
                // File utilities are set up between the early batch and the late batch, so only
                // the late tasks can count on them.
                FileUtil.init();
                StartupTaskManager.getInstance()
                        .addTask(new FirstLateTask())
                        .addTask(new SecondLateTask())
                        .addTask(new ThirdLateTask())
                        .addTask(new FourthLateTask())
                        .addTask(new FifthLateTask())
                        .start();
            } catch (Exception e) {
                // Any failure stops the remaining init steps. Only the message is logged and the
                // app keeps starting.
                Logger3.e(e.getMessage());
            }
        }
        AppLogger.getInstance().log("end Application onCreate");
    }

}
