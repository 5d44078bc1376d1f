package com.mm.michat.zego.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.R;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.liveroom.model.LuckPrizeEntity;
import com.mm.michat.login.entity.UserSession;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseApi;
import unnamed.BaseDialogFragment;
import unnamed.Base64Util;
import unnamed.BusEvent;
import unnamed.PayLauncher;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventReporter;
import unnamed.FileLogger;
import unnamed.GiftSendResult;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ActivityLauncher;
import unnamed.AppUtils;
import unnamed.ToastUtil2;

public class LuckTurntableDialog extends BaseDialogFragment {

    @BindView(R.id.iv_help)
    public ImageView iv_help;

    @BindView(R.id.web_view)
    public WebView web_view;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    /**
     * Page address from the arguments. After onCreate it always carries a supportback=1 query
     * parameter, and headersFor compares other URLs against its host and scheme.
     */
    private String webUrl;
    /**
     * Passed on in the GiftSendResult posted by handleLuckGiftUrl.
     */
    private String anchorId;
    private String roomId;

    /**
     * Built in initView with the session password and user id. It is shared by reference, so a
     * Referer put by shouldOverrideUrlLoading stays in it for every later load.
     */
    private Map<String, String> headers;

    private DialogHandler handler;

    /**
     * Resizes the dialog from a message whose obj is a height in dp. It holds the dialog weakly,
     * so a pending message does not keep a dismissed fragment reachable.
     */
    public static class DialogHandler extends Handler {

        private WeakReference<LuckTurntableDialog> dialogRef;

        private DialogHandler(WeakReference<LuckTurntableDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.obj must be a boxed Integer; the cast unboxes it, and setDialogHeight ignores
            // zero.
            int height = (int) msg.obj;
            updateDialogHeight(dialogRef.get(), height);
        }
    }

    /**
     * Set when the page reports a prize or a finished spin; onDestroy then posts refresh_gift
     * once.
     */
    private boolean refreshGift = false;

    @Override
    public int getLayoutId() {
        return R.layout.live_luck_turntable;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            webUrl = bundle.getString("web_url");
            anchorId = bundle.getString("anchor_id");
            roomId = bundle.getString("room_id");
        }

        handler = new DialogHandler(new WeakReference<>(this));

        // The web_url argument must be present, because it is read here without a check. Example:
        // page?a=1 becomes page?a=1&supportback=1, and page becomes page?supportback=1.
        if (webUrl.contains("?")) {
            webUrl = webUrl + "&supportback=1";
        } else {
            webUrl = webUrl + "?supportback=1";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which happens after the superclass call at
        // the end.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is full width and pinned to the bottom edge with a slide style; its
            // height follows the content, which is the WebView height set in initView.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            Drawable normalDrawable = new ColorDrawable();
            window.setBackgroundDrawable(normalDrawable);
            // A transparent background removes the default dialog frame, so only the layout's own
            // drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Posted so that listeners refresh gift state after a prize or spin was reported while the
        // dialog was open.
        if (refreshGift) {
            BusEvent busEvent = new BusEvent("refresh_gift");
            EventBus.getDefault().post(busEvent);
        }

        if (web_view != null) {
            web_view.destroy();
        }

        // Releases the payment launcher only when one exists.
        if (PayLauncher.getApi() != null) {
            PayLauncher.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView() {
        // 获取上次记录的webview高度
        int lastHeight = new PrefsStore("common").getInt("luck_height", 0);
        if (lastHeight == 0) {
            lastHeight = DensityUtil.dp2px(LuckTurntableDialog.this.context, 488.0F);
        }
        // 设置webview高度
        ViewGroup.LayoutParams layoutParams = web_view.getLayoutParams();
        layoutParams.height = lastHeight;
        web_view.setLayoutParams(layoutParams);

        // 设置请求头
        headers = new HashMap<>();
        // These headers go with the first load only as built here; later navigations go through
        // headersFor, which drops them for other hosts.
        String password = UserSession.getInstance().getPassword();
        String userId = UserSession.getInstance().getUserid();

        headers.put("X-API-PASSWORD", password);
        headers.put("X-API-USERID", userId);

        WebSettings webSettings = web_view.getSettings();
        // 设置UA
        webSettings.setUserAgentString(BaseApi.getUserAgent());
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置可以打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // DOM storage and the mixed-content setting are wrapped so that a failure here does not
        // stop the page from loading. On Lollipop and later, http resources inside an https page
        // are blocked.
        try {
            web_view.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The clients are set before loadUrl so that the first page's progress and navigations are
        // handled.
        web_view.setWebViewClient(new LuckWebViewClient());
        web_view.setWebChromeClient(new ProgressWebChromeClient());

        web_view.loadUrl(webUrl, headers);

        // The help icon only closes the dialog.
        iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shows the bar while a page loads and hides it at 100. It shows the bar again when a later
     * load starts after the bar was hidden.
     */
    public class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress_bar != null) {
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
    }

    public class LuckWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // WebResourceRequest and WebResourceError.getDescription exist only from API 23, so
            // older devices skip this. The failure is both reported and written to the local log
            // file, with the user id attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                EventReporter.getInstance().reportWebError(request.getUrl().toString(), error.getDescription().toString(),
                        "WEBACTIVITY访问失败-错误的userid=" + UserSession.getInstance().getUserid());

                FileLogger.writeLogToFile("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getInstance().getUserid() + " ---访问地址=" + request.getUrl() + " ---错误信息=" + error.getDescription());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            // Every branch ends by returning true, so the WebView never follows a link on its own.
            // Each case either loads the URL explicitly with chosen headers or hands it off. An
            // empty URL is simply swallowed.
            if (StringUtils.isEmpty(url)) {
                return true;
            }

            // WeChat H5 payment pages stay inside the WebView.
            if (url.contains("wx.tenpay.com")) {//微信H5(WAP)支付
                view.loadUrl(url, headersFor(url));
            } else if (url.contains("mclient.alipay.com")) {//支付宝h5(Wap)支付
                // Alipay pages open through an external VIEW intent; if no activity can handle it,
                // SchemeRouter gets the URL instead.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                if (StringUtils.isEmpty("")) {
                    intent.setData(Uri.parse(url));
                } else {
                    intent.setData(Uri.parse(""));
                }
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    SchemeRouter.handleUri(url, context);
                }
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) { //微信H5支付
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    SchemeRouter.handleUri(url, context);
                }
                return true;
            } else if (url.startsWith("alipays://platformapi")) {//支付宝H5支付
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    SchemeRouter.handleUri(url, context);
                }
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                getHeaders(LuckTurntableDialog.this).put("Referer", url);
                view.loadUrl(url, headersFor(url));
            } else if (TextUtils.equals("finish", url) || url.startsWith("finish://")) {
                dismiss();
            } else if (url.startsWith("goto://")) {
                SchemeRouter.handleUri(url, context);
            } else if (url.startsWith("in://fastpay")) {
                ActivityLauncher.openPayMoney(context);
            } else if (url.startsWith("in://luck_gift")) {
                handleLuckGiftUrl(url);
            } else if (url.startsWith("in://get_prize")) {
                refreshGift = true;
                showWonPrizes(url);
            } else if (url.startsWith("in://wheel_success")) {
                refreshGift = true;
            } else if (url.startsWith("in://get_height")) {
                // 第一次强制调整webview高度
                int webViewHeight = new PrefsStore("common").getInt("luck_height", 0);
                if (webViewHeight == 0) {
                    int defaultHeight = DensityUtil.dp2px(LuckTurntableDialog.this.context, 488.0F);
                    new PrefsStore("common").putInt("luck_height", defaultHeight);

                    try {
                        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        int hyb = view.getMeasuredHeight();
                        if (hyb > 0) {
                            ViewGroup.LayoutParams layoutParams = web_view.getLayoutParams();
                            layoutParams.height = hyb;
                            web_view.setLayoutParams(layoutParams);

                            new PrefsStore("common").putInt("luck_height", hyb);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (url.startsWith("in://")) {
                SchemeRouter.handleUri(url, context);
            } else if (url.startsWith("web://")) {
                getHeaders(LuckTurntableDialog.this).put("Referer", url);
                String realUrl = url.replace("web://", "");
                web_view.loadUrl(realUrl, headersFor(realUrl));
            } else if (url.startsWith("mqqwpa://")) {
                // Opens the QQ link only when the QQ app is installed; otherwise it shows a toast.
                if (AppUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } else {
                    ToastUtil2.show("本机未安装QQ应用");
                }
            } else {
                // Any other scheme is handed to SchemeRouter.
                SchemeRouter.handleUri(url, context);
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            if (progress_bar != null) {
                progress_bar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decodes the Base64 text after the first ? into key=value pairs. It then posts a
     * GiftSendResult marked lucky, with the anchor id, so that listeners show the gift as sent.
     * Any parse error, such as a pair without =, a missing gift_count or a non-numeric gift_price,
     * is caught, and then nothing is posted.
     */
    private void handleLuckGiftUrl(String url) {
        try {
            // 截取参数
            String query = "";
            if (url.contains("?")) {
                query = url.substring(url.indexOf("?") + 1);
            }
            if (!TextUtils.isEmpty(query)) {
                query = Base64Util.decode(query, "utf-8");
                String[] params = query.split("&");
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < params.length; i++) {
                    // Splits at the first =, so a value may itself contain = signs; a later
                    // duplicate key replaces an earlier one. Example: gift_id=7 gives key gift_id
                    // and value 7.
                    String key = params[i].substring(0, params[i].indexOf("="));
                    String value = params[i].substring(params[i].indexOf("=") + 1);

                    map.put(key, value);
                }

                String giftId = map.get("gift_id");
                String giftImg = map.get("gift_img");
                int giftCount = Integer.parseInt(map.get("gift_count"));
                String giftName = map.get("gift_name");

                // 当前用户金额
                String myGold = map.get("my_gold");

                // 礼物金额
                SendGiftBean sendGiftBean = new SendGiftBean();
                // The bean carries the gift price and the user's gold balance as reported by the
                // page.
                sendGiftBean.gift_price = Long.parseLong(map.get("gift_price"));
                sendGiftBean.money = myGold;

                EventBus.getDefault().post(new GiftSendResult(giftImg, giftCount, giftId, giftName, anchorId, "0", sendGiftBean, "lucky", true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the value of the first decoded pair as a JSON array of LuckPrizeEntity and posts a
     * luck_gift BusEvent whose message lists each prize. Example: two entries Rose/2 and Car/1
     * give 通过幸运转盘获得了Rose x2，Car x1.
     */
    private void showWonPrizes(String url) {
        try {
            String query = "";
            if (url.contains("?")) {
                query = url.substring(url.indexOf("?") + 1);
            }
            if (!TextUtils.isEmpty(query)) {
                query = Base64Util.decode(query, "utf-8");
                String[] params = query.split("&");
                Map<String, String> map = new HashMap<>();
                if (params == null || params.length == 0) {
                    return;
                }
                // Only the first pair is used, and its key is ignored.
                String value = params[0].substring(params[0].indexOf("=") + 1);

                Gson gson = new Gson();
                List<LuckPrizeEntity> prizeEntityList = gson.fromJson(value, new TypeToken<List<LuckPrizeEntity>>() {
                }.getType());

                // A null or empty list posts nothing.
                if (prizeEntityList == null || prizeEntityList.size() == 0) {
                    return;
                }

                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < prizeEntityList.size(); i++) {
                    LuckPrizeEntity entity = prizeEntityList.get(i);
                    String giftName = entity.getName();
                    int giftCount = entity.getNum();

                    // A full-width comma separates the items, with none after the last one.
                    builder.append(giftName).append(" x").append(giftCount)
                            .append(i != prizeEntityList.size() - 1 ? "，" : "");
                }

                String prizeMessage = "通过幸运转盘获得了" + builder.toString();
                BusEvent busEvent = new BusEvent("luck_gift");
                busEvent.setMessage(prizeMessage);
                EventBus.getDefault().post(busEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the system navigation_bar_height dimension and returns it in pixels, logging it
     * first.
     */
    private int getNavigationBarHeight() {
        Resources resources = super.context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");

        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);

        return height;
    }

    /**
     * Static bridge for DialogHandler, which holds only a reference to the dialog.
     */
    private static void updateDialogHeight(LuckTurntableDialog dialog, int height) {
        dialog.setDialogHeight(height);
    }

    /**
     * Converts the dp height to pixels and applies it to the window, keeping the full width; 0
     * leaves the size unchanged.
     */
    private void setDialogHeight(int height) {
        if (height == 0) {
            return;
        }

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = DensityUtil.dp2px(super.context, height);
            window.setAttributes(lp);
        }
    }

    /**
     * Raw-typed accessor that the inner client uses to reach the shared headers map.
     */
    private static Map getHeaders(LuckTurntableDialog dialog) {
        return dialog.headers;
    }

    private Map<String, String> headersFor(String url) {
        Uri base = Uri.parse(webUrl);
        Uri target = Uri.parse(url);
        String baseHost = base.getHost();
        String targetScheme = target.getScheme();
        if (baseHost != null && baseHost.equalsIgnoreCase(target.getHost())
                && targetScheme != null
                && ("https".equalsIgnoreCase(targetScheme) || targetScheme.equalsIgnoreCase(base.getScheme()))) {
            return headers;
        }
        // A copy is made so that removing the credentials does not change the map used for
        // same-host loads.
        Map<String, String> result = new HashMap<>(headers);
        result.remove("X-API-PASSWORD");
        result.remove("X-API-USERID");
        return result;
    }
}
