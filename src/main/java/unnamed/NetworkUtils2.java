/*
 * Static Android connectivity checks built on system services. Wi-Fi status compares the active
 * network's type with TYPE_WIFI. Mobile-data status first requires a usable SIM, then calls
 * getMobileDataEnabled on the ConnectivityManager by reflection and turns any failure into false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class NetworkUtils2 {


    /**
     * Returned when there is no active network, so isWifiConnected compares against it and yields
     * false without a separate null check.
     */
    private static final int NO_NETWORK_TYPE = -1231545315;

    public static boolean isWifiConnected(Context context) {
        return getActiveNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    private static int getActiveNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null ? networkInfo.getType() : NO_NETWORK_TYPE;
    }

    public static boolean isMobileDataEnabled(Context context, Object[] args) {
        boolean isMobileDataEnable = false;
        try {
            boolean hasSIM = hasSim(context);
            if (hasSIM) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Class cmClass = cm.getClass();
                Class[] argClasses = null;
                // With args null the method is looked up with no parameters and invoked with no
                // arguments; otherwise one parameter typed as the args array's class is expected.
                if (args != null) {
                    argClasses = new Class[1];
                    argClasses[0] = args.getClass();
                }
                Method method = cmClass.getMethod("getMobileDataEnabled", argClasses);
                // A missing method, a reflection error or a null result unboxed to boolean all
                // land in the catch and leave the result false.
                isMobileDataEnable = (Boolean) method.invoke(cm, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.warn("ExceptionShanYanTask", "getMobileDataState  Exception_e=", e);
        }

        return isMobileDataEnable;
    }


    public static boolean hasSim(Context context) {
        // Starts at 0, which is SIM_STATE_UNKNOWN, so a missing telephony service is treated as no
        // SIM by the switch below.
        int simState = 0;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            simState = telephonyManager.getSimState();
        }
        // Only the absent and unknown states count as no SIM; any other state, such as PIN-locked
        // or ready, counts as present.
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        return result;
    }

}
