// Stand-in for ShareTrace install attribution (cn.net.shoot.sharetracesdk, not served): this
// install came through no shared link, so the trace answers on the main thread with empty
// parameters; before init it answers an error.
package cn.net.shoot.sharetracesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ShareTrace {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void getInstallTrace(final ShareTraceInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appContext == null) {
                    listener.onError(-1, "ShareTrace not initialized");
                } else {
                    listener.onInstall(new AppData("", ""));
                }
            }
        });
    }
}
