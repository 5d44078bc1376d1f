/*
 * Reads device identifiers from TelephonyManager through the application instance and turns every
 * failure into an empty string.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.mm.michat.app.MiChatApplication;

/**
 * The phone's IMEI and SIM's IMSI; "" when the phone does not tell (no permission, no SIM).
 */
public class DeviceIds {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) MiChatApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // tm is null when the telephony service is unavailable; the id itself can be null, for
            // example when there is no SIM.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) MiChatApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
