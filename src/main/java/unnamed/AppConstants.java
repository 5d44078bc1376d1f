/*
 * Holds the app's fixed ids and keys as constants, plus mutable static copies of the WeChat,
 * withdraw and QQ app ids and secrets that the load methods refill from the default-named
 * PrefsStore. The many constants named like keys or IVs all alias ENCRYPT_KEY, so changing that
 * one value changes every one of them. Callers read the mutable fields directly, so a load method
 * has to run first or they keep their built-in defaults.
 */
package unnamed;

import android.content.Context;

/**
 * The app's fixed ids and keys: the AES IV of the fields sent encrypted (the key is in
 * MiChatApplication), the IM app id, and the WeChat and QQ app ids, which the server's system
 * parameters replace (SysParamApplyTask) or the saved ones restore (load*Config).
 */
public class AppConstants {

    /** AES IV of the encrypted request fields. */
    public static final String ENCRYPT_KEY = "mc5dce13f71128b8";
    /**
     * Every name from here to sdkAppId is the same string as ENCRYPT_KEY; none of them holds a
     * separate key or IV.
     */
    public static final String cryptIv = ENCRYPT_KEY;
    public static final String CRYPTO_IV = ENCRYPT_KEY;
    public static final String key = ENCRYPT_KEY;
    public static final String encryptIv = ENCRYPT_KEY;
    public static final String CRYPTO_KEY = ENCRYPT_KEY;
    public static final String SECRET_KEY = ENCRYPT_KEY;
    public static final String HEX_DIGITS = ENCRYPT_KEY;
    public static final String DECRYPT_IV = ENCRYPT_KEY;
    public static final String cryptoIv = ENCRYPT_KEY;
    public static final String encryptParam = ENCRYPT_KEY;
    public static final String encryptKey = ENCRYPT_KEY;
    public static final String cryptoKey = ENCRYPT_KEY;
    public static final String aesKey = ENCRYPT_KEY;
    public static final String SIGN_IV = ENCRYPT_KEY;
    public static final String SIGN_SECRET = ENCRYPT_KEY;
    public static final String DECODE_SALT = ENCRYPT_KEY;
    public static final String CRYPT_PARAM = ENCRYPT_KEY;
    public static final String CRYPT_IV = ENCRYPT_KEY;
    public static final String instance = ENCRYPT_KEY;
    public static final String sdkAppId = ENCRYPT_KEY;

    /** App id of the IM SDK. */
    public static final int seedValue = 1400000001;

    /** WeChat app id used for login, pay and share registration. */
    public static final String WX_APP_ID = "wx_michat_app";
    public static final String APP_ID = WX_APP_ID;
    public static final String WECHAT_APP_ID = WX_APP_ID;
    public static String wechatAppId = WX_APP_ID;
    /** WeChat app of withdrawals (提现). */
    public static final String WX_WITHDRAW_APP_ID = "wx_michat_withdraw";
    public static final String WX_WITHDRAW_APP_SECRET = "";
    public static final String WX_CASH_APP_ID = WX_WITHDRAW_APP_ID;
    public static final String WX_CASH_APP_SECRET = WX_WITHDRAW_APP_SECRET;
    public static final String IWX_TIXIAN_APPDID = WX_WITHDRAW_APP_ID;
    public static final String IWX_TIXIAN_APPSECRET2 = WX_WITHDRAW_APP_SECRET;

    /**
     * Mutable copies read at runtime. They start from the built-in defaults and are overwritten by
     * the load methods below.
     */
    public static String wxAppId = WX_APP_ID;
    public static String wxAppSecret = "";
    public static String wxWithdrawAppId = WX_WITHDRAW_APP_ID;
    public static String wxWithdrawAppSecret = WX_WITHDRAW_APP_SECRET;
    public static String qqAppId = "";
    public static String qqAppSecret = "";

    /** Sign key of the one-key login SDK. */
    public static String signKey = "";

    public static void loadWxConfig(Context context) {
        PrefsStore store = new PrefsStore(PrefsStore.DEFAULT_NAME);
        // A missing "wxappid" entry leaves the built-in WX_APP_ID in place, while a missing secret
        // becomes an empty string.
        wxAppId = store.getString("wxappid", WX_APP_ID);
        wxAppSecret = store.getString("wxappsecret", "");
    }

    public static void loadQqConfig(Context context) {
        PrefsStore store = new PrefsStore(PrefsStore.DEFAULT_NAME);
        // QQ has no built-in default: with nothing saved, both the id and the secret become empty.
        qqAppId = store.getString("qqappid", "");
        qqAppSecret = store.getString("qqappsecret", "");
    }

    public static void loadWxWithdrawConfig(Context context) {
        PrefsStore store = new PrefsStore(PrefsStore.DEFAULT_NAME);
        // These keys use their own "wxtixian" prefix, separate from the login keys, so the
        // withdraw app keeps its own id and secret apart from the login app.
        wxWithdrawAppId = store.getString("wxtixianappid", WX_WITHDRAW_APP_ID);
        wxWithdrawAppSecret = store.getString("wxtixianappsecret", WX_WITHDRAW_APP_SECRET);
    }

    /** The one-key login SDK signs with the app's package name. */
    public static void configureSignKey(Context context) {
        signKey = context.getPackageName();
    }
}
