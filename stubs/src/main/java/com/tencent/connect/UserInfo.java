// Stand-in for the QQ open SDK (com.tencent.connect, not served): the profile of the logged-in
// QQ account; the stand-in account answers a fixed nickname and no picture.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * The profile is built locally and no request goes to QQ's servers, which the QQ SDK queries;
     * the context given to the constructor is never used.
     */
    public void getUserInfo(final IUiListener listener) {
        final JSONObject info = new JSONObject();
        final boolean valid = token != null && token.isSessionValid();
        try {
            info.put("ret", valid ? 0 : 100030);
            info.put("msg", valid ? "" : "not logged in");
            if (valid) {
                info.put("nickname", "QQ用户");
                info.put("gender", "男");
                info.put("figureurl_qq_1", "");
                info.put("figureurl_qq_2", "");
                info.put("province", "");
                info.put("city", "");
                info.put("year", "");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onComplete(info);
                } else {
                    listener.onError(new UiError(100030, "not logged in", "the QQ session is not valid"));
                }
            }
        });
    }
}
