/*
 * Shares a title, link, summary and image to Qzone through the Tencent SDK and relays the SDK's
 * outcome to a caller-supplied ShareListener. The constructor creates the Tencent instance and
 * QzoneShare for the given app id; an empty id leaves both unset, and share then sends nothing.
 * share stores the listener in a field read by qqListener, so only the latest call's listener
 * hears results, and release detaches it. The host activity forwards onActivityResult so login
 * data reaches the SDK.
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
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class QzoneSharer {
    /**
     * Held weakly so the sharer does not keep the activity alive; each use reads it again through
     * get().
     */
    private WeakReference<Activity> activityRef;
    private Tencent tencent;
    private QzoneShare qzoneShare;

    private ShareListener listener;
    public QzoneSharer(WeakReference<Activity> activityRef, String qq_app_id) {
        super();
        if (TextUtils.isEmpty(qq_app_id)) {
            return;
        }
        this.activityRef = activityRef;
        String provider = AppUtils.getPackageName(MiChatApplication.getInstance()) + ".provider";
        tencent = Tencent.createInstance(qq_app_id, activityRef.get(), provider);
        qzoneShare = new QzoneShare(activityRef.get(), tencent.getQQToken());
    }
    public void release() {
        listener = null;
    }

    public void share(ShareParams shareContent, ShareListener shareListener) {
        if (shareContent == null) {
            return;
        }
        this.listener = shareListener;
        try {
            // Each text field is added only when non-empty, so absent values leave the key out
            // rather than sending empty strings.
            final Bundle params = new Bundle();
            String title = shareContent.title;
            if (!TextUtils.isEmpty(title)) {
                params.putString("title", title);
            }
            String targetUrl = shareContent.url;
            if (!TextUtils.isEmpty(targetUrl)) {
                params.putString("targetUrl", targetUrl);
            }
            String summary = shareContent.body;
            if (!TextUtils.isEmpty(summary)) {
                params.putString("summary", summary);
            }
            String imgUrl = shareContent.imageUrl;
            if (!TextUtils.isEmpty(imgUrl)) {
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(imgUrl);
                // The single URL is wrapped in a one-element list under imageUrl.
                params.putStringArrayList("imageUrl", imageUrls);
            }
            ContentType contentType = shareContent.contentType;
            // A null contentType throws here; the catch below swallows it, so nothing is shared.
            switch (contentType) {
                case TEXT:
                case WEBPAG:
                    // Every branch sets the same request type, 1.
                    params.putInt("req_type", 1);
                    break;
                case PICTURE: {
                    params.putInt("req_type", 1);

                    // A base64 image takes priority; otherwise the URL is put as a plain string
                    // under imageUrl, replacing the list stored above.
                    if (StringUtils.isEmpty(shareContent.base64Image)) {
                        String imageUrl = shareContent.imageUrl;
                        if (!TextUtils.isEmpty(imageUrl)) {
                            params.putString("imageUrl", imageUrl);
                        }
                    } else {
                        Bitmap bitmap = BitmapUtils.decodeBase64(shareContent.base64Image);
                        // Any earlier file at this fixed path is deleted before saving; if the
                        // delete fails, or decoding returns null, no local image is added.
                        String huoche = FileUtil.rootPath + "fengxiang_image.png";
                        if (bitmap != null) {
                            if (FileUtil.exists(huoche)) {
                                if (FileUtil.delete(huoche)) {
                                    String p = FileUtil.saveBitmap(bitmap, "fengxiang_image.png");
                                    params.putString("imageLocalUrl", p);
                                }
                            } else {
                                String p = FileUtil.saveBitmap(bitmap, "fengxiang_image.png");
                                params.putString("imageLocalUrl", p);
                            }
                        }
                    }
                }
                break;
                default:
                    params.putInt("req_type", 1);

                    break;
            }
            if (qzoneShare != null) {
                // qqListener forwards SDK callbacks to whichever listener is current when they
                // arrive.
                qzoneShare.shareToQzone(activityRef.get(), params, qqListener);
            }
        } catch (Exception e) {
            // Failures while building or sending are printed and swallowed; the listener is not
            // told.
            e.printStackTrace();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true only for this request code with RESULT_OK, telling the caller the result
        // was consumed.
        if (requestCode == 10103 && resultCode == Activity.RESULT_OK) {
            tencent.handleLoginData(data, qqListener);
            return true;
        }

        return false;
    }

    private IUiListener qqListener = new IUiListener() {

        @Override
        public void onCancel() {
            // Each callback checks for null because release may have cleared the listener before
            // the SDK replies.
            if (listener != null) {
                listener.onCancel();
            }
        }

        @Override
        public void onComplete(Object o) {
            if (listener != null) {
                listener.onComplete(o);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (listener != null) {
                // The UiError detail becomes the message of a plain Exception.
                listener.onError(new Exception(uiError.errorDetail));
            }
        }

        @Override
        public void onWarning(int i) {

        }
    };
}
