/*
 * Resolves one device identifier by asking two providers in a fixed priority order, and checks
 * whether that identifier is made only of '0' characters. isDeviceIdAllZeros repeats the whole
 * lookup on every call, since nothing is cached.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import androidx.annotation.Nullable;

public class DeviceIdHelper {


    // Tries each identifier source in turn and falls back to the telephony device id.
    public static String getDeviceId2(Context context){
        // The first non-empty answer wins. In the last-resort tier, SecondaryIdProvider is asked
        // before PrimaryIdProvider, the reverse of the earlier tiers.
        String originalDeviceId = PrimaryIdProvider.getPreferredId(context);
        if(TextUtils.isEmpty(originalDeviceId)){
            originalDeviceId = SecondaryIdProvider.getPreferredId(context);
            if (TextUtils.isEmpty(originalDeviceId))
            {
                originalDeviceId = PrimaryIdProvider.getFallbackId(context);
                if(TextUtils.isEmpty(originalDeviceId)) {
                    originalDeviceId = SecondaryIdProvider.getFallbackId(context);
                    if(TextUtils.isEmpty(originalDeviceId)) {
                        originalDeviceId = SecondaryIdProvider.getLastResortId(context);
                        if(TextUtils.isEmpty(originalDeviceId)) {
                            originalDeviceId = PrimaryIdProvider.getLastResortId(context);
                            if(TextUtils.isEmpty(originalDeviceId)){
                                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                // This line is reached only when all six provider calls give null
                                // or empty. Its result is returned unchecked, so the method can
                                // return null.
                                originalDeviceId = telephonyManager.getDeviceId();
                            }
                        }
                    }
                }
            }
        }
        return originalDeviceId;
    }

    private static boolean isAllZeros(@Nullable String deviceId){
        // A null or empty id counts as not all zeros, so a missing id gives false. "0000" gives
        // true, while "0a00" stops at index 1 and gives false.
        if (TextUtils.isEmpty(deviceId)) return false;
        for (int i = 0; i < deviceId.length(); i++) {
            if (deviceId.charAt(i) != '0') {
                return false;
            }
        }
        return true;
    }

    public static boolean isDeviceIdAllZeros(Context context) {
        return isAllZeros(getDeviceId2(context));
    }
}
