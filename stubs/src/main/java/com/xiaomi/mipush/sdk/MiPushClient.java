// Stand-in for Xiaomi push (com.xiaomi.mipush, not served): the real client answers through a
// PushMessageReceiver, which this app does not declare, so registering only logs here.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        Log.d("MiPushClient", "registerPush appId=" + appId);
    }

    public static void unregisterPush(Context context) {
        Log.d("MiPushClient", "unregisterPush");
    }
}
