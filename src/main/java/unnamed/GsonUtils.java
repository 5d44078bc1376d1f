/*
 * Gathers behaviour signals around sending a chat message and reports them to a server. The input
 * tracker, shake meter, installed-app scanner and emulator detector supply the values.
 * isSuspiciousInput tests those values directly and fills the shared static UserActionBean, while
 * the log methods write them as separator-joined lines through FileLogger. dispatchBean starts the
 * upload chain: it reports the cached blacklist version, and on success handleUploadData chooses
 * the server or cached blacklist, logs the app lists and emulator state, keeps only the
 * blacklisted apps that are installed, and passes JSON strings to uploadUserActionLog. The static
 * blackListAppBean set in dispatchBean is the fallback that handleUploadData reads later, so that
 * order matters.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonMsgBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.defense.bean.BlackListAppBean;
import com.mm.michat.defense.bean.UserActionBean;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志信息格式化工具类
 */
public class GsonUtils {

    private static String TAG = "UserActionUtils";

    public static String getTag() {
        return TAG;
    }

    /**
     * Created lazily by isSuspiciousInput and refilled on each call; userActionToJson and
     * getUserActionBean see whatever the last call stored, and it stays null until the first call.
     */
    private static UserActionBean userActionBean;
    /**
     * Blacklist parsed from the locally cached response in dispatchBean, used by handleUploadData
     * when the server reply has no apps; it keeps an earlier call's value when the cache is empty.
     */
    private static BlackListAppBean blackListAppBean;

    /**
     * Joins the fields of every log line written here, e.g. a package and its app name as "pkg |
     * name".
     */
    public static String SEPARATOR = " | ";

    // 记录行为日志类型
    public static String CHAT_PAGE = "chatpage";
    // 记录应用列表相关类型
    public static String NO_SYSTEM_APP_LIST = "no system install app list";
    public static String SYSTEM_APP_LIST_START = "system install app list start";
    public static String SYSTEM_APP_LIST_END = "system install app list end";

    public static String ATTACK_APP_LIST_START = "attack app list start";
    public static String NO_ATTACK_APP_LIST = "no attack app list";
    public static String ATTACK_APP_LIST_END = "attack app list end";

    public static String BLACKLIST_APP_LIST_START = "blacklist app list_start";
    public static String BLACKLIST_APP_LIST_END = "blacklist app list_end";

    public static String EMULATOR_DEVICE = "emulatorDevice";

    private static void logEmulatorInfo() {

        try {
            // The detector's int result is logged as it is; any exception is printed and does not
            // reach the caller.
            int isEmulator = DeviceDetector.getInstance().detectEmulator(MiChatApplication.getInstance());

            FileLogger.writeActionLog(EMULATOR_DEVICE + SEPARATOR + isEmulator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 行为数据转为JSON字符串，失败时返回空字符串
     */
    public static String userActionToJson(UserActionBean bean) {
        // A null bean or a failing getter ends in the catch and yields an empty string rather than
        // null.
        String json;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("inputmode", bean.getInputMode());
            jsonObject.put("inputtime", bean.getInputTime());
            jsonObject.put("entrypagetime", bean.getEntryPageFirstSendEnd());
            jsonObject.put("speedshake", bean.getSpeedShake());
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }


    /**
     * 调用这个接口， 做行为检测
     */
    public static void dispatchBean(CommonMsgBean message) {

        // Only non-null messages with non-null text whose type equals FileLogger.fileSuffix go on;
        // uploadUserActionLog repeats this same check before touching files.
        if (message == null) {
            return;
        } else {
            if (message.getText() == null) {
                return;
            } else {
                if (!message.getType().equals(FileLogger.fileSuffix)) {
                    return;
                }
            }
        }


        // -1 is reported when the cached blacklist file is missing or empty.
        int version = -1;

        if (!TextUtils.isEmpty(HandLogFileUtils.readLogFile())) {


            // parseBlackListApp never returns null, so reading version cannot throw here even for
            // a malformed cache; the parsed bean stays in the static field for handleUploadData.
            blackListAppBean = parseBlackListApp(HandLogFileUtils.readLogFile());
            version = blackListAppBean.version;
        }


        UserApiClient.getInstance().reportVersion(version, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {

                Log.i(getTag(), "handUploadLog onSuccess = " + data);
                // The response body is handed on only on success; on failure nothing is scanned or
                // uploaded.
                handleUploadData(message, data);
            }

            @Override
            public void onFail(int error, String message) {

                Log.i(getTag(), "handUploadLog error = " + error + " message =" + message);
            }
        });
    }

    /**
     * 如果没有服务器 返回数据，读取本地文件解析比对
     */
    public static void handleUploadData(CommonMsgBean message, String data) {


        try {

            boolean isServerData = false;
            // The reply counts as server data only when it parses to at least one app; it is then
            // cached, so the next dispatchBean reports its version.
            BlackListAppBean blackListAppBeanServer = parseBlackListApp(data);
            if (blackListAppBeanServer != null) {

                Map<String, String> tempMap = blackListAppBeanServer.tempMap;
                if (tempMap != null && tempMap.size() > 0) {
                    isServerData = true;

                    HandLogFileUtils.writeLogFile(data);
                    Log.i(TAG, "handUploadLog server data");
                }
            }

            if (!isServerData) {
                Log.i(TAG, "handUploadLog local file");
                blackListAppBeanServer = blackListAppBean;
            }

            // Scanning also writes the full app list to the action log before the attack-app
            // lookup uses it.
            Map<String, String> systemAppList = getInstalledApps(MiChatApplication.getInstance());
            Map<String, String> attackAppList = InstalledAppScanner.findAttackApps(MiChatApplication.getInstance(), systemAppList);
            logAttackAppList(attackAppList);


            logEmulatorInfo();

            // Stays null when there is no server data and no cached bean, which leaves blackList
            // empty below.
            Map<String, String> filterInstalledApps = null;
            if (isServerData) {

                filterInstalledApps = filterInstalledApps(blackListAppBeanServer.tempMap);
            } else if (blackListAppBean != null) {

                filterInstalledApps = filterInstalledApps(blackListAppBean.tempMap);
            }

            // Empty strings, not null, are uploaded when a list is missing or empty; otherwise
            // each map becomes the single element of a JSON array.
            String packages = "";
            String blackList = "";
            if (attackAppList != null && attackAppList.size() > 0) {
                JSONArray jsonArray = new JSONArray();

                jsonArray.put(attackAppList);
                packages = jsonArray.toString();
            }

            if (filterInstalledApps != null && filterInstalledApps.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(filterInstalledApps);
                blackList = jsonArray.toString();
            }

            uploadUserActionLog(message, packages, blackList);
        } catch (Exception e) {
            // Any failure above skips the upload entirely.
            e.printStackTrace();
        }
    }

    /**
     * 过滤出已经安装在当前设备内的app
     */
    public static Map<String, String> filterInstalledApps(Map<String, String> dataMap) {

        // Null and empty input both return null without writing the start and end markers, and
        // handleUploadData then sends an empty blacklist string.
        if (dataMap == null) {
            return null;
        }

        if (dataMap.size() == 0) {
            return null;
        }
        Map<String, String> filterMap = new HashMap<String, String>();

        FileLogger.writeActionLog(BLACKLIST_APP_LIST_START + "\r\n");
        // Every candidate is logged as installed or no install, but only installed ones are kept;
        // e.g. {a: A, b: B} with only a installed returns {a: A}.
        for (String key : dataMap.keySet()) {
            boolean isInstalled = isAppInstalled(MiChatApplication.getInstance(), key);
            String installedDesc = "";
            if (isInstalled) {

                filterMap.put(key, dataMap.get(key));

                installedDesc = "installed";
            } else {

                installedDesc = "no install";
            }

            FileLogger.writeActionLog(key + SEPARATOR + dataMap.get(key) + SEPARATOR + installedDesc);

        }

        FileLogger.writeActionLog(BLACKLIST_APP_LIST_END);

        return filterMap;
    }

    /**
     * 根据包名检查程序是否已安装
     * 若安装，返回true，否则，返回false
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context or package name gives false, and any exception from the package manager,
        // such as an unknown package, also counts as not installed.
        boolean hasInstalled = false;
        if (context != null && packageName != null) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 256);
                hasInstalled = true;
            } catch (Exception e) {
                hasInstalled = false;
            }
        }
        return hasInstalled;
    }


    public static boolean isSuspiciousInput(String text) {

        if (userActionBean == null) {
            userActionBean = new UserActionBean();
        }

        int stateViaField = InputTimeTracker.getInstance().getInputState();

        long currentTime = InputTimeTracker.getInstance().getInputDuration();

        long startTime = InputTimeTracker.getInstance().getStartTime();

        // Milliseconds elapsed since the tracker's start time.
        long sendEndTime = System.currentTimeMillis() - startTime;

        userActionBean.setInputMode(stateViaField);
        userActionBean.setInputTime(currentTime);
        userActionBean.setEntryPageFirstSendEnd(sendEndTime);

        double shakeSpeed = 0d;
        try {
            shakeSpeed = ShakeSpeedMeter.getInstance().getShakeSpeed();

            // A non-finite speed or any exception from the meter ends the check as not suspicious,
            // and the bean then keeps its previous shake speed.
            if (Double.isInfinite(shakeSpeed) || Double.isNaN(shakeSpeed)) {
                return false;
            }

            BigDecimal bigDecimal = new BigDecimal(shakeSpeed);
            // Rounded half-up to two decimals before the threshold test: 2.994 becomes 2.99 and is
            // suspicious, while 2.996 becomes 3.00 and is not.
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            shakeSpeed = bigDecimal.doubleValue();

            userActionBean.setSpeedShake(shakeSpeed);


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // A speed strictly between 0 and 3 is suspicious; a speed of exactly 0 falls through to
        // the input-state test.
        if (userActionBean.getSpeedShake() < 3.0d && userActionBean.getSpeedShake() > 0) {
            return true;
        }

        // Otherwise a non-zero input state is suspicious unless the text begins with a known emoji
        // code.
        if (userActionBean.getInputMode() != 0 && !isEmojiInput(text)) {
            return true;
        }
        return false;
    }

    public static boolean isEmojiInput(String text) {

        if (StringUtils.isEmpty(text)) {
            return false;
        }

        // Only the first five characters are looked up, and only when the text starts with "[":
        // for "[abc]hi" the key is "[abc]"; the log line is written whether or not the key is
        // found.
        if (text.startsWith("[") && text.length() >= 5) {
            String name = text.substring(0, 5);

            boolean isEmoji = EmojiRegistry.emojiMap.containsKey(name);

            Log.i(TAG, "find emoji");
            return isEmoji;
        }
        return false;
    }

    public static BlackListAppBean parseBlackListApp(String data) {

        // A new bean is always returned: null or malformed data leaves its fields at their
        // defaults, and a failure partway keeps whatever was read before it.
        BlackListAppBean blackListAppBean = new BlackListAppBean();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            if (jsonObject.has("errno")) {
                blackListAppBean.errno = jsonObject.getInt("errno");
            }

            if (jsonObject.has("content")) {
                blackListAppBean.content = jsonObject.getString("content");
            }

            if (jsonObject.has("version")) {
                blackListAppBean.version = jsonObject.getInt("version");
            }

            if (jsonObject.has("data")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                if (jsonArray != null && jsonArray.length() > 0) {
                    if (blackListAppBean.tempMap == null) {
                        blackListAppBean.tempMap = new HashMap<String, String>();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                        // Each data entry maps client_id to app_name; a repeated client_id keeps
                        // the last name, and an entry missing either key ends parsing at that
                        // point.
                        blackListAppBean.tempMap.put(jsonobject.getString("client_id"), jsonobject.getString("app_name"));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return blackListAppBean;
    }

    /**
     * 记录攻击类别的应用列表
     */
    public static void logAttackAppList(Map<String, String> attackAppList) {

        try {
            // The start and end markers are written even when the map is null or empty.
            String attackAppStart = ATTACK_APP_LIST_START + "\r\n";
            FileLogger.writeActionLog(attackAppStart);

            if (attackAppList != null && attackAppList.size() > 0) {
                for (String key : attackAppList.keySet()) {
                    String packageName = key;
                    String appName = attackAppList.get(key);
                    FileLogger.writeActionLog(packageName + SEPARATOR + appName);
                }
            }
            String attackAppEnd = ATTACK_APP_LIST_END + "\r\n";
            FileLogger.writeActionLog(attackAppEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录黑名单自己App
     */
    public static void logBlackListApps(Context context) {

        // 记录应用列表数据
        try {
            String blackStart = BLACKLIST_APP_LIST_START + "\r\n";

            // Every app from the scanner is written between the blacklist markers, with no
            // filtering against a blacklist.
            Map<String, String> blackList = InstalledAppScanner.scanInstalledApps(context);
            FileLogger.writeActionLog(blackStart);
            for (String key : blackList.keySet()) {
                String packageName = key;
                String appName = blackList.get(key);
                FileLogger.writeActionLog(packageName + SEPARATOR + appName);
            }

            String blackEnd = BLACKLIST_APP_LIST_END + "\r\n";
            FileLogger.writeActionLog(blackEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 记录应用
     */
    public static Map<String, String> getInstalledApps(Context context) {

        // Null is returned only if the scan throws; if logging fails afterwards the scanned map is
        // still returned.
        Map<String, String> systemAppList = null;
        // 记录应用列表数据
        try {
            String appNameStart = GsonUtils.SYSTEM_APP_LIST_START + "\r\n";

            systemAppList = InstalledAppScanner.scanInstalledApps(context);
            FileLogger.writeActionLog(appNameStart);
            for (String key : systemAppList.keySet()) {
                String packageName = key;
                String appName = systemAppList.get(key);
                FileLogger.writeActionLog(packageName + SEPARATOR + appName);
            }

            String appEnd = SYSTEM_APP_LIST_END + "\r\n";
            FileLogger.writeActionLog(appEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemAppList;
    }


    public static void logChatMessage(ChatMessage text, String content) {

        try {
            int stateViaField = InputTimeTracker.getInstance().getInputState();
            long currentTime = InputTimeTracker.getInstance().getInputDuration();

            long startTime = InputTimeTracker.getInstance().getStartTime();

            long sendEndTime = System.currentTimeMillis() - startTime;

            double shakeSpeed = ShakeSpeedMeter.getInstance().getShakeSpeed();

            // 设置摇一摇晃动的频率
            DecimalFormat shakeFormat = new DecimalFormat("#.00");
            // DecimalFormat rounds half-even by default, so 2.125 prints as 2.12 here while
            // isSuspiciousInput rounds it to 2.13; speeds below 1 lose the leading zero, e.g. 0.5
            // prints ".50".
            String shakeFormatString = shakeFormat.format(shakeSpeed);

            // Fields in order: page tag, input state, input duration, time since start, shake
            // speed, message rand, content and summary, ending in CRLF; a null message throws
            // inside the try, so nothing is logged.
            FileLogger.writeActionLog(CHAT_PAGE + SEPARATOR + stateViaField + SEPARATOR + currentTime
                    + SEPARATOR + sendEndTime + SEPARATOR + shakeFormatString + SEPARATOR + text.getMsgRand() + SEPARATOR + content
                    + SEPARATOR + text.getSummary() + "\r\n");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void logChatText(String text) {

        try {
            int stateViaField = InputTimeTracker.getInstance().getInputState();
            long currentTime = InputTimeTracker.getInstance().getInputDuration();

            long startTime = InputTimeTracker.getInstance().getStartTime();

            long sendEndTime = System.currentTimeMillis() - startTime;

            double shakeSpeed = ShakeSpeedMeter.getInstance().getShakeSpeed();

            // 设置摇一摇晃动的频率
            DecimalFormat shakeFormat = new DecimalFormat("#.00");
            String shakeFormatString = shakeFormat.format(shakeSpeed);

            // Same line layout as logChatMessage, but the raw text is the only trailing field.
            FileLogger.writeActionLog(CHAT_PAGE + SEPARATOR + stateViaField + SEPARATOR + currentTime
                    + SEPARATOR + sendEndTime + SEPARATOR + shakeFormatString + SEPARATOR + text
                    + "\r\n");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 记录应用
     */
    public static void logAppListChecks(Context context) {

        // 记录应用列表数据
        try {
            Map<String, String> systemAppList = InstalledAppScanner.scanInstalledApps(context);
            // Unlike getInstalledApps, a null or empty scan writes one marker line and skips the
            // attack check.
            if (systemAppList == null || systemAppList.size() == 0) {
                FileLogger.writeActionLog(NO_SYSTEM_APP_LIST + "\r\n");
            } else {
                String appNameStart = GsonUtils.SYSTEM_APP_LIST_START + "\r\n";
                FileLogger.writeActionLog(appNameStart);
                for (String key : systemAppList.keySet()) {
                    String packageName = key;
                    String appName = systemAppList.get(key);
                    FileLogger.writeActionLog(packageName + SEPARATOR + appName);
                }

                String appEnd = SYSTEM_APP_LIST_END + "\r\n";
                FileLogger.writeActionLog(appEnd);
                // Attack apps are looked up only after a non-empty scan; when none are found, the
                // no-attack marker replaces the start and end pair.
                Map<String, String> attackAppList = InstalledAppScanner.findAttackApps(context, systemAppList);

                if (attackAppList != null && attackAppList.size() != 0) {
                    String attackAppStart = ATTACK_APP_LIST_START + "\r\n";
                    FileLogger.writeActionLog(attackAppStart);
                    for (String key : attackAppList.keySet()) {
                        String packageName = key;
                        String appName = attackAppList.get(key);
                        FileLogger.writeActionLog(packageName + SEPARATOR + appName);
                    }
                    String attackAppEnd = ATTACK_APP_LIST_END + "\r\n";
                    FileLogger.writeActionLog(attackAppEnd);
                } else {
                    String noAttack = NO_ATTACK_APP_LIST + "\r\n";
                    FileLogger.writeActionLog(noAttack);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报行为日志文件，附带攻击应用列表与黑名单应用列表
     */
    public static void uploadUserActionLog(CommonMsgBean message, String rn_apps_info, String ia_info) {

        // Repeats dispatchBean's guard so that a direct call follows the same rules.
        if (message == null) {
            return;
        } else {
            if (message.getText() == null) {
                return;
            } else {
                if (!message.getType().equals(FileLogger.fileSuffix)) {
                    return;
                }
            }
        }

        File rootFile = new File(FileUtil.logFolderPath);
        if (!rootFile.exists()) {
            return;
        }

        // The text is joined to the folder path with no separator added, e.g. text "abc" gives the
        // folder path followed by "abc", the suffix and ".log".
        File logFile = new File(FileUtil.logFolderPath +
                message.getText() + FileLogger.fileSuffix + ".log");
        // Comparing canonical paths rejects text such as "../x" whose file resolves outside the
        // log folder.
        if (!isInsideFolder(rootFile, logFile)) {
            return;
        }
        if (!logFile.exists()) {
            return;
        }

        // The message type, the log file and both JSON strings go to the upload; the result is
        // only logged.
        new UploadService().uploadFileActively(message.getType(), logFile, rn_apps_info, ia_info, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(getTag(), "upload_user_action ok data = " + data);
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(getTag(), "upload_user_action error = " + error + " messge = " + message);
            }
        });
    }

    /**
     * Returns the bean last filled by isSuspiciousInput, or null before its first call.
     */
    public static UserActionBean getUserActionBean() {
        return userActionBean;
    }

    /**
     * Adding the separator stops a sibling folder with the same prefix from passing: with base
     * /a/logs, /a/logs2/f is rejected and /a/logs/f accepted; an IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
