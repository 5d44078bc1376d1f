/*
 * Runs an in-app browser screen. It reads a start address, a title and an optional right-hand link
 * from the launching intent, sets up a WebView and loads the address with extra request headers
 * taken from a signed query parameter. PageWebViewClient sends each navigation either back into
 * the WebView with those headers or out to other apps and SchemeRouter. FileChooserChromeClient
 * drives the progress bar, the title text and the image or camera pickers used for uploads. Picker
 * results come back through onActivityResult or the permission callbacks and go to whichever
 * pending ValueCallback is stored on the activity. EventBus events, received between onCreate and
 * onDestroy, trigger reloads, account binding after an authorization code arrives, and a task
 * report once a share key succeeds.
 */
package com.mm.michat.common.activity;


import unnamed.ToastUtil2;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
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

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.WebReloadEvent;
import unnamed.HttpCallback2;
import unnamed.ShareResultEvent;
import unnamed.WxCodeEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PermissionChecker;
import unnamed.WxApiClient;
import unnamed.PayLauncher;
import unnamed.CryptoUtil2;
import unnamed.UserAgentUtils;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.AppUtils;
import unnamed.AppLogger;
import unnamed.ToastUtil;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.AppConstants;
import unnamed.FileLogger;

public class ExternalWebActivity extends MichatBaseActivity {


    @BindView(R.id.iv_title_close)
    public ImageView ivTitleClose;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_reghttitle)
    public TextView tvReghttitle;
    @BindView(R.id.webview)
    public WebView webView;
    @BindView(R.id.iv_title_goback)
    public ImageView ivTitleGoback;
    @BindView(R.id.iv_reload)
    public ImageView ivReload;
    @BindView(R.id.webview_progress)
    public ProgressBar webviewprogress;
    @BindView(R.id.rl_webview_title)
    public RelativeLayout rlWebviewTitle;
    private String url;
    private String title = "";
    private String rightTitle = "";
    private String rightUrl = "";
    /**
     * Headers sent with every loadUrl call. parseUrlParams clears and refills this map for each
     * URL it sees, so it only ever holds the headers of the most recently parsed URL. The map is
     * created in initView.
     */
    public Map<String, String> extraHeaders;
    /**
     * Maps a page URL to the title received for it. Entries are added on every title and never
     * removed.
     */
    public Map<String, String> pageTitles;
    /**
     * Set false by a main-frame load error and true again by the next onPageStarted. While it is
     * false, the close button is not re-shown and received titles are ignored.
     */
    private boolean pageLoaded = true;
    private String pendingEventKey = "";//用于msg回调

    /*文件上传相关*/
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback for the multi-select chooser (REQUEST_CODE_UPLOAD_MULTI). It is answered
     * exactly once, then set to null so the WebView can open another chooser.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * File that camera apps write into through EXTRA_OUTPUT. It is used as the result when the
     * picker returns no data. Each chooser launch overwrites it with a new timestamped file.
     */
    private Uri cameraImageUri;
    /**
     * Request codes separate the single-Uri callback (uploadMessage) from the Uri-array callback
     * (filePathCallback) in onActivityResult.
     */
    public final static int REQUEST_CODE_UPLOAD_SINGLE = 2;
    public final static int REQUEST_CODE_UPLOAD_MULTI = 5;
    /**
     * Last chooser built, kept so onPermissionsGranted can launch it after the camera permission
     * is granted.
     */
    private Intent chooserIntent;

    /**
     * Close always finishes. Back steps through WebView history and finishes only when there is
     * none. The right title opens rightUrl. Reload repeats the current page, including after a
     * main-frame error.
     */
    @OnClick({R.id.iv_title_close, R.id.iv_title_goback, R.id.tv_reghttitle, R.id.iv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_close:
                finish();
                break;
            case R.id.iv_title_goback:
                if (webView.canGoBack()) {
                    webView.goBack();  // goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
                break;
            case R.id.tv_reghttitle:
                if (!StringUtils.isEmpty(rightUrl)) {
                    // The stripped form is written back into rightUrl, so later taps reuse it. The
                    // headers sent are whatever extraHeaders holds from the last parsed URL,
                    // because rightUrl itself is not parsed here.
                    String URI = rightUrl = rightUrl.replace("web://", "");
                    webView.loadUrl(URI, extraHeaders);
                }
                break;
            case R.id.iv_reload:
                webView.reload();
                break;
        }
    }

    /**
     * Delivered on the main thread. The authorization code starts the two-request bind chain in
     * requestWxOpenInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent wxLoginCodeEvent) {
        if (wxLoginCodeEvent != null) {
            String code = wxLoginCodeEvent.getCode();
            requestWxOpenInfo(code);
        }
    }

    /**
     * Reads the app id and secret from the default PrefsStore, falling back to AppConstants
     * values. If either is empty no request is made. A successful, non-null open info continues to
     * bindWxUser, and any failure only shows a toast.
     */
    private void requestWxOpenInfo(String code) {
        String appId = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("wxtixianappid", AppConstants.IWX_TIXIAN_APPDID);
        String appSecret = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("wxtixianappsecret", AppConstants.IWX_TIXIAN_APPSECRET2);

        if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appSecret)) {
            WxApiClient wxApiClient = new WxApiClient();
            wxApiClient.getOpenInfo(code, appId, appSecret, new HttpCallback2<WxOpenInfo>() {
                @Override
                public void onSuccess(WxOpenInfo wxOpenInfo) {
                    if (wxOpenInfo != null) {
                        bindWxUser(wxOpenInfo);
                    }
                }

                @Override
                public void onFail(int errCode, String errString) {
                    showShortToast("微信绑定失败");
                }
            });
        }
    }


    /**
     * Second step of the bind. It fetches user info with the openid and access token, then sends
     * openid, token and nickname to UserApiClient.bindThirdPartyAccount. On success the page
     * reloads so it can show the bound state.
     */
    private void bindWxUser(final WxOpenInfo openInfo) {
        WxApiClient wxApiClient = new WxApiClient();
        wxApiClient.getUserInfo(openInfo.openid, openInfo.accessToken, new HttpCallback2<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo wxUserInfo) {
                new UserApiClient().bindThirdPartyAccount(openInfo.openid, openInfo.accessToken, wxUserInfo.nickname, new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(String o) {
                        webView.reload();
                    }

                    @Override
                    public void onFail(int errCode, String errString) {
                        // An error code of -1 is shown as a network failure. Any other code shows
                        // the server's message as is.
                        if (errCode == -1) {
                            ToastUtil2.show("网络连接失败，请重试");
                        } else {
                            ToastUtil2.show(errString);
                        }
                    }
                });
            }

            @Override
            public void onFail(int errCode, String errString) {
                showShortToast("微信绑定失败");
            }
        });
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    /**
     * getStringExtra returns null for a missing extra, so absent extras replace the "" initial
     * values with null.
     */
    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("URI");
        rightTitle = intent.getStringExtra("righttitle");
        rightUrl = intent.getStringExtra("righturl");
    }

    /**
     * Handles share events in two phases. "add" remembers a non-empty key, and a later "success"
     * with the same key submits task "8" for the current user, ignoring the result. The key is not
     * cleared afterwards, so another success with the same key reports again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commonEven(ShareResultEvent event) {
        if (event != null) {
            if (event.getType().equals("add")) {// 记下待上报的key，收到对应的success后上报
                if (!StringUtils.isEmpty(event.getKey())) {
                    pendingEventKey = event.getKey();
                }
            } else if (event.getType().equals("success")) {
                if (!StringUtils.isEmpty(event.getKey())) {
                    if (event.getKey().equals(pendingEventKey)) {
                        new UserApiClient().submitTaskActive(
                                UserSession.getInstance().getUserid(),
                                "8", "client", new HttpCallback2<String>() {
                                    @Override
                                    public void onSuccess(String obj) {

                                    }

                                    @Override
                                    public void onFail(int errCode, String errString) {

                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Builds the result array in order of precedence. Each ClipData item gives a Uri, and a data
     * string, or then getData, replaces that array with a single Uri. The camera file is used only
     * when nothing else was found. Example: two clip items and no data give two Uris, and a null
     * intent gives cameraImageUri. filePathCallback must be non-null when this is called.
     */
    @TargetApi(21)
    private void handleFileChooserResult(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();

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

        if (intent != null && intent.getData() != null)
            results = new Uri[]{intent.getData()};

        if (results == null && cameraImageUri != null)
            results = new Uri[]{cameraImageUri};

        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }


    /**
     * Turns one signed query parameter into request headers. Only the text after the first "?" is
     * read, and the last "ShanaiSign" value wins. That value is decrypted with CryptoUtil2 and
     * split on "&" and "=". needuserid=true adds X-API-USERID with the session user id,
     * needpwd=true adds X-API-PASSWORD with the session password, and any other non-empty pair is
     * copied as a header. Example: decrypted "needuserid=true&a=b=c" adds X-API-USERID and a=b.
     */
    private void parseUrlParams(String url) {
        try {
            // Clearing first means a URL without the signed parameter sends no extra headers at
            // all.
            extraHeaders.clear();

            // The index must be above 0, so a string that begins with "?" is skipped.
            if (url.indexOf("?") > 0) {
                String[] components = url.split("\\?");
                if (components.length > 1) {
                    String query = components[1];
                    AppLogger.debug("webviewtest", "query= " + query);
                    String[] params = query.split("&");
                    String filterParam = "";
                    String filterKey = "";
                    for (String param : params) {
                        String[] keyValuePair = param.split("=");
                        String key = keyValuePair[0];
                        if (!StringUtils.isEmpty(key)) {
                            if (key.equals("ShanaiSign")) {
                                if (keyValuePair.length > 1) {
                                    filterParam = keyValuePair[1];
                                    filterKey = key;
                                }
                            }
                        }
                    }

                    if (!StringUtils.isEmpty(filterParam)) {
                        if (!StringUtils.isEmpty(filterKey)) {
                            if (filterKey.equals("ShanaiSign")) {
                                String AllUrlParam = CryptoUtil2.decrypt(filterParam, MiChatApplication.signKey, AppConstants.SIGN_SECRET);
                                AppLogger.debug("webviewtest", "AllUrlParam= " + AllUrlParam);
                                if (!StringUtils.isEmpty(AllUrlParam)) {
                                    // The "&" must appear after the first character. Decrypted
                                    // text holding a single pair with no "&" adds nothing.
                                    if (AllUrlParam.indexOf("&") > 0) {
                                        String[] params2 = AllUrlParam.split("&");
                                        for (String param : params2) {
                                            String[] keyValuePair = param.split("=");
                                            String key = keyValuePair[0];
                                            String value = "";
                                            if (keyValuePair.length > 1)
                                                value = keyValuePair[1];
                                            if (!StringUtils.isEmpty(key)) {
                                                if (key.equals("needuserid")) {
                                                    if (!StringUtils.isEmpty(value)) {
                                                        if (value.equals("true")) {
                                                            extraHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
                                                        }
                                                    }
                                                } else if (key.equals("needpwd")) {
                                                    if (!StringUtils.isEmpty(value)) {
                                                        if (value.equals("true")) {
                                                            extraHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
                                                        }
                                                    }
                                                } else {
                                                    if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                                                        extraHeaders.put(key, value);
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
            // Any exception ends parsing. Headers added before the failure stay in the map.
            AppLogger.error("webviewtest", "error= " + e.getMessage());
        }
    }


    /**
     * Enables JavaScript, wide viewport with overview fit, default caching, file access,
     * script-opened windows, automatic images and UTF-8 default text. It also enables DOM storage
     * and, from API 21, blocks HTTP subresources on HTTPS pages.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString(UserAgentUtils.getUserAgent());
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setUseWideViewPort(true);//保证web在手机上正常显示
        webSettings.setLoadWithOverviewMode(true);//保证web在手机上正常显示

        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Kept in a try block so a failure in these settings only prints a trace and the page
        // still loads.
        try {
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates both maps before the clients and first load, because parseUrlParams and
     * onReceivedTitle write into them. History is empty at this point, so the close button starts
     * hidden and the right title starts visible only when both rightTitle and rightUrl are
     * non-empty.
     */
    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background);
        extraHeaders = new HashMap<>();
        pageTitles = new HashMap<>();
        ivTitleGoback.setVisibility(View.VISIBLE);
        setCloseButtonVisible(webView.canGoBack());

        if (!StringUtils.isEmpty(rightTitle)) {
            tvReghttitle.setText(rightTitle);
            setRightTitleVisible(webView.canGoBack());
        } else {
            tvReghttitle.setVisibility(View.GONE);
        }

        // An empty rightUrl hides the right title even when rightTitle is set, since tapping it
        // would do nothing.
        if (StringUtils.isEmpty(rightUrl)) {
            tvReghttitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("");
        }

        // Settings and both clients are installed before the first loadUrl, so the first page
        // already uses them.
        configureWebView(webView);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new FileChooserChromeClient());
        if (!StringUtils.isEmpty(url)) {
            if (url.contains("web://")) {
                url = url.replace("web://", "");
            }
            // Headers are parsed from the start address before it loads, so the first request
            // already carries them.
            parseUrlParams(url);
            webView.loadUrl(url, extraHeaders);
        }
    }


    /**
     * A non-OK result answers only the multi-select callback, with null, and returns before the
     * request code is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK != resultCode) {
            if (null != filePathCallback) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_UPLOAD_SINGLE:
                if (null == uploadMessage)
                    return;
                // resultCode is already RESULT_OK here, so the result is data's Uri, or the camera
                // file when data is null.
                Uri result = resultCode != RESULT_OK ? null
                        : (data == null ? cameraImageUri : data.getData());

                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
                break;
            case REQUEST_CODE_UPLOAD_MULTI:
                handleFileChooserResult(data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets the @Subscribe methods receive events. It is undone in onDestroy.
        EventBus.getDefault().register(this);
    }


    /**
     * Unregisters from EventBus, destroys the WebView and releases PayLauncher when it holds an
     * api.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        webView.destroy();
        if (PayLauncher.getApi() != null) {
            PayLauncher.release();
        }
    }


    /**
     * Shows the close button only when history exists and the last main-frame load did not fail,
     * and hides it when there is no history. With history but pageLoaded false, visibility is left
     * as onReceivedError set it.
     */
    public void setCloseButtonVisible(boolean canGoBack) {
        if (canGoBack) {
            if (pageLoaded) {
                ivTitleClose.setVisibility(View.VISIBLE);
            }
        } else {
            ivTitleClose.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the right title only on the first page. It hides once history exists and shows again
     * when the user returns to the start, provided rightTitle is non-null.
     */
    public void setRightTitleVisible(boolean canGoBack) {
        if (canGoBack) {
            tvReghttitle.setVisibility(View.GONE);
        } else {
            if (rightTitle != null) {
                tvReghttitle.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Back steps through history and consumes the key. With no history the activity finishes and
     * the key still goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Analytics page tracking keyed by the intent title. It is paired with onPageStart in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(this);
    }

    /**
     * Routes navigations and keeps the title-bar buttons in step with history and load errors.
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.debug("webviewtest", "shouldOverrideUrlLoading:---------" + url);
            parseUrlParams(url);
            if (!StringUtils.isEmpty(url)) {
                if (url.contains("wx.tenpay.com")) {
                    view.loadUrl(url, extraHeaders);
                } else if (url.contains("mclient.alipay.com")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW); //设置intent的动作为view
                    //设置intent的data
                    if (!StringUtils.isEmpty("")) {
                        intent.setData(Uri.parse(""));
                    } else {
                        intent.setData(Uri.parse(url));
                    }
                    // When no app handles the intent, the exception is caught and the URL goes to
                    // SchemeRouter instead.
                    try {
                        startActivity(intent);   //加载
                    } catch (Exception e) {
                        SchemeRouter.handleUri(url, ExternalWebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    //自定义跳转微信
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        SchemeRouter.handleUri(url, ExternalWebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("alipays://platformapi")) {
                    //自定义支付宝打开
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        SchemeRouter.handleUri(url, ExternalWebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url, extraHeaders);
                    return true;
                } else if (url.startsWith("goto://")) {
                    SchemeRouter.handleUri(url, ExternalWebActivity.this);
                    return true;
                } else if (url.startsWith("in://")) {
                    SchemeRouter.handleUri(url, ExternalWebActivity.this);
                    return true;
                } else if (url.startsWith("web://")) {
                    url = url.replace("web://", "");
                    webView.loadUrl(url, extraHeaders);
                    return true;
                } else if (url.startsWith("gogo://")) {
                    url = url.replace("gogo://", "");
                    webView.loadUrl(url, extraHeaders);
                    return true;
                } else if (url.startsWith("mqqwpa://")) {
                    // The intent is only started when the package is installed, otherwise a toast
                    // is shown. The branch then reaches the final return true.
                    if (AppUtils.isAppInstalled(ExternalWebActivity.this, "com.tencent.mobileqq")) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                } else {
                    // Any other scheme is handed to SchemeRouter rather than loaded.
                    SchemeRouter.handleUri(url, ExternalWebActivity.this);
                    return true;
                }
            }
            return true;
        }

        /**
         * Only logs, then defers to super. The platform's default implementation forwards to the
         * String overload above, so routing still happens there.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
AppLogger.debug("webviewtest", "shouldOverrideUrlLoading:---------request url = " + request.getUrl());
if(request.getRequestHeaders()!=null){
    AppLogger.debug("webviewtest", "shouldOverrideUrlLoading:---------request Headers = " + request.getRequestHeaders().size());
}
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * A new load clears the error state and hides the reload icon until onReceivedError shows
         * it again.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppLogger.debug("webviewtest", "onPageStarted--------------" + url);
            pageLoaded = true;
            ivReload.setVisibility(View.GONE);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            AppLogger.info("onPageFinished--------------" + url);
        }

        /**
         * Only main-frame errors mark the page failed, hide close and show reload. Subresource
         * errors are just logged. Reporting needs API 23 because WebResourceError.getDescription
         * starts there.
         */
        @Override
        @SuppressLint("NewApi")
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                pageLoaded = false;
                ivTitleClose.setVisibility(View.GONE);
                ivReload.setVisibility(View.VISIBLE);
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                EventReporter.getInstance().reportError(request.getUrl().toString(), error.getDescription().toString(), "WEBACTIVITY访问失败-错误的userid=" + UserSession.getInstance().getUserid());
                FileLogger.writeLogToFile("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getInstance().getUserid() + " ---访问地址=" + request.getUrl() + " ---错误信息=" + error.getDescription());
            }
            AppLogger.info("onReceivedError");
        }

        /**
         * Once new content is visible, the button states are updated from the current history and
         * the progress bar is hidden.
         */
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);

            setRightTitleVisible(view.canGoBack());
            setCloseButtonVisible(view.canGoBack());
            webviewprogress.setVisibility(View.GONE);
            AppLogger.info("onPageCommitVisible");
        }


        /**
         * SSL证书错误不做任何处理
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }

    }

    /**
     * Reloads the current page on request. The null check covers events that arrive when no
     * WebView is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadEvent(WebReloadEvent loadEvent) {
        if (loadEvent != null) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    public class FileChooserChromeClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openCameraChooser(valueCallback, "");
        }

        /**
         * Prepares a timestamped target file in Pictures/MyApp and one capture intent for each
         * camera app, writing to that file. It wraps them with a gallery image picker in a
         * chooser. The callback goes into uploadMessage and the chooser into chooserIntent. If a
         * camera app exists without permission, it requests it with code 1001 and
         * onPermissionsGranted launches the chooser.
         */
        public void openCameraChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            // 设置存放拍照图片的文件夹（如果您需要在应用程序中保存照片）
            File imageStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "MyApp"
            );
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            // Example name: IMG_1700000000000.jpg, the current millisecond time.
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraImageUri = Uri.fromFile(file);

            // 初始化相机的intent列表
            List<Intent> cameraIntents = new ArrayList<>();

            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 获取系统相机包名
            List<ResolveInfo> listCam = getPackageManager().queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                cameraIntents.add(intent);
            }

            // 设置文件选择intent
            uploadMessage = valueCallback;
            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            fileIntent.setType("image/*");

            Intent chooser = Intent.createChooser(fileIntent, "选择图片");
            chooserIntent=chooser;
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));

            // Permission is only checked when some app can capture. Otherwise the chooser starts
            // at once, offering only the gallery.
            if (captureIntent.resolveActivity(getPackageManager()) != null) {
                if (PermissionChecker.hasPermissions(ExternalWebActivity.this, Manifest.permission.CAMERA)) {
                    startActivityForResult(chooser, REQUEST_CODE_UPLOAD_SINGLE);
                }else{
                    PermissionChecker.requestPermissions(ExternalWebActivity.this,
                            "此功能需要访问您的相机设备", 1001, Manifest.permission.CAMERA);
                }
            } else {
                startActivityForResult(chooser, REQUEST_CODE_UPLOAD_SINGLE);
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openCameraChooser(valueCallback, acceptType);
        }

        /**
         * Same flow as openCameraChooser, but it stores the Uri-array callback and uses
         * REQUEST_CODE_UPLOAD_MULTI, with permission code 1000.
         */
        public void launchFileChooser(ValueCallback<Uri[]> filePathCallback, String[] acceptTypes) {
            // 设置存放拍照图片的文件夹（如果您需要保存照片在应用程序中）
            File imageStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "MyApp"
            );
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraImageUri = Uri.fromFile(file);

            // 初始化相机的intent列表
            List<Intent> cameraIntents = new ArrayList<>();

            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 获取系统相机包名
            List<ResolveInfo> listCam = getPackageManager().queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                cameraIntents.add(intent);
            }

            // 设置文件选择意图
            ExternalWebActivity.this.filePathCallback = filePathCallback;
            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            fileIntent.setType("image/*");

            Intent chooser = Intent.createChooser(fileIntent, "选择图片");
            chooserIntent=chooser;
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));

            if (captureIntent.resolveActivity(getPackageManager()) != null) {
                if (PermissionChecker.hasPermissions(ExternalWebActivity.this, Manifest.permission.CAMERA)) {
                    startActivityForResult(chooser, REQUEST_CODE_UPLOAD_MULTI);
                }else{
                    PermissionChecker.requestPermissions(ExternalWebActivity.this,
                            "此功能需要访问您的相机设备", 1000, Manifest.permission.CAMERA);
                }
            } else {
                startActivityForResult(chooser, REQUEST_CODE_UPLOAD_MULTI);
            }
        }



        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides, and for any other value it is shown if hidden and set to that
            // value.
            if (newProgress == 100) {
                webviewprogress.setVisibility(View.GONE);
            } else {
                if (webviewprogress.getVisibility() == View.GONE) {
                    webviewprogress.setVisibility(View.VISIBLE);
                }
                webviewprogress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title2) {
            super.onReceivedTitle(view, title2);
            // Titles are ignored after a main-frame error, so an error page does not replace the
            // header text.
            if (pageLoaded) {
                // The current URL's entry is set to title2 just before the loop, so every branch
                // of the loop writes title2.
                pageTitles.put(view.getUrl(), title2);
                if (pageTitles.size() > 0) {
                    for (Map.Entry<String, String> entry : pageTitles.entrySet()) {
                        if (view.getUrl().equals(entry.getKey())) {
                            tvTitle.setText(entry.getValue());
                        } else {
                            tvTitle.setText(title2);
                        }
                    }
                } else {
                    tvTitle.setText(title2);
                }
            }
        }

        // For Android 5.0+
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true means the app must later answer filePathCallback exactly once, with
            // Uris or null.
            launchFileChooser(filePathCallback, fileChooserParams.getAcceptTypes());
            return true;
        }
    }



    /**
     * Relaunches the stored chooser under the request code that matches the permission request:
     * 1000 for multi, 1001 for single.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if(requestCode==1000){
            startActivityForResult(chooserIntent, REQUEST_CODE_UPLOAD_MULTI);
        }else if(requestCode==1001){
            startActivityForResult(chooserIntent, REQUEST_CODE_UPLOAD_SINGLE);
        }
    }

    /**
     * On denial both pending callbacks are answered with null, so the WebView is not left waiting
     * for a chooser result.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1000 || requestCode == 1001) {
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
}
