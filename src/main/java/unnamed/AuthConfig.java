/*
 * Central holder of endpoint paths, request parameter keys, carrier names, agreement texts, and
 * log and task tags, plus mutable static state for the auth flow. Full URLs are built at class
 * load by joining a host constant with a path constant. The runtime fields are plain or atomic
 * statics that any code in the process can read and change. The timing fields are stamped once,
 * when the class is first loaded, with both wall-clock and uptime readings.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AuthConfig {
    private static final String BASE_URL="https://sy.cl2009.com/";
    private static final String SDK_BASE_URL="https://sysdk.cl2009.com/";
    public static final String ACCOUNT_INIT_V3_PATH = "/flash/accountInit/v3";
    /**
     * Not final, so it can be reassigned at runtime to point at another endpoint. Its initial
     * value is the main host joined with the v3 path, computed when the class loads.
     */
    public static String accountInitV3Url = BASE_URL+ACCOUNT_INIT_V3_PATH;
    public static final String ACCOUNT_INIT_V4_PATH = "/flash/accountInit/v4";
    public static String accountInitV4Url = BASE_URL+ACCOUNT_INIT_V4_PATH;
    /**
     * v3版本fdr路径
     */
    private static final String FDR_V3_PATH = "/flash/fdr/v3";
    /**
     * Unlike the account-init URLs, this one is final and uses the separate SDK host rather than
     * the main host.
     */
    public static final String FDR_V3_URL = SDK_BASE_URL+FDR_V3_PATH;
    public static final String SDK_VERSION = "2.3.4.3";
    /**
     * 参数key-设备信息
     */
    public static final String DEVICE_IMEI1 = "deviceImei1";
    public static final String DEVICE_IMEI2 = "deviceImei2";
    public static final String DEVICE_IMSI1 = "deviceImsi1";
    public static final String DEVICE_IMSI2 = "deviceImsi2";
    public static final String DEVICE_MAC = "deviceMac";
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_ELEVEN = 11;

    public static final String FLAG_OFF = "0";
    public static final String FLAG_ON = "1";

    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";


    /**
     * Has the same value as CODE_1, so a string comparison cannot tell the two apart.
     */
    public static final String CODE_ALT_1 = "1";
    public static final String AGREEMENT_UNCHECKED_TIP = "请勾选协议";
    public static final String CMCC_TERMS_TEXT = "中国移动认证服务条款";
    public static final String CMCC_CONTRACT_URL = "https://wap.cmpassport.com/resources/html/contract.html";
    public static final String CUCC_AGREEMENT_TEXT = "中国联通认证服务协议";
    public static final String TELECOM_AGREEMENT_URL = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
    public static final String USER_AGREEMENT_TEXT = "天翼服务及隐私协议";

    public static final String OAUTH_PROTOCOL_URL = "https://auth.wosms.cn/html/oauth/protocol2.html";
    /**
     * SDK对外对应的运营商
     */
    public static final String OPERATOR_UNKNOWN = "Unknown_Operator";
    public static final String OPERATOR_CMCC = "CMCC";
    public static final String OPERATOR_CUCC = "CUCC";
    public static final String OPERATOR_CTCC = "CTCC";
    public static final String OPERATOR_JC = "JC";
    public static final String CMCC_PROVIDER_NAME ="中国移动提供认证服务";
    public static final String ACCOUNT_PROVIDER_NAME ="天翼账号提供认证服务";
    public static final String CUCC_PROVIDER_NAME ="中国联通提供认证服务";
    public static final String PROCESS_LOGGER_TAG = "ProcessShanYanLogger";

    public static final String KEY_MESSAGE = "message";
    public static final String KEY_INNER_CODE = "innerCode";
    public static final String KEY_INNER_DESC = "innerDesc";
    /**
     * Public key stored as a Base64 string; this class neither parses nor checks it.
     */
    public static final String RSA_PUBLIC_KEY ="0MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJaqWkyQhbQ6EbYBFaxhfblDc3wmzSV27D/CncV6b1dG9DW/9rPqKLP9TvpcxA8OTgQR/WZ1YKwtcHJurR83spkCAwEAAQ==";

    public static final String EXCEPTION_TASK_TAG = "ExceptionShanYanTask";
    public static final String ACTIVITY_LIFECYCLE_TASK_TAG = "ActivityLifecycleShanYanTask";
    public static final String UI_TASK_TAG = "UIShanYanTask";
    public static final String NETWORK_LOGGER_TAG = "NetworkShanYanLogger";
    public static final String CHECK_PERMISSION_TASK_TAG = "CheckPermissionShanYanTask";
    public static final String CHECK_AUTH_ENABLE_TASK_TAG = "CheckAuthEnableShanYanTask";
    public static final String PRE_FETCH_DNS_TASK_TAG = "PreFetchDnsShanYanTask";
    public static final String LOG_INFO_TASK_TAG = "LogInfoShanYanTask";
    public static LoginActionListener actionListener;

    /**
     * Wall-clock time at class load, so a change to the device clock can shift any later
     * difference measured against it.
     */
    public static long initTimeMillis = System.currentTimeMillis();
    public static boolean isInitialized = false;
    public static boolean isEnabled = true;
    public static PrivacyClickListener privacyClickListener;
    public static boolean isAgreementChecked;
    public static int retryLimit = 4;
    public static long lastLogTimeMillis = System.currentTimeMillis();
    /**
     * Uptime from SystemClock, which does not advance during deep sleep; volatile so that a write
     * on one thread is seen by reads on others.
     */
    public static volatile long pollUptimeMillis = SystemClock.uptimeMillis();
    /**
     * Paired wall-clock and uptime stamps let elapsed time be measured either way. Each holds
     * roughly the class-load moment until something reassigns it.
     */
    public static long startWallTimeMillis = System.currentTimeMillis();
    public static long startUptimeMillis = SystemClock.uptimeMillis();
    public static long requestWallTimeMillis = System.currentTimeMillis();
    public static long requestUptimeMillis = SystemClock.uptimeMillis();
    public static long uptimeBaseMillis = SystemClock.uptimeMillis();
    public static int retryCount = 0;
    public static boolean isRunning = false;
    /**
     * Atomic flags support compareAndSet, so only one thread wins a false-to-true switch.
     * isFirstLaunch is the only one that starts as true.
     */
    public static AtomicBoolean isFirstLaunch = new AtomicBoolean(true);
    public static AtomicBoolean isPreFetching = new AtomicBoolean(false);
    public static AtomicBoolean isLoginInProgress = new AtomicBoolean(false);
    public static AtomicBoolean isTaskRunning = new AtomicBoolean(false);
    public static AtomicBoolean isAuthInProgress = new AtomicBoolean(false);
    public static AtomicBoolean isCancelled = new AtomicBoolean(false);
    /**
     * Count of in-flight work, starting at zero. Its atomic increment and decrement keep it
     * consistent across threads.
     */
    public static AtomicInteger activeRequestCount = new AtomicInteger(0);
    /**
     * Feature switches for logging and the task types, all on by default.
     */
    public static boolean isLogEnabled = true;
    public static boolean isDnsPrefetchEnabled = true;
    public static boolean isNetworkLogEnabled = true;
    public static boolean isPermissionCheckEnabled = true;
    public static boolean isUiTaskEnabled = true;
    public static boolean isExceptionReportEnabled = true;
    public static boolean isLifecycleLogEnabled = true;
    public static boolean isProcessLogEnabled = true;
    /**
     * Left at the int default of zero.
     */
    public static int initCount;
}
