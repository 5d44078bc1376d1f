// Stand-in for the QQ open SDK (com.tencent.connect, not served): share to Qzone; the stand-in
// shows QQ's share screen for a share that has a title (as QQShare does), else answers onError.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class QzoneShare {
    /**
     * The context and token are ignored, and no share reaches Qzone.
     */
    public QzoneShare(Context context, QQToken token) {
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        Log.d("QzoneShare", "shareToQzone " + params);
        QQShare.answer(activity, "分享到QQ空间", params, listener, !TextUtils.isEmpty(params.getString("title")));
    }
}
