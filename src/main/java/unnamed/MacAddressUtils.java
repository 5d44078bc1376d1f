/*
 * Reads the device's Wi-Fi MAC address, choosing the method by API level: WifiManager below M, the
 * wlan0 sysfs file on M, and NetworkInterface from N onward. The result is stored in the public
 * static field FALLBACK_MAC_ADDRESS and returned by later calls. A new lookup runs only while the
 * field still holds the placeholder value. Exceptions thrown by the helpers are swallowed and
 * leave the field unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * 获取设备的mac地址工具类
 *
 */
public class MacAddressUtils {

    public static String FALLBACK_MAC_ADDRESS = "02:00:00:00:00:00";

    /**
     * 兼容的获取mac地址方法
     */
    public static String getMacAddress(Context context) {

        // Any value other than the placeholder counts as already known and is returned without a
        // new lookup.
        if ("02:00:00:00:00:00".equals(FALLBACK_MAC_ADDRESS)) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    FALLBACK_MAC_ADDRESS = readMacFromWifiManager(context);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    FALLBACK_MAC_ADDRESS = readMacFromSysFile();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FALLBACK_MAC_ADDRESS = readMacFromInterfaces();
                }
            } catch (Exception e) {

            }
        }
        return FALLBACK_MAC_ADDRESS;
    }

    /**
     * With a null Context or no Wi-Fi service, this returns the placeholder. If getConnectionInfo
     * fails or returns null, it returns null.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readMacFromWifiManager(Context context) {
        if (context == null) {
            return "02:00:00:00:00:00";
        }
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMan == null) {
            return "02:00:00:00:00:00";
        }
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiMan.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == wifiInfo) {
            return null;
        }

        String mac = wifiInfo.getMacAddress();
        if (StringUtils.isNotEmpty(mac)) {
            // Uses the English locale so hex letters come out upper-case in the same way whatever
            // the device locale is.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    // Marshmallow
    private static String readMacFromSysFile() {
        BufferedReader reader = null;
        FileReader fr = null;
        String line = null;
        try {
            // Only the first line of the file is returned, unchanged. It is null if the file is
            // empty.
            fr = new FileReader(new File("/sys/class/net/wlan0/address"));
            reader = new BufferedReader(fr);
            line = reader.readLine();
            return line;
        } catch (IOException e) {
            e.printStackTrace();
            return "02:00:00:00:00:00";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Get MAC from interface


    private static String readMacFromInterfaces() {
        try {
            // Only an interface named wlan0, in any case, is examined, and the first such
            // interface decides the result.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // An empty string, not the placeholder, is returned when wlan0 has no hardware
                    // address.
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon, with negative bytes
                    // shown as their unsigned value. For example, {0x0A, (byte)0xFF} builds
                    // "0A:FF:", and the trailing colon is removed below to give "0A:FF".
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when there is no wlan0 interface or when enumerating interfaces throws.
        return "02:00:00:00:00:00";
    }


}
