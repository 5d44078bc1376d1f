/*
 * Shows a full-width, full-screen-height dialog anchored to the bottom that hosts a WebView,
 * loading the URL passed in the "web_url" argument with session and screen-height headers. Every
 * navigation the page attempts goes through PageWebViewClient.shouldOverrideUrlLoading, which acts
 * on the URL's prefix: close the dialog, clear the cache, reload, route in-app, or turn an
 * encrypted payload into a bus event. The shared requestHeaders map is reused for every load, and
 * headersFor strips the credential headers before a load to a different host. An optional isflush
 * query value decides whether the page reloads each time the dialog resumes. The back key closes
 * the dialog only while the start page is showing.
 */
package com.mm.michat.zego.dialog;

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
import android.os.Message;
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
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.utils.NetworkUtil;
import com.mm.michat.zego.bean.LuckyCatMoneyBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppUtils;
import unnamed.Base64Util;
import unnamed.BaseApi;
import unnamed.BaseDialogFragment;
import unnamed.BusEvent;
import unnamed.CryptoUtil2;
import unnamed.DensityUtil;
import unnamed.EventReporter;
import unnamed.FileLogger;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.PayLauncher;

/**
 * 招财猫
 */
public class LuckyCatDialog extends BaseDialogFragment {

    @BindView(R.id.web_view)
    public WebView web_view;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;


    /**
     * Start URL from the "web_url" argument; the back key and headersFor both compare against it.
     */
    private String webUrl;
    /**
     * Built once in initView and shared by every later load; shouldOverrideUrlLoading adds a
     * Referer to it, so that value carries over to later same-host requests.
     */
    private Map<String,String> requestHeaders;
    /**
     * Set in onCreateView before initView runs, so the height headers carry the real display
     * height in pixels.
     */
    private int screenHeight;
    private boolean firstResume = true;//用于防止首次onResume时重复加载url
    /**
     * Overwritten from the start URL's isflush query value; onResume reloads only when it is
     * exactly "1".
     */
    private String flushFlag = "1"; //1表示每次回到网页都要刷新 0表示不刷新

    /**
     * Runs on the main looper so the delayed cancel touches the dialog on the UI thread; message 1
     * is sent by the back-key listener.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The dialog may already be gone by the time the delayed message arrives.
                    if (getDialog() != null) {
                        getDialog().cancel();
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.live_lucky_cat_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            webUrl = bundle.getString("web_url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Stores the full display height in the field as well, for the heightPx and heightDp
            // headers.
            wlp.height = screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable());
            // Makes the window background fully transparent (alpha 0), so only the web content and
            // its transparent background show.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed, and the dialog is cancelled after 500 ms, only while the
                // WebView still shows exactly the start URL. On any other page the key is returned
                // unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK && webUrl != null && webUrl.equals(web_view.getUrl())) {
                    handler.sendEmptyMessageDelayed(1, 500);
                    return true;
                }else {
                    return false;
                }
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        requestHeaders = new HashMap<>();
        requestHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
        requestHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
        // Pixel height as a decimal string, plus the same height converted to dp below, so the
        // page can size itself to the window.
        requestHeaders.put("heightPx",screenHeight + "");
        requestHeaders.put("heightDp", DensityUtil.px2dp(getContext(), screenHeight) + "");
        WebSettings settings = web_view.getSettings();
        settings.setUserAgentString(BaseApi.getUserAgent());
        settings.setJavaScriptEnabled(true);//打开H5的js交互
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);  //设置允许访问文件数据
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        try {
            //设置本地存储
            web_view.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, HTTPS pages may not load HTTP sub-resources.
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        web_view.setWebViewClient(new PageWebViewClient());
        web_view.setWebChromeClient(new ProgressChromeClient());
        web_view.setBackgroundColor(Color.TRANSPARENT);
        // Together with the transparent colour, this keeps the area behind the page see-through.
        web_view.getBackground().setAlpha(0);
        //获取webview中isflush 是否每次启动都要刷新一下页面
        if (webUrl.contains("isflush") && webUrl.contains("?")) {
            String tempUrl = webUrl.substring(webUrl.indexOf("?") + 1);
            String arr[] = tempUrl.split("&");
            for (String k : arr) {
                if (k.startsWith("isflush")) {
                    flushFlag = k.replace("isflush=", "");
                }
            }
        }
        web_view.loadUrl(webUrl,requestHeaders);
    }

    /**
     * Hides the progress bar at 100 % and shows it again when a new load reports less.
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress_bar != null) {
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progress_bar.getVisibility() == View.GONE) {
                        progress_bar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Logger.error("onPageCommitVisible");
            if (progress_bar != null) {
                progress_bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.error("onPageFinished--------------" + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.error("onPageStarted--------------" + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The request and error getters used here are only read on API 23 and above; older
            // devices just log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //上报webactivity访问失败
                EventReporter.getInstance().reportHttpErrorRequest(
                        request.getUrl().toString(),
                        error.getDescription().toString(),
                        "WEBACTIVITY访问失败-错误的userid=" + UserSession.getInstance().getUserid()
                );
                //写入文本日志
                FileLogger.writeLogToFile("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getInstance().getUserid()
                        + " ---访问地址="+request.getUrl()+ " ---错误信息="+ error.getDescription());
            }
            Logger.error("onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            //SSL错误既不继续也不取消
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            if (StringUtils.isEmpty(url)) {
            } else if(url.startsWith("close://")) {
                EventBus.getDefault().post(new BusEvent("close_luckycat_dialog"));
                return true;
            }else if(url.startsWith("clearcache://")) {
                clearWebCache();
                return true;
            }else if(url.startsWith("wbreload://")) {
                reloadWeb();
                return true;
            }else if (!NetworkUtil.isNetworkAvailable(getContext())){
                ToastUtil2.show("网络连接失败");
                return true;
            }else if (url.startsWith("http://") || url.startsWith("https://")) {
                // Stored in the shared map, so this Referer is also sent with later same-host
                // loads.
                requestHeaders.put("Referer", url);
                view.loadUrl(url, headersFor(url));
            }else if (url.startsWith("goto://")) {
                SchemeRouter.handleUri(url, context);
                return true;
            }else if (url.startsWith("in://luckycatdialog")){
                sendLuckyCatMessage(url);
            }else if (url.startsWith("in://")) {
                SchemeRouter.handleUri(url, context);
                return true;
            }else if (url.startsWith("web://")) {
                requestHeaders.put("Referer", url);
                url = url.replace("web://", "");
                web_view.loadUrl(url, headersFor(url));
                return true;
            }else if (url.startsWith("mqqwpa://")) {
                // Opens the link with an external intent only when the package is installed;
                // otherwise it shows a toast and loads nothing.
                if(AppUtils.isAppInstalled(context,"com.tencent.mobileqq")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }else {
                    ToastUtil2.show("本机未安装QQ应用");
                }
            } else {
                SchemeRouter.handleUri(url, context);
            }
            return true;
        }
    }

    private Map<String, String> headersFor(String url) {
        String baseHost = webUrl == null ? null : Uri.parse(webUrl).getHost();
        String host = url == null ? null : Uri.parse(url).getHost();
        if (baseHost != null && baseHost.equalsIgnoreCase(host)) {
            return requestHeaders;
        }
        Map<String, String> headers = new HashMap<>(requestHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }

    public void clearWebCache() {
        if (null != web_view) {
            web_view.clearCache(true);
        }
    }

    public void reloadWeb() {
        if (null != web_view) {
            web_view.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //用于每次回到页面时自动刷新
        if (null != web_view && !firstResume && flushFlag.equals("1")){
            web_view.reload();
        }
        firstResume = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The WebView is torn down both here and in onDestroy, whichever runs first.
        if (web_view != null) {
            web_view.removeAllViews();
            web_view.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != web_view) {
            web_view.removeAllViews();
            web_view.destroy();
        }
        // Releases the PayLauncher instance when one exists, as the dialog goes away.
        if (null != PayLauncher.getApi()) {
            PayLauncher.release();
        }
    }

    //如果是招财猫，指示更新招财猫
    private void sendLuckyCatMessage(String url){
        try {
            String desturl = "";
            // Reads the part after the first '?'. It stops quietly when there is no query or no
            // '='. It then removes "data=", decrypts the rest, Base64-decodes it as UTF-8 and
            // parses the JSON into LuckyCatMoneyBean. The bean's list and money are posted as
            // "send_luckycat_message". Any failure along the way is printed and swallowed.
            if(url.contains("?")){
                desturl = url.substring(url.indexOf("?") + 1);
            }
            if(TextUtils.isEmpty(desturl)) return;
            if(!desturl.contains("=")) return;
            String temp = desturl.replace("data=", "");
            String oriDecoderStr = CryptoUtil2.decrypt(temp, MiChatApplication.cryptKey,AppConstants.aesKey);
            String decoderStr =  Base64Util.decode(oriDecoderStr, "utf-8");
            LuckyCatMoneyBean luckyCatBean = new Gson().fromJson(decoderStr, LuckyCatMoneyBean.class);
            BusEvent event = new BusEvent("send_luckycat_message", luckyCatBean.getLuckyCatBeanList(), luckyCatBean.getMoney());
            EventBus.getDefault().post(event);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
