/*
 * Keeps one shared controller for the IM SDK session, covering initialization, login, logout,
 * foreground and background reporting, and recovery from login errors. A login normally starts
 * with requestUserSigAndLogin, which fetches a user signature from the server, stores it in
 * UserSession and calls login. login checks its guards and hands loginCallback to the SDK.
 * loginCallback and sdkListener feed outcomes back: by error code they re-initialize, fetch a new
 * signature or show the kick-out screen, and they post ImConnectEvent values on EventBus. The
 * flags isImInitialized, isLogin, isLoggingIn and retryCount are shared across these paths.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 进行ILIVE的初始化、登录、登出、状态变更处理
 */

public class ConnectionManager {
    private static ConnectionManager instance = null;
    private static String TAG = "so4";
    public V2TIMCallback loginCallback;
    public V2TIMCallback logoutCallback;
    public V2TIMCallback foreBackCallback;
    public V2TIMSDKListener sdkListener;
    public ImErrorCallback errorCallback;
    /**
     * SDK是否做过初始化
     */
    private boolean isImInitialized;
    private static final int ERROR_CODE = -1;
    /**
     * 是否已经登陆
     */
    private boolean isLogin;
    /**
     * Set while a signature request is in flight, and cleared in both of its callbacks before any
     * follow-up login or retry.
     */
    private boolean isLoggingIn;
    /**
     * Counts signature-fetch retries scheduled through handler. It is reset to zero only by a
     * successful IM login.
     */
    private int retryCount = 0;
    /**
     * When false, login returns early without reporting anything, which also stops retries and the
     * automatic re-login paths.
     */
    public boolean autoLoginEnabled = true;
    /**
     * Runs on the main thread. Message 1 is sent after a failed signature fetch. The 1st through
     * 4th failures each trigger another request; the 5th raises retryCount to 5 and does not,
     * until a successful login resets the count.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    retryCount++;
                    if (retryCount < 5) {
                        requestUserSigAndLogin("0");
                    }
                    break;
                default:
                    super.handleMessage(message);
                    break;
            }
        }
    };


    /**
     * Created lazily on first call, with the null check repeated inside the class lock.
     */
    public static ConnectionManager getInstance() {
        if (instance == null) {
            synchronized (ConnectionManager.class) {
                if (instance == null) {
                    instance = new ConnectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * The callbacks must exist before initSDK hands sdkListener to the SDK.
     */
    private ConnectionManager() {
        initCallbacks();
    }

    public void requestUserSigAndLogin(String errorCode) {
        // A call that arrives while a request is outstanding is dropped, not queued.
        if (isLoggingIn) {
            return;
        }
        isLoggingIn = true;
        // errorCode is forwarded to the server. Retries and signature expiry send "0", while login
        // errors send their numeric code.
        new UserApiClient().getUserSig(UserSession.getInstance().getUserid(), errorCode, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.debug("data received");
                // Saved first because login reads the signature back from the session.
                UserSession.getInstance().saveUserSig(data);
                isLoggingIn = false;
                login(UserSession.getInstance().getUserid(), UserSession.getInstance().getUsersig());
            }

            @Override
            public void onFail(int code, String message) {
                Logger.debug("message" + message);
                // Cleared before scheduling the retry; otherwise the retried call would return at
                // the isLoggingIn check.
                isLoggingIn = false;
                handler.sendEmptyMessage(1);
            }
        });
    }

    public void setAppForeground(boolean isForeground) {
        if (isForeground) {
            V2TIMManager.getOfflinePushManager().doForeground(foreBackCallback);
        } else {
            // Background reports carry the time recorded in
            // MiChatApplication.enterBackgroundUnixTime.
            V2TIMManager.getOfflinePushManager().doBackground(MiChatApplication.enterBackgroundUnixTime, foreBackCallback);
        }
    }

    /**
     * Each callback is built only when its field is null, so calling this again only fills fields
     * that were cleared and keeps any installed by callers.
     */
    public void initCallbacks() {
        if (loginCallback == null) {
            loginCallback = new V2TIMCallback() {
                @Override
                public void onError(int errorCode, String errorInfo) {
                    Logger.warn(TAG, "login im fail, code:" + errorCode + " msg:" + errorInfo);
                    // 回调出去
                    if (errorCallback != null) {
                        errorCallback.onResult(errorCode, errorInfo);
                    }
                    FileLogger.writeLogToFile(TAG, "登陆ILIVE失败--错误码= " + errorCode + " --错误信息= " + errorInfo);
                    EventBus.getDefault().post(new ImConnectEvent(ERROR_CODE, errorCode));
                    // Init is a no-op once it has succeeded. The direct re-login only runs if this
                    // call is the one that brings init to success.
                    if (errorCode == 6017) {
                        boolean wasInitialized = isImInitialized;
                        initSDK(MiChatApplication.getInstance(), AppConstants.seedValue);
                        if (!wasInitialized && isImInitialized) {
                            // 使用新的登陆方法登陆IM
                            login(UserSession.getInstance().getUserid(), UserSession.getInstance().getUsersig());
                        }
                    } else if (errorCode == 6206 || errorCode > 70000 && errorCode < 70020) {  //票据过期
                        // Reached for 6206 or, by operator precedence, 70001 through 70019. For
                        // example, 70005 fetches a new signature sending "70005". Codes matching
                        // no branch end after the report, file log and event above.
                        requestUserSigAndLogin(String.valueOf(errorCode));
                    } else if (errorCode == 6208) {
                        // Clears isLogin and opens the kick-out screen with code 6208.
                        handleLoginError(6208);
                    }
                }

                @Override
                public void onSuccess() {
                    isLogin = true;
                    // A successful login restores the full retry budget for later signature
                    // failures.
                    retryCount = 0;
                    Logger.info(TAG, "login im success.");
                    // 回调出去
                    if (errorCallback != null) {
                        errorCallback.onResult(0, "login im success.");
                    }
                    FileLogger.writeLogToFile(TAG, "登陆ILIVE成功");
                    EventBus.getDefault().post(new ImConnectEvent(0, 0));
                    KeepAliveManager.getInstance().sendKeepAliveMessage();
                    //初始化IM聊天管理
                    ChatManager.getInstance().initAfterLogin();
                }
            };
        }
        if (logoutCallback == null) {
            logoutCallback = new V2TIMCallback() {
                @Override
                public void onError(int errorCode, String errorInfo) {
                    Logger.warn(TAG, "logout fail, code:" + errorCode + " msg:" + errorInfo);
                    // 回调出去
                    if (errorCallback != null) {
                        errorCallback.onResult(errorCode, errorInfo);
                    }
                }

                @Override
                public void onSuccess() {
                    isLogin = false;
                    Logger.info(TAG, "logout im success.");
                    // 回调出去
                    if (errorCallback != null) {
                        errorCallback.onResult(0, "login im success.");
                    }
                }
            };
        }
        if (foreBackCallback == null) {
            foreBackCallback = new V2TIMCallback() {
                @Override
                public void onError(int errorCode, String errorInfo) {
                    Logger.warn(TAG, "ForeAndBack fail, code:" + errorCode + " msg:" + errorInfo);
                }

                @Override
                public void onSuccess() {
                    Logger.info(TAG, "ForeAndBack success.");
                }
            };
        }
        // onConnecting, onConnectSuccess and onConnectFailed post ImConnectEvent states 3, 1 and
        // 2. A kick-off and an expired signature reuse the login-error and signature-refresh
        // paths.
        if (sdkListener == null) {
            // IM sdk 监听回调
            sdkListener = new V2TIMSDKListener() {
                @Override
                public void onConnecting() {
                    Logger.info(TAG, "正在连接到腾讯云服务器");
                    EventBus.getDefault().post(new ImConnectEvent(3, 0));
                }

                @Override
                public void onConnectSuccess() {
                    Logger.info(TAG, "IM连接成功");
                    FileLogger.writeLogToFile(TAG, "IM连接成功");
                    EventBus.getDefault().post(new ImConnectEvent(1, 0));
                }

                @Override
                public void onConnectFailed(int code, String error) {
                    Logger.info(TAG, "IM连接断开--错误码 = " + code + "--错误信息" + error);
                    FileLogger.writeLogToFile(TAG, "IM连接断开--错误码 = " + code + "--错误信息" + error);
                    EventBus.getDefault().post(new ImConnectEvent(2, 0));
                }

                @Override
                public void onKickedOffline() {
                    Logger.info(TAG, "onKickedOffline");
                    handleLoginError(8050);  //账号在其他设备登录，被迫下线
                }

                @Override
                public void onUserSigExpired() {
                    Logger.info(TAG, "onUserSigExpired");
                    requestUserSigAndLogin("0");
                }

                @Override
                public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                }
            };
        }
        // The default only logs, so errorCallback stays non-null unless a caller sets the public
        // field to null.
        if (errorCallback == null) {
            errorCallback = new ImErrorCallback() {

                @Override
                public void onResult(int code, String error) {
                    Logger.debug("错误码= " + code + "--错误内容= " + error);
                }
            };
        }
    }

    /**
     * 初始化IM SDK
     */
    public boolean initSDK(Context context, int seedValue) {
        Logger.debug(TAG, "initSDK , mIsInitIMSDK:" + isImInitialized);
        // Only a success sticks. After a failure, a later call attempts initialization again.
        if (!isImInitialized) {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(3);
            isImInitialized = V2TIMManager.getInstance().initSDK(context, seedValue, config, sdkListener);
            Logger.debug(TAG, "initSDK , mIsInitIMSDK:" + isImInitialized);
            if (!isImInitialized) {
                if (errorCallback != null) {
                    errorCallback.onResult(ERROR_CODE, "init im sdk error.");
                }
            }
        }
        return isImInitialized;
    }


    /**
     * 获取是否已经登陆
     */
    public boolean isLogin() {
        // Every call also writes to the file log, including the internal checks in login and
        // logout.
        Logger.debug(TAG, "mIsLogin=" + isLogin);
        FileLogger.writeLogToFile(TAG, "mIsLogin=" + isLogin);
        return isLogin;
    }


    /**
     * 是否允许自动登录
     */
    public boolean isAutoLoginEnabled() {
        return this.autoLoginEnabled;
    }

    /**
     * im登录操作
     *
     * @param identifier
     * @param usersig
     */
    public synchronized void login(String identifier, String usersig) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(usersig)) {
            Logger.debug("identifier is empty");
            if (errorCallback != null) {
                errorCallback.onResult(ERROR_CODE, "identifier is empty");
            }
            return;
        }
        // 是否允许自动登录
        if (!isAutoLoginEnabled()) {
            Logger.debug("不需要自动登录");
            FileLogger.writeLogToFile(TAG, "不需要自动登录");
            return;
        }

        //返回非空为已登录；返回null为未登录
        Logger.debug("开始登陆ILIVE");
        FileLogger.writeLogToFile(TAG, "开始登陆ILIVE");
        String imId = V2TIMManager.getInstance().getLoginUser();
        // If the SDK already reports this user as logged in, the local flag is synced and success
        // is reported without a new SDK login.
        if (imId != null && imId.equals(identifier)) {
            isLogin = true;
            FileLogger.writeLogToFile(TAG, "已经登录过了");
            if (errorCallback != null) {
                errorCallback.onResult(0, "login im success.");
            }
            return;
        }
        // Reached when the SDK user is null or differs. A set local flag then blocks a second
        // login.
        if (isLogin()) {
            Logger.warn(TAG, "start login fail, you have been login, can't login twice.");
            if (errorCallback != null) {
                errorCallback.onResult(ERROR_CODE, "start login fail, you have been login, can't login twice.");
            }
            return;
        } else {
            int loginStatus = V2TIMManager.getInstance().getLoginStatus();
            // Status 2 returns quietly, only status 3 starts an SDK login, and any other status
            // does nothing.
            if (loginStatus == 2) {
                return;
            } else if (loginStatus == 3) { //退出登录状态
                Logger.debug(TAG, "开始登录 userid= " + identifier);
                V2TIMManager.getInstance().login(identifier, usersig, loginCallback);
            }
        }
    }

    public void logout() {
        // Checks only the local flag, which is cleared by logout success, handleLoginError and
        // setLoginState.
        if (!isLogin()) {
            Logger.warn(TAG, "start logout fail, not login yet.");
            if (errorCallback != null) {
                errorCallback.onResult(ERROR_CODE, "start logout fail, not login yet.");
            }
            return;
        }
        V2TIMManager.getInstance().logout(logoutCallback);
    }

    /**
     * Logs in again with the signature kept in the session.
     */
    public void reconnect() {
        // Goes through every guard in login, so it does nothing when auto-login is off or the user
        // is already logged in.
        login(UserSession.getInstance().getUserid(), UserSession.getInstance().getUsersig());
    }

    /**
     * 被挤下线或登录出错时的处理
     */
    public void handleLoginError(int code) {
        try {
            // Cleared before the screen is shown, so the flag is reset even when showing it
            // throws.
            isLogin = false;
            IntentNavigator.showAccountKickout(ActivityStack.getInstance().getTopActivity(), code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置 isLogin
     *
     * @param isLogin
     */
    public void setLoginState(boolean isLogin) {
        // Changes only the local flag that the login and logout guards read; the SDK's own state
        // is untouched.
        this.isLogin = isLogin;
    }

    /**
     * 设置 是否允许自动登录
     *
     * @param autoLoginEnabled
     */
    public void setNeedLogin(boolean autoLoginEnabled) {
        // Setting false makes login return silently, including re-login after signature refresh
        // and retries.
        this.autoLoginEnabled = autoLoginEnabled;
    }

}
