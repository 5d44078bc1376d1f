// Stand-in for vivo push (com.vivo.push, not served): a client that supports push on this
// device, and on turnOnPush reports success (state 0) and issues a stand-in register id.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;

    private boolean initialized;
    private String regId;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    /**
     * Always true in this stub; the vivo client answers false on devices without vivo push.
     */
    public boolean isSupport() {
        return true;
    }

    public void initialize() throws VivoPushException {
        initialized = true;
    }

    public void turnOnPush(final IPushActionListener listener) {
        final int state = initialized ? 0 : 101;
        if (state == 0 && regId == null) {
            regId = "vivo-" + UUID.randomUUID().toString().replace("-", "");
        }
        post(listener, state);
    }

    /**
     * Only answers state 0 here and keeps the register id; the vivo client turns push off for the
     * app.
     */
    public void turnOffPush(IPushActionListener listener) {
        post(listener, 0);
    }

    public String getRegId() {
        return regId;
    }

    private static void post(final IPushActionListener listener, final int state) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(state);
            }
        });
    }
}
