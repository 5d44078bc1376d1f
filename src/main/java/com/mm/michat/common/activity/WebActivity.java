/*
 * Shows a web page in a WebView, configured by intent extras and by query parameters found inside
 * the page address. Before any URL is loaded, injectSignedHeaders rebuilds the shared extraHeaders
 * map and updates flushFlag. The map holds login credentials for app hosts, plus pairs decrypted
 * from a ShanaiSign parameter. WebClient intercepts every navigation: it loads http(s) and
 * prefixed addresses in place, hands payment and app schemes to other apps, and turns custom
 * schemes into dialogs, downloads, clipboard copies or SchemeRouter calls. ChromeClient drives the
 * progress bar, the title and the file/camera choosers, whose results come back through
 * onActivityResult and the permission callbacks. EventBus events trigger reloads, agreement task
 * reports and a two-step account bind.
 */
package com.mm.michat.common.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import unnamed.ConfirmDialog;
import unnamed.LiveRoomUtils;
import bolts.Continuation;
import unnamed.ImageCacheCleaner;
import unnamed.HomeHelper;
import bolts.Task;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.WebReloadEvent;
import unnamed.HttpCallback2;
import unnamed.ShareResultEvent;
import unnamed.WebCloseEvent;
import unnamed.StatusBarHelper;
import unnamed.WxCodeEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PermissionChecker;
import unnamed.WxApiClient;
import unnamed.ImageSaver;
import unnamed.PayLauncher;
import unnamed.CryptoUtil2;
import unnamed.BaseApi;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.AppUtils;
import unnamed.TimeUtils;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.AppConstants;
import unnamed.FileLogger;
import unnamed.WebViewHelper;

/**
 * getIntentData must run before initView. initView reads hideTitleMode, statusBarColor, rightTitle
 * and rightUrl, which are only filled while the intent is read.
 */
public class WebActivity extends MichatBaseActivity {
    @BindView(R.id.iv_title_goback)
    public ImageView ivTitleGoback;
    @BindView(R.id.iv_title_close)
    public ImageView ivTitleClose;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.tv_reghttitle)
    public TextView tvReghttitle;
    @BindView(R.id.webview)
    public WebView webView;
    @BindView(R.id.iv_reload)
    public ImageView ivReload;
    @BindView(R.id.webview_progress)
    public ProgressBar webviewprogress;
    @BindView(R.id.rl_webview_title)
    public RelativeLayout rlWebviewTitle;

    /**
     * Maps each page URL to the last title received for it while pageLoadedOk was true. It is
     * created in initView, before the chrome client that fills it is attached.
     */
    public Map<String, String> urlTitleMap;


    /**
     * Result code for the single-Uri chooser. Camera permission code 1001 leads back to it in
     * onPermissionsGranted.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 2;
    /**
     * Storage permission request code used when saving the agreement image. A denial with this
     * code opens the settings explanation dialog.
     */
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 11056;
    /**
     * Result code for the Uri-array chooser. Camera permission code 1000 leads back to it in
     * onPermissionsGranted.
     */
    public static final int REQUEST_CODE_IMAGE_CHOOSER = 5;
    private String pageTitle = "";  //页面标题
    private String pageUrl;  //访问的地址
    private String rightTitle = "";  //右侧入口名称
    private String rightUrl = "";   //右侧入口地址
    /**
     * Only the value 1 hides the title bar; it is parsed from the hidetitle parameter.
     */
    private int hideTitleMode = 0;   //是否隐藏标题头
    /**
     * May arrive without a leading '#'; initView adds one before parsing.
     */
    private String statusBarColor;   //状态栏颜色
    /**
     * Appended to rightUrl as baoji_lucky when the right entry is tapped, unless rightUrl already
     * carries that parameter.
     */
    private String luckyValue;   //右侧入口地址需拼接的幸运值
    //标记页面是否加载成功
    private boolean pageLoadedOk = true;
    /**
     * Single-Uri file callback. It is answered once and then set to null, so a stale callback is
     * not answered twice.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Id stored by the last "add" share event. A later "success" event with the same id reports
     * the task.
     */
    private String pendingAgreementId = "";

    /**
     * Uri-array file callback used by onShowFileChooser. It is answered with a result or null,
     * then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;  //版本号>=5.0的的文件上传api兼容
    /**
     * Output file Uri given to every camera intent. It is the fallback result when the chooser
     * returns no data.
     */
    private Uri cameraImageUri;
    /**
     * One map object reused for every load. injectSignedHeaders clears and refills it right before
     * each loadUrl, so each request carries only headers built for its own URL.
     */
    public Map<String, String> extraHeaders;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        // getStringExtra returns null for a missing extra, so rightTitle and rightUrl can be null
        // here despite their "" initializers. parseUriParams fills them from the URL only when
        // they are empty.
        pageTitle = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("URI");
        rightTitle = getIntent().getStringExtra("righttitle");
        rightUrl = getIntent().getStringExtra("righturl");
        parseUriParams();

        // && binds tighter than ||, so this reads: the URL contains shop_mall, or the title
        // contains the mall name. Either one marks the page so that closing it posts a
        // WebCloseEvent.
        if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains("shop_mall")
                || !TextUtils.isEmpty(pageTitle) && pageTitle.contains("个性商城")) {
            needRefreshOnPause = true;
        }
        // A second page kind (backpack URL or title) gets the same refresh-on-close marking; this
        // check only runs when the first one did not match.
        if (!needRefreshOnPause) {
            if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains("my_backpack")
                    || !TextUtils.isEmpty(pageTitle) && pageTitle.contains("背包")) {
                needRefreshOnPause = true;
            }
        }
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        extraHeaders = new HashMap<>();
        urlTitleMap = new HashMap<>();
        // Hiding the title bar also hides the back, close and right-entry controls inside it.
        if (hideTitleMode == 1) {
            rlWebviewTitle.setVisibility(View.GONE);
        }
        // With no color the default status bar drawable is used. Otherwise the color tints the
        // status bar and the title bar, and icons and text switch to their white variants.
        if (TextUtils.isEmpty(statusBarColor)) {
            titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background);
        } else {
            // Color.parseColor throws on a bad value, and the catch stops styling at that step.
            // Example: "ff8800" becomes "#ff8800" and everything applies, while "red" becomes
            // "#red", throws, and no color or icon change happens.
            try {
                if (!statusBarColor.startsWith("#")) {
                    statusBarColor = "#" + statusBarColor;
                }
                setImmersive(Color.parseColor(statusBarColor), true);
                StatusBarHelper.setStatusBarLightMode(this, false);
                rlWebviewTitle.setBackgroundColor(Color.parseColor(statusBarColor));

                ivTitleGoback.setImageResource(R.drawable.top_back_icon_white);
                ivTitleClose.setImageResource(R.drawable.close_white);

                tvTitle.setTextColor(getResources().getColor(R.color.white));
                tvReghttitle.setTextColor(getResources().getColor(R.color.whitetransparent80));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ivTitleGoback.setVisibility(View.VISIBLE);
        // Nothing has loaded yet, so canGoBack is false here and the close button starts hidden.
        // It reappears from onPageCommitVisible once there is history.
        setCloseButtonVisible(webView.canGoBack());

        if (!StringUtils.isEmpty(rightTitle)) {
            tvReghttitle.setText(rightTitle);
            // Passing false (no history yet) makes setRightTitleVisible show the right entry when
            // rightTitle is non-null.
            setRightTitleVisible(webView.canGoBack());
        } else {
            tvReghttitle.setVisibility(View.GONE);
        }
        // A right title without a target URL is hidden, because tapping it would do nothing.
        if (StringUtils.isEmpty(rightUrl)) {
            tvReghttitle.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(pageTitle)) {
            tvTitle.setText(pageTitle);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("");
        }

        initWebSettings(webView);
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());

        if (!StringUtils.isEmpty(pageUrl)) {
            if (pageUrl.contains("web://")) {
                pageUrl = pageUrl.replace("web://", "");
            }

            // The delete-history icon appears only on the bill list page. Its click runs
            // deleteHistory after a confirmation.
            if (pageUrl.contains("get_bill_list")){
                iv_delete.setVisibility(View.VISIBLE);
            }

            // Headers must be built before loadUrl, since loadUrl sends the map's current
            // contents.
            injectSignedHeaders(pageUrl);
            webView.loadUrl(pageUrl, extraHeaders);
        }
    }

    private void initWebSettings(WebView view) {
        WebSettings settings = view.getSettings();
        // The user agent comes from BaseApi, so the page sees the same agent string as the app's
        // API calls.
        settings.setUserAgentString(BaseApi.getUserAgent());
        //支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true); /* 设置使webview推荐使用的窗口，使html界面自适应屏幕 */
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(
                true);
        settings.setLoadsImagesAutomatically(
                true);
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        // DOM storage and, on API 21 and later, mixed-content compatibility are set inside a try,
        // so a failure there does not stop the activity.
        try {
            webView.getSettings().setDomStorageEnabled(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result delivers a file. Any other result answers filePathCallback with
        // null so the page's file input is released.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_FILE_CHOOSER:
                    if (null == uploadMessage)
                        return;
                    // Inside this branch resultCode is RESULT_OK, so the result is the picked
                    // item's Uri, or cameraImageUri when the chooser returned no Intent.
                    Uri result = resultCode != RESULT_OK ? null : data == null ? cameraImageUri : data.getData();
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                    break;
                case REQUEST_CODE_IMAGE_CHOOSER:
                    // Array-callback requests are decoded by handleFileChooserResult, which also
                    // clears the callback.
                    handleFileChooserResult(data);
                    break;
                default:
                    break;
            }
        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
        // Registers the @Subscribe methods below; onDestroy unregisters them so events stop
        // reaching a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the WebView after the base teardown.
        webView.destroy();
        // Releases the payment API only when one was created.
        if (PayLauncher.getApi() != null)
            PayLauncher.release();
        // Clears the app-wide lock that any loaded URL containing game_dialog_lock sets.
        MiChatApplication.gameDialogLocked = false;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first. Only with no history does it finish the activity,
        // and the event still reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            WebActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page end and pause, paired with the start and resume calls in onResume under
        // the same pageTitle.
        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(this);
        // The close event is posted only when the activity is really finishing, not on a simple
        // pause. The flag is then cleared so it fires once.
        if (isFinishing()) {
            if (needRefreshOnPause) {
                EventBus.getDefault().post(new WebCloseEvent());
            }
           needRefreshOnPause = false;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Storage denial explains how to grant the permission in settings.
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            showStoragePermissionDialog();
        } else if (requestCode == 1000 || requestCode == 1001) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Relies on chooserIntent built just before the permission request. Code 1000 returns
        // through the array path (5) and 1001 through the single-Uri path (2).
        if (requestCode == 1000) {
            startActivityForResult(chooserIntent, REQUEST_CODE_IMAGE_CHOOSER);
        } else if (requestCode == 1001) {
            startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
        }

    }

    /**
     * 标记是否刷新父界面
     */
    private boolean needRefreshOnPause = false;
    /**
     * 标记是第一次resume
     */
    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this);
        if (webView != null) {
            // The first resume is skipped because initView already started the load. Later resumes
            // reload while flushFlag is "1", the default. Example: after loading a URL with
            // isflush=0, returning to this page does not reload it.
            if (!firstResume && flushFlag.equals("1")) {
                webView.reload();
            }
        }
        // Set after the check, so only the resume that follows creation is skipped.
        firstResume = false;
    }

    /**
     * 是否在resume刷新界面 1=resume刷新
     */
    private String flushFlag = "1";

    /**
     * 解析跳转地址参数
     *
     * @param url
     */
    private void parseFlushFlag(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                // Takes the text after the first '?', splits it on '&', and lets the last
                // parameter starting with isflush win. Example: "p?a=1&isflush=0" sets "0".
                if (url.contains("isflush") && url.contains("?")) {
                    String params = url.substring(url.indexOf("?") + 1);
                    String[] paramsS = params.split("&");
                    for (String s : paramsS) {
                        if (s.startsWith("isflush")) {
                            this.flushFlag = s.replace("isflush=", "");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_title_goback, R.id.iv_title_close, R.id.tv_reghttitle, R.id.iv_delete, R.id.iv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirmation dialog; only confirm deletes, and cancel does nothing.
            case R.id.iv_delete:
                //删除历史弹框
                LiveRoomUtils.showCenterTipsWithTitle(getSupportFragmentManager(), "本操作将删除当前所有的历史账单记录，删除后账单记录将从列表移除并无法找回", "删除", "取消", new CenterTipsDialog.ClickListener() {
                    @Override
                    public void onConfirm() {
                        deleteHistory();
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                break;
            // Same history-first rule as the hardware back key, but it does not fall through to
            // finish when history exists.
            case R.id.iv_title_goback:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    WebActivity.this.finish();
                }
                break;
            case R.id.iv_title_close:
                WebActivity.this.finish();
                break;
            // Opens the right entry in this WebView. rightUrl is rewritten in place, so the lucky
            // value check prevents appending it twice on repeated taps.
            case R.id.tv_reghttitle:
                if (!StringUtils.isEmpty(rightUrl)) {
                    //去掉 web:// 前缀
                    rightUrl = rightUrl.replace("web://","");
                    if (!TextUtils.isEmpty(luckyValue)
                            && !rightUrl.contains("baoji_lucky")) {
                        if (rightUrl.contains("?")) {
                            rightUrl = rightUrl + "&baoji_lucky=" + luckyValue;
                        } else {
                            rightUrl = rightUrl + "?baoji_lucky=" + luckyValue;
                        }
                    }
                    injectSignedHeaders(rightUrl);
                    webView.loadUrl(rightUrl, extraHeaders);
                }
                break;
        }
    }


    private void deleteHistory() {
        // On success the page is reloaded so it re-fetches the emptied bill list. A failure is
        // ignored.
        new UserApiClient().deleteBillHistory(new HttpCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil2.show("删除成功");
                if(webView!=null) {
                    webView.reload();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }


    /**
     * 解析url参数
     */
    private void parseUriParams() {
        try {
            if (!TextUtils.isEmpty(pageUrl)) {
                // Intent extras take priority; URL parameters fill rightTitle and rightUrl only
                // when the extras were empty.
                if (TextUtils.isEmpty(rightTitle) && pageUrl.contains("righttitle")) {
                    rightTitle = extractParam(pageUrl, "righttitle=");
                }
                if (TextUtils.isEmpty(rightUrl) && pageUrl.contains("righturl")) {
                    rightUrl = extractParam(pageUrl, "righturl=");
                }
                if (pageUrl.contains("hidetitle")) {
                    hideTitleMode = StringUtils.toInt(extractParam(pageUrl, "hidetitle="));
                }
                if (pageUrl.contains("statuscolor")) {
                    statusBarColor = extractParam(pageUrl, "statuscolor=");
                }
                if (pageUrl.contains("baoji_lucky")) {
                    luckyValue = extractParam(pageUrl, "baoji_lucky=");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取参数后面的值
     *
     * @param srcUrl 源url
     * @param key    键
     * @return
     */
    private String extractParam(String srcUrl, String key) {
        // Returns the text after the first occurrence of key, cut at the next '&', or "" when the
        // key is absent. Because key includes '=', the result starts right at the value. Example:
        // key "statuscolor=" in "p?statuscolor=ff8800&x=1" gives "ff8800". The last parameter runs
        // to the end of the string.
        String value = "";
        try {
            if (!TextUtils.isEmpty(srcUrl) && !TextUtils.isEmpty(key)) {
                int idx = srcUrl.indexOf(key);
                if (idx > -1) {
                    value = srcUrl.substring(idx + key.length());
                    if (!TextUtils.isEmpty(value)) {
                        int idx1 = value.indexOf("&");
                        if (idx1 > -1) {
                            value = value.substring(0, idx1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Built by both chooser methods and kept so onPermissionsGranted can launch it after the
     * camera permission arrives.
     */
    private Intent chooserIntent;

    /**
     * Decides how every navigation is handled; each path of shouldOverrideUrlLoading returns true,
     * so any load that happens is started here by loadUrl, with headers attached.
     */
    public class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("webviewtest", "shouldOverrideUrlLoading:---------" + url);
            // The same lock check runs in onPageStarted and onPageFinished, so the flag is set
            // whichever callback sees the URL first.
            if (url.contains("game_dialog_lock")) {
                MiChatApplication.gameDialogLocked = true;
            }
            // Runs for every URL, including custom schemes, so flushFlag and extraHeaders always
            // reflect the latest intercepted address.
            injectSignedHeaders(url);
            if (!StringUtils.isEmpty(url)) {
                // 微信支付处理微信中转页面
                if (url.contains("wx.tenpay.com")) {
                    view.loadUrl(url, extraHeaders);
                } else if (url.contains("mclient.alipay.com")) {
                    // Opens the payment page with ACTION_VIEW. If no activity can start it, the
                    // URL goes to SchemeRouter instead.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    if (!StringUtils.isEmpty("")) {
                        intent.setData(Uri.parse(""));
                    } else {
                        intent.setData(Uri.parse(url));
                    }
                    try {
                        startActivity(intent);
                    }catch (Exception e){
                        SchemeRouter.handleUri(url, WebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    }catch (Exception e){
                        SchemeRouter.handleUri(url, WebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("alipays://platformapi")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    }catch (Exception e){
                        SchemeRouter.handleUri(url, WebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url, extraHeaders);
                    if (url.contains("videochat_agree.php") && url.contains("type=agree")) {
                        ToastUtil2.show("视频聊协议签署成功");
                    }
                } else {
                    if (url.startsWith("goto://")) {
                        SchemeRouter.handleUri(url, WebActivity.this);
                        return true;
                    }
                    if (url.startsWith("in://")) {
                        SchemeRouter.handleUri(url, WebActivity.this);
                        if (url.startsWith("in://faceverify") || url.startsWith("in://verifyfacename")
                                || url.startsWith("in://verifycardname")
                                ||url.startsWith("in://applystartlive")) {
                            finish();
                        }
                        if (url.contains("CashierDeskPay")) {
                            WebActivity.this.needRefreshOnPause  = true;
                        }
                        return true;
                    }
                    // The prefix is removed wherever it appears and the rest is loaded in place.
                    // injectSignedHeaders already stripped the same prefixes for its host check.
                    if (url.startsWith("web://")) {
                        String newUrl = url.replace("web://", "");
                        webView.loadUrl(newUrl, extraHeaders);
                        return true;
                    }
                    if (url.startsWith("gogo://")) {
                        String newUrl = url.replace("gogo://", "");
                        webView.loadUrl(newUrl, extraHeaders);
                        return true;
                    }
                    if (url.startsWith("copy://")) {
                        try {
                            String code = url.replace("copy://", "");
                            String params = URLDecoder.decode(
                                    new String(code.getBytes(), StandardCharsets.UTF_8), "utf-8");
                            String[] strings = params.split("&");

                            if (strings.length > 0) {

                                String content = "";
                                String submit = "";
                                String cancel = "";

                                code = strings[0];

                                for (int i = 0; i < strings.length; i++) {
                                    String index0 = strings[i];
                                    String[] strings2 = index0.split("=");

                                    // Keys are matched by substring. A matching part without '='
                                    // makes strings2[1] throw, and the outer catch then drops the
                                    // whole copy action.
                                    if (index0.contains("content")) {
                                        content = strings2[1];
                                    } else if (index0.contains("submit")) {
                                        submit = strings2[1];
                                    } else if (index0.contains("cancel")) {
                                        cancel = strings2[1];
                                    }
                                }
                                ImageCacheCleaner.copyToClipboard(WebActivity.this, "" + code);
                                LiveRoomUtils.showCenterTipsWithTitle(getSupportFragmentManager(), "" + content, "" + submit, "" + cancel, new CenterTipsDialog.ClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirm launches the app registered under the fixed
                                        // package name.
                                        PackageManager packageManager = getPackageManager();
                                        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    if (url.startsWith("down://")) {
                        try {
                            String code = url.replace("down://", "");
                            String params = URLDecoder.decode(
                                    new String(code.getBytes(), StandardCharsets.UTF_8), "utf-8");
                            String[] strings = params.split("&");
                            if (strings.length > 0) {

                                String content = "";
                                String submit = "";
                                String cancel = "";
                                String downloadUrl = strings[0];
                                String downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);

                                for (int i = 0; i < strings.length; i++) {
                                    String index0 = strings[i];
                                    String[] strings2 = index0.split("=");

                                    if (index0.contains("content")) {
                                        content = strings2[1];
                                    } else if (index0.contains("submit")) {
                                        submit = strings2[1];
                                    } else if (index0.contains("cancel")) {
                                        cancel = strings2[1];
                                    }
                                }
                                LiveRoomUtils.showCenterTipsWithTitle(getSupportFragmentManager(), "" + content, "" + submit, "" + cancel, new CenterTipsDialog.ClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The download runs on a new thread because it blocks on
                                        // network I/O. An IOException is only printed, with no
                                        // message to the user.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    HomeHelper.getInstance().saveFile(WebActivity.this,
                                                            HomeHelper.getInstance().download(downloadUrl), downloadFileName);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    if (TextUtils.equals("finish", url) || url.startsWith("finish://")) {
                        finish();
                        return true;
                    } else if (url.startsWith("mqqwpa://")) {
                        // This scheme is opened only when the named package is installed;
                        // otherwise a toast is shown.
                        if (AppUtils.isAppInstalled(WebActivity.this, "com.tencent.mobileqq")) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            showShortToast("本机未安装QQ应用");
                        }
                    } else if (url.startsWith("weixin://")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e1) {
                            SchemeRouter.handleUri(url, WebActivity.this);
                        }
                     }else if (url.startsWith("savelivechatagreement://")) {
                        try {
                            //保存协议到相册
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // On API 23 and later storage permission is checked first. Without
                                // it, a request with code 11056 is made, and a denial shows the
                                // settings dialog.
                                if (PermissionChecker.hasPermissions(WebActivity.this,writeExternalStoragePerms)) {
                                    saveAgreementImage(url);
                                } else {
                                    PermissionChecker.requestPermissions(WebActivity.this, "下载协议内容需要存储权限", REQUEST_CODE_STORAGE_PERMISSION, writeExternalStoragePerms);
                                }
                            } else {
                                saveAgreementImage(url);
                            }
                        } catch (Exception e1) {
                            SchemeRouter.handleUri(url, WebActivity.this);
                        }
                    } else {
                        // Any other scheme is left to SchemeRouter.
                        SchemeRouter.handleUri(url, WebActivity.this);
                    }

                }

            }
            return true;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            // Once new content is visible, canGoBack reflects the history: the right entry shows
            // only on the first page, and the close button only when there is history and no
            // error.
            setRightTitleVisible(view.canGoBack());
            setCloseButtonVisible(view.canGoBack());
            webviewprogress.setVisibility(View.GONE);
            Logger.debug("onPageCommitVisible");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.debug("onPageFinished--------------" + url);
            if (url.contains("game_dialog_lock")) {
                MiChatApplication.gameDialogLocked = true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.debug("webviewtest", "onPageStarted--------------" + url);
            if (url.contains("game_dialog_lock")) {
                MiChatApplication.gameDialogLocked = true;
            }
            // Resetting here lets a successful reload after an error clear the error state.
            pageLoadedOk = true;
            ivReload.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame errors switch the UI to the reload state; subresource errors are
            // only reported.
            if (request.isForMainFrame()) {
                pageLoadedOk = false;
                ivTitleClose.setVisibility(View.GONE);
                ivReload.setVisibility(View.VISIBLE);
            }
            // Reports the failing URL, the error text and the current user id to the event
            // reporter and to the file log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                EventReporter.getInstance().reportWebError(request.getUrl().toString(), error.getDescription().toString(), "WEBACTIVITY访问失败-错误的userid=" + UserSession.getInstance().getUserid());
                FileLogger.writeLogToFile("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getInstance().getUserid() + " ---访问地址=" + request.getUrl() + " ---错误信息=" + error.getDescription());

            }
            Logger.debug("onReceivedError");

        }
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; below that it is made visible if hidden and updated.
            if (newProgress == 100) {
                webviewprogress.setVisibility(View.GONE);
            } else {

                if (webviewprogress.getVisibility() == View.GONE)
                    webviewprogress.setVisibility(View.VISIBLE);
                webviewprogress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        // 获取H5网页标题，以web开头的标题不显示
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Titles are ignored while the page is in an error state, so an error page's title
            // does not replace the shown one.
            if (pageLoadedOk) {
                urlTitleMap.put(view.getUrl(), title);
                if (urlTitleMap.size() > 0) {
                    // The current URL is always in the map at this point. A title starting with
                    // "web" is skipped only in the matching entry's step, while each other entry's
                    // step sets the raw title. With one entry a "web..." title is suppressed; with
                    // more, the raw title ends up shown.
                    for (Map.Entry<String, String> entry : urlTitleMap.entrySet()) {
                        if (view.getUrl().equals(entry.getKey())) {
                            //设置标题
                            if (!entry.getValue().startsWith("web")) {
                                tvTitle.setText(entry.getValue());
                            }

                        } else {
                            tvTitle.setText(title);
                        }
                    }
                } else {
                    tvTitle.setText(title);
                }


            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView this activity will answer filePathCallback, which
            // happens from onActivityResult or a permission denial.
            openImageChooserLollipop(filePathCallback, fileChooserParams.getAcceptTypes());
            return true;
        }

        /**
         * Single-Uri entry point; it delegates to openImageChooser with the given accept type.
         */
        public void openChooserWithType(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            openImageChooser(uploadMsg, acceptType);
        }

        /**
         * Single-Uri entry point without an accept type; it passes "" to openImageChooser.
         */
        public void openChooserLegacy(ValueCallback<Uri> uploadMsg) {

            openImageChooser(uploadMsg, "");
        }

        public void openImageChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // The camera target is a new file IMG_<millis>.jpg under the public Pictures/MyApp
            // directory, created if missing.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
            if (!dir.exists())
                dir.mkdirs();
            final File file = new File(dir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraImageUri = Uri.fromFile(file);

            List<Intent> cameraIntents = new ArrayList<Intent>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // One explicit camera intent per camera activity found, each writing to
            // cameraImageUri. They are added as extra choices beside the image gallery picker.
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                cameraIntents.add(i);
            }

            // Stored before launching so onActivityResult or a permission denial can answer it.
            uploadMessage = uploadMsg;

            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");

            chooserIntent = Intent.createChooser(galleryIntent, "选择图片");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

            // The camera permission is requested only when a camera activity exists; otherwise the
            // gallery chooser opens directly. Permission code 1001 pairs with result code 2.
            if (captureIntent.resolveActivity(getPackageManager()) != null) {
                if (PermissionChecker.hasPermissions(WebActivity.this, "android.permission.CAMERA")) {
                    startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
                } else {
                    PermissionChecker.requestPermissions(WebActivity.this, "此功能需要访问您的相机设备", 1001, "android.permission.CAMERA");
                }
            } else {
                startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
            }
        }

        /**
         * Same flow as openImageChooser but for the Uri-array callback, using permission code 1000
         * and result code 5.
         */
        public void openImageChooserLollipop(ValueCallback<Uri[]> uploadMsg, String[] acceptTypes) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
            if (!dir.exists())
                dir.mkdirs();
            final File file = new File(dir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraImageUri = Uri.fromFile(file);

            List<Intent> cameraIntents = new ArrayList<Intent>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                cameraIntents.add(i);
            }

            filePathCallback = uploadMsg;

            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");

            chooserIntent = Intent.createChooser(galleryIntent, "选择图片");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

            if (captureIntent.resolveActivity(getPackageManager()) != null) {
                if (PermissionChecker.hasPermissions(WebActivity.this, "android.permission.CAMERA")) {
                    startActivityForResult(chooserIntent, REQUEST_CODE_IMAGE_CHOOSER);
                } else {
                    PermissionChecker.requestPermissions(WebActivity.this, "此功能需要访问您的相机设备", 1000, "android.permission.CAMERA");
                }

            } else {
                startActivityForResult(chooserIntent, REQUEST_CODE_IMAGE_CHOOSER);
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(Intent data) {
        // Later sources override earlier ones: clip items (multi-select), then the data string,
        // then getData, and the camera Uri only when nothing was returned. Example: a camera shot
        // that returns no Intent yields just cameraImageUri.
        Uri[] results = null;

        if (data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }

        if (data != null && data.getData() != null)
            results = new Uri[]{data.getData()};

        // 没有选择结果时使用拍照的图片
        if (results == null && cameraImageUri != null)
            results = new Uri[]{cameraImageUri};

        // The callback is one-shot, so it is cleared after answering.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * 设置关闭按钮是否显示
     *
     * @param visible
     */
    public void setCloseButtonVisible(final boolean visible) {
        // Showing needs a loaded page; hiding happens regardless of load state.
        if (visible) {
            if (pageLoadedOk) {
                ivTitleClose.setVisibility(View.VISIBLE);
            }
        } else {
            ivTitleClose.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧标题是否显示
     *
     * @param visible
     */
    public void setRightTitleVisible(final boolean visible) {
        // The flag has the opposite meaning: callers pass canGoBack, so history hides the right
        // entry and its absence shows it when rightTitle is non-null.
        if (visible) {
            tvReghttitle.setVisibility(View.GONE);
        } else {
            if (rightTitle != null) {
                tvReghttitle.setVisibility(View.VISIBLE);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonEven(ShareResultEvent even) {
        if (even != null) {
            if (even.getStatus().equals("add")) {
                if (!StringUtils.isEmpty(even.getId())) {
                    pendingAgreementId = even.getId();
                }
            } else if (even.getStatus().equals("success")) {
                if (!StringUtils.isEmpty(even.getId())) {
                    if (even.getId().equals(pendingAgreementId)) {
                        new UserApiClient().submitTaskActive(UserSession.getInstance().getUserid(), "8", "client", new HttpCallback2<String>() {
                            @Override
                            public void onSuccess(String result) {
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {

                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * 保存协议
     *
     * @param url
     */
    private void saveAgreementImage(String url) {
        // The text after the prefix is the image URL to download.
        String url1 = url.replace("savelivechatagreement://", "");
        Task.callInBackground(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {  // Executed In Work Thread
                // Runs on a Bolts background thread. Integer.MIN_VALUE is Glide's original-size
                // marker, and get() blocks until the bitmap is loaded.
                FutureTarget<Bitmap> futureTarget = Glide.with(MiChatApplication.getInstance()).asBitmap().load(url1).into(Integer.MIN_VALUE, Integer.MIN_VALUE);
                return futureTarget.get();
            }
        }).continueWith(new Continuation<Bitmap, Object>() {
            @Override
            public Object then(Task<Bitmap> task) throws Exception {
                // A failed load yields no result and nothing is saved or shown.
                if (task.getResult() != null) {
                    // The file name is "agreement_" followed by a 14-digit timestamp, so saves a
                    // second or more apart do not collide.
                    String timeStr = TimeUtils.format("yyyyMMddHHmmss", System.currentTimeMillis());
                    String fileName = "agreement_" + timeStr;
                    ImageSaver.saveBitmap(MiChatApplication.getInstance(), task.getResult(), fileName, new ImageSaver.ImageSaveCallback<String>() {

                        @Override
                        public void onResult(String filePath) {
                            if (!TextUtils.isEmpty(filePath)) {
                                showAgreementTip();
                            } else {
                                ToastUtil2.show("协议保存失败！");
                            }
                        }
                    });
                }
                return null;
            }
        });
    }

    /**
     * 显示协议保存提示
     */
    private void showAgreementTip() {
        // Skips the dialog when the activity is already destroyed, since the save callback can
        // arrive late.
        if (isDestroyed()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonHintBean commonHintBean = new CommonHintBean();
                commonHintBean.hintTitle = "温馨提示";
                commonHintBean.positiveName = "我知道了";
                commonHintBean.mainContent = "视频聊协议以用图片形式保存到您的手机相册，请注意查收";
                new CommonHintDialog(commonHintBean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, null).showDialog(getSupportFragmentManager());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadEvent(WebReloadEvent event) {
        // Reloads the current page on request from elsewhere in the app.
        if (event != null) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    /**
     * 接收微信授权code
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent event) {
        // Starts the bind flow with the authorization code carried by the event.
        if (event != null) {
            String code = event.getCode();
            requestWxOpenInfo(code);
        }
    }

    private void requestWxOpenInfo(String code) {
        // App id and secret come from preferences, with AppConstants as defaults. If either is
        // empty, the flow stops with no message.
        String appId = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("wxtixianappid", AppConstants.WX_CASH_APP_ID);
        String appsecret = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("wxtixianappsecret", AppConstants.WX_CASH_APP_SECRET);
        if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appsecret)) {
            new WxApiClient().getOpenInfo(code, appId, appsecret, new HttpCallback2<WxOpenInfo>() {
                @Override
                public void onSuccess(WxOpenInfo result) {
                    if (result != null) {
                        bindWxUser(result);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    showShortToast("微信绑定失败");
                }
            });
        }
    }

    /**
     * 绑定微信号返回的wxOpenInfo
     *
     * @param wxOpenInfo
     */
    private void bindWxUser(WxOpenInfo wxOpenInfo) {
        // Second step: fetches the user's nickname using the openid and token, then binds all
        // three to the current account on the app's server. Success reloads the page.
        new WxApiClient().getUserInfo(wxOpenInfo.openid, wxOpenInfo.accessToken, new HttpCallback2<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo result) {
                new UserApiClient().bindThirdPartyAccount(wxOpenInfo.openid, wxOpenInfo.accessToken, result.nickname, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String result) {
                       webView.reload();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Error code -1 is shown as a network failure; other codes show the
                        // server's message.
                        if (errorCode == -1) {
                            ToastUtil2.show("网络连接失败，请重试");
                        } else {
                            ToastUtil2.show(errorMsg);
                        }
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                showShortToast("微信绑定失败");
            }
        });
    }
    public void showStoragePermissionDialog() {
        try {
            // Not cancelable; the positive button opens the app's permission route and both
            // buttons dismiss it. Any failure while building it is only logged.
            final ConfirmDialog dialog = new ConfirmDialog(this).builder();
            dialog.setCancelable(false);
            dialog.setTitle("存储权限获取失败");
            dialog.setMessage("下载协议内容需要存储权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri("in://power?type=camera", WebActivity.this);
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    private void injectSignedHeaders(String url) {
        // flushFlag is taken from the same URL first, so onResume later uses the rule of the last
        // loaded address.
        parseFlushFlag(url);
        try {
            // Cleared first so headers from a previous URL are not sent with a new one.
            extraHeaders.clear();
            if (WebViewHelper.isAppHost(url.replace("web://", "").replace("gogo://", ""))) {
                extraHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
                extraHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
            }
            // Requires a '?' after position 0. Only the text between the first and second '?' is
            // read as the query.
            if (url.indexOf("?") > 0) {
                String[] strings = url.split("\\?");
                if (strings.length > 1) {
                    String query = strings[1];
                    Logger.debug("webviewtest", "query= " + query);
                    String[] couples = query.split("&");
                    String signValue = "";
                    String signKey = "";
                    // The last ShanaiSign parameter that has a value wins.
                    for (String couple : couples) {
                        String[] entry = couple.split("=");
                        String tempSign = entry[0];
                        Logger.debug("webviewtest", "tempSign= " + tempSign);
                        if (!StringUtils.isEmpty(tempSign) && tempSign.equals("ShanaiSign")) {
                            if (entry.length > 1) {
                                signValue = entry[1];
                                signKey = tempSign;
                            }
                        }
                    }
                    Logger.debug("webviewtest", "signValue= " + signValue);
                    if (!StringUtils.isEmpty(signValue)) {
                        if (!StringUtils.isEmpty(signKey)) {
                            if (signKey.equals("ShanaiSign")) {
                                // The parameter is decrypted with the app sign key and IV, and the
                                // plain text is read as another query string.
                                String AllUrlParam = CryptoUtil2.decrypt(signValue, MiChatApplication.signKey, AppConstants.SIGN_IV);
                                Logger.debug("webviewtest", "AllUrlParam= " + AllUrlParam);
                                if (!StringUtils.isEmpty(AllUrlParam)) {
                                    // A decrypted string with no '&' adds no headers. Example:
                                    // "needuserid=1&X-Token=abc&needpwd=1" adds only X-Token: abc,
                                    // because needuserid, needpwd and empty values are skipped.
                                    if (AllUrlParam.indexOf("&") > 0) {
                                        String[] couples2 = AllUrlParam.split("&");
                                        for (String couple2 : couples2) {
                                            String[] entry2 = couple2.split("=");
                                            String key, value;
                                            key = entry2[0];
                                            if (entry2.length > 1) {
                                                value = entry2[1];
                                            } else {
                                                value = "";
                                            }
                                            if (StringUtils.isEmpty(key) || !key.equals("needuserid")) {
                                                if (StringUtils.isEmpty(key) || !key.equals("needpwd")) {
                                                    if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                                                        extraHeaders.put(key, value);
                                                        Logger.debug("webviewtest", "key= " + key);
                                                        Logger.debug("webviewtest", "value= " + value);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // On failure the map keeps whatever was added before the exception, such as the
            // credentials.
            Logger.error("webviewtest", "error= " + e.getMessage());
        }
    }

}
