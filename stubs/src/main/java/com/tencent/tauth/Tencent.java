// Stand-in for the QQ open SDK (com.tencent.tauth, not served). There is no QQ on this machine;
// login answers at once for a local stand-in QQ account (openid STANDIN_OPENID, token
// STANDIN_ACCESS_TOKEN), which the app's server stand-in accepts or refuses like any openid.
// Results are delivered on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String STANDIN_OPENID = "QQSTANDIN00000000000000000000001";
    public static final String STANDIN_ACCESS_TOKEN = "qq-standin-access-token";

    private static boolean permissionGranted;

    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    /** The user has agreed to the privacy terms; the SDK may start. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** Logs in the stand-in account: onComplete gets {ret, openid, access_token, expires_in}. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        if (!permissionGranted) {
            post(listener, null, new UiError(-1, "permission not granted", "setIsPermissionGranted(true) was not called"));
            return -1;
        }
        qqToken.setOpenId(STANDIN_OPENID);
        qqToken.setAccessToken(STANDIN_ACCESS_TOKEN, "7776000");
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", STANDIN_OPENID);
            response.put("access_token", STANDIN_ACCESS_TOKEN);
            response.put("pay_token", STANDIN_ACCESS_TOKEN);
            response.put("expires_in", 7776000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(listener, response, null);
        return 0;
    }

    /** Activity results of QQ screens; none are opened here, so nothing is answered. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /**
     * Empty in this stub, so the listener is never called; the QQ SDK reads the login result from
     * data and answers the listener.
     */
    public void handleLoginData(Intent data, IUiListener listener) {
    }

    static void post(final IUiListener listener, final Object response, final UiError error) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onComplete(response);
                }
            }
        });
    }
}
