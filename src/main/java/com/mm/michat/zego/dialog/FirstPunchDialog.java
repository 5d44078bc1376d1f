package com.mm.michat.zego.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseApi;
import unnamed.Base64Util;
import unnamed.BaseDialogFragment;
import unnamed.BusEvent;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventReporter;
import unnamed.FileLogger;
import unnamed.HttpCallback2;
import unnamed.PayLauncher;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.OrderApi;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.AppUtils;

/**
 * 加载首充网页的对话框
 */
public class FirstPunchDialog extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.web_view)
    public WebView web_view;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    /**
     * Page address from the "web_url" argument; it stays null when no arguments were set, and
     * headersFor then treats every link as another origin.
     */
    private String webUrl;
    /**
     * Request headers built in initView and shared by all loads; shouldOverrideUrlLoading adds
     * Referer to this same map, and headersFor returns the map itself for same-origin links and a
     * stripped copy otherwise.
     */
    private Map<String, String> headers;

    @Override
    public int getLayoutId() {
        return R.layout.live_first_punch_dialog;
    }

    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            webUrl = bundle.getString("web_url");
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // set Dialog Style
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();

            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            // Width is the screen width less dp2px(50): on a 1080px-wide screen where that call
            // returns 150, the dialog is 930px wide.
            attributes.width = displayMetrics.widthPixels - DensityUtil.dp2px(getContext(), 50.0F);
            attributes.gravity = Gravity.CENTER;
            attributes.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the WebView to 65% of the display height; any failure here, such as the parent not
        // giving RelativeLayout params, is printed and the WebView keeps its layout height.
        try {
            WindowManager wm = (WindowManager) super.context
                    .getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight();
            double result = height*0.65;
            // Pattern "0" formats with no decimals, so DecimalFormat rounds to a whole number
            // (half-even by default): a 1001px display gives 650.65, formatted "651", parsed to
            // 651.
            DecimalFormat df = new DecimalFormat("0");
            result = Integer.parseInt(df.format(result));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) web_view.getLayoutParams();
            params.height = (int) result;
            web_view.setLayoutParams(params);
        }catch (Exception e){
            e.printStackTrace();
        }

        initView();
    }

    private void initView() {
        // The two credential values are read from UserSession once, when the view is set up.
        headers = new HashMap<>();
        headers.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
        headers.put("X-API-USERID", UserSession.getInstance().getUserid());

        WebSettings webSettings = web_view.getSettings();
        webSettings.setUserAgentString(BaseApi.getUserAgent());
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");
        try{
            web_view.getSettings().setDomStorageEnabled(true);
            // Mixed-content mode exists only from API 21, hence the version check; NEVER_ALLOW
            // blocks http resources on https pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        web_view.setWebViewClient(new PunchWebViewClient());
        web_view.setWebChromeClient(new ProgressChromeClient());
        // First load carries the full credential headers; every later navigation passes through
        // PunchWebViewClient.
        web_view.loadUrl(webUrl, headers);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Routes each navigation by scheme and hides the progress bar once page content becomes
     * visible.
     */
    public class PunchWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The failed URL and the error text are reported and written to the file log only on
            // API 23 and above; older devices only log the failure.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //WEBView请求错误信息上报
                EventReporter.getInstance().reportHttpErrorRequest(request.getUrl().toString(),error.getDescription().toString(),"WEBACTIVITY访问失败-错误的userid="+UserSession.getInstance().getUserid());
                FileLogger.writeLogToFile("WEBACTIVITY访问失败","错误的userid="+UserSession.getInstance().getUserid()+" ---访问地址="+request.getUrl()+" ---错误信息="+error.getDescription());
            }
            Logger.error("onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }

        /***
         * 检查url地址是否合法，并决定加载的方式
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Every branch ends by returning true, so the WebView never loads a URL on its own:
            // links that should stay in the page are loaded explicitly with headersFor, and all
            // others go to outside activities or SchemeRouter.
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            if (StringUtils.isEmpty(url)) {
                return true;
            }
            //微信支付
            else if (url.contains("wx.tenpay.com")) {
                // Loaded in place with headers from headersFor; this branch then falls through to
                // the final return true.
                view.loadUrl(url, headersFor(url));
            }
            //支付宝支付
            else if (url.contains("mclient.alipay.com")) {
                // Opens the link through an ACTION_VIEW intent; if startActivity throws, for
                // example when no app can handle it, the URL is handed to SchemeRouter.
                Intent intentLive = new Intent();
                intentLive.setAction(Intent.ACTION_VIEW);
                if (!StringUtils.isEmpty("")) {
                    intentLive.setData(Uri.parse(""));
                } else {
                    intentLive.setData(Uri.parse(url));
                }
                try {
                    if (FirstPunchDialog.super.context != null) {
                        FirstPunchDialog.super.context.startActivity(intentLive);
                    }
                }catch (Exception e){
                    SchemeRouter.handleUri(url, context);
                }
                return true;
            }
            else if (url.startsWith("weixin://wap/pay?")) {
                // Same ACTION_VIEW launch for an app payment scheme, with SchemeRouter as the
                // fallback when starting the activity fails.
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    if (FirstPunchDialog.super.context != null) {
                        FirstPunchDialog.super.context.startActivity(intent);
                    }
                }catch (Exception e){
                    SchemeRouter.handleUri(url, context);
                }
                return true;
            }
            else if (url.startsWith("alipays://platformapi")) {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    if (FirstPunchDialog.super.context != null) {
                        FirstPunchDialog.super.context.startActivity(intent);
                    }
                }catch (Exception e){
                    SchemeRouter.handleUri(url, context);
                }
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // Referer goes into the shared map before headersFor runs, so it is sent to every
                // origin, while the credential headers go only to same-origin requests.
                headers.put("Referer", url);
                view.loadUrl(url, headersFor(url));
            } else if (url.startsWith("goto://")) {
                SchemeRouter.handleUri(url, context);
                return true;
            } else if (url.startsWith("in://")) {
                SchemeRouter.handleUri(url, context);
                return true;
            } else if (url.startsWith("web://")) {
                headers.put("Referer", url);
                String realUrl = url.replace("web://", "");
                web_view.loadUrl(realUrl,headersFor(realUrl));
            } else if (url.startsWith("mqqwpa://")) {
                // Launches the link only when the required package is installed; otherwise a toast
                // is shown and nothing is loaded.
                if (AppUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                    if (FirstPunchDialog.super.context != null) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                    ToastUtil2.show("本机未安装QQ应用");
                }
            } else {
                // Any unmatched scheme is passed to SchemeRouter.
                SchemeRouter.handleUri(url, context);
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
            // Hides the progress bar as soon as content is visible, which can happen before
            // progress reaches 100; the null check guards against an unbound view.
            if (progress_bar != null){
                progress_bar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the progress bar at 100 and shows it again for any lower progress, so a bar hidden by
     * onPageCommitVisible reappears when a new load starts.
     */
    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress_bar != null){
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                }else{
                    if (progress_bar.getVisibility() == View.GONE){
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Base64-encodes the trade number's bytes in the platform default charset and queries the
     * result. It posts "pay_first_success" on EventBus only when the reply equals the exact
     * success text, and ignores failures.
     */
    private void checkPayResult(String trackId) {
        OrderApi mICApi = new OrderApi();
        String result = Base64Util.encode(trackId.getBytes());
        mICApi.queryPayResult(result, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String message) {
                if ("支付成功".equals(message)) {
                    EventBus.getDefault().post(new BusEvent("pay_first_success"));
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // lastOutTradeNo is a static field on SchemeRouter; resetting it to an empty string after
        // the check means each trade number is queried on one resume, not on every resume.
        String trackId = SchemeRouter.lastOutTradeNo;
        if (!TextUtils.isEmpty(trackId)) {
            checkPayResult(trackId);
            SchemeRouter.lastOutTradeNo = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView with the dialog, and releases PayLauncher only when its api is set.
        if (web_view != null){
            web_view.destroy();
        }
        if (PayLauncher.getApi() != null){
            PayLauncher.release();
        }
    }

    /**
     * Returns the live headers map, not a copy, so a caller sees, and can change, what later
     * requests send.
     */
    public static Map getHeaders(FirstPunchDialog dialog){
        return dialog.headers;
    }

    /**
     * 账号信息只随请求发往与首充页面同源的地址
     */
    private Map<String, String> headersFor(String url) {
        // Same origin means the same scheme and host, each compared without case; ports are
        // ignored. For example, an http link on the starting page's host fails the scheme test, so
        // it gets a copy without the two credential headers that still keeps Referer. A link whose
        // host is null is also stripped.
        Uri target = Uri.parse(url);
        Uri base = webUrl == null ? null : Uri.parse(webUrl);
        if (base != null && base.getHost() != null && base.getScheme() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme().equalsIgnoreCase(target.getScheme())) {
            return headers;
        }
        Map<String, String> result = new HashMap<>(headers);
        result.remove("X-API-PASSWORD");
        result.remove("X-API-USERID");
        return result;
    }
}
