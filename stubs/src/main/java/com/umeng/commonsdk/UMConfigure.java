// Stand-in for Umeng common (com.umeng.umsdk:common, not served): UMConfigure records the app
// key and channel; analytics stay on the device (see MobclickAgent).
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * The context and pushSecret are ignored in this stub; with logging off it does nothing at
     * all, whereas Umeng starts its SDK here.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.d("UMConfigure", "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }
}
