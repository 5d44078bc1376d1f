/*
 * Lazily creates one shared authorizer that sends a user-info authorization request through the
 * IWXAPI client and records which view started it. The bind methods store a context and set click
 * listeners. A click records the view id and sends the request, and the callback variant also
 * reports success to the listener right away. login does the same without waiting for a click. A
 * context must be stored by one of these methods before any request, because both the toast and
 * client creation use it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public  class WeChatAuth {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile WeChatAuth instance;
    private Context context;
    private IWXAPI api;
    public int clickedViewId = 0;// id of  the clicked button

    private WeChatAuth() {

    }

    public static void authenticate(WeChatAuth auth) {
        auth.sendAuthRequest();
    }

    public static WeChatAuth getInstance() {
        if (instance == null) {
            synchronized (WeChatAuth.class) {
                if (instance == null) {
                    instance = new WeChatAuth();
                }
            }
        }
        return instance;
    }


    private void sendAuthRequest() {

        // When no app id is configured, only a toast is shown and no client is created, so api
        // keeps its earlier value.
        if (AppConstants.wechatAppId == null || AppConstants.wechatAppId.length() == 0) {
            Toast.makeText(context, "微信授权失败", Toast.LENGTH_SHORT).show();
            return;
        }

        api = WXAPIFactory.createWXAPI(context, AppConstants.wechatAppId, true);
        api.registerApp(AppConstants.wechatAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "tencent_tls_ui_wxlogin";

        api.sendReq(req);
    }

    public void release() {
        if (null != api) {
            // The view id is reset only when a client exists; otherwise release does nothing.
            this.clickedViewId = 0;
            api.detach();
        }
    }

    public int getClickedViewId() {
        return this.clickedViewId;
    }

    public void bindLoginButton(Context context, View loginButton) {
        this.context = context;
        loginButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                clickedViewId = v.getId();
                WeChatAuth.authenticate(WeChatAuth.this);
            }
        });
    }


    public void bindLoginButtonWithCallback(Context context, View loginButton, final AppInstallListener callback) {
        this.context = context;
        loginButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                clickedViewId = v.getId();
                WeChatAuth.authenticate(WeChatAuth.this);
                // The listener is told true as soon as the request is sent, whatever the outcome
                // of the request.
                callback.onChecked(true, "WX");
            }
        });
    }


    public void login(Context context, View loginButton, final AppInstallListener callback) {
        this.context = context;

        clickedViewId = loginButton.getId();

        sendAuthRequest();

        callback.onChecked(true, "WX");
    }

    public void setClickedViewId(int clickedViewId) {
        this.clickedViewId = clickedViewId;
    }

    public void registerApp2(Context context, String wxKey) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, wxKey, true);
        api.registerApp(wxKey);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "tencent_tls_ui_wxlogin";
        api.sendReq(req);
    }
}
