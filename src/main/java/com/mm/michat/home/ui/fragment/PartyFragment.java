package com.mm.michat.home.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.NearlistBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseApi;
import unnamed.BaseFragment2;
import unnamed.Logger;
import unnamed.SchemeRouter;
import unnamed.StringUtils;

public class PartyFragment extends BaseFragment2 {
    static public final String TITLE_KEY = "title";
    static public final String TAG = PartyFragment.class.getSimpleName();
    @BindView(R.id.webView)
    public WebView webView;
    private String onlineStatus = "在线";
    public NearlistBean bean = new NearlistBean();

    /**
     * The bean is stored as a Parcelable under TITLE_KEY. initView reads it back from
     * getArguments(), so an instance built without newInstance has no arguments there.
     */
    public static PartyFragment newInstance(NearlistBean bean) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, bean);
        PartyFragment fragment = new PartyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void configureWebSettings(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setUserAgentString(BaseApi.getUserAgent());
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//设置适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // setMixedContentMode exists only from API 21 (LOLLIPOP), hence the version check. These
        // calls use the webView field, which is the same object initView passes in as view.
        try{
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Built once in initView; headersFor returns this very map for same-host links, so any edit to
     * it reaches every later same-host load.
     */
    public Map<String, String>  headers;
    @Override
    public void initView() {
        bean = getArguments().getParcelable(TITLE_KEY);
        headers = new HashMap<>();
        configureWebSettings(webView);
        // The values are read from UserSession when initView runs and are not refreshed
        // afterwards.
        headers.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
        headers.put("X-API-USERID", UserSession.getInstance().getUserid());
        webView.setWebViewClient(new PartyWebViewClient());
        webView.setWebChromeClient(new PartyChromeClient());
        webView.loadUrl(bean.url, headers);
    }

    /**
     * Worked case: a link whose host matches bean.url's host ignoring case (A vs a) gets the
     * shared map. Another host, a link without a host, or any null input or state gets a new empty
     * map.
     */
    private Map<String, String> headersFor(String url) {
        if (headers == null || bean == null || bean.url == null || url == null) {
            return new HashMap<>();
        }
        String host = Uri.parse(url).getHost();
        String pageHost = Uri.parse(bean.url).getHost();
        if (host != null && host.equalsIgnoreCase(pageHost)) {
            return headers;
        }
        return new HashMap<>();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDataReady() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_party;
    }

    public class PartyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            // UNKNOWN_TYPE means the navigation is not tied to a tapped element, as with a script
            // or a redirect. Those return false, so the WebView loads them itself, without
            // headersFor.
            final WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                if (StringUtils.isEmpty(url)) return true;
                // Plain web links are reloaded here so that headersFor can attach the headers when
                // the host matches.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url, headersFor(url));
                    return true;
                }

                if (url.startsWith("goto://")) return true;

                if (url.startsWith("in://")) {
                    SchemeRouter.handleUri(url, getContext());
                    return true;
                }

                if (url.startsWith("web://")) {
                    String weburl = url.replace("web://", "");
                    webView.loadUrl(weburl, headersFor(weburl));
                    return true;
                }
            } else {
                return false;
            }

            // A tapped link with any other scheme is consumed without loading anything.
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.debug("nicaia","onPageStarted--------------"+url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            Logger.debug("nicaia","onPageFinished--------------"+url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }
    }


    public class PartyChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }

}
