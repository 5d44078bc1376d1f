package com.mm.michat.zego.dialog;


import unnamed.ToastUtil2;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.DensityUtil;
import unnamed.PayLauncher;
import unnamed.CryptoUtil2;
import unnamed.Base64Util;
import unnamed.UserAgentUtils;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.BaseDialogFragment;
import unnamed.AppLogger;
import unnamed.ToastUtil;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.AppConstants;
import unnamed.FileLogger;

public class WebDialog extends BaseDialogFragment {
    private String rightTitle = "";
    private String rightUrl = "";
    /**
     * Set from the "hidetitle" URL parameter; 1 or 2 hides the title bar, any other positive value
     * shows it, and 0 leaves the layout default.
     */
    private int hideTitleMode = 0;
    /**
     * Makes onResume skip the reload on the dialog's first appearance.
     */
    private boolean firstResume = true;
    private String baojiLucky;
    private String frameClose = "0";
    private String closeTip = "";
    /**
     * Set in onCreateView and read by initView for the height headers, so onCreateView must run
     * first.
     */
    private int scHeight;
    private int countdownMillis = 0;
    private Timer countdownTimer = null;
    /**
     * "1" reloads the page on every resume after the first; overridden by an "isflush" URL
     * parameter.
     */
    private String isFlush = "1";

    /**
     * Runs on the main looper so the Timer thread's message 2 is applied on the UI thread: 1
     * cancels the dialog, 2 unlocks closing, 3 toasts closeTip.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (WebDialog.this.getDialog() != null) {
                        WebDialog.this.getDialog().cancel();
                    }
                    break;
                case 2:
                    WebDialog.this.frameClose = "0";
                    break;
                case 3:

                    Toast.makeText(getContext(), closeTip, Toast.LENGTH_SHORT).show();

                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    private void postJsMessage(String dataString) {

        try {
            String info = "";
            if (dataString.contains("?")) {
                info = dataString.substring(dataString.indexOf("?") + 1);
            }
            if (!TextUtils.isEmpty(info) && info.contains("=")) {
                info = info.replace("data=", "");
                String decodeJsMessage = CryptoUtil2.decrypt(info, MiChatApplication.cryptKey, AppConstants.CRYPT_PARAM);
                String base64Str = Base64Util.decode(decodeJsMessage, "utf-8");
                if (TextUtils.isEmpty(base64Str)) {
                    return;
                }
                BusEvent event = new BusEvent("js_msg");
                event.setData(base64Str);
                EventBus.getDefault().post(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: righttitle is cut from url before righturl is handled, so the later substring
     * cut works on the shortened string.
     */
    private void processUrlParams() {
        try {
            AppLogger.debug("web_url:" + url);
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("hidetitle")) {
                    hideTitleMode = StringUtils.toInt(getUrlParam(url, "hidetitle="));
                }
                if (url.contains("baoji_lucky")) {
                    baojiLucky = getUrlParam(url, "baoji_lucky=");
                }
                if (url.contains("righttitle")) {
                    rightTitle = getUrlParam(url, "righttitle=");
                    url = url.replace("&righttitle=" + rightTitle, "");
                }
                if (url.contains("righturl")) {
                    int index = url.indexOf("&righturl=");
                    rightUrl = getUrlParam(url, "righturl=");
                    if (index > -1) {
                        url = url.replace("&righturl=", "&supportback=1&righturl=");
                        url = url.substring(0, index);
                    }
                }
                if (!url.contains("supportback")) {
                    if (url.contains("?")) {
                        url += "&supportback=1";
                    } else {
                        url += "?supportback=1";
                    }
                }
                AppLogger.debug("web_url:" + url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the first match of key up to the next "&", or "" when key is absent.
     * getUrlParam("p?hidetitle=2&a=1", "hidetitle=") gives "2". Key matches as a plain substring,
     * not at a parameter boundary.
     */
    private String getUrlParam(String url, String key) {
        String param = "";
        try {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
                int index = url.indexOf(key);
                if (index > -1) {
                    param = url.substring(index + key.length());
                    if (!TextUtils.isEmpty(param)) {
                        index = param.indexOf("&");
                        if (index > -1) {
                            param = param.substring(0, index);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    private Map<String, String> headersFor(String target) {
        Uri base = Uri.parse(url);
        Uri dest = Uri.parse(target);
        if (dest.getHost() != null && dest.getHost().equalsIgnoreCase(base.getHost())
                && ("https".equalsIgnoreCase(dest.getScheme()) || "http".equalsIgnoreCase(base.getScheme()))) {
            return headers;
        }
        Map<String, String> plain = new HashMap<String, String>(headers);
        plain.remove("X-API-PASSWORD");
        plain.remove("X-API-USERID");
        return plain;
    }

    /**
     * The right-title link shows only when the page has no back history and both rightUrl and
     * rightTitle are set.
     */
    private void updateRightTitle(boolean showGoBack) {
        if (showGoBack) {
            tvReghttitle.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(rightUrl) && !StringUtils.isEmpty(rightTitle)) {
            tvReghttitle.setText(rightTitle);
            tvReghttitle.setVisibility(View.VISIBLE);
        } else {
            tvReghttitle.setVisibility(View.GONE);
        }
    }

    public void clearWebCache() {
        if (web_view != null) {
            web_view.clearCache(true);
        }
    }

    public void setCloseVisible(boolean isVisible) {
        if (isVisible) {
            ivTitleClose.setVisibility(View.VISIBLE);
        } else {
            ivTitleClose.setVisibility(View.GONE);
        }
    }

    /**
     * 开始倒计时，倒计时结束后允许关闭弹窗
     */
    public void startCountdown() {
        // Any running timer is cancelled first so only one countdown exists. With countdownMillis
        // 0 nothing is scheduled, so frameClose keeps whatever value the page last set.
        cancelCountdown();
        countdownTimer = new Timer();
        if (countdownMillis == 0) {
            return;
        }

        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Message 2 sets frameClose to "0" on the main thread; cancelling the timer from
                // inside its own task ends its thread.
                handler.sendEmptyMessage(2);
                cancelCountdown();
            }
        }, countdownMillis);
    }

    /**
     * Called from the timer task, on each new countdown and in onDestroy, so no message 2 arrives
     * after destruction.
     */
    public void cancelCountdown() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reloadPage() {
        if (web_view != null) {
            web_view.reload();
        }
    }

    @BindView(R.id.iv_title_goback)
    public ImageView ivTitleGoback;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_reghttitle)
    public TextView tvReghttitle;
    @BindView(R.id.iv_title_close)
    public ImageView ivTitleClose;
    @BindView(R.id.rl_webview_title)
    public RelativeLayout rl_webview_title;
    @BindView(R.id.web_view)
    public WebView web_view;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    /**
     * Rewritten by processUrlParams; initView calls url.contains directly, so it must be non-null
     * by then.
     */
    private String url;
    private Map<String, String> headers;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("web_url");
        }
        processUrlParams();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the content is set, which is why it is done
        // here rather than later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // A 2000-pixel-tall display gives scHeight 1400.
            scHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
            lp.height = scHeight;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            // 0x0000 has zero alpha, so the window background is fully transparent behind the
            // rounded layout.
            window.setBackgroundDrawable(new ColorDrawable(0x0000));
        }

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // While locked, every back event is consumed and the tip is toasted when one
                    // is set.
                    if (frameClose.equals("1")) {
                        if (!StringUtils.isEmpty(closeTip)) {
                            handler.sendEmptyMessage(3);
                            return true;
                        } else {
                            return true;
                        }
                    } else {

                        // Both key down and up are consumed, but goBack runs only on ACTION_UP, so
                        // one press steps back one page.
                        if (web_view.canGoBack()) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                web_view.goBack();
                            }
                            return true;
                        }
                        // With no history the dialog is cancelled after 500 ms via message 1; this
                        // is sent for each back key event.
                        handler.sendEmptyMessageDelayed(1, 500);
                        return true;
                    }
                } else {
                    return false;
                }
            }
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_web_dialog;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The credentials and the dialog height in px and dp go to the page as request headers;
        // scHeight is already set because onCreateView ran first.
        headers = new HashMap<String, String>();
        headers.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
        headers.put("X-API-USERID", UserSession.getInstance().getUserid());
        headers.put("heightPx", scHeight+ "");
        int dp = DensityUtil.px2dp(getContext(), scHeight);
        headers.put("heightDp", dp+ "");

        ivTitleGoback.setVisibility(View.VISIBLE);

        WebSettings settings = web_view.getSettings();
        settings.setUserAgentString(UserAgentUtils.getUserAgent());
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        try {
            web_view.getSettings()
                    .setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                web_view.getSettings()
                        .setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置WebViewClient
        web_view.setWebViewClient(new WebViewClientImpl());

        // 设置WebChromeClient
        web_view.setWebChromeClient(new WebChromeClientImpl());

        web_view.setBackgroundColor(Color.TRANSPARENT);
        web_view.getBackground().setAlpha(0);

        // Each "&"-separated query token starting with "isflush" sets isFlush, so the last one
        // wins; "?isflush=0&a=1" gives "0".
        if (url.contains("isflush") && url.contains("?")) {
            String info = url.substring(url.indexOf("?") + 1);
            String[] variates = info.split("&");
            for (String s : variates) {
                if (s.startsWith("isflush")) {
                    isFlush = s.replace("isflush=", "");
                }
            }
        }

        if (hideTitleMode > 0) {
            if (hideTitleMode == 1 || hideTitleMode == 2) {
                rl_webview_title.setVisibility(View.GONE);
            } else {
                rl_webview_title.setVisibility(View.VISIBLE);
            }
        }
        // A fresh WebView has no history, so the right-title link appears whenever both rightUrl
        // and rightTitle were found.
        updateRightTitle(web_view.canGoBack());
        web_view.loadUrl(url, headers);
    }

    // 继承WebChromeClient，处理加载进度和页面标题
    public class WebChromeClientImpl extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress_bar != null) {
                // The bar is hidden at 100 and re-shown on any lower value, so a later navigation
                // brings it back.
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                } else {
                    if (progress_bar.getVisibility() == View.GONE) {
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
        }
    }

    // 继承WebViewClient，处理页面加载和自定义协议跳转
    public class WebViewClientImpl extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppLogger.info("onPageStarted--------------" + url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppLogger.info("onPageFinished--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            // Hides the bar as soon as the page first paints, which can happen before progress
            // reaches 100.
            super.onPageCommitVisible(view, url);
            AppLogger.info("onPageCommitVisible");
            if (progress_bar != null) {
                progress_bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload's request and error objects are read only from API 23 on, so older
            // devices only log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String url = request.getUrl().toString();

                EventReporter.getInstance()
                        .reportHttpErrorRequest(url, error.getDescription().toString(), "WEBACTIVITY访问失败-错误的userid=" + UserSession.getInstance().getUserid());
                FileLogger.writeLogToFile(
                        "WEBACTIVITY访问失败",
                        "错误的userid=" + UserSession.getInstance().getUserid() + " ---访问地址=" + request.getUrl() + " ---错误信息=" + error.getDescription());
            }
            AppLogger.info("onReceivedError");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates by itself; http(s) pages are
            // loaded explicitly with headers. Custom schemes are checked before the network test,
            // so they work offline.
            AppLogger.info("shouldOverrideUrlLoading:---------" + url);
            try {
                if (!StringUtils.isEmpty(url)) {
                    if (url.startsWith("close://")) {
                        // Closing itself is left to whoever receives the "close_web_dialog" event;
                        // while locked only the tip is shown.
                        if (frameClose.equals("0")) {
                            //关闭通用页面
                            EventBus.getDefault()
                                    .post(new BusEvent("close_web_dialog"));
                        } else {
                            if (!StringUtils.isEmpty(closeTip)) {
                                handler.sendEmptyMessage(3);
                            }
                        }
                        return true;
                    } else if (url.startsWith("clearcache://")) {
                        clearWebCache();
                        return true;
                    } else if (url.startsWith("wbreload://")) {
                        reloadPage();
                        return true;
                    } else if (url.startsWith("canclose://")) {
                        url = url.replace("canclose://", "");
                        String[] variates = url.split("&");
                        for (String s : variates) {
                            if (s.startsWith("frame_close")) {
                                frameClose = s.replace("frame_close=", "");
                            }
                            if (s.startsWith("close_tip")) {
                                String baseCloseTip = s.replace("close_tip=", "");
                                closeTip = Base64Util.decodeToString(baseCloseTip);
                            }
                            if (s.startsWith("counting_down")) {
                                String countDowns = s.replace("counting_down=", "");
                                countdownMillis = StringUtils.isEmpty(countDowns) ? 0 : Integer.parseInt(countDowns) * 1000;
                                startCountdown();
                            }
                        }
                        return true;
                    }
                    if (!NetworkUtil.isNetworkConnected(getContext())) {
                        ToastUtil2.show("网络连接失败");
                        return true;
                    }

                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        // Referer is written into the shared map before headersFor copies it, so
                        // it also rides on later loads that use headers directly.
                        headers.put("Referer", url);
                        view.loadUrl(url, headersFor(url));
                    } else if (url.startsWith("goto://")) {
                        SchemeRouter.handleUri(url, context);
                    } else if (url.startsWith("in://jsmsg")) {
                        postJsMessage(url);
                    } else if (url.startsWith("in://")) {
                        SchemeRouter.handleUri(url, context);
                    } else if (url.startsWith("web://")) {
                        headers.put("Referer", url);
                        // Strips the scheme and loads the rest in this WebView; the credential
                        // headers go only where headersFor allows.
                        String realUrl = url.replace("web://", "");
                        web_view.loadUrl(realUrl, headersFor(realUrl));
                    } else if (TextUtils.equals("finish", url) || url.startsWith("finish://")) {
                        WebDialog.this.dismiss();
                    } else if (url.startsWith("mqqwpa://")) {
                        // The link is opened only when that specific package is installed;
                        // otherwise a toast is shown.
                        boolean isInstall = AppUtils.isAppInstalled(context, "com.tencent.mobileqq");
                        if (isInstall) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            ToastUtil2.show("本机未安装QQ应用");
                        }
                    } else {
                        SchemeRouter.handleUri(url, context);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }
    }

    ;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground except the first, unless the URL set isflush
        // to something other than "1".
        if (web_view != null && !firstResume && isFlush.equals("1")) {
            web_view.reload();
        }
        firstResume = false;
    }

    @OnClick({R.id.iv_title_close, R.id.iv_title_goback, R.id.tv_reghttitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_close:
                WebDialog.this.dismiss();
                break;
            case R.id.iv_title_goback:
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    WebDialog.this.dismiss();
                }
                break;
            case R.id.tv_reghttitle:
                if (!StringUtils.isEmpty(rightUrl)) {
                    rightUrl = rightUrl.replace("web://", "");
                    if (!TextUtils.isEmpty(baojiLucky) && !rightUrl.contains("baoji_lucky")) {
                        if (rightUrl.contains("?")) {
                            rightUrl += "&baoji_lucky=" + baojiLucky;
                        } else {
                            rightUrl += "?baoji_lucky=" + baojiLucky;
                        }
                    }
                    if (!rightUrl.contains("supportback")) {
                        if (rightUrl.contains("?")) {
                            rightUrl += "&supportback=1";
                        } else {
                            rightUrl += "?supportback=1";
                        }
                    }
                    // Loads with the full headers map, including credentials, whatever the target
                    // host.
                    web_view.loadUrl(rightUrl, headers);
                    updateRightTitle(web_view.canGoBack());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The WebView is torn down on dismiss as well as in onDestroy, so the page stops as soon
        // as the dialog closes.
        if (web_view != null) {
            web_view.removeAllViews();
            web_view.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the timer thread cannot post to the handler after destruction.
        cancelCountdown();
        if (web_view != null) {
            web_view.removeAllViews();
            web_view.destroy();
        }

        // Releases PayLauncher only when its API object exists.
        if (PayLauncher.getApi() != null) {
            PayLauncher.release();
        }
    }
}
