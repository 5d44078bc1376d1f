// Stand-in for the QQ open SDK (com.tencent.connect, not served): share to a QQ friend. The
// stand-in QQ shows its share screen (a dialog over the sharing screen with the share's title and
// link): 发送 answers onComplete, 取消 onCancel; a share without a title or image answers onError
// at once, as QQ would.
package com.tencent.connect.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final String SHARE_TO_QQ_AUDIO_URL = "audio_url";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final int SHARE_TO_QQ_TYPE_AUDIO = 2;
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;

    /**
     * The context and token are ignored, and no QQ app is needed, unlike in the QQ SDK, which
     * hands the share to QQ.
     */
    public QQShare(Context context, QQToken token) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        boolean image = params.getInt(SHARE_TO_QQ_KEY_TYPE, SHARE_TO_QQ_TYPE_DEFAULT) == SHARE_TO_QQ_TYPE_IMAGE;
        boolean valid = image ? !TextUtils.isEmpty(params.getString(SHARE_TO_QQ_IMAGE_LOCAL_URL))
                : !TextUtils.isEmpty(params.getString(SHARE_TO_QQ_TITLE));
        Log.d("QQShare", "shareToQQ " + params);
        answer(activity, "分享给QQ好友", params, listener, valid);
    }

    static void answer(Activity activity, String where, Bundle params, final IUiListener listener, final boolean valid) {
        if (valid && activity != null && !activity.isFinishing()) {
            String what = params.getString(SHARE_TO_QQ_TITLE, params.getString(SHARE_TO_QQ_IMAGE_LOCAL_URL, ""));
            new AlertDialog.Builder(activity).setTitle(where)
                    .setMessage(what + "\n" + params.getString(SHARE_TO_QQ_TARGET_URL, ""))
                    .setPositiveButton("发送", (d, w) -> {
                        if (listener != null) listener.onComplete(new JSONObject());
                    })
                    .setNegativeButton("取消", (d, w) -> {
                        if (listener != null) listener.onCancel();
                    })
                    .show();
            return;
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onComplete(new JSONObject());
                } else {
                    listener.onError(new UiError(-6, "invalid share params", "title or image missing"));
                }
            }
        });
    }
}
