/*
 * Gathers home-screen helpers around one lazily created shared instance: third-party login, app
 * upgrade download and install, chat bubble and mask styling, live label storage, and assorted
 * view, file and link utilities. The upgrade path runs from showUpgradeDialog, which binds its
 * views into public fields, to a download thread calling downloadApkFile then installApk, while
 * downloadHandler updates those same views on the main looper. Login runs through startLogin or
 * bindWx into loginByPhoneVerify and, for accounts that still need a profile, loadUserInfoByType
 * and saveNewUser. Bubble, mask and background URLs stay cached in fields until
 * resetPersonalBubble or resetLeftBubble clears them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.BlinddateLiveVideoActivity;
import com.mm.michat.home.ui.activity.BlinddateShortVideoActivity;
import com.mm.michat.home.ui.activity.BlinddateVideoChatActivity;
import com.mm.michat.home.ui.activity.BlinddateVideoChatActivity2;
import com.mm.michat.home.ui.activity.SeparateLiveActivity;
import com.mm.michat.home.ui.fragment.NewNotivityPermissionDialog;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.QqUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.FindAccountInfoBean;
import com.mm.michat.personal.entity.FindAccountListBean;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in instance fields, so code that should see the same login, upgrade and bubble state
 * must go through getInstance; the constructor stays public, and a second instance would keep its
 * own caches and its own handler.
 */
public class HomeHelper {

    public static final int SERVICE_NUMBER = 10086;
    /**
     * The four upgrade views are assigned by showUpgradeDialog from the layout it inflates and
     * then driven by downloadHandler, so they refer to the most recently shown upgrade dialog and
     * are null before one has been shown.
     */
    public FrameLayout downloadLayout;//下载进度条布局
    public ProgressBar downloadProgress;//下载进度
    public TextView downloadText;//下载百分子
    public RoundButton upgradeButton;//立即更新按钮
    /**
     * Set by the download thread from downloadApkFile, or by showUpgradeDialog when an existing
     * base.apk matches the expected size; once non-null, the dialog offers installation instead of
     * a new download.
     */
    public File apkFile;
    public QqLoginListener qqLoginListener;
    public QqLoginHelper thirdLoginHelper;
    public View.OnClickListener verifyClickListener;
    public View.OnClickListener loginClickListener;
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see the reference before the constructor has finished.
     */
    private volatile static HomeHelper instance;
    /**
     * Mask URLs: the right one comes from the session through getRightMaskUrl, the left one from
     * the peer cache in loadMaskImage; null or empty means not loaded yet.
     */
    private String rightMaskUrl;
    private String leftMaskUrl;
    /**
     * Empty means not loaded: applyChatBubble fills the right-side values from the "common"
     * preferences and the left-side ones from the peer's cached user info, and the reset methods
     * put them back to empty.
     */
    private String rightBubbleUrl = "";//聊天右边气泡
    private String rightBubbleSvgaUrl = "";//聊天右边气泡
    private String leftBubbleUrl = "";//聊天左边气泡
    private String leftBubbleSvgaUrl = "";//聊天左边气泡
    private String leftBubbleTextColor = "";//聊天左边文字颜色
    private String rightBubbleTextColor = "";//聊天右边文字颜色
    /**
     * Pixel sizes and screen density, filled lazily on the first applyChatBubble call; zero is the
     * marker for not yet computed.
     */
    private int smallPadding = 0;
    private int mediumPadding = 0;
    private int minBubbleHeight = 0;
    private float density = 0;
    /**
     * qqToken and wxOpenInfo keep the last successful third-party authorization so
     * loadUserInfoByType can later fetch the profile for the matching type.
     */
    private QQToken qqToken;
    private WxOpenInfo wxOpenInfo;
    /**
     * Reset to false when loginByPhoneVerify finishes, whether it succeeds or fails.
     */
    public boolean loginInProgress = false;
    private WxApiClient loginService;//微信登录
    public String wxAccessToken;//微信token
    public String qqAccessToken;//qqtoken
    public String wxOpenId;
    public String qqOpenId;
    private String backgroundUrl;//背景
    /**
     * Holds the view clicked in the bind dialog, stored just before WeChatAuth.login is called.
     */
    public View clickedView;
    private QqUserInfo qqUserInfo;
    public long lastActionTime = 0;

    public HomeHelper() {
        loginService = new WxApiClient();
        qqUserInfo = new QqUserInfo();
    }

    /**
     * Double-checked locking: the unsynchronized first test avoids locking once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static HomeHelper getInstance() {
        if (instance == null) {
            synchronized (HomeHelper.class) {
                if (instance == null) {
                    instance = new HomeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it meets an Activity; returns
     * null when the chain ends at a context that is not a wrapper without an Activity having been
     * found.
     */
    public static Activity getActivity(Context context) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    //设置 TextView 中的超链接
    public static CharSequence fromHtmlWithLinks(Context context, final String html) {
        // Parses the HTML, then for each URLSpan found adds a ClickableSpan over the same range
        // that hands the link to SchemeRouter with the given context; the result is a new
        // SpannableStringBuilder and the input string is untouched.
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            setLinkClickable(context, spannableStringBuilder, urlSpan);
        }
        return spannableStringBuilder;
    }

    /**
     * Same as fromHtmlWithLinks, but each link range may also get the colour, which
     * setLinkClickableColored applies only to values starting with "#".
     */
    public static CharSequence fromHtmlWithColoredLinks(Context context, final String html, String color) {
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            setLinkClickableColored(context, spannableStringBuilder, urlSpan, color);
        }
        return spannableStringBuilder;
    }

    //获取图片标签
    public List<LiveLabelBean.DataBean> getImageLabels() {
        // Reads image labels saved by saveLabel from the "live_img_label" preference, where
        // records are joined by the separator used in the split and each record is image|type.
        // Splitting "a|1ㅏb|1ㅏ" gives two records because String.split drops the trailing empty
        // piece. A record that does not split into exactly two fields still adds a bean with
        // nothing set, and any exception returns whatever was parsed so far.
        List<LiveLabelBean.DataBean> temList = new ArrayList<>();
        try {
            // Each call builds a new PrefsStore over the default store name; the value is one
            // string, empty when nothing was saved.
            String labelData = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("live_img_label", "");
            if (!StringUtils.isEmpty(labelData)) {
                String[] strArray = labelData.split("[ㅏ]");

                if (strArray.length > 0) {
                    for (int i = 0; i < strArray.length; i++) {
                        LiveLabelBean.DataBean dataBean = new LiveLabelBean.DataBean();
                        String[] itemArray2 = strArray[i].split("[|]");
                        if (itemArray2.length == 2) {
                            dataBean.setImage(itemArray2[0]);
                            dataBean.setType(itemArray2[1]);
                        }
                        temList.add(dataBean);
                    }

                }
            }
        } catch (Exception e) {
        }
        return temList;
    }

    //获取上次文字_图片标签
    public LiveLabelBean.DataBean getLastLabel() {
        // Reads the single "live_Last_label" record written by saveLastLabel. It must split on "|"
        // into exactly seven fields: text, colour, image, type, width ratio, height ratio and show
        // flag; any other count returns an empty bean. Empty storage returns null.
        try {
            String labelData = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("live_Last_label", "");
            if (!StringUtils.isEmpty(labelData)) {
                LiveLabelBean.DataBean dataBean = new LiveLabelBean.DataBean();
                String[] itemStringSplit = labelData.split("[|]");
                if (itemStringSplit.length == 7) {
                    dataBean.setText(itemStringSplit[0]);
                    dataBean.setColor(itemStringSplit[1]);
                    dataBean.setImage(itemStringSplit[2]);
                    dataBean.setType(itemStringSplit[3]);
                    // parseFloat throws on a malformed ratio, which the outer catch turns into
                    // null for the whole record.
                    dataBean.setWidthRatio(Float.parseFloat(itemStringSplit[4]));
                    dataBean.setHeightRatio(Float.parseFloat(itemStringSplit[5]));
                    dataBean.setIsShow(itemStringSplit[6]);
                }
                return dataBean;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    //获取文字标签
    public List<LiveLabelBean.DataBean> getTextLabels() {
        // Same storage scheme as getImageLabels, for "live_text_label", but each record holds four
        // fields, text|colour|image|type; records with another field count are still added as
        // empty beans.
        List<LiveLabelBean.DataBean> temList = new ArrayList<>();
        try {
            String labelData = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("live_text_label", "");
            if (!StringUtils.isEmpty(labelData)) {
                String[] strArray = labelData.split("[ㅏ]");
                if (strArray.length > 0) {
                    for (int i = 0; i < strArray.length; i++) {
                        LiveLabelBean.DataBean dataBean = new LiveLabelBean.DataBean();
                        String[] itemArray2 = strArray[i].split("[|]");
                        if (itemArray2.length == 4) {
                            dataBean.setText(itemArray2[0]);
                            dataBean.setColor(itemArray2[1]);
                            dataBean.setImage(itemArray2[2]);
                            dataBean.setType(itemArray2[3]);
                        }
                        temList.add(dataBean);
                    }

                }
            }
        } catch (Exception e) {
        }
        return temList;
    }

    //获取消息类型
    public int getMsgOper(String json) {
        // Returns the "MsgOper" integer from the JSON text, or 0 when the key is absent or the
        // text is not a JSON object; optInt also gives 0 when the value cannot be read as a
        // number.
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("MsgOper"))
                return jsonObject.optInt("MsgOper");
        } catch (Exception e) {
        }
        return 0;
    }

    //获取背景
    public String getBackgroundUrl() {
        // Lazily copies pretty_bg_url from the session's personal info on first use; if there is
        // no personal info yet, the cached null or empty value is returned and the lookup is
        // retried on the next call. resetPersonalBubble sets the cache back to null.
        if (TextUtils.isEmpty(backgroundUrl)) {
            PersonalInfo temPinfo = UserSession.getInstance().getMyPersonalInfo();
            if (temPinfo != null) {
                backgroundUrl = temPinfo.pretty_bg_url;
                return backgroundUrl;
            }
        }
        return backgroundUrl;
    }

    //获取自己的遮罩图片
    public String getRightMaskUrl() {
        // Same lazy caching as getBackgroundUrl, for pretty_mask_url; loadMaskImage uses it for
        // the sender's own side.
        if (TextUtils.isEmpty(rightMaskUrl)) {
            PersonalInfo temPinfo = UserSession.getInstance().getMyPersonalInfo();
            if (temPinfo != null) {
                rightMaskUrl = temPinfo.pretty_mask_url;
                return rightMaskUrl;
            }
        }
        return rightMaskUrl;
    }

    /**
     * Removes every non-digit and returns the rest, so "a1b-2 3" becomes "123"; a null input
     * throws inside the try and yields "". parseDigits does the same and then converts to int.
     */
    public String extractDigits(String src) {
        try {
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(src);
            return m.replaceAll("").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //获取系统字段
    public SysParamBean getSysParam() {
        // Looks for the cached system-parameter JSON first in the system-setting store and then in
        // the default store, each under the sysParamUrl key; when neither has text, the freshly
        // built empty bean is returned rather than null.
        SysParamBean sysParamBean = new SysParamBean();
        PrefsStore common = new PrefsStore(PrefKeys.SYSTEM_SETTING_CACHE_KEY);
        String jsonStr = common.getString(ConfigKeys.SettingApi.sysParamUrl, "");
        if (!StringUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            sysParamBean = gson.fromJson(jsonStr, SysParamBean.class);
        }else {
            PrefsStore comm = new PrefsStore(PrefsStore.DEFAULT_NAME);
            String jsonStr2 = comm.getString(ConfigKeys.SettingApi.sysParamUrl, "");
            if (!StringUtils.isEmpty(jsonStr2)){
                Gson gson = new Gson();
                sysParamBean = gson.fromJson(jsonStr2, SysParamBean.class);
            }
        }
        return sysParamBean;
    }

    /**
     * Dispatches on the login type string used by loginByPhoneVerify; it does nothing when no
     * token or open info has been stored for that type, and type must not be null.
     */
    public void loadUserInfoByType(Activity activity, String type) {
        if (type.equals("QQ")) {
            if (qqToken != null) {
                loadQqUserInfo(activity, qqToken);
            }
        } else if (type.equals("WX")) {
            if (wxOpenInfo != null) {
                loadWxUserInfo(activity, wxOpenInfo);
            }
        }
    }

    //获取QQ用户信息
    private void loadQqUserInfo(final Activity activity, final QQToken t) {
        // Fetches the profile for the stored token with the Tencent SDK's UserInfo. Every callback
        // ends in saveNewUser, so registration opens even when the profile cannot be read, just
        // with blank fields.
        UserInfo userInfo = new UserInfo(activity, t);
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object arg) {
                try {
                    JSONObject json = (JSONObject) arg;
                    // optInt and optString give 0 or "" for missing keys instead of throwing, so
                    // the catch is reached mainly when the result is not a JSONObject.
                    qqUserInfo.ret = json.optInt("ret");
                    qqUserInfo.nickname = json.optString("nickname");  //得到昵称
                    qqUserInfo.gender = json.optString("gender");
                    qqUserInfo.figureurl_qq_2 = json.optString("figureurl_qq_2");
                    qqUserInfo.city = json.optString("city");//城市
                    // The gender text maps to the same "1"/"2" codes the other login path uses;
                    // any other value leaves sex empty. The city is passed as saveNewUser's fourth
                    // argument.
                    String sex = "";
                    //保存QQ用户信息
                    if (TextUtils.equals(qqUserInfo.gender, "男"))
                        sex = "1";
                    else if (TextUtils.equals(qqUserInfo.gender, "女"))
                        sex = "2";
                    saveNewUser(activity, qqUserInfo.figureurl_qq_2, sex, qqUserInfo.nickname, qqUserInfo.city);
                } catch (Exception e) {
                    e.printStackTrace();
                    saveNewUser(activity, "", "", "", "");
                }
            }

            // Cancel, error and warning also open registration with blank fields, so each outcome
            // of the profile request leads to the same next screen.
            @Override
            public void onCancel() {
                saveNewUser(activity, "", "", "", "");
            }

            @Override
            public void onError(UiError e) {
                saveNewUser(activity, "", "", "", "");
            }

            @Override
            public void onWarning(int i) {
                saveNewUser(activity, "", "", "", "");
            }
        });
    }

    public void refreshCallTime() {
        // Fetches the call time from the server and, when it parses to a number different from
        // MiChatApplication.callTime, stores it and schedules handler message 2 five seconds
        // later, which posts a CallTimeEvent; an unchanged value posts nothing. Integer.parseInt
        // throws on text that is not a whole number.
        new UserApiClient().getCallTime(new HttpCallback2<String>() {
            @Override
            public void onSuccess(String callTime) {
                // An empty call time is only logged and leaves the stored value alone.
                if (!TextUtils.isEmpty(callTime)) {
                    FileLogger.printDebug("ToolsUtil", "onCallEnd getUserProp  call_time : " + callTime);
                    int time = Integer.parseInt(callTime);
                    if (time != MiChatApplication.callTime) {
                        MiChatApplication.callTime = time;
                        downloadHandler.sendEmptyMessageDelayed(2, 5 * 1000);
                    }
                } else {
                    FileLogger.printDebug("ToolsUtil", "onCallEnd getUserProp  call_time : isEmpty ");
                }
            }

            @Override
            public void onFail(int i, String s) {
                FileLogger.printDebug("ToolsUtil", "onCallEnd getUserProp  onFail  error :" + i + " message " + s);
            }
        });
    }

    /**
     * Bound to the main looper so the download thread can post progress and results while the view
     * changes still run on the UI thread. Message codes: 0 progress in arg1, 1 download finished,
     * 2 call-time event, 3 download failed. Cases 0, 1 and 3 use the view fields set by
     * showUpgradeDialog, so that dialog must have been shown before a download reports.
     */
    public Handler downloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    downloadProgress.setProgress(msg.arg1);
                    downloadText.setText("正在下载" + msg.arg1 + "%");
                    break;
                case 1://下载完成
                    // Clearing downloading lets a later showUpgradeDialog pick the install or
                    // retry state instead of the progress bar.
                    downloading = false;
                    //下载完成后点击安装
                    upgradeButton.setText("点击安装");
                    downloadLayout.setVisibility(View.GONE);
                    upgradeButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // The event carries the value refreshCallTime stored just before scheduling
                    // this message.
                    EventBus.getDefault().post(new CallTimeEvent(MiChatApplication.callTime));
                    break;
                case 3://下载失败
                    downloading = false;
                    //下载失败后可再次点击更新
                    downloadLayout.setVisibility(View.GONE);
                    upgradeButton.setVisibility(View.VISIBLE);
                    ToastUtil2.show("下载失败");
                    break;
            }
        }
    };

    /**
     * Exchanges the authorization code for an access token and open id, keeps them in fields, then
     * logs in through loginByPhoneVerify with type "WX"; a failed exchange only shows a toast.
     */
    public void bindWx(final Activity activity, String wxCode) {
        loginService.getAccessToken(wxCode, new HttpCallback2<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo data) {
                // Tokens are kept before logging in so a later loadUserInfoByType("WX") can fetch
                // the profile.
                wxOpenInfo = data;
                wxAccessToken = data.accessToken;
                wxOpenId = data.openid;
                loginByPhoneVerify(activity, "WX", wxOpenId, wxAccessToken);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil2.show("微信绑定失败");
            }
        });
    }


    //获取第三方平台用户信息
    private void loadWxUserInfo(final Activity activity, WxOpenInfo info) {
        //先获取微信用户信息
        loginService.getUserInfo(info.openid, info.accessToken, new HttpCallback2<WxUserInfo>() {
            // Maps numeric sex 1 or 2 to the same "1"/"2" strings as the other path; a null
            // profile or a failed request still opens registration, with blank fields.
            @Override
            public void onSuccess(WxUserInfo data) {
                if (data != null) {
                    String sex = "";
                    if (data.sex == 1) {
                        sex = "1";
                    } else if (data.sex == 2) {
                        sex = "2";
                    } else {
                        sex = "";
                    }
                    saveNewUser(activity, data.headimgurl, sex, data.nickname, data.city);
                } else {
                    saveNewUser(activity, "", "", "", "");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                saveNewUser(activity, "", "", "", "");
            }

        });
    }

    //第三方平台登录
    private void loginByPhoneVerify(final Activity activity, final String loginType, String openId, String token) {
        // phone_number carries the login type ("QQ" or "WX") and is handed to loadUserInfoByType
        // on success.
        final String phone_number = loginType;
        new UserApiClient().verifyPhoneNumber(loginType, openId, token, new HttpCallback2<VerifyPhonenumberEvent>() {
            @Override
            public void onSuccess(VerifyPhonenumberEvent data) {
                // On success the session login mode is updated and a "login" state event is posted
                // before the optional profile step; is_setinfo "1" marks an account that still
                // needs profile data, so the third-party profile is loaded and used to open
                // registration.
                EventReporter.getInstance().reportUserEvent("loginstatus-success", "", "onekeylogin_qqandwx_success");
                UserSession.getInstance().updateLoginModeByService(data.getLoginmode());
                EventBus.getDefault().post(new LoginStateEvent("login"));
               /*
                * 新用户，需要完善资料
                * */
                if (data.getIs_setinfo().equals("1")) {
                    loadUserInfoByType(activity, phone_number);
                }
                // The bind dialog is dismissed only on success; failures leave it showing.
                PhoneBindManager.getInstance().dismiss();
                loginInProgress = false;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Logger.error("错误码=" + errorCode + "--错误信息=" + errorMsg);
                // Error codes: -1 is a network failure, -6 carries one encrypted account to switch
                // to, -7 carries an encrypted account list plus a tip for the picker dialog, and
                // anything else shows the server message when it is not empty.
                if (errorCode == -1) {
                    ToastUtil2.show("网络连接失败，请稍后重试");
                } else if (errorCode == -6) {
                    try {
                        // The user_list value is decrypted through CryptoUtil2 with
                        // MiChatApplication.paramKey and the app key constant, then read as one
                        // FindAccountInfoBean whose fields drive AccountSwitcher. A body without
                        // user_list, or one that is not JSON, does nothing visible.
                        JSONObject userlist = new JSONObject(errorMsg);
                        if (userlist.has("user_list")) {
                            String userList = userlist.getString("user_list");
                            String parmkey = MiChatApplication.paramKey;
                            String userlistKey = AppConstants.SECRET_KEY;
                            String userlistJson = CryptoUtil2.decrypt(userList, parmkey, userlistKey);
                            FindAccountInfoBean accountInfoBean = new FindAccountInfoBean();
                            Gson gson = new Gson();
                            accountInfoBean = gson.fromJson(userlistJson, FindAccountInfoBean.class);
                            if (accountInfoBean != null) {
                                AccountSwitcher.getInstance().switchAccount(activity, accountInfoBean.getNickname(), accountInfoBean.getHeadpho(), accountInfoBean.getUserid(), accountInfoBean.getUsersig(), accountInfoBean.getPassword(), accountInfoBean.getAge(), accountInfoBean.getSex(), accountInfoBean.getUsername());
                            } else {
                                ToastUtil2.show("账号解析失败,请重试");
                            }
                        }
                    } catch (JSONException e) {

                    }
                } else if (errorCode == -7) {
                    try {
                        // The userlists value goes through the same decryption and is read as a
                        // list; the tips text, when present, becomes the reason shown in the
                        // picker.
                        JSONObject userlist = new JSONObject(errorMsg);
                        String errorReason = "";
                        if (userlist.has("tips")) {
                            errorReason = userlist.optString("tips");
                        }
                        if (userlist.has("userlists")) {
                            String userList = userlist.optString("userlists");
                            String parmkey = MiChatApplication.paramKey;
                            String userlistKey = AppConstants.SECRET_KEY;
                            String userlistJson = CryptoUtil2.decrypt(userList, parmkey, userlistKey);
                            List<FindAccountListBean> findAccountList = new ArrayList<FindAccountListBean>();
                            Gson gson = new Gson();
                            findAccountList = gson.fromJson(userlistJson, new TypeToken<List<FindAccountListBean>>() {
                            }.getType());
                            // A null or empty decrypted list shows the parse-failure toast instead
                            // of the picker.
                            if (findAccountList != null && findAccountList.size() > 0) {
                                getInstance().showFindAccountDialog(activity, errorReason, findAccountList);
                            } else {
                                ToastUtil2.show("账号解析失败,请重试");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    if (!TextUtils.isEmpty(errorMsg))
                        ToastUtil2.show(errorMsg);
                }
                // Reached after every failure branch, including the ones that switch account or
                // show the picker.
                loginInProgress = false;
            }
        });
    }


    /*
     * 保存新用户信息
     * */
    private void saveNewUser(Activity activity, String avatar, String sex, String nickname, String brithday) {
        // Callbacks arrive after network round trips, so the activity may be gone; registration is
        // started only while it is still alive.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            NewUserInfo newnewUserInfo = new NewUserInfo(avatar, sex, nickname, brithday, "");
            IntentNavigator.startRegisterUser(activity, newnewUserInfo);
        }
    }

    /**
     * Compares element by element in order, by value then by name, so [A, B] and [B, A] are
     * different; two empty lists are equal, and a null list or element throws.
     */
    public static boolean isSameLabelList(List<SearchLabelBean> oneList, List<SearchLabelBean> twoList) {
        if (oneList.size() == 0 && twoList.size() == 0) {
            return true;
        }
        if (oneList.size() != twoList.size()) {
            return false;
        }
        for (int i = 0; i < oneList.size(); i++) {
            if (!oneList.get(i).getValue().equals(twoList.get(i).getValue())) {
                return false;
            }
            if (!oneList.get(i).getName().equals(twoList.get(i).getName())) {
                return false;
            }
        }
        return true;
    }

    /** Opens a download of url (5 s connect timeout); the caller reads and closes the stream. */
    public InputStream download(String url) throws java.io.IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(30000);
        return conn.getInputStream();
    }

    /**
     * Writes a download into FileUtil.downloadDir under fileName, tells the media scanner about it
     * (so pictures and videos show in the gallery) and toasts where it went.
     */
    public File saveFile(final Context context, InputStream in, String fileName) throws java.io.IOException {
        // Creates the download directory when missing, closing the stream itself if that fails. A
        // null or empty fileName becomes "download_" plus the current time in milliseconds. The
        // try-with-resources block closes both the buffered input and the file even if copying
        // throws.
        File dir = new File(FileUtil.downloadDir);
        if (!dir.exists() && !dir.mkdirs()) {
            in.close();
            throw new java.io.IOException("cannot create " + dir);
        }
        final File file = new File(dir, TextUtils.isEmpty(fileName) ? "download_" + System.currentTimeMillis() : fileName);
        // The copy runs in 8 KB chunks until read returns -1 at the end of the stream.
        try (InputStream input = new BufferedInputStream(in); FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        }
        // With a null context the file is still written but neither scanned nor announced. The
        // toast is posted to the main looper, so this method can run on a worker thread.
        if (context != null) {
            android.media.MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.show("已保存到" + file.getAbsolutePath());
                }
            });
        }
        return file;
    }

    //文件下载储存地址
    File downloadApkFile(String url, String filepath) throws Exception {
        // Works only while external storage reports "mounted"; otherwise it throws IOException.
        // The target is FileUtil.downloadDir plus filepath plus ".apk", so the download thread's
        // "base" gives base.apk, the same name showUpgradeDialog checks.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            // The connection has a 5 s connect timeout; ApkDownloadThread calls this off the main
            // thread, where Android forbids network reads.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            InputStream inputStream = conn.getInputStream();
            String pathStr = FileUtil.downloadDir;
            //最终下载的文件
            File file = new File(pathStr + filepath + ".apk");
            File fileParent = file.getParentFile();
            // Parent folders are created when missing, and FileOutputStream overwrites any earlier
            // base.apk.
            if (!fileParent.exists()) {
                //先创建文件夹
                fileParent.mkdirs();
            }
            //开连接下载
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[1024];
            int len;
            long total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                // Each 1 KB chunk sends a progress message: after 512 of 2048 bytes, 100 * 512 /
                // 2048 = 25 percent. The 100L keeps the product in long arithmetic.
                total += len;
                //获取当前下载量
                int precent = (int) (100L * total / conn.getContentLength());
                Message msg = downloadHandler.obtainMessage();
                msg.arg1 = precent;
                msg.what = 0;
                downloadHandler.sendMessage(msg);
            }
            fos.close();
            bis.close();
            inputStream.close();
            return file;
        } else {
            throw new IOException("未发现有SD卡");
        }
    }

    public void showPermissionDialog(FragmentManager activity) {
        NewNotivityPermissionDialog calldialog = new NewNotivityPermissionDialog();
        calldialog.showDialog(activity);
    }

    /*
    * 获取默认头像
    * */
    public int getDefaultAvatar(String sex) {
        // Only "2" picks the female default; empty, null or any other value picks the male one.
        if (!StringUtils.isEmpty(sex) && sex.equals("2")) {
            return R.drawable.shanlian_default_woman;
        } else {
            return R.drawable.shanlian_default_man;
        }
    }

    /**
     * With isControl true each banner runs only while its window is visible; with false every
     * banner is stopped. A null or empty list does nothing.
     */
    public void updateAdLayouts(ArrayList<NewAdLayout> adLayouts, boolean isControl) {
        if (adLayouts != null && adLayouts.size() > 0) {
            for (int i = 0; i < adLayouts.size(); i++) {
                if (isControl) {
                    if (adLayouts.get(i).getWindowVisibility() == View.VISIBLE) {
                        adLayouts.get(i).controlBanner(true);
                    } else {
                        adLayouts.get(i).controlBanner(false);
                    }
                } else {
                    adLayouts.get(i).controlBanner(false);
                }
            }
        }
    }

    public void showFindAccountDialog(Context context, String reson, final List<FindAccountListBean> list) {
        final AccountPickDialog dialog = new AccountPickDialog(context, false, false, reson, list);
        dialog.show();
    }

    //开启动画
    public void startRotate(View view, long duration, float fromDegrees, float toDegrees, float pivotX, float pivotY) {
        // Rotates endlessly between the two angles, reversing each cycle; pivotX and pivotY are
        // fractions of the view's own size, so 0.5 and 0.5 turn it about its centre. setFillAfter
        // keeps the last frame if the animation ends.
        try {
            if (view != null) {
                RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                        Animation.RELATIVE_TO_SELF, pivotX,
                        Animation.RELATIVE_TO_SELF, pivotY);
                animation.setFillAfter(true);
                animation.setDuration(duration);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setInterpolator(new LinearInterpolator());
                view.startAnimation(animation);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //动画效果
    public void startBounce(View target, long duration, float beforeY, float afterY, OnItemActionListener listener) {
        try {
            if (target != null) {
                final OnItemActionListener callback = listener;
                // Moves the view on translationY from beforeY to afterY and back within each cycle
                // of duration milliseconds.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationY", beforeY, afterY, beforeY);
                objectAnimator.setDuration(duration);
                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
                // This later call overrides the INFINITE count, so the cycle plays four times, one
                // run plus three repeats; at the end the view is hidden and the listener gets
                // onclick(1, null).
                objectAnimator.setRepeatCount(3);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        Logger.debug("tools  动画开始");
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Logger.debug("tools  动画结束");
                        if (target != null) {
                            target.setVisibility(View.GONE);
                        }
                        if (callback != null) {
                            callback.onclick(1, null);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                objectAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //停止svga
    public void pauseSvga(SVGAImageView svgaImageView) {
        // Stops the animation with the argument true; errors are only logged.
        try {
            if (svgaImageView != null) {
                svgaImageView.stopAnimation(true);
            }
        } catch (Exception e) {
            Logger.debug("停止svga动画出错,e:" + e.getMessage());
        }
    }

    public int getDefAvatar() {
        return R.drawable.shanlian_default_woman;
    }

    public int getDefMenAvatar() {
        return R.drawable.shanlian_default_man;
    }

    /**
     * Read by showUpgradeDialog to show progress instead of the button; cleared by handler
     * messages 1 and 3.
     */
    boolean downloading = false;

    public void showUpgradeDialog(Upgrade upgrade, Activity activity) {
        if (upgrade == null)
            return;
        // Builds a dialog from the layout and binds the progress views into fields so
        // downloadHandler can reach them. A null upgrade shows nothing.
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_force_updata, null);
        TextView tv_upgradetitle = (TextView) layout.findViewById(R.id.tv_upgradetitle);
        TextView tv_upmessage = (TextView) layout.findViewById(R.id.tv_upmessage);
        ImageView tv_updata_close = layout.findViewById(R.id.tv_updata_close);
        downloadLayout = layout.findViewById(R.id.fl_updata_pb);//下载进度条布局
        upgradeButton = layout.findViewById(R.id.rb_up);//立即更新按钮
        downloadProgress = layout.findViewById(R.id.pb_updata);//下载进度
        downloadText = layout.findViewById(R.id.tv_updata_loading);//下载百分子
        if (!StringUtils.isEmpty(upgrade.title))
            tv_upgradetitle.setText(upgrade.title);
        if (!StringUtils.isEmpty(upgrade.message))
            tv_upmessage.setText(upgrade.message);
        // forces "1" hides the close icon; with setCancelable(false) below, back press cannot
        // close the dialog either, so the update becomes mandatory.
        if (!StringUtils.isEmpty(upgrade.forces)
                && "1".equals(upgrade.forces)) {
            tv_updata_close.setVisibility(View.GONE);
        } else {
            tv_updata_close.setVisibility(View.VISIBLE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Size and dimming are set after show so they apply to the created window; the width is
        // 75% of the screen, so 1080 px becomes 810 px.
        dialog.show();
        //设置升级提示框优先级
        PopNotificationManager.getInstance().setShowNotification(6);
        //利用LayoutParams来更改dialog布局
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        attrs.width = (int) (dm.widthPixels * 0.75);
        attrs.alpha = 1.0f; // 设置本身透明度
        attrs.dimAmount = 0.6f; // 设置黑暗度
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attrs.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(attrs);
        // Dismissal resets the popup priority, set to 6 after show, back to 0.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //设置升级提示框消失
                PopNotificationManager.getInstance().setShowNotification(0);
            }
        });

        //升级提示框点击事件
        upgradeButton.setOnClickListener(new UpgradeButtonListener(this, activity, upgrade));
        //关闭升级提示框点击事件
        tv_updata_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel also dismisses, so the dismiss listener still resets the popup priority.
                dialog.cancel();
            }
        });

        // Restores the button state each time the dialog opens: an active download shows progress,
        // a known apkFile offers install, and otherwise a base.apk already on disk whose length
        // equals upgrade.filesize is reused and offered for install. In every other case the
        // layout's default state stays.
        if (downloading) {//如果正在下载，显示下载进度
            upgradeButton.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.VISIBLE);
        } else if (apkFile != null) {//如果已经下载好了,显示安装按钮
            upgradeButton.setText("点击安装");
            upgradeButton.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(upgrade.filesize)) {
            String pathStr = FileUtil.downloadDir;
            File appFile = new File(pathStr + "base.apk");
            // filesize must be a decimal byte count; Long.parseLong throws on anything else.
            boolean fileBool = FileUtil.isFileExistsSafe(appFile);
            //比对文件大小进行判断
            if (fileBool && appFile.length() == Long.parseLong(upgrade.filesize)) {
                upgradeButton.setText("点击安装");
                upgradeButton.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                apkFile = appFile;
            }
        }
    }

    //打开网页链接
    public void openHtmlLink(final Context context, String html) {
        try {
            if (TextUtils.isEmpty(html))
                return;
            String regex = "<a href=\"(.+?)\"";
            Pattern pstmp = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher mstmp = pstmp.matcher(html);
            // Text without a link does nothing.
            if (mstmp.find()) {
                String temp = mstmp.group();
                String url = temp.replace("<a href=", "").replaceAll("\"", "");
                SchemeRouter.handleUri(url, context);
            }
        } catch (Exception e) {
            FileLogger.writeLogToFile("htmlClickTo", "error：" + e.getMessage());
            Logger.debug("error=" + e.getMessage());
        }
    }

    //设置主播、红娘/月老身份标签
    public void showRoleLabels(String role, boolean femaleMatchmaker, LinearLayout anchorLayout, TextView anchorText, LinearLayout matchmakerLayout, TextView matchmakerText) {
        if (!StringUtils.isEmpty(role)) {
            // role is an integer code: 0 hides both labels and resets their backgrounds, 1 shows
            // only the anchor label, 2 only the matchmaker label, 3 both; femaleMatchmaker picks
            // which matchmaker text and background. Other numbers leave the views as they were, an
            // empty role hides both, and non-numeric text throws.
            int roleValue = Integer.valueOf(role);
            if (roleValue == 0) {
                anchorLayout.setVisibility(View.GONE);
                matchmakerLayout.setVisibility(View.GONE);
                GradientDrawable drawable = (GradientDrawable) anchorLayout.getBackground().mutate();
                drawable.setColor(Color.parseColor("#E6E6E6"));
                anchorLayout.setBackgroundDrawable(drawable);
                anchorLayout.setBackgroundResource(R.drawable.bg_acenter_normal);
                matchmakerLayout.setBackgroundResource(R.drawable.bg_acenter_normal);
            } else if (roleValue == 1) {
                anchorLayout.setVisibility(View.VISIBLE);
                matchmakerLayout.setVisibility(View.GONE);
                matchmakerLayout.setBackgroundResource(R.drawable.bg_acenter_normal);
                anchorText.setText("主播");
                // mutate gives this view its own copy of the background so recolouring does not
                // change other views sharing the same drawable.
                GradientDrawable drawable = (GradientDrawable) anchorLayout.getBackground().mutate();
                drawable.setColor(Color.parseColor("#4DF76A"));
                anchorLayout.setBackgroundDrawable(drawable);
            } else if (roleValue == 2) {
                anchorLayout.setVisibility(View.GONE);
                matchmakerLayout.setVisibility(View.VISIBLE);
                if (femaleMatchmaker) {
                    matchmakerText.setText("红娘");
                    matchmakerLayout.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker);
                } else {
                    matchmakerText.setText("月老");
                    matchmakerLayout.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker2);
                }
            } else if (roleValue == 3) {
                anchorLayout.setVisibility(View.VISIBLE);
                matchmakerLayout.setVisibility(View.VISIBLE);
                if (femaleMatchmaker) {
                    matchmakerText.setText("红娘");
                    matchmakerLayout.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker);
                } else {
                    matchmakerText.setText("月老");
                    matchmakerLayout.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker2);
                }
                anchorText.setText("主播");
                GradientDrawable drawable = (GradientDrawable) anchorLayout.getBackground().mutate();
                drawable.setColor(Color.parseColor("#4DF76A"));
                anchorLayout.setBackgroundDrawable(drawable);
            }
        } else {
            anchorLayout.setVisibility(View.GONE);
            matchmakerLayout.setVisibility(View.GONE);
        }
    }


    public void finishLiveIfNeeded(Context context) {
        // Only a live activity context triggers the "finish_live" bus event; anything else,
        // including null, is ignored.
        if (null != context && context instanceof ZegoLiveActivity) {
            EventBus.getDefault().post(new BusEvent("finish_live"));
        }
    }

    public boolean isSystemUser(String fromuserId) {
        boolean f = false;
        // True when the id equals the "systemuser" id stored in the "common" preferences or one
        // fixed id; an empty id is never a system user.
        if (!TextUtils.isEmpty(fromuserId)) {
            String sysId = new PrefsStore("common").getString("systemuser", "");
            if (TextUtils.equals(sysId, fromuserId)) {
                f = true;
            } else {
                if (TextUtils.equals("3515267", fromuserId))
                    f = true;
            }
        }
        return f;
    }

    public void startLogin(final Activity activity, boolean isThirdLogin, String source) {
        // Third-party login is offered only when requested and MiChatApplication.oneKeyLoginReady
        // is set; every other case opens the normal login screen with the source.
        if (isThirdLogin) {
            if (MiChatApplication.oneKeyLoginReady) {
                // The three listeners are built once and reused on later calls, so they keep the
                // activity from the call that created them. The QQ listener stores the token,
                // access token and open id, then logs in with type "QQ".
                if (null == qqLoginListener) {
                    qqLoginListener = new QqLoginListener() {

                        @Override
                        public void onFailure() {
                            ToastUtil2.show("QQ登录失败");
                        }

                        @Override
                        public void onSuccess(String accessToken, String openId, Tencent tencent) {
                            qqToken = tencent.getQQToken();
                            qqAccessToken = accessToken;
                            qqOpenId = openId;
                            loginByPhoneVerify(activity, "QQ", qqOpenId, qqAccessToken);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil2.show("取消登录");
                        }
                    };
                }
                if (loginClickListener == null) {
                    loginClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both buttons require the agreement checkbox to be ticked before any
                            // login begins.
                            if (!AgreementHelper.getInstance().getCheckBox().isChecked()) {
                                ToastUtil2.show("请先阅读并勾选协议");
                            } else {
                                clickedView = v;
                                // appInstalledChecker is passed along so a missing app can be
                                // reported to the user.
                                WeChatAuth.getInstance().login(activity, v, appInstalledChecker);
                            }
                        }
                    };
                }
                if (verifyClickListener == null) {
                    verifyClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AgreementHelper.getInstance().getCheckBox().isChecked()) {
                                ToastUtil2.show("请先阅读并勾选协议");
                            } else {
                                PhoneBindManager.getInstance().dismiss();
                                // A new QqLoginHelper is created on each click, replacing the one
                                // held in thirdLoginHelper.
                                thirdLoginHelper = new QqLoginHelper(activity, appInstalledChecker, qqLoginListener);
                            }
                        }
                    };
                }
                // The bind dialog gets both listeners: verifyClickListener dismisses it and
                // creates a QqLoginHelper wired to qqLoginListener, while loginClickListener
                // remembers the clicked view and calls WeChatAuth.login.
                PhoneBindManager.getInstance().showBindDialog(activity, verifyClickListener, loginClickListener);
            } else {
                IntentNavigator.openLogin(activity, source, "");
            }
        } else {
            IntentNavigator.openLogin(activity, source, "");
        }
    }


    //第三方登录回调，检查对应应用是否安装
    public AppInstallListener appInstalledChecker = new AppInstallListener() {
        @Override
        public void onChecked(boolean isInstall, String thirdPartType) {
            // Ignores the isInstall argument and checks installation itself for "WX" and "QQ",
            // showing a toast when the app is missing; other types do nothing.
            if (thirdPartType.equals("WX")) {
                boolean checked = AppUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mm");
                if (!checked) {
                    ToastUtil2.show("本机未安装微信应用");
                }
            } else if (thirdPartType.equals("QQ")) {
                boolean checked = AppUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mobileqq");
                if (!checked) {
                    ToastUtil2.show("本机未安装QQ应用");
                }
            }
        }
    };


    /**
     * Clears the cached right-side bubble, mask and background so the next applyChatBubble,
     * loadMaskImage or getBackgroundUrl call reloads them, and resets the session's personal info.
     */
    public void resetPersonalBubble() {
        try {
            rightBubbleUrl = "";
            rightBubbleSvgaUrl = "";
            rightBubbleTextColor = "";
            // Mask and background go to null rather than empty; their lazy getters treat both as
            // not loaded.
            rightMaskUrl = null;
            backgroundUrl = null;
            UserSession.getInstance().resetMyPersonalInfo();
        } catch (Exception e) {
            Logger.debug("重置自己的个性商城参数,e:" + e.getMessage());
        }
    }

    /**
     * Clears the left-side cache. The left values are one shared slot, filled from the first peer
     * that applyChatBubble or loadMaskImage sees and reused for later peers until this runs.
     */
    public void resetLeftBubble() {
        try {
            leftBubbleUrl = "";
            leftBubbleSvgaUrl = "";
            leftBubbleTextColor = "";
            leftMaskUrl = null;
        } catch (Exception e) {
            Logger.debug("重置自己的个性商城参数,e:" + e.getMessage());
        }
    }


    //保存图片到本地相册
    public void saveImageToGallery(Context context, byte[] byteImage, String imgName) {
        // Decodes the bytes first so unreadable image data ends early with a failure toast; a null
        // byte array throws.
        boolean result = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteImage, 0, byteImage.length);
        if (bitmap == null) {
            ToastUtil2.show("图片保存失败");
            return;
        }
        String vivo = "vivo";
        // The target folder depends on build strings: matching devices use a top-level folder
        // under public storage, all others DCIM/Camera; mkdir creates only the last folder level.
        String filePath = "";
        //vivo机型使用"相机"目录
        if (Build.FINGERPRINT.contains(vivo) || Pattern.compile(vivo, Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find() || Build.MANUFACTURER.contains(vivo) || Build.MANUFACTURER.contains("Vivo")) {
            filePath = Environment.getExternalStoragePublicDirectory("") + File.separator + "相机" + File.separator;
        } else {
            filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Camera" + File.separator;
        }
        File filePictures = new File(filePath);
        if (!filePictures.exists()) {
            filePictures.mkdir();
        }
        File mFile = new File(filePictures, imgName);
        try {
            FileOutputStream fos = new FileOutputStream(mFile);
            // Re-encodes as JPEG at quality 80 whatever the source format, and result decides the
            // final toast; an IOException while writing returns without any toast.
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            // Registers the file in MediaStore by path and asks for a media scan so the gallery
            // shows it; failures here do not change the toast.
            ContentValues special = new ContentValues();
            special.put(MediaStore.MediaColumns.DATA, mFile.getAbsolutePath());
            special.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

            // The returned content URI becomes the data of the scan broadcast.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, special);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result) {
            ToastUtil2.show("图片保存成功");
        } else {
            ToastUtil2.show("图片保存失败");
        }
    }

    //保存图片标签数据
    public void saveLabel(LiveLabelBean.DataBean dataBean) {
        // Keeps a most-recent-first list per kind: type "1" goes to "live_img_label" as
        // image|type, anything else to "live_text_label" as text|colour|image|type, each record
        // ending with the separator. A null bean does nothing; a null type throws.
        if (dataBean != null) {
            if (dataBean.getType().equals("1")) {//保存图片
                StringBuilder stringBuilder = new StringBuilder();
                String imageList = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("live_img_label", "");
                // First record: the stored string becomes just the new entry, such as "a|1ㅏ".
                if (StringUtils.isEmpty(imageList)) {
                    stringBuilder.append(dataBean.getImage());
                    stringBuilder.append("|");
                    stringBuilder.append(dataBean.getType());
                    stringBuilder.append("ㅏ");
                } else {
                    // Existing records are parsed through getImageLabels on the shared instance,
                    // which reads the same preference again.
                    List<LiveLabelBean.DataBean> temList = HomeHelper.getInstance().getImageLabels();
                    String restList = imageList;
                    //查找相同的，去掉
                    for (int i = 0; i < temList.size(); i++) {
                        //找到相同就删除，一会再放到首位
                        if (temList.get(i).getImage().equals(dataBean.getImage())) {
                            // An older record with the same image is removed and the new one
                            // prepended: saving b into "a|1ㅏb|1ㅏ" stores "b|1ㅏa|1ㅏ".
                            restList = imageList.replace(temList.get(i).getImage() + "|" + temList.get(i).getType() + "ㅏ", "");
                        }
                    }
                    //放到最前面，存储最新的图片
                    stringBuilder.append(dataBean.getImage());
                    stringBuilder.append("|");
                    stringBuilder.append(dataBean.getType());
                    stringBuilder.append("ㅏ");
                    //拼接所有的图片，
                    stringBuilder.append(restList);
                }
                //存储
                new PrefsStore(PrefsStore.DEFAULT_NAME).putString("live_img_label", stringBuilder.toString());
            } else {//保存文字
                StringBuilder stringBuilder = new StringBuilder();
                String imageList = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("live_text_label", "");
                if (StringUtils.isEmpty(imageList)) {
                    stringBuilder.append(dataBean.getText());
                    stringBuilder.append("|");
                    stringBuilder.append(dataBean.getColor());
                    stringBuilder.append("|");
                    stringBuilder.append(dataBean.getImage());
                    stringBuilder.append("|");
                    stringBuilder.append(dataBean.getType());
                    stringBuilder.append("ㅏ");
                } else {
                    List<LiveLabelBean.DataBean> temList = HomeHelper.getInstance().getTextLabels();
                    String restList = imageList;
                    //查找相同的，去掉
                    for (int i = 0; i < temList.size(); i++) {
                        //找到相同就删除，一会再放到首位
                        if (temList.get(i).getImage().equals(dataBean.getImage())) {
                            // Text labels are matched on the image field only, and the whole
                            // four-field record is removed.
                            restList = imageList.replace(temList.get(i).getText() + "|" + temList.get(i).getColor() + "|" + temList.get(i).getImage() + "|" + temList.get(i).getType() + "ㅏ", "");
                        }
                    }

                    //放到最前面，存储最新的标签
                    stringBuilder.append(dataBean.getText());
                    stringBuilder.append("|");
                    stringBuilder.append(dataBean.getColor());
                    stringBuilder.append("|");
                    stringBuilder.append(dataBean.getImage());
                    stringBuilder.append("|");
                    stringBuilder.append(dataBean.getType());
                    stringBuilder.append("ㅏ");
                    //拼接所有的标签，
                    stringBuilder.append(restList);
                }
                //存储
                new PrefsStore(PrefsStore.DEFAULT_NAME).putString("live_text_label", stringBuilder.toString());
            }
        }
    }

    //保存上次设置的标签
    public void saveLastLabel(LiveLabelBean.DataBean dataBean) {
        // Writes the seven-field record read by getLastLabel, joined with "|"; the float ratios
        // are written in Java's float text form, so 1 becomes "1.0".
        if (dataBean != null) {
            // Type "1" marks an image label here as in saveLabel; a null type throws.
            if (dataBean.getType().equals("1")) {
                //保存上次设置的图片标签
                String image = dataBean.getImage();
                String type = dataBean.getType();
                float widthRatio = dataBean.getWidthRatio();
                float heightRatio = dataBean.getHeightRatio();
                String isShow = dataBean.getIsShow();
                // Image labels leave text and colour empty, so "||img|1|0.5|0.3|1" still splits
                // into seven fields, two of them empty at the front.
                new PrefsStore(PrefsStore.DEFAULT_NAME).putString("live_Last_label", "||" + image + "|" + type + "|" + widthRatio + "|" + heightRatio + "|" + isShow);
            } else {
                //保存上次设置的标签
                String text = dataBean.getText();
                String color = dataBean.getColor();
                String image = dataBean.getImage();
                String type = dataBean.getType();
                float widthRatio = dataBean.getWidthRatio();
                float heightRatio = dataBean.getHeightRatio();
                String isShow = dataBean.getIsShow();
                new PrefsStore(PrefsStore.DEFAULT_NAME).putString("live_Last_label", text + "|" + color + "|" + image + "|" + type + "|" + widthRatio + "|" + heightRatio + "|" + isShow);
            }
        }
    }

    //发送首页随机打招呼
    public void sendRandomGreeting(final Context context) {
        // Skips the request when the "sayhellow" prompt counts as shown; otherwise asks for one
        // random user and opens the send screen in "send_count" mode.
        boolean isShow = AppUtils.isShown(context, "sayhellow");
        if (isShow) {
            return;
        }
        new UserApi2().getRandomUsers(1, new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean data) {
                IntentNavigator.startRandSendUserWithMode(context, data, "send_count");
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Error 103 opens the VIP dialog instead of showing the message.
                if (errorCode == 103) {
                    showVipDialog(context);
                } else
                    ToastUtil2.show(errorMsg);
            }

        });

    }

    public void showVipDialog(Context context) {
        try {
            // Both buttons dismiss the dialog, and only confirm opens the VIP page afterwards;
            // construction or show errors are printed.
            VipDialog vipDialog = new VipDialog(context, R.style.CustomDialog, R.drawable.say_hello_vip, new VipDialog.ConfirmListener() {

                @Override
                public void onConfirm(final Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        ActivityLauncher.openVip(context);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            vipDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * 气泡设置
    * */
    public boolean applyChatBubble(Context context, TextView tv_chat_content, TextView chatContent, ImageView svgaImageView, boolean isSend, String useridOrToid) {
        // Styles a chat text view as a sent (isSend) or received bubble and returns true when the
        // default bubble was used, false when a custom bubble was applied or on error. The right
        // side reads its URL and colour from preferences; the left side reads them from
        // UserInfoCache for useridOrToid.
        if (tv_chat_content == null) return false;
        try {
            if (tv_chat_content != null) {
                // Sizes are computed once through DensityUtil from 8, 6 and 26 dp and kept for
                // every later bubble.
                if (smallPadding == 0)
                    smallPadding = DensityUtil.dp2px(context, 8.0f);
                if (mediumPadding == 0)
                    mediumPadding = DensityUtil.dp2px(context, 6.0f);
                if (minBubbleHeight == 0)
                    minBubbleHeight = DensityUtil.dp2px(context, 26.0f);

                if (density == 0)
                    density = DensityUtil.getDensity(context);
                // Text is left-aligned and vertically centred for every bubble, default or custom.
                tv_chat_content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                if (isSend) {// 设置我发出的个性商城参数
                    // Each right-side value is read from preferences only while its cache is
                    // empty, so a change in storage is seen only after resetPersonalBubble.
                    if (TextUtils.isEmpty(rightBubbleUrl)) {
                        PrefsStore common = new PrefsStore("common");
                        rightBubbleUrl = common.getString("chat_bubble_url_right", "");
                    }
                    if (TextUtils.isEmpty(rightBubbleSvgaUrl)) {
                        PrefsStore common = new PrefsStore("common");
                        rightBubbleSvgaUrl = common.getString("chat_bubble_url_right_svga", "");
                    }
                    if (TextUtils.isEmpty(rightBubbleTextColor)) {
                        PrefsStore common = new PrefsStore("common");
                        rightBubbleTextColor = common.getString("chat_bubble_text_color", "");
                    }
                    if (!TextUtils.isEmpty(rightBubbleUrl)) {
                        try {
                            // URLs ending in webp or svga are played in svgaImageView and the text
                            // background is cleared; other URLs are read as bitmaps.
                            if (svgaImageView != null && (rightBubbleUrl.endsWith("webp") || rightBubbleUrl.endsWith("svga"))) {
                                GlideImageLoader.displaySvga(context, rightBubbleUrl, svgaImageView);
                                svgaImageView.setVisibility(View.VISIBLE);
                                tv_chat_content.setBackground(null);
                            } else {
                                // A null bitmap falls back to the built-in bubble with a debug
                                // log.
                                Bitmap bitmap = GlideImageLoader.getBitmapOrDownload(rightBubbleUrl);
                                if (bitmap != null) {
                                    // Only a successful setNinePatchBackground keeps the custom
                                    // image; false means it failed and the built-in bubble is
                                    // used.
                                    boolean finished = setNinePatchBackground(context, bitmap, tv_chat_content);
                                    if (finished) {
                                        // A custom bubble gets even padding of twice smallPadding
                                        // on every side and a minimum height.
                                        tv_chat_content.setPadding(smallPadding * 2, smallPadding * 2, smallPadding * 2, smallPadding * 2);
                                        tv_chat_content.setMinHeight(minBubbleHeight);
                                    } else {
                                        tv_chat_content.setBackground(context.getResources().getDrawable(R.drawable.chat_bubble_right_bg));
                                        // Fallback to the built-in bubble: with mediumPadding m
                                        // the padding is 2m left, m top, 3m right, m bottom; the
                                        // left side mirrors this as 3m left and 2m right.
                                        tv_chat_content.setPadding(mediumPadding * 2, mediumPadding, mediumPadding * 3, mediumPadding);
                                    }
                                } else {
                                    String log = "读取图片出错：(3) bitmap null ";
                                    Logger.debug(log);
                                    tv_chat_content.setBackground(context.getResources().getDrawable(R.drawable.chat_bubble_right_bg));
                                    tv_chat_content.setPadding(mediumPadding * 2, mediumPadding, mediumPadding * 3, mediumPadding);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while loading the custom bubble also falls back to the
                            // built-in background and padding.
                            tv_chat_content.setBackground(context.getResources().getDrawable(R.drawable.chat_bubble_right_bg));
                            tv_chat_content.setPadding(mediumPadding * 2, mediumPadding, mediumPadding * 3, mediumPadding);
                        }
                        // A custom text colour is applied to both views; a string Color.parseColor
                        // cannot read is caught and the current colour stays.
                        try {
                            if (!TextUtils.isEmpty(rightBubbleTextColor)) {
                                tv_chat_content.setTextColor(Color.parseColor(rightBubbleTextColor));
                                if (chatContent != null) {
                                    chatContent.setTextColor(Color.parseColor(rightBubbleTextColor));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        tv_chat_content.setBackground(context.getResources().getDrawable(R.drawable.chat_bubble_right_bg));
                        tv_chat_content.setPadding(mediumPadding * 2, mediumPadding, mediumPadding * 3, mediumPadding);
                    }
                } else {// 设置我接收的个性商城参数

                    // The left cache is filled only while empty, then preloads the bubble and its
                    // svga URL in the background for later calls.
                    if (TextUtils.isEmpty(leftBubbleUrl)) {

                        OtherUserInfoReqParam userInfoReqParam = UserInfoCache.getParam(useridOrToid);
                        if (userInfoReqParam != null) {
                            leftBubbleUrl = userInfoReqParam.pretty_bullet_url;
                            leftBubbleSvgaUrl = userInfoReqParam.pretty_bullet_url_svga;
                            leftBubbleTextColor = userInfoReqParam.pretty_chat_text_color;
                            // Preloading starts only for non-empty URLs; the current call still
                            // loads through getBitmapOrDownload below.
                            if (!TextUtils.isEmpty(leftBubbleUrl))
                                GlideImageLoader.loadBitmapAsync(leftBubbleUrl);
                            if (!TextUtils.isEmpty(leftBubbleSvgaUrl))
                                GlideImageLoader.loadBitmapAsync(leftBubbleSvgaUrl);
                        }
                    }
                    if (!TextUtils.isEmpty(leftBubbleUrl)) {
                        try {
                            if (svgaImageView != null && (leftBubbleUrl.endsWith("webp") || leftBubbleUrl.endsWith("svga"))) {
                                GlideImageLoader.displaySvga(context, leftBubbleUrl, svgaImageView);
                                svgaImageView.setVisibility(View.VISIBLE);
                                tv_chat_content.setBackground(null);
                            } else {
                                Bitmap bitmap = GlideImageLoader.getBitmapOrDownload(leftBubbleUrl);
                                if (bitmap != null) {
                                    boolean finished = setNinePatchBackground(context, bitmap, tv_chat_content);
                                    if (finished) {
                                        tv_chat_content.setPadding(smallPadding * 2, smallPadding * 2, smallPadding * 2, smallPadding * 2);
                                        tv_chat_content.setMinHeight(minBubbleHeight);
                                    } else {
                                        tv_chat_content.setBackground(context.getResources().getDrawable(R.drawable.chat_bubble_left_bg));
                                        tv_chat_content.setPadding(mediumPadding * 3, mediumPadding, mediumPadding * 2, mediumPadding);
                                    }
                                } else {
                                    String log = "读取图片出错：(2) bitmap null ";
                                    Logger.debug(log);
                                    tv_chat_content.setBackground(context.getResources().getDrawable(R.drawable.chat_bubble_left_bg));
                                    tv_chat_content.setPadding(mediumPadding * 3, mediumPadding, mediumPadding * 2, mediumPadding);
                                }
                            }

                        } catch (Exception e) {
                            tv_chat_content.setBackground(context.getResources().getDrawable(R.drawable.chat_bubble_left_bg));
                            tv_chat_content.setPadding(mediumPadding * 3, mediumPadding, mediumPadding * 2, mediumPadding);
                        }
                        try {
                            if (!TextUtils.isEmpty(leftBubbleTextColor)) {
                                tv_chat_content.setTextColor(Color.parseColor(leftBubbleTextColor));
                                if (chatContent != null) {
                                    chatContent.setTextColor(Color.parseColor(leftBubbleTextColor));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        tv_chat_content.setBackground(context.getResources().getDrawable(R.drawable.chat_bubble_left_bg));
                        tv_chat_content.setPadding(mediumPadding * 3, mediumPadding, mediumPadding * 2, mediumPadding);
                    }
                }
                // true means the default background was chosen because no custom URL exists for
                // that side.
                if (isSend && TextUtils.isEmpty(rightBubbleUrl)) {// 是否是默认背景
                    return true;
                } else if (!isSend && TextUtils.isEmpty(leftBubbleUrl)) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows the sender's own mask from getRightMaskUrl or the peer's from UserInfoCache, hiding
     * the view when there is none; a shown mask gets bindSvgaLifecycle so it pauses while
     * detached.
     */
    public void loadMaskImage(Context context, String useridOrToid, ImageView svgaImageView, boolean isSend) {
        if (svgaImageView == null) return;
        try {
            String url = "";
            if (isSend) {
                url = getRightMaskUrl();
            } else {
                // As with left bubbles, the peer mask is cached in one slot until resetLeftBubble;
                // an empty peer id clears it to null.
                if (TextUtils.isEmpty(leftMaskUrl)) {
                    if (!TextUtils.isEmpty(useridOrToid)) {
                        OtherUserInfoReqParam userInfoReqParam = UserInfoCache.getParam(useridOrToid);
                        if (userInfoReqParam != null) {
                            leftMaskUrl = userInfoReqParam.pretty_mask_url;
                        }
                    } else {
                        leftMaskUrl = null;
                    }
                }
                url = leftMaskUrl;
            }
            if (!TextUtils.isEmpty(url)) {
                GlideImageLoader.displaySvga(context, url, svgaImageView);
                svgaImageView.setVisibility(View.VISIBLE);
                bindSvgaLifecycle(svgaImageView);
            } else {
                svgaImageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //设置年龄图标
    public void setAgeIcon(Context context, RoundButton rb, String sex, String age) {
        try {
            Drawable drawable;
            // sex "1" picks the male icon and anything else the female one; a null sex throws and
            // is printed. Right padding of 5 px appears only when an age other than "0" is shown.
            if (sex.equals("1")) {
                drawable = context.getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            // setCompoundDrawables needs explicit bounds, unlike its WithIntrinsicBounds variant,
            // so the icon is sized to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (!StringUtils.isEmpty(age) && !age.equals("0")) {
                rb.setPadding(5, 0, 5, 0);
            } else {
                rb.setPadding(5, 0, 0, 0);
            }
            rb.setCompoundDrawables(drawable, null, null, null); //设置左边的图标
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImageOrSvga(Context context, String url, ImageView svgaImageView) {
        try {
            // Only URLs ending in svga go through the svga player with lifecycle binding; anything
            // else loads as a normal image. A null context or empty URL hides the view.
            if (svgaImageView != null) {
                if (context != null && !StringUtils.isEmpty(url)) {
                    if (url.endsWith("svga")) {
                        GlideImageLoader.displaySvga(context, url, svgaImageView);
                        bindSvgaLifecycle(svgaImageView);
                    } else {
                        GlideImageLoader.displayImageDefault(context, url, svgaImageView);
                    }
                    svgaImageView.setVisibility(View.VISIBLE);
                } else {
                    svgaImageView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean setNinePatchBackground(Context ctx, Bitmap bitmap, TextView mTvContent) {
        if (bitmap == null)
            return false;
        try {
            // A bitmap carrying nine-patch data becomes a stretchable NinePatchDrawable; a plain
            // bitmap becomes a BitmapDrawable. Returns true once a background is set, false for a
            // null bitmap or an exception.
            byte[] chunk = bitmap.getNinePatchChunk();
            if (NinePatch.isNinePatchChunk(chunk)) {
                NinePatchDrawable drawable = new NinePatchDrawable(ctx.getResources(), bitmap, chunk, null, null);
                // On screens with a density above 0 and up to 2 the drawable is drawn at the
                // default density of 160 dpi instead of the device density.
                if (density > 0 && density <= 2) {
                    drawable.setTargetDensity(DisplayMetrics.DENSITY_DEFAULT);
                }
                mTvContent.setBackground(drawable);
            } else {
                mTvContent.setBackground(new BitmapDrawable(ctx.getResources(), bitmap));
            }
            return true;
        } catch (Exception e) {
            String log = "读取图片出错：(1) e:" + e.getMessage();
            Logger.debug(log);
        }
        return false;
    }

    public void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        try {
            // Writes the private mMaxFlingVelocity field through reflection to change the fling
            // speed limit; any failure is printed and the limit is left as it was.
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDinTypeface(Context context, TextView... temViews) {
        try {
            // Loads the font asset once and applies it to every given view; a missing asset is
            // printed and leaves all views unchanged.
            Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), "DINPro-Regular.otf");
            for (int i = 0; i < temViews.length; i++) {
                temViews[i].setTypeface(createFromAsset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindSvgaLifecycle(ImageView svgaImageView) {
        try {
            if (svgaImageView != null) {
                // Restarts the svga animation when the view is reattached and stops it when
                // detached, so recycled or off-screen views do not keep animating; plain
                // ImageViews pass the checks inside without effect.
                svgaImageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (svgaImageView != null) {
                            if (svgaImageView instanceof SVGAImageView) {
                                if (!((SVGAImageView) svgaImageView).isAnimating()) {
                                    ((SVGAImageView) svgaImageView).startAnimation();
                                }
                            }
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        if (svgaImageView != null) {
                            if (svgaImageView instanceof SVGAImageView) {
                                if (((SVGAImageView) svgaImageView).isAnimating()) {
                                    ((SVGAImageView) svgaImageView).stopAnimation(true);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.debug("停止svga动画出错,e:" + e.getMessage());
        }
    }

    /*
     * 组合连接
     * */
    public static void setLinkClickable(Context context, final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Adds a ClickableSpan over the URLSpan's range that sends its URL to SchemeRouter; the
        // URLSpan itself stays in the builder.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                SchemeRouter.handleUri(urlSpan.getURL(), context);
            }
        };
        // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the range part of the
        // link.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public static void setLinkClickableColored(Context context, final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan, String color) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                SchemeRouter.handleUri(urlSpan.getURL(), context);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        try {
            // Colour applies only to values beginning with "#"; text Color.parseColor rejects is
            // caught, leaving the link clickable but uncoloured.
            if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
                clickableHtmlBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 菜单点击
     * */
    public void onMenuClick(SysParamBean.MenuBean.SecondMenu sec, Context activity) {
        // Routes a menu entry by key to a screen or action; unknown keys fall back to sec.temp as
        // a URI when it is not empty. Apart from the two early returns under "simulation", every
        // path ends by reporting the click.
        if ("sayhi".equals(sec.key)) {
            sendRandomGreeting(activity);
        } else if ("secretary".equals(sec.key)) {
            //秘书
            SchemeRouter.handleUri("in://sendmsg?userid=" + new PrefsStore("common").getString("systemuser", ""), activity);
        } else if ("check_bill".equals(sec.key)) {
            ActivityLauncher.openJumpTarget(activity, IntentActionResolver.resolveAction(sec.temp), sec.temp, sec.title, "", "");
        } else if ("videochat".equals(sec.key)) {
            SysParamBean param = getInstance().getSysParam();
            // A videochatlist value that is neither empty nor "0" selects the second video chat
            // screen.
            if (param != null && param.config != null && !TextUtils.isEmpty(param.config.videochatlist) && !TextUtils.equals("0", param.config.videochatlist)) {
                activity.startActivity(new Intent(activity, BlinddateVideoChatActivity2.class));//视频聊天
            } else {
                activity.startActivity(new Intent(activity, BlinddateVideoChatActivity.class));//视频聊天
            }
        } else if ("live".equals(sec.key)) {
            activity.startActivity(new Intent(activity, SeparateLiveActivity.class));
        } else if ("shortvideo".equals(sec.key)) {
            activity.startActivity(new Intent(activity, BlinddateShortVideoActivity.class));//短视频
        } else if ("my_task".equals(sec.key)) {
            ActivityLauncher.openJumpTarget(activity, IntentActionResolver.resolveAction(sec.temp), sec.temp, sec.title, sec.right_name, sec.right_url);
        } else if ("simulation".equals(sec.key)) {
            // Matching is refused while a call is active (callState not 0) or while ZegoPublisher
            // is pushing a stream, and neither case reports the click.
            if (MiChatApplication.callState != 0) {
                ToastUtil2.show("视频或者语音通话中，请在通话结束后开启邀请视频功能");
                Logger.error("语音 或者 视频通话中  不能抢摄像头  直接返initDefaultLayer回  ");
                return;
            }
            if (ZegoPublisher.isPushing) {
                ToastUtil2.show("视频聊坐等中，请先结束视频聊坐等后开启邀请视频功能");
                Logger.error("视频聊坐等中");
                return;
            }
            CallRouter.launchMatchReady(activity);

        } else if ("swait".equals(sec.key)) {
            activity.startActivity(new Intent(activity, BlinddateLiveVideoActivity.class));
        } else {
            if (!StringUtils.isEmpty(sec.temp)) {
                SchemeRouter.handleUri(sec.temp, activity);
            }
        }
        EventReporter.getInstance().reportClickOrShowTimes("first_top_tab_click", true, sec.title);
        AppUtils.trackEvent("", 8, 0L, sec.key);
    }

    //安装应用
    void installApk(File file, Activity activity) {
        Log.e("TAG", "install() 安装");
        // Starts the system installer only for a non-empty regular file that exists; otherwise, or
        // for a null file, nothing happens. Exceptions are logged.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (null != file) {
            Uri uri;
            try {
                if (file.length() > 0 && file.exists() && file.isFile()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(activity, "com.pelvalor.duiyue.provider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.parse("file://" + file.getPath()), "application/vnd.android.package-archive");
                    }
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                Logger.debug(e.getMessage());
            }
        }
    }

    //判断意图
    private boolean canHandleIntent(Intent intent, Activity activity) {
        // True when at least one activity matches the intent with the default category, so callers
        // can start it without an ActivityNotFoundException.
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfos.size() > 0) {
            return true;
        }
        return false;
    }

    //判断系统下载管理器是否可用
    boolean isDownloadManagerEnabled(final Activity activity) {
        int state;
        try {
            // False when the system download provider is in any disabled state or when the lookup
            // throws, for example because the package is missing.
            state = activity.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Enabled and default states both count as usable; only the three disabled states return
        // false.
        return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
    }

    public boolean checkNotificationPolicy(Context context) {
        // Below Android 7 (N) always returns true. From N, when notification policy access is not
        // granted it opens the settings screen, ignoring a failure to start it, and returns false.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean isNotificationPolicyAccessGranted = notificationManager.isNotificationPolicyAccessGranted();
            if (!isNotificationPolicyAccessGranted) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                }
                return false;
            }
            return true;
        }
        return true;
    }

    //打开下载管理器的应用详情设置
    void openAppDetailSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the app details page for the system download provider only if some activity can
        // handle it, otherwise does nothing.
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        if (canHandleIntent(intent, activity)) {
            activity.startActivity(intent);
        }
    }

    /**
     * Reads the whole GET response into memory and returns it, with a 4 s connect timeout; errors
     * reach the caller as IOException.
     */
    public byte[] downloadBytes(String fileUrl) throws IOException {
        // 创建URL对象
        URL url = new URL(fileUrl);
        // 打开HttpURLConnection连接
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // 设置请求方法
        connection.setRequestMethod("GET");
        // 设置连接超时时间
        connection.setConnectTimeout(4000);
        InputStream inputStream = connection.getInputStream();
        // The response grows in a ByteArrayOutputStream through 2 KB reads, so memory use matches
        // the full download size.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
        // 关闭流
        inputStream.close();
        return outputStream.toByteArray();
    }

    public ArrayList<String> getPrettyList() {
        // Returns the session's pretty_list object itself, or null when there is no personal info
        // or no list.
        PersonalInfo temPinfo = UserSession.getInstance().getMyPersonalInfo();
        if (temPinfo != null) {
            if (temPinfo.pretty_list != null) {
                return temPinfo.pretty_list;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public int parseDigits(String src) {
        try {
            // Keeps only the digits and converts them with StringUtils.toInt, so "v1.2.3" becomes
            // "123" before conversion; a null input or any other exception returns 0.
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(src);
            return StringUtils.toInt(m.replaceAll("").trim());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
