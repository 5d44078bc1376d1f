// Stand-in for OPPO/heytap push (com.heytap.msp, not served): push is supported once init has
// run; register answers onRegister(0, a stand-in register id) on the main thread.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static boolean initialized;
    private static String registerId;
    private static ICallBackResultService callback;

    public static void init(Context context, boolean debug) {
        initialized = true;
    }

    /**
     * Ignores the device; the real SDK checks that the device's push service is present.
     */
    public static boolean isSupportPush(Context context) {
        return initialized;
    }

    /**
     * appKey and appSecret go unused here; the real SDK registers with them.
     */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService service) {
        callback = service;
        if (registerId == null) {
            registerId = "oppo-" + UUID.randomUUID().toString().replace("-", "");
        }
        final ICallBackResultService target = service;
        final String id = registerId;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onRegister(0, id);
                }
            });
        }
    }

    public static void unRegister() {
        registerId = null;
        final ICallBackResultService target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onUnRegister(0);
                }
            });
        }
    }
}
