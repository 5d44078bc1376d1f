/*
 * Runs one-key phone sign-in: showBindDialog opens the carrier page and remembers the activity,
 * the page's token goes to getMobile, the returned number is encrypted and sent by bind, and bind
 * either logs in and routes onward or, on code -6, decodes the other account that owns the number
 * and switches to it. The stored activity is state shared across these steps, read by bind's
 * callbacks, so a later showBindDialog redirects any answer still in flight.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.entity.OneKeyBindInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.FindAccountInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binding a phone number and finding an account by phone. The sign-in choice for an account
 * without a phone is the carrier's one-key page (OneKeyLoginSdk), with a QQ and a WeChat entry: its
 * token is turned into the SIM's number by the server (getMobile), which is then bound to the
 * account or logs in to the account that has it (bindOneKey).
 */
public class PhoneBindManager {

    private static final PhoneBindManager INSTANCE = new PhoneBindManager();

    /**
     * Set by showBindDialog and read only inside bind's server callbacks, to navigate or switch
     * account from.
     */
    private Activity activity;

    public static PhoneBindManager getInstance() {
        return INSTANCE;
    }

    public void startBind(Context context) {
        IntentNavigator.openBindPhone(context);
    }

    public void startFindAccount(Context context) {
        IntentNavigator.openPhoneFindAccount(context);
    }

    /**
     * The carrier's one-key page; verifyClickListener runs its QQ entry, loginClickListener its
     * WeChat entry. When the page can't open, the login screen instead.
     */
    public void showBindDialog(final Activity activity, View.OnClickListener verifyClickListener,
                               View.OnClickListener loginClickListener) {
        this.activity = activity;
        // The page theme, holding the two extra entries wired to the given listeners, is
        // configured before openLoginAuth is called.
        OneKeyLoginSdk.getInstance().setAuthThemeConfig(
                LoginDialogFactory.buildShareLoginDialog(activity, verifyClickListener, loginClickListener));
        // The first callback reports whether the page opened, the second the sign-in outcome that
        // carries the token.
        OneKeyLoginSdk.getInstance().openLoginAuth(new InitCallback() {
            @Override
            public void onResult(int code, String result) {
                Logger.debug("一键登录页 code=" + code + " result=" + result);
                if (code == OneKeyLoginSdk.CODE_SUCCESS) {
                    AgreementHelper.getInstance().setCheckBox(OneKeyLoginSdk.getInstance().getPrivacyCheckBox());
                } else {
                    // The failure code is reported with a no-op callback and the user falls back
                    // to the regular login screen.
                    new UserApiClient().prefetchResult(String.valueOf(code), new Ignored<String>());
                    IntentNavigator.openLogin(activity, UserSession.getInstance().getUserSex(), "");
                }
            }
        }, new InitCallback() {
            @Override
            public void onResult(int code, String result) {
                // A failed sign-in result is only reported; nothing else happens here.
                if (code != OneKeyLoginSdk.CODE_SUCCESS) {
                    new UserApiClient().bindResult(String.valueOf(code), new Ignored<String>());
                    return;
                }
                try {
                    // result must be a JSON object with a token string; a missing key or malformed
                    // text lands in the catch and shows a failure toast.
                    getMobile(new JSONObject(result).getString("token"));
                } catch (JSONException e) {
                    ToastUtil2.show("一键登录失败，请使用其他方式登录");
                }
            }
        });
    }

    /** The token's number from the server, then bound (or its account logged in to). */
    private void getMobile(String token) {
        new UserApiClient().getMobile(token, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String mobile) {
                bind(mobile);
            }

            @Override
            public void onFail(int code, String message) {
                // Code -1 shows a fixed network-failure message; any other code shows the server's
                // own message.
                ToastUtil2.show(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    private void bind(String mobile) {
        // The number is encrypted with the app's key and IV before it is sent; the -6 branch below
        // decrypts the server's reply with the same pair.
        String info = CryptoUtil2.encrypt(mobile, MiChatApplication.cryptKey, AppConstants.cryptIv);
        new UserApiClient().bindOneKey(info, new HttpCallback2<OneKeyBindInfo>() {
            @Override
            public void onSuccess(OneKeyBindInfo result) {
                // The session stores the confirmed phone and login mode before the login event is
                // posted, so subscribers reading the session see the new values.
                UserSession.getInstance().saveBindPhonenumber(result.phone);
                UserSession.getInstance().updateLoginModeByService(result.loginmode);
                EventBus.getDefault().post(new LoginEvent("login"));
                closeLoginPage();
                // "1": the account has no profile yet, sign-up goes on
                if ("1".equals(result.is_setinfo)) {
                    IntentNavigator.openChooseSex5(activity);
                } else {
                    IntentNavigator.openHome(activity, "first");
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (code == -6) {
                    // the number belongs to another account: switch to it
                    try {
                        // On -6, message is JSON whose user_list value is the encrypted account
                        // record; it is decrypted with the same key and IV, then parsed into a
                        // FindAccountInfoBean.
                        String account = CryptoUtil2.decrypt(new JSONObject(message).getString("user_list"),
                                MiChatApplication.cryptKey, AppConstants.cryptIv);
                        FindAccountInfoBean bean = new Gson().fromJson(account, FindAccountInfoBean.class);
                        closeLoginPage();
                        AccountSwitcher.getInstance().switchAccount(activity, bean.getNickname(), bean.getHeadpho(),
                                bean.getUserid(), bean.getUsersig(), bean.getPassword(), bean.getAge(), bean.getSex(),
                                bean.getUsername());
                    } catch (JSONException e) {
                        // Malformed JSON in message shows a parse-failure toast and leaves the
                        // page open.
                        ToastUtil2.show("账号解析失败,请重试");
                    }
                } else {
                    ToastUtil2.show(code == -1 ? "网络连接失败，请稍后重试" : message);
                }
            }
        });
    }

    /** Drops the one-key page's listeners (a login finished elsewhere). */
    public void clearCallback() {
        OneKeyLoginSdk.getInstance().removeAllListener();
    }

    public void dismiss() {
        closeLoginPage();
    }

    public void closeLoginPage() {
        OneKeyLoginSdk.getInstance().finishAuthActivity();
        OneKeyLoginSdk.getInstance().removeAllListener();
    }

    /** Reports whose answer the app doesn't use. */
    private static final class Ignored<T> implements HttpCallback2<T> {
        @Override
        public void onSuccess(T data) {
        }

        @Override
        public void onFail(int code, String message) {
        }
    }
}
