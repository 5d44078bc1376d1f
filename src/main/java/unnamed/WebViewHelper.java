package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;

import java.util.HashMap;
import java.util.Map;

public class WebViewHelper {

    public WebView webView;

    public WebSettings webSettings = null;

    public WebViewClient webViewClient;

    public WebViewHelper(WebView webView) {
        this.webView = webView;
        webSettings = this.webView.getSettings();
    }


    /**
     * Whether the url's host is the app's own server (the current host or one of its server list),
     * the only host the login headers go to.
     */
    public static boolean isAppHost(String url) {
        // A null url, or one that parses without a host, gives a null host, so the method returns
        // false.
        String host = url == null ? null : Uri.parse(url).getHost();
        // The first two comparisons ignore case, but the pendingList lookup uses contains and so
        // matches exactly.
        return host != null && (host.equalsIgnoreCase(MiChatApplication.currentHost)
                || host.equalsIgnoreCase(MiChatApplication.deviceId) || MiChatApplication.pendingList.contains(host));
    }

    public void setCacheMode(int cacheMode) {

        // configure later resets the cache mode to LOAD_DEFAULT, so this call only takes effect
        // after configure has run.
        webSettings.setCacheMode(cacheMode);
    }

    public void configure() {

        webSettings.setUserAgentString(BaseApi.getUserAgent());

        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        //支持缩放到自适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //支持变焦
        webSettings.setSupportZoom(true);
        //设置支持缩放比击按钮
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");    //设置文本编码  

        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                Logger.info("onPageFinished", url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.info("onPageStarted", url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!StringUtils.isEmpty(url)) {

                    if (url.startsWith("http://")) {

                        Map<String, String> extraHeaders = new HashMap<>();
                        // For any other http host, the page is still loaded, but with an empty
                        // header map.
                        if (isAppHost(url)) {
                            extraHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
                            extraHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
                        }

                        view.loadUrl(url, extraHeaders);

                        // Returning true tells the WebView not to load the URL itself, so the page
                        // is loaded once, by the loadUrl call above.
                        return true;

                    } else if (url.startsWith("goto://")) {

                        return true;

                    } else if (url.startsWith("in://")) {

                        // This uses the wrapped webView's context rather than the callback's view,
                        // and the navigation is consumed.
                        SchemeRouter.handleUri(url, webView.getContext());

                        return true;
                    }
                }


                return super.shouldOverrideUrlLoading(view, url);


            }

            @androidx.annotation.RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The default implementation of this overload calls the String overload below, so
                // those requests are logged as well.
                return super.shouldInterceptRequest(view, request);
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {


                Logger.info("shouldInterceptRequest", url);


                // Returning null lets the WebView fetch the resource normally.
                return null;

            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // The callback only logs the error and does not call proceed or cancel on the
                // handler.
                Logger.info("onReceivedSslError", error.toString());

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.info("onReceivedError", errorCode);

            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }


        };

        // Until configure runs, the view keeps whatever client it had before.
        webView.setWebViewClient(webViewClient);


    }


}
