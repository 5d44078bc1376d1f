// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk, not served; a small in-process IM):
// init, login and logout of this process's user, and the message managers. See IMServer for how
// messages travel.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.function.Consumer;
import java.util.function.Function;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
    /** set by the app's server: userID -> {nickname, face URL}, its before-send and after-send callbacks */
    static volatile Function<String, String[]> userProfiles;
    static volatile Function<V2TIMMessage, String> beforeSendCallback;
    static volatile Consumer<V2TIMMessage> serverCallback;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }

    /** Starts the SDK for the app sdkAppID (must be positive); connection events go to listener. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // context and config are ignored here; the real initSDK uses them, for example taking the
        // SDK's log level from config.
        return IMServer.get().init(sdkAppID, listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        IMServer.get().login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        IMServer.get().logout(callback);
    }

    /** The logged-in user, or null. */
    public String getLoginUser() {
        return IMServer.get().loginUser();
    }

    /** 1 logged in, 2 logging in, 3 logged out. */
    public int getLoginStatus() {
        return IMServer.get().loginStatus();
    }

    /** Server time in seconds. */
    public long getServerTime() {
        // The device clock here; the real SDK returns the IM server's time, corrected for the
        // difference from the local clock.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * For the app's server (its stand-in): where the IM accounts' profiles come from, userID to
     * {nickname, face URL} (null when unknown), as the server imports its users into the IM.
     */
    public static void setUserProfiles(Function<String, String[]> profiles) {
        userProfiles = profiles;
    }

    /**
     * For the app's server (its stand-in): the IM's before-send callback, given each one-to-one
     * message before it is delivered; it answers the message's cloudCustomData (null for none).
     */
    public static void setBeforeSendCallback(Function<V2TIMMessage, String> callback) {
        beforeSendCallback = callback;
    }

    /** For the app's server (its stand-in): the IM's after-send callback, given each one-to-one message sent. */
    public static void setServerCallback(Consumer<V2TIMMessage> callback) {
        serverCallback = callback;
    }
}
