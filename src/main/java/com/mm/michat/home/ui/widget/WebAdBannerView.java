/*
 * Shows a closable web page banner in a WebView and reports its loading state to an optional
 * WebLoadingListener. The constructors inflate the layout and set up the WebView, its client and
 * the close button. Callers then call setAdurl and loadAdBanner, and may set the height and cache
 * mode. The flags adError and adVisible are written by the page callbacks and by the close button,
 * and passed on when a page finishes. HideTimer shows the close button on restartAutoHide and
 * hides it again 3000 ms later through a Handler message.
 */
package com.mm.michat.home.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.login.entity.UserSession;

import java.util.HashMap;
import java.util.Map;

import unnamed.DensityUtil;
import unnamed.EventReporter;
import unnamed.SchemeRouter;
import unnamed.WebViewHelper;
import androidx.annotation.RequiresApi;

public class WebAdBannerView extends RelativeLayout {

    public View rootView;
    public CornersWebView webView;
    public String adUrl;
    /**
     * Starts true and becomes false only when the close button is clicked; nothing here sets it
     * back, so after a close restartAutoHide does nothing for the life of this view.
     */
    public boolean adVisible = true;
    /**
     * Set true by a main-frame load error and cleared only at the start of each loadAdBanner call.
     */
    public boolean adError = false;
    public TextView closeView;
    /**
     * Filled once in initViews from UserSession, so a later change to the session is not seen by
     * this view.
     */
    public final Map<String, String> requestHeaders = new HashMap<>();
    public int adHeight;
    public int cacheMode = 0;
    public OnClickListener onCloseClickListener;
    public HideTimer hideTimer = new HideTimer();

    public interface WebLoadingListener {

        /**
         *
         * @param adIsError true 网页加载失败
         * @param recommenAdIsHide 关闭按钮未点击时为 true
         */
        void onPageLoaded(boolean adIsError, boolean recommenAdIsHide);

        /**
         * 网页加载失败回调
         */
        void onLoadFailed();
    }

    public WebLoadingListener webLoadingListener;

    public WebAdBannerView(Context context) {
        super(context);
        initViews();
    }

    public WebAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WebAdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public WebAdBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    private void initViews() {
        rootView = inflate(getContext(), R.layout.view_webadbanner, this);
        closeView = (TextView) rootView.findViewById(R.id.tv_closeadweb);
        webView = (CornersWebView) rootView.findViewById(R.id.wv_ad);
        // The header values are read from the session at construction and sent only with loads
        // whose URL passes WebViewHelper.isAppHost.
        requestHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
        requestHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
        try{
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // On down or move, the parent is asked not to intercept touches, so a scrolling parent
            // does not take over gestures inside the page. The request is lifted on up or cancel.
            // Returning false lets the WebView still handle every event.
            webView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN ||
                            event.getAction() == MotionEvent.ACTION_MOVE) {
                        webView.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL) {
                        webView.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Passes both flags as they are when the page finishes. If a main-frame error
                // already set adError, the listener sees true here.
                if (webLoadingListener != null){
                    webLoadingListener.onPageLoaded(adError,adVisible);
                }

                EventReporter.getInstance().reportAdState("rlAd = GONE"," onPageFinished   recommenAdIsHide = "+adVisible+" || adIsError "+adError);

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for sub-resources such as images or scripts are passed to the default
                // handling only. They do not mark the banner as failed.
                if (!request.isForMainFrame()) {
                    super.onReceivedError(view, request, error);
                    return;
                }
                adError = true;
                if (webLoadingListener != null){
                    webLoadingListener.onLoadFailed();
                }
                EventReporter.getInstance().reportAdState("rlAd = GONE && wvAd = GONE","onReceivedError errorcode= "+error.getErrorCode()+"err= "+error.getDescription().toString());
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs without an http or https prefix, for example "tel:123", go to SchemeRouter
                // and the WebView does not load them. Web URLs are reloaded in the same WebView,
                // so links stay inside the banner.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    SchemeRouter.handleUri(url, getContext());
                    return true;
                } else {
                    if (webView != null) {
                        webView.loadUrl(url);
                        return true;
                    }

                    return false;
                }
            }

        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears adVisible before the view is hidden, so a later restartAutoHide does not
                // show the button again. The pending hide is cancelled because the whole view is
                // now gone.
                adVisible = false;
                WebAdBannerView.this.setVisibility(View.GONE);
                hideTimer.cancelHide();
                if (onCloseClickListener != null){
                    onCloseClickListener.onClick(v);
                }
            }
        });

    }

    public void loadAdBanner() {
        // With no URL set, nothing loads and adError keeps its last value.
        if (TextUtils.isEmpty(adUrl)) {
            return;
        }
        adError = false;

        // Non-app hosts get an empty header map, so the session headers are only attached for URLs
        // that WebViewHelper.isAppHost accepts.
        webView.loadUrl(adUrl, WebViewHelper.isAppHost(adUrl) ? requestHeaders : new HashMap<String, String>());
        webView.setVisibility(View.VISIBLE);
        EventReporter.getInstance().reportAdState("wvAd = VISIBLE"," loadAdBanner ");
    }

    public void setAdHeight(int adHeight) {
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The argument is taken in dp and converted to pixels. Only the WebView's height changes,
        // and the width is forced to match the parent.
        layoutParams.height = DensityUtil.dp2px(getContext(), adHeight);
        webView.setLayoutParams(layoutParams);
    }

    public void restartAutoHide() {
        if (adVisible)
            hideTimer.showAndScheduleHide();
    }

    public void setAdBannerCacheMode(int cacheMode) {
        if (webView != null) {
            // Applies the mode straight to the WebView settings, so it affects loads started after
            // this call.
            webView.getSettings().setCacheMode(cacheMode);
        }
    }

    public void setAdurl(String adurl) {
        this.adUrl = adurl;
    }

    public void setOnWebLoadingListener(WebLoadingListener webLoadingListener) {
        this.webLoadingListener = webLoadingListener;
    }

    public void setOnCloseClickListener(OnClickListener l) {
        this.onCloseClickListener = l;
    }

    /**
     * Owns one Runnable and one Handler. Each schedule call first removes any pending run, so at
     * most one hide is waiting at a time. When the Runnable fires it sends HIDE_WHAT to the same
     * handler, which hides closeView.
     */
    public class HideTimer {

        public static final int HIDE_WHAT = 1;

        private Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                getHandler().obtainMessage(HIDE_WHAT).sendToTarget();
            }
        };

        /**
         * Created with the no-argument Handler constructor, so it binds to the Looper of the
         * thread that builds this view.
         */
        private HideHandler handler = new HideHandler();

        public HideHandler getHandler() {
            return handler;
        }

        public void cancelHide() {
            if (hideRunnable != null) {
                getHandler().removeCallbacks(hideRunnable);
            }
        }

        public void scheduleHide() {
            getHandler().removeCallbacks(hideRunnable);
            // Replaces any pending hide, so repeated calls push the hide back to 3000 ms after the
            // latest call.
            getHandler().postDelayed(hideRunnable, 3000);
        }

        public void showAndScheduleHide(){
            getHandler().removeCallbacks(hideRunnable);
            // Shows the close button again if an earlier timer hid it, then restarts the 3000 ms
            // countdown.
            if (closeView.getVisibility() == View.GONE){
                closeView.setVisibility(View.VISIBLE);
            }
            getHandler().postDelayed(hideRunnable, 3000);
        }

        public class HideHandler extends Handler {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any other message code only gets the base Handler handling.
                if (msg.what == HIDE_WHAT) {
                    if (closeView != null) {
                        closeView.setVisibility(View.GONE);
                    }
                }
            }
        }

    }
}
