/*
 * Static helpers that read the active network from the application's ConnectivityManager and
 * report availability, the Android type id, the type name, the local IP, the Wi-Fi MAC address and
 * the DHCP gateway. getNetworkClass folds the active network into a small code: 0 for none, 1 for
 * Wi-Fi, 2 to 4 for mobile depending on the subtype and a stored "3g_state" flag, and 5 for
 * anything else. cachedNetworkType keeps that code between calls, and getNetworkTypeLabel turns it
 * into text. lastNetworkType separately tracks the raw Android type so that changes can be
 * reported. keepWifiAwake and restoreWifiSleepPolicy work as a pair that saves, overrides and
 * later puts back the system Wi-Fi sleep policy.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.mm.michat.app.MiChatApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {
    /**
     * 缓存的网络类型
     */
    public static int cachedNetworkType = -1;
    /**
     * 全局最末一个网络状态，-10 表示无网络
     */
    public static int lastNetworkType = -10;
    public static final Uri carriersUri = Uri.parse("content://telephony/carriers");
    public static final Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * 网络是否可用
     *
     * @return 可用性
     */
    public static boolean isNetworkAvailable() {
        // Passing false only requires that the active network exists and is available, not that it
        // is connected.
        return isNetworkConnected(false);
    }

    public static boolean isNetworkConnected(boolean state) {
        ConnectivityManager connectivityManager = (ConnectivityManager) MiChatApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable()) {

            // With state true, the network must also report isConnected and the CONNECTED state;
            // with false, availability alone returns true.
            if (state) {

                if (networkInfo != null) {
                    if (networkInfo.isConnected()) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }

                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 网络级别
     *
     * @return 网络级别
     */
    public static int getNetworkClass() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MiChatApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or an unavailable one, gives 0; an available network that is neither
        // Wi-Fi nor mobile gives 5.
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS: // 1
                    case TelephonyManager.NETWORK_TYPE_EDGE: // 2
                    case TelephonyManager.NETWORK_TYPE_CDMA: // 4
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN: // 0
                        // The subtypes listed here, including unknown, give 4 while the stored
                        // flag is true (its default) and 3 when it is false. Every other mobile
                        // subtype gives 2 or 3 the same way.
                        if (new PrefsStore("3g_state").getBoolean("3g_state", true)) {
                            return 4;
                        } else {
                            return 3;
                        }

                    default:
                        if (new PrefsStore("3g_state").getBoolean("3g_state", true)) {
                            return 2;
                        } else {
                            return 3;
                        }
                }
            }
            return 5;
        }
        return 0;
    }

    /**
     * 判断网络是否为Wifi
     */
    public static boolean isWifi() {
        // getNetworkType returns -1 when there is no active network, which never equals TYPE_WIFI,
        // so isWifi is false then.
        return getNetworkType() == ConnectivityManager.TYPE_WIFI;
    }

    // 0 mobile.
    public static int getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MiChatApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            // The raw ConnectivityManager type id, such as TYPE_MOBILE or TYPE_WIFI.
            return networkInfo.getType();
        }
        return -1;
    }

    /**
     * 方法描述：获取当前网络类型名称
     */
    public static String getNetworkTypeName() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) MiChatApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // An empty string stands for both "no active network" and any exception; exceptions
            // are also logged.
            if (networkInfo != null) {
                return networkInfo.getTypeName();
            } else {
                return "";
            }

        } catch (Exception e) {
            Logger.error(e.toString());
            return "";
        }
    }

    public static String getNetworkTypeLabel() {
        // Fills the cache on first use only; later calls reuse the stored code even if the network
        // has changed since.
        if (cachedNetworkType < 0) {
            updateCachedNetworkType();
        }

        String strType = "WIFI";
        // Code 2 maps to "3G", 3 to "2G", and 0 and 5 to an empty string; any other code keeps
        // "WIFI".
        switch (cachedNetworkType) {
            case 2:
                strType = "3G";
                break;
            case 3:
                strType = "2G";
                break;
            case 0:
            case 5:
                strType = "";
                break;
            default:
                break;
        }

        return strType;
    }

    public static int getCachedNetworkType() {
        if (cachedNetworkType < 0) {
            updateCachedNetworkType();
        }
        return cachedNetworkType;
    }

    public static String getLocalIpAddress(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns "" when the active network is not Wi-Fi. Returns null when on Wi-Fi but no
        // non-loopback address is found, or when listing the interfaces throws SocketException.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // The first non-loopback address of the first interface that has one is
                        // returned, whatever its address family, so it may be IPv6.
                        if (!inetAddress.isLoopbackAddress()) {

                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
            }
            return null;
        }
        return "";
    }

    public static String getWifiMacAddress() {
        try {
            WifiManager wimanager = (WifiManager) MiChatApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String macAddrs = wimanager.getConnectionInfo().getMacAddress();
            // A null MAC address and any exception, such as a missing service, both give an empty
            // string.
            if (macAddrs != null)
                return macAddrs;
            else
                return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static void keepWifiAwake(Context c) {
        ContentResolver cr = c.getContentResolver();

        // The default of 0 is used when the setting is missing.
        int value = Settings.System.getInt(cr, Settings.System.WIFI_SLEEP_POLICY, 0);
        // 为了保存用于以后的恢复使用
        SharedPreferences mPerferences = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = mPerferences.edit();
        // Saved before any change so that restoreWifiSleepPolicy can put the earlier value back;
        // commit writes synchronously.
        editor.putInt("netNerverClose", value);
        editor.commit();

        // 值不为2时修改为2
        if (Settings.System.WIFI_SLEEP_POLICY_NEVER != value) {
            Settings.System.putInt(cr, Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_NEVER);
        }

    }

    public static void restoreWifiSleepPolicy(Context c) {
        // 恢复 到之前的wifisleep值
        SharedPreferences mPerferences = PreferenceManager.getDefaultSharedPreferences(c);
        // If keepWifiAwake never ran, the key is missing and 0 is written back.
        int value = mPerferences.getInt("netNerverClose", 0);
        Settings.System.putInt(c.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY, value);

    }

    public static boolean refreshNetworkType() {
        // Stores the new class and returns true only when it differs from the cache; a cache of -1
        // always counts as different.
        if (cachedNetworkType != getNetworkClass()) {
            cachedNetworkType = getNetworkClass();
            return true;

        }

        return false;
    }

    public static String getGatewayAddress(Context ctxt) {
        try {
            WifiManager wifiManager = (WifiManager) ctxt.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            // DhcpInfo.gateway is a packed int. Any exception, such as a missing Wi-Fi service, is
            // logged and yields an empty string.
            return intToIpString(dhcpInfo.gateway);
        } catch (Exception ex) {
            Logger.error(ex.toString());
            return "";
        }
    }

    private static String intToIpString(int ipaddr) {
        // Emits the low byte first: 0x0101A8C0 becomes 192.168.1.1.
        return (ipaddr & 0xFF) + "." + ((ipaddr >> 8) & 0xFF) + "." + ((ipaddr >> 16) & 0xFF) + "." + (ipaddr >> 24 & 0xFF);
    }

    // 局部刷新网络类型
    public static int updateCachedNetworkType() {
        // Recomputes unconditionally, unlike the lazy fill in getCachedNetworkType.
        cachedNetworkType = getNetworkClass();
        return cachedNetworkType;
    }

    /**
     * 代表更新了网络类型
     *
     * @return 是否更新了网络
     */
    public static boolean updateLastNetworkType() {

        ConnectivityManager connectivityManager = (ConnectivityManager) MiChatApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing or unavailable network resets the value to -10 and reports a change every
        // time, even when it was already -10.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            lastNetworkType = -10;
            return true;
        }

        int thisNetworkType = networkInfo.getType();
        boolean isChanged = false;
        // Coming back from -10 always counts as a change; otherwise, only a different type id
        // does.
        if (lastNetworkType == -10) {
            isChanged = true;
        } else if (lastNetworkType != thisNetworkType) {
            isChanged = true;
        }

        lastNetworkType = thisNetworkType;
        return isChanged;
    }
}
