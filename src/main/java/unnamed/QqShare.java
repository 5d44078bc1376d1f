/*
 * Shares content through the QQ SDK from an activity held weakly. The constructor creates the
 * Tencent instance and the QQShare helper only when an app id and a live activity exist; share
 * turns ShareParams into an SDK Bundle, stores the listener and starts the share with uiListener,
 * which relays SDK results to that stored listener. detach drops the listener, and
 * onActivityResult passes returned data back to the SDK through the same uiListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.utils.FileUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

public class QqShare implements ShareHandler {

    private WeakReference<Activity> activityRef;
    private Tencent tencent;
    private QQShare qqShare;
    private ShareListener callback;
    /**
     * Reads callback at each event, so results after detach or after a later share go to whichever
     * listener is current, or nowhere; SDK errors arrive as an Exception carrying errorDetail, and
     * warnings are ignored.
     */
    private IUiListener uiListener = new IUiListener() {

        @Override
        public void onComplete(Object o) {
            if (callback != null) {
                callback.onComplete(o);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (callback != null) {
                callback.onError(new Exception(uiError.errorDetail));
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onCancel();
            }
        }

        @Override
        public void onWarning(int i) {

        }
    };

    public QqShare(WeakReference<Activity> activityWeakReference, String appId) {
        // An empty appId leaves every field unset, and a missing activity sets only activityRef;
        // in both cases qqShare stays null and share never reaches the SDK.
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        this.activityRef = activityWeakReference;
        if (activityWeakReference == null || activityWeakReference.get() == null) {
            return;
        }

        // The authority given to the SDK is the package name from AppUtils.getPackageName2 plus
        // ".provider".
        String authority = AppUtils.getPackageName2(MiChatApplication.getInstance()) + ".provider";
        tencent = Tencent.createInstance(appId, activityWeakReference.get(), authority);
        qqShare = new QQShare(activityWeakReference.get(), tencent.getQQToken());
    }


    @Override
    public void detach() {
        callback = null;
    }

    @Override
    public void share(ShareParams shareParams, ShareListener listener) {
        // Null params return before callback is replaced, so an earlier listener stays attached.
        if (shareParams == null) {
            return;
        }
        callback = listener;
        // Each text field goes into the Bundle only when non-empty; otherwise its key is absent.
        Bundle params = new Bundle();
        String title = shareParams.title;
        if (!TextUtils.isEmpty(title)) {
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        }

        String url = shareParams.url;
        if (!TextUtils.isEmpty(url)) {
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        }

        String body = shareParams.body;
        if (!TextUtils.isEmpty(body)) {
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, body);
        }

        String imageUrl = shareParams.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        }

        ContentType contentType = shareParams.contentType;
        // contentType must be non-null, as switching on a null enum throws NullPointerException.
        switch (contentType) {
            case TEXT:
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                break;
            case PICTURE:
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                String base64Image = shareParams.base64Image;
                if (!StringUtils.isEmpty(base64Image)) {

                    // The decoded image is written under one fixed name in the image cache,
                    // replacing any earlier file; if deletion fails or decoding yields null, no
                    // local image path is added.
                    Bitmap bitmap = BitmapUtils.decodeBase64(base64Image);
                    String imageName = "fengxiang_image.png";
                    String imagePath = FileUtil.imageCacheDir + imageName;
                    if (bitmap != null) {

                        if (FileUtil.isPathExists(imagePath)) {
                            if (FileUtil.deleteFileByPath(imagePath)) {
                                String savePath = FileUtil.saveBitmapToImageCache(bitmap, imageName);
                                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, savePath);
                            }
                        } else {
                            String savePath = FileUtil.saveBitmapToImageCache(bitmap, imageName);
                            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, savePath);
                        }
                    }
                } else {
                    // Without base64 data the picture share falls back to the remote image URL.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
                    }
                }
                break;
            case MUSIC:
                String musicUrl = shareParams.musicUrl;
                if (!TextUtils.isEmpty(musicUrl)) {
                    params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, musicUrl);
                }
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_AUDIO);
                break;
            // WEBPAG and any unlisted type use the default share type, as TEXT does.
            case WEBPAG:
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                break;
            default:
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                break;
        }

        if (qqShare != null) {
            // activityRef.get() is read at share time, not at construction, so it reflects whether
            // the activity is still referenced then.
            qqShare.shareToQQ(activityRef.get(), params, uiListener);
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code with RESULT_OK goes to the SDK, and true marks it handled.
        if (requestCode == 10103 && resultCode == Activity.RESULT_OK) {
            tencent.handleLoginData(data, uiListener);
            return true;
        }
        return false;
    }
}
