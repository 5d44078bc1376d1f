package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mm.michat.app.MiChatApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Logs in with QQ (app id from the sys params) and hands the access token and openid to a
 * QqLoginListener. Made with an install listener, it starts at once after telling the listener
 * whether QQ is installed; made with a view, it starts on each click of that view. The activity
 * passes its results on through onActivityResult.
 */
public class QqLoginHelper {

    private final Activity activity;
    private final QqLoginListener loginListener;
    private Tencent tencent;

    private final IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            try {
                JSONObject json = (JSONObject) response;
                String openId = json.getString("openid");
                String accessToken = json.getString("access_token");
                if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
                    loginListener.onFailure();
                    return;
                }
                tencent.getQQToken().setOpenId(openId);
                tencent.getQQToken().setAccessToken(accessToken, json.optString("expires_in"));
                loginListener.onSuccess(accessToken, openId, tencent);
            } catch (Exception e) {
                e.printStackTrace();
                loginListener.onFailure();
            }
        }

        @Override
        public void onError(UiError error) {
            loginListener.onFailure();
        }

        @Override
        public void onCancel() {
            loginListener.onCancel();
        }

        @Override
        public void onWarning(int code) {
        }
    };

    public QqLoginHelper(Activity activity, AppInstallListener installListener, QqLoginListener loginListener) {
        this.activity = activity;
        this.loginListener = loginListener;
        boolean installed = AppUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mobileqq");
        if (installListener != null) {
            installListener.onChecked(installed, "QQ");
        }
        login();
    }

    public QqLoginHelper(Activity activity, View trigger, QqLoginListener loginListener) {
        this.activity = activity;
        this.loginListener = loginListener;
        trigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        if (tencent == null) {
            tencent = Tencent.createInstance(AppConstants.qqAppId, activity.getApplicationContext());
        }
        tencent.login(activity, "all", uiListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }
}
