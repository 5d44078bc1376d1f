/*
 * Holds a single static WeChat IWXAPI and the shared pay callback for sending pay and mini program
 * requests. registerApp must run first with a non-empty appId; until then getApi returns null and
 * both send methods return without doing anything. Each send checks that WeChat is installed, then
 * passes sendReq to ThreadPool.getSmallPool(); if WeChat is missing, it calls onNotInstalled on
 * the stored callback. release clears the callback and detaches the API.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayLauncher {

    private static IWXAPI api;
    public static WeChatPayCallback payCallback;

    private static String appId;


    public static IWXAPI getApi() {
        return api;
    }

    public static void release() {
        payCallback = null;
        if (api != null) {
            api.detach();
        }
    }

    public static WeChatPayCallback getPayCallback() {
        return payCallback;
    }

    public static IWXAPI getWxApi() {
        return api;
    }

    /**
     * 创建并注册微信 API，appId 为空时不注册
     *
     * @param context
     * @param appId 微信的appId
     */
    public static void registerApp(Context context, String appId) {
        PayLauncher.appId = appId;
        // TextUtils.isEmpty treats null and "" alike; in that case the appId field is still
        // overwritten, but api keeps whatever earlier instance it had, or null.
        if (!TextUtils.isEmpty(PayLauncher.appId)) {
            PayLauncher.api = WXAPIFactory.createWXAPI(context, PayLauncher.appId);
            api.registerApp(PayLauncher.appId);
        }
    }

    public static boolean isWxAppInstalled(IWXAPI api) {
        return api.isWXAppInstalled();
    }

    public static void sendPayRequest(final PayReq payReq, WeChatPayCallback payCallback) {
        if (payReq != null) {
            IWXAPI api = PayLauncher.getApi();
            if (api != null) {
                // The callback is stored before the install check, so the not-installed branch
                // below can reach it, and getPayCallback returns it later. A null request or
                // missing API returns before this, leaving the earlier callback in place.
                PayLauncher.payCallback = payCallback;
                if (isWxAppInstalled(api)) {
                    ThreadPool.getSmallPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The API is read again when the task runs, so a registerApp call made
                            // in between changes which instance sends.
                            PayLauncher.getApi().sendReq(payReq);
                        }
                    });
                } else {
                    if (PayLauncher.payCallback != null) {
                        PayLauncher.payCallback.onNotInstalled();
                    }
                }
            }
        }
    }

    public static void sendMiniProgramRequest(final WXLaunchMiniProgram.Req request) {
        if (request != null) {
            IWXAPI api = PayLauncher.getApi();
            if (api != null) {
                if (isWxAppInstalled(api)) {
                    ThreadPool.getSmallPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            PayLauncher.getApi().sendReq(request);
                        }
                    });
                } else {
                    // This callback is whichever one the last sendPayRequest stored, or null after
                    // release.
                    if (payCallback != null) {
                        payCallback.onNotInstalled();
                    }
                }
            }
        }
    }
}
