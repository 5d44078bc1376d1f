/*
 * Static helpers used across the app: package and device facts from the PackageManager and system
 * settings, the top screen from ActivityStack, restart and exit, the logged-out guard, notices,
 * and reports sent through EventReporter. Most public methods are aliases that forward to one
 * implementation, so behaviour is changed in that single place. The no-argument overloads use
 * MiChatApplication.getInstance() as their context, and login state comes from UserSession, where
 * mode "3" means logged out.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.login.entity.UserSession;

/**
 * App-wide helpers: package and version facts, the top activity, restarting, the login check that
 * guards user actions, and the small behaviour reports of pages and players.
 */
public class AppUtils {

    private static final String TAG = "AppUtils";

    // ---- installed apps and package facts ----

    public static boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo with flags 0 throws NameNotFoundException for an absent package, and that
        // exception becomes the false answer.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean c0(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A null PackageInfo and a missing versionName both give an empty string, so callers never
        // receive null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 marks a failed lookup. versionCode is the int form of the version code.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Returns null instead of throwing; both callers above turn that null into a default value.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getPackageName2(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A missing Bundle and a missing key both give the empty string. A numeric meta-data
            // value comes back as its decimal text through String.valueOf.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is logged and swallowed, and the method then returns the empty string.
            Logger.error(TAG, e.getMessage());
        }
        return "";
    }

    public static String getMetaValue(Context context, String key) {
        return getMetaData(context, key);
    }

    /** The install channel, from the UMENG_CHANNEL meta-data. */
    public static String getChannel() {
        return getChannel(MiChatApplication.getInstance());
    }

    public static String getChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    public static String getDeviceId() {
        return getDeviceId(MiChatApplication.getInstance());
    }

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString may return null; in that case the method returns an empty
        // string.
        return androidId == null ? "" : androidId;
    }

    /** Brand and model of the device. */
    public static String getDeviceFingerprint() {
        // Spaces become underscores: for example, brand "Foo" and model "Bar 5" give "Foo_Bar_5".
        return (Build.BRAND + "_" + Build.MODEL).replace(" ", "_");
    }

    public static String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // An unmatched pid, or no process list at all, gives an empty string.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    // ---- activities ----

    public static String getTopActivityName(Context context) {
        // The answer comes from ActivityStack, not from the system, so only screens that stack
        // tracks are seen.
        Activity top = ActivityStack.getInstance().getTopActivity();
        return top == null ? "" : top.getClass().getName();
    }

    public static String getTopActivityClassName(Context context) {
        return getTopActivityName(context);
    }

    public static String getTopActivity(Context context) {
        return getTopActivityName(context);
    }

    public static boolean isActivityRunning(Context context, String className) {
        // Matches the class name against the screens recorded in ActivityStack.
        return ActivityStack.getInstance().hasActivity(className);
    }

    /** Starts the app again from its launcher screen, clearing every open screen. */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Screens are finished before the launch intent starts, so the new task begins with only
        // the launcher screen. If there is no launch intent, everything is still closed and
        // nothing restarts.
        ActivityStack.getInstance().finishAll();
        if (intent != null) {
            // NEW_TASK is required when starting from a non-activity context such as the
            // application; CLEAR_TASK drops any task left over.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    public static void restartApp() {
        restartApp(MiChatApplication.getInstance());
    }

    public static void reloadApp(Context context) {
        restartApp(context);
    }

    public static void exitApp(Activity activity) {
        ActivityStack.getInstance().exitApp();
    }

    // ---- the login check in front of user actions ----

    /**
     * An action needs a signed-in account: when the user is logged out (login mode "3") the login
     * screen opens and true is returned, so the caller stops.
     */
    public static boolean isBlocked(Context context, String action) {
        // TextUtils.equals is null-safe, so an unset login mode does not block the action.
        if (TextUtils.equals("3", UserSession.getInstance().getUserLoginMode())) {
            Logger.info(TAG, "action " + action + " needs login");
            // A null context falls back to the application, so the login screen can still open.
            IntentNavigator.openLogin(context != null ? context : MiChatApplication.getInstance(),
                    UserSession.getInstance().getUserSex(), "");
            // True means the action was stopped here; every alias below returns this same answer.
            return true;
        }
        return false;
    }

    public static boolean isRestricted(Context context, String action) {
        return isBlocked(context, action);
    }

    public static boolean isLimited(Context context, String action) {
        return isBlocked(context, action);
    }

    public static boolean shouldBlock(Context context, String action) {
        return isBlocked(context, action);
    }

    public static boolean checkLimit(Context context, String action) {
        return isBlocked(context, action);
    }

    public static boolean isActionRestricted(Context context, String action) {
        return isBlocked(context, action);
    }

    public static boolean intercept(Context context, String action) {
        return isBlocked(context, action);
    }

    public static boolean shouldIntercept(Context context, String action) {
        return isBlocked(context, action);
    }

    public static boolean interceptAction(Context context, String action) {
        return isBlocked(context, action);
    }

    public static boolean checkRestricted(Context context, String action) {
        return isBlocked(context, action);
    }

    public static boolean checkLoginForAction(Context context, String action) {
        return isBlocked(context, action);
    }

    public static boolean isShown(Context context, String action) {
        return isBlocked(context, action);
    }

    /** Errno -8888: the server ended the session; the user signs in again. */
    public static void handleLoginExpired(Context context) {
        // Mode "3" is saved first, so isBlocked stops later actions until the user signs in again.
        UserSession.getInstance().saveUserLoginMode("3");
        IntentNavigator.openLogin(context, UserSession.getInstance().getUserSex(), "");
    }

    public static void handleRestricted(Context context) {
        handleLoginExpired(context);
    }

    public static void handleKickout(Context context) {
        handleLoginExpired(context);
    }

    public static void handleLimit(Context context) {
        handleLoginExpired(context);
    }

    public static void showBindPhone(Context context) {
        // The bind-phone page is reached through SchemeRouter by URI rather than by a direct
        // intent.
        SchemeRouter.handleUri("in://bindmobile", context);
    }

    // ---- notices ----

    public static void showNotice(String text) {
        CommonHintBean bean = new CommonHintBean();
        bean.mainContent = text;
        bean.positiveName = "我知道了";
        // The hint opens on whichever context is on top of ActivityStack at that moment.
        IntentNavigator.showCommonHint(ActivityStack.getInstance().getTopContext(), bean);
    }

    public static void showTypedNotice(String type, String text) {
        // The type is only logged; every type shows the same notice.
        Logger.info(TAG, "notice type=" + type);
        showNotice(text);
    }

    public static void showUnreadCount(TextView view, int count) {
        // A zero or negative count hides the badge; 150 shows "99+" and 42 shows "42".
        if (count <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    // ---- behaviour reports: who, what kind, how long (seconds), where ----

    private static void report(String event, String userId, int type, long seconds, String scene) {
        // All reports share one message format: user "u1", type 2, 30 seconds and scene "home"
        // give "userid=u1 type=2 time=30 scene=home". Only the event name differs between the
        // public methods.
        EventReporter.getInstance().reportEventWithMessage(event,
                "userid=" + userId + " type=" + type + " time=" + seconds + " scene=" + scene);
    }

    public static void reportStayTime(String userId, int type, long seconds) {
        // The three-argument form reports an empty scene, so the message ends with "scene=".
        report("stay_time", userId, type, seconds, "");
    }

    public static void reportStayTime(String userId, int type, long seconds, String scene) {
        report("stay_time", userId, type, seconds, scene);
    }

    public static void reportPlayStat(String userId, int type, long seconds, String scene) {
        report("play_stat", userId, type, seconds, scene);
    }

    public static void recordWatchTime(String userId, int type, long seconds, String scene) {
        report("watch_time", userId, type, seconds, scene);
    }

    public static void reportPlayTime(String userId, int type, long seconds, String scene) {
        report("play_time", userId, type, seconds, scene);
    }

    public static void reportPageDuration(String userId, int type, long seconds, String scene) {
        report("page_duration", userId, type, seconds, scene);
    }

    public static void reportViewTime(String userId, int type, long seconds, String scene) {
        report("view_time", userId, type, seconds, scene);
    }

    public static void reportPopupAction(String userId, int type, long seconds, String scene) {
        report("popup_action", userId, type, seconds, scene);
    }

    public static void reportAction(String userId, int type, long seconds, String scene) {
        report("action", userId, type, seconds, scene);
    }

    public static void reportPushEvent(String userId, int type, long seconds, String scene) {
        report("push_event", userId, type, seconds, scene);
    }

    public static void trackEvent(String userId, int type, long seconds, String scene) {
        report("track_event", userId, type, seconds, scene);
    }
}
