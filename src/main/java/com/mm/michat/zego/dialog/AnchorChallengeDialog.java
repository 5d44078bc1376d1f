/*
 * Shows a web page in a bottom sheet dialog that fills the screen width and 60% of its height,
 * taking its address from the "web_url" argument read in onCreate. After the view is created,
 * initView loads the page with the session's user id and password as request headers, and wires
 * the help icon to post an "open_challenge_desc" EventBus event. A custom WebViewClient keeps http
 * and https navigation inside the view and sends those headers only to the page's own host. Other
 * schemes are passed to SchemeRouter. The ProgressChromeClient hides the progress bar once loading
 * completes.
 */
package com.mm.michat.zego.dialog;

import android.annotation.TargetApi;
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

import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseApi;
import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;

/**
 * 主播挑战网页弹窗
 */
public class AnchorChallengeDialog extends BaseDialogFragment {


    @BindView(R.id.web_view)
    public WebView web_view;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    @BindView(R.id.iv_help)
    public ImageView iv_help;

    /**
     * Set only in onCreate from the "web_url" argument, and stays null when no arguments were
     * given; getUrl reads it for the host comparison.
     */
    private String url;
    private String title;
    /**
     * Reset by loadWebPage and set by onReceivedError; it changes visibility only when
     * errorHandlingEnabled is true, and this class never sets that.
     */
    public boolean hasError = false;
    public boolean errorHandlingEnabled = false;

    /**
     * Static accessor that the anonymous WebViewClient uses to reach this field, because the
     * client's url parameter shadows it.
     */
    public static String getUrl(AnchorChallengeDialog anchorChallengeDialog) {
        return anchorChallengeDialog.url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_anchor_challenge_dialog;
    }

    /**
     * Runs from onViewCreated, so the layout has already been inflated when the page load and the
     * click listener are set up.
     */
    private void initView() {
        loadWebPage();
        iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BusEvent("open_challenge_desc"));
            }
        });
    }

    @TargetApi(21)
    public void loadWebPage() {
        // Cleared so that an error from an earlier load cannot hide the view after this load
        // finishes.
        hasError = false;
        // Raw map that is used for this first request and is also captured by the client below for
        // later same-host navigations.
        final Map extraHeaders = new HashMap();
        extraHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
        extraHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
        try {
            web_view.getSettings().setJavaScriptEnabled(true);
            web_view.getSettings().setDomStorageEnabled(true);
            web_view.getSettings().setUseWideViewPort(true);
            web_view.getSettings().setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //禁止 https 页面加载 http 混合内容
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The headers go only with this request; links followed later get them only through
        // shouldOverrideUrlLoading.
        web_view.loadUrl(url, extraHeaders);
        web_view.setVisibility(View.VISIBLE);
        configureWebSettings();
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            }


            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // With error handling off, the visibility set in loadWebPage is kept even after a
                // failed load.
                if (errorHandlingEnabled) {
                    if (hasError) {
                        web_view.setVisibility(View.GONE);
                    } else {
                        web_view.setVisibility(View.VISIBLE);
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                hasError = true;
                if (errorHandlingEnabled) {
                    web_view.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both branches means the WebView never navigates by itself: web
                // URLs are reloaded here with chosen headers, and any other scheme goes to
                // SchemeRouter.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (web_view != null) {
                        // The account headers go only to the challenge page's own host.
                        String page = getUrl(AnchorChallengeDialog.this);
                        Uri base = Uri.parse(page == null ? "" : page);
                        Uri target = Uri.parse(url);
                        boolean sameSite = base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                                && ("https".equalsIgnoreCase(target.getScheme()) || "http".equalsIgnoreCase(base.getScheme()));
                        web_view.loadUrl(url, sameSite ? extraHeaders : new HashMap());
                    }

                    return true;
                }
                SchemeRouter.handleUri(url,getContext());
                return true;
            }

        });
        web_view.setWebChromeClient(new ProgressChromeClient());
    }


    private void configureWebSettings() {
        WebSettings webSettings = web_view.getSettings();
        webSettings.setUserAgentString(BaseApi.getUserAgent());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        try {
            web_view.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress_bar != null) {
                // At 100 the bar is hidden; any lower value shows it again only if it was hidden,
                // so a new navigation brings it back.
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                } else {
                    if (progress_bar.getVisibility() == View.GONE)
                        progress_bar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments url stays null, and loadWebPage then passes null to loadUrl.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("web_url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // The height is truncated toward zero, for example 0.6 × 2000 px gives 1200 px;
            // combined with BOTTOM gravity this makes a sheet across the lower part of the screen.
            int heightPixels = (int) (dm.heightPixels * 0.6);
            lp.height = heightPixels;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            // This replaces the plain ColorDrawable set on the line above, leaving the window
            // background transparent.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the fragment's own teardown, and the null check covers
        // the case where the view was never bound.
        if (web_view != null)
            web_view.destroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
