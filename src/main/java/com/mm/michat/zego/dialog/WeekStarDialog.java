/*
 * Shows a bottom-anchored dialog holding a WebView, which loads the page named by the "web_url"
 * argument and sends the logged-in user's id and password as request headers. onCreate reads the
 * URL and onCreateView sizes the window. onViewCreated then calls initView, which builds the
 * shared headers map, configures the WebView and starts the first load. PageWebViewClient takes
 * over every later navigation: http and https links are reloaded with headers only where
 * headersFor allows it, and custom schemes go to SchemeRouter or an outside app.
 * ProgressChromeClient and onPageCommitVisible drive the progress bar, and onDestroy tears down
 * the WebView and the payment launcher.
 */
package com.mm.michat.zego.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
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

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;
import unnamed.EventReporter;
import unnamed.FileLogger;
import unnamed.PayLauncher;
import unnamed.Logger;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserAgentUtils;

/**
 * 周星榜
 */
public class WeekStarDialog extends BaseDialogFragment {

    /**
     * Page address from the "web_url" argument. It stays null when there are no arguments, and
     * headersFor then finds no base host, so it never adds the session headers.
     */
    private String webUrl;
    /**
     * Session headers built in initView and reused by headersFor. The field is null until initView
     * runs.
     */
    private Map<String, String> headers;

    @BindView(R.id.iv_help)
    public ImageView iv_help;
    @BindView(R.id.web_view)
    public WebView web_view;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    /**
     * Returns the same map instance rather than a copy, so a caller's changes reach later loads.
     * It returns null before initView has run.
     */
    public static Map getHeaders(WeekStarDialog dialog) {
        return dialog.headers;
    }

    /**
     * Returns a new mutable map that callers extend with Referer. The session headers are copied
     * only when the target host equals the webUrl host, ignoring case, and the target is not plain
     * http unless webUrl was http too. Example: with an https base on host h, an https link to h
     * gets the headers, while an http link to h or any link to another host gets an empty map.
     */
    private Map<String, String> headersFor(String url) {
        Map<String, String> result = new HashMap<>();
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(webUrl == null ? "" : webUrl);
        String host = base.getHost();
        if (headers != null && host != null && host.equalsIgnoreCase(target.getHost())
                && (!"http".equalsIgnoreCase(target.getScheme()) || "http".equalsIgnoreCase(base.getScheme()))) {
            result.putAll(headers);
        }
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            webUrl = bundle.getString("web_url");
        }
    }

    private void initView() {
        headers = new HashMap<>();
        headers.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
        headers.put("X-API-USERID", UserSession.getInstance().getUserid());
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

        // DOM storage and the mixed-content rule are set inside a try block, so a failure here is
        // only printed and the client setup and first load below still run.
        try {
            web_view.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // MIXED_CONTENT_NEVER_ALLOW stops an https page from loading http subresources.
                // The constant exists only from Lollipop, hence the version check.
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        web_view.setWebViewClient(new PageWebViewClient());
        web_view.setWebChromeClient(new ProgressChromeClient());
        // The first load sends the headers without going through headersFor, because it targets
        // webUrl itself, which headersFor would always accept.
        web_view.loadUrl(webUrl, headers);
        // Despite its id, this icon only closes the dialog.
        iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window setup runs before the base class inflates the layout, because
        // requestWindowFeature must be called before any content is added.
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            // Height is 60% of the screen height, truncated: on a display 2000 pixels tall the
            // dialog is 1200 pixels high, full width and pinned to the bottom.
            lp.height = (int) (displayMetrics.heightPixels * 0.6);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());

            // This later call replaces the background set just above, so the window ends up
            // transparent.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a dialog that is destroyed before its views were bound.
        if (web_view != null) {
            web_view.destroy();
        }
        // The shared payment launcher is released only when it holds an API object.
        if (PayLauncher.getApi() != null) {
            PayLauncher.release();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_anchor_week_star;
    }


    public class PageWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger.error("shouldOverrideUrlLoading:---------" + url);
            if (!StringUtils.isEmpty(url)) {
                if (url.startsWith("http://") || url.startsWith("https://")) {

                    Map<String, String> headers = headersFor(url);
                    // Referer is set to the target URL itself, on top of whatever headers
                    // headersFor allowed.
                    headers.put("Referer", url);
                    view.loadUrl(url, headers);
                } else if (url.startsWith("goto://")) {

                    SchemeRouter.handleUri(url, context);
                } else if (url.startsWith("in://")) {

                    SchemeRouter.handleUri(url, context);
                } else if (url.startsWith("web://")) {  //打开内部二级页

                    String replace = url.replace("web://", "");
                    Map<String, String> headers = headersFor(replace);
                    headers.put("Referer", url);
                    web_view.loadUrl(replace, headers);
                } else if (url.startsWith("mqqwpa://")) {

                    // QQ links open in the outside app only if that package is installed.
                    // Otherwise a toast reports that it is missing.
                    if (AppUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastUtil2.show("本机未安装QQ应用");
                    }
                } else {
                    // Any other scheme also goes to SchemeRouter.
                    SchemeRouter.handleUri(url, context);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.error("onPageStarted--------------" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            Logger.error("onPageFinished--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Logger.error("onPageCommitVisible");
            // The bar is hidden as soon as the page is first drawn, which can be before progress
            // reaches 100.
            if (progress_bar != null) {
                progress_bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The request URL and error description need API 23, so older devices get only the log
            // line below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                EventReporter.getInstance().reportHttpErrorRequest(request.getUrl().toString(), error.getDescription().toString(), "WEBACTIVITY访问失败-错误的userid=" + UserSession.getInstance().getUserid());
                FileLogger.writeLogToFile("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getInstance().getUserid() + " ---访问地址=" + request.getUrl() + " ---错误信息=" + error.getDescription());
            }
            Logger.error("onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }


    }

    // 内部类
    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress_bar != null) {
                // At 100 the bar is hidden. Any lower value shows it again if it is hidden, so a
                // new navigation brings it back.
                if (newProgress == 100) {
                    // progressBar消失
                    progress_bar.setVisibility(View.GONE);
                } else {
                    if (progress_bar.getVisibility() == View.GONE)
                        progress_bar.setVisibility(View.VISIBLE);

                }
            }
            super.onProgressChanged(view, newProgress);
        }

    }
}
