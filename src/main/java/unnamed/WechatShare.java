/*
 * Sends text, image, webpage or music shares through the WeChat open SDK. share stores the
 * listener and picks a builder by content type. Each builder fills a WXMediaMessage and a
 * SendMessageToWX.Req with a millisecond-time transaction and a session or timeline scene. Text is
 * sent at once on the calling thread. The other three types hand the request to a small background
 * pool, which loads an image, attaches it and a thumbnail, and then sends. The API handle and the
 * listener are static, so all instances share them and the latest constructor or share call
 * replaces them.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

public class WechatShare implements ShareHandler {

    // The scene that share to WeChat sessions
    public static final int SCENE_SESSION = 0;

    // The scene that share to WeChat timeline
    public static final int SCENE_TIMELINE = 1;

    /**
     * This value is passed to scaleBitmap as both width and height of the thumbnail.
     */
    private static final int THUMB_SIZE = 116;

    /**
     * Each constructor overwrites this handle. It is null until a constructor has run, and share
     * does nothing while it is null.
     */
    private static IWXAPI api;

    private static ShareListener listener;

    /**
     * The constructor of WeChat.
     * 
     * @param activity
     * The activity of share/login.
     * @param wechatAppId
     * The WeChat app id.
     */
    public WechatShare(Activity activity, String wechatAppId) {
        // register for WeChat
        WeChatApiHolder.register(activity, wechatAppId);
        api = WeChatApiHolder.getApi();
    }

    /**
     * Share by WeChat.
     */
    private void sendImageByPath(final String imgPath,
                                 final SendMessageToWX.Req req) {
        // The work runs on a pool thread. Every Throwable is swallowed, so a failed decode or send
        // gives neither a callback nor an error.
        ThreadPool.getSmallPool().execute(new Runnable() {
            public void run() {
                try {
                    Bitmap bmp  = BitmapUtils.decodeBase64(imgPath);
                    // When decoding returns null, the request is still sent, with no image and no
                    // thumbnail.
                    if(bmp != null){
                        if (req.message.mediaObject instanceof WXImageObject) {
                            WXImageObject mediaObject = new WXImageObject(bmp);
                            req.message.mediaObject = mediaObject;
                        }
                        Bitmap thumbBmp = BitmapUtils.scaleBitmap(
                                bmp, THUMB_SIZE, THUMB_SIZE);

                        req.message.thumbData = BitmapUtils
                                .bitmapToBytes(thumbBmp);
                    }

                    // The listener is called only when sendReq returns true, and it runs on the
                    // pool thread. It is read at run time, so a share() call made in between can
                    // replace it.
                    if (api.sendReq(req)) {
                        if (listener != null) {
                            listener.onComplete(req);
                        }
                    }
                    // Scene 1 is SCENE_TIMELINE. This event is posted whether or not sendReq
                    // succeeded.
                    if (req.scene == 1) {
                        EventBus.getDefault().post(new ShareResultEvent("add", req.transaction));
                    }
                } catch (Throwable ignored) {
                }
            }
        });
    }

    private void sendImageByUrl(final String imgUrl, final SendMessageToWX.Req req) {
        ThreadPool.getSmallPool().execute(new Runnable() {
            public void run() {
                try {
                    Bitmap bmp  = BitmapUtils.loadBitmap(imgUrl);
                    if(bmp != null){
                        // Only image shares swap in the loaded bitmap. Webpage and music requests
                        // keep their own media object and only gain a thumbnail.
                        if (req.message.mediaObject instanceof WXImageObject) {
                            WXImageObject mediaObject = new WXImageObject(bmp);
                            req.message.mediaObject = mediaObject;
                        }
                        Bitmap thumbBmp = BitmapUtils.scaleBitmap(
                                bmp, THUMB_SIZE, THUMB_SIZE);

                        req.message.thumbData = BitmapUtils
                                .bitmapToBytes(thumbBmp);
                    }

                    // The same success rule as the base64 path applies: a false result gives no
                    // callback.
                    if (api.sendReq(req)) {
                        if (listener != null) {
                            listener.onComplete(req);
                        }
                    }
                    if (req.scene == 1) {
                        EventBus.getDefault().post(new ShareResultEvent("add", req.transaction));
                    }
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /**
     * Share Music by WeChat.
     */
    private void shareMusic(ShareParams shareParams) {
        //WXMusicObject
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = shareParams.musicUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage(music);
        mediaMessage.title = shareParams.title;
        mediaMessage.description = shareParams.body;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Two requests built in the same millisecond get the same transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // share to WeChat session default
        if (shareParams.shareType == ShareType.WECHAT) {
            req.scene = SCENE_SESSION;
        } else {
            req.scene = SCENE_TIMELINE;
        }
        // The music share's thumbnail comes from imageUrl, fetched on the pool thread.
        sendImageByUrl(shareParams.imageUrl, req);
    }


    /**
     * Share Image by WeChat.
     */
    private void shareImage(ShareParams shareParams) {
        //WXImageObject
        WXImageObject imgObj = new WXImageObject();
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // share to WeChat session default
        if (shareParams.shareType == ShareType.WECHAT) {
            req.scene = SCENE_SESSION;
        } else {
            req.scene = SCENE_TIMELINE;
        }

        // A non-empty base64 image wins over imageUrl. When it is null or empty, the URL is used
        // instead.
        if (!StringUtils.isEmpty(shareParams.base64Image)) {
            sendImageByPath(shareParams.base64Image, req);
        } else {
            sendImageByUrl(shareParams.imageUrl, req);
        }
    }

    /**
     * Share plain text to WeChat.
     */
    private void shareText(ShareParams shareParams) {
        String text = shareParams.body;

        // init a text object
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        // init a multi-message object
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        msg.messageExt = "";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // share to WeChat session default
        if (shareParams.shareType == ShareType.WECHAT) {
            req.scene = SCENE_SESSION;
        } else {
            req.scene = SCENE_TIMELINE;
        }


        // Text is sent synchronously and posts no timeline event, unlike the image-loading paths.
        if (api.sendReq(req)) {
            if (listener != null) {
                listener.onComplete(req);
            }
        }
    }

    /**
     * Share Webpage to WeChat.
     */
    private void shareWebpage(ShareParams shareParams) {
        //WXWebpageObject
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareParams.url;

        WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
        mediaMessage.title = shareParams.title;
        mediaMessage.description = shareParams.body;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // share to WeChat session default
        if (shareParams.shareType == ShareType.WECHAT) {
            req.scene = SCENE_SESSION;
        } else {
            req.scene = SCENE_TIMELINE;
        }

        sendImageByUrl(shareParams.imageUrl, req);
    }

    @Override
    public void detach() {
        if (api != null) {
            api.detach();
        }
    }

    @Override
    public void share(ShareParams shareParams, ShareListener listener) {
        // The listener is stored before the api check, so it is replaced even when nothing ends up
        // being sent.
        WechatShare.listener = listener;
        if (api != null) {
            ContentType contentType = shareParams.contentType;
            switch (contentType) {
                case TEXT: {
                    shareText(shareParams);
                    break;
                }
                case PICTURE: {
                    shareImage(shareParams);
                    break;
                }
                case WEBPAG: {
                    shareWebpage(shareParams);
                    break;
                }
                case MUSIC: {
                    shareMusic(shareParams);
                    break;
                }
                // Any other content type is ignored, and the listener is never called.
                default:
                    break;
            }

        }
    }

    public static IWXAPI getApi() {
        return api;
    }

    public static ShareListener getListener() {
        return listener;
    }

    /**
     * Returns the same static listener as getListener.
     */
    public static ShareListener getCallback() {
        return listener;
    }
}
