/*
 * Shows a bottom sheet where the user picks a product and a payment channel, then creates an order
 * on the server and hands it to the matching payment SDK, web page or external app. getIntentData
 * reads the mode (recharge or VIP pay), the products and the pay types from the launching bundle.
 * initView builds both lists and the header from that data, and onClick and startPay turn the
 * current selection into an order whose PayInfo is dispatched by handlePay. A main-thread Handler
 * drives a loading overlay that times itself out, and also the promotion countdown. Web flows set
 * waitingWebPay and outTradeNo so that onResume can query the result once the user comes back, and
 * a CertifiedEvent replays the stored PayInfo.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.personal.entity.Modeschong;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.MoneyItemHolder;
import unnamed.MoreItemHolder;
import androidx.annotation.RequiresApi;
import unnamed.FastVipViewHolder;
import unnamed.PayTypeItemHolder;
import unnamed.AlipayCallback;
import unnamed.WeChatPayCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.PrefsStore;
import unnamed.PayHelper;
import unnamed.CertifiedEvent;
import unnamed.BaseViewHolder2;
import unnamed.PayLauncher;
import unnamed.HttpCallback2;
import unnamed.ShareParams;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.CallNotifyHelper;
import unnamed.ClickThrottle;
import unnamed.SpaceItemDecoration;
import unnamed.OrderApi;
import unnamed.Base64Util;
import unnamed.AppUtils;
import unnamed.WechatShare;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.ImageCacheCleaner;
import unnamed.ShareListener;
import unnamed.SchemeRouter;

/**
 * 充值与会员快捷弹窗
 */
public class FastCashierDeskActivity extends MichatBaseActivity {
    /**
     * The launching Intent must carry a Bundle under BUNDLE_KEY, and inside it an int under
     * MODE_KEY equal to MODE_RECHARGE or MODE_PAY. Any other mode value matches neither branch in
     * getIntentData, initView or updateSureTextInternal.
     */
    public static String BUNDLE_KEY = "paybundle";
    public static String MODE_KEY = "paymode";
    public static final int MODE_RECHARGE = 1;
    public static final int MODE_PAY = 2;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fastcashierdesk;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // The window feature must be requested before the base class sets any content, which is
        // why this comes ahead of super.beforeCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
        Window window = getWindow();
        // Removing the decor padding and using MATCH_PARENT width with WRAP_CONTENT height makes
        // the window a full-width sheet. The sheet sits at the bottom edge and is only as tall as
        // its layout.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);// 设置弹窗位于screen的底部
        window.setWindowAnimations(R.style.animbottom);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting the navigation bar color needs API 21, so older devices keep the default
            // color.
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.blue));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is tested, so a gesture that starts outside layoutCashierdesk closes
        // the sheet through exitActivity. That path returns false before the window sees the
        // event, so views behind the sheet never get the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //ev.getRawX()可以获取点击位置相对整个activity的位置
            //而ev.getX()则是获取点击位置相对某一个view的位置，和当前点击的view有关系
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            if (!CallNotifyHelper.isTouchInView(layoutCashierdesk, x, y)) {
                exitActivity();
                return false;
            }
            onUserInteraction();
        }
        // Touches inside the sheet go to the window's views first. If a view consumes the event,
        // the activity's own onTouchEvent decides the return value.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The Handler is bound to the main looper, so every overlay change below runs on the UI
     * thread. It ignores all messages once the activity is finishing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) return;
            switch (msg.what) {
                case MSG_START_LOADING:

                    // A repeated START while the overlay is showing is dropped, so only one CHECK
                    // chain runs per loading period.
                    if (isLoadingState()) {
                        return;
                    } else {
                        if (getLoadingTicks() > 0) {
                            setLoadingTicks(0);
                        }
                        setLoadingState(true);
                        flLoading.setVisibility(View.VISIBLE);
                        //checkLoading被用作检查loading是否超时
                        getHandler().sendEmptyMessage(MSG_CHECK_LOADING);
                    }
                    break;
                case MSG_CHECK_LOADING:
                    //  超过5秒钟的话就调用关闭loading
                    if (getLoadingTicks() < 6 && isLoadingState()) {
                        incLoadingTicks();
                        getHandler().sendEmptyMessageDelayed(MSG_CHECK_LOADING, 1000);
                    } else {
                        Logger.error("-----gggg");
                        getHandler().sendEmptyMessage(MSG_STOP_LOADING);
                    }
                    break;
                case MSG_STOP_LOADING:
                    // STOP is idempotent: when nothing is loading it changes no state. This lets
                    // onResume and every callback send it freely.
                    if (isLoadingState()) {
                        setLoadingTicks(0);
                        setLoadingState(false);
                        Logger.error("GONE");
                        flLoading.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    /**
     * These are the message codes the Handler above switches on. Each one is sent as an empty
     * message.
     */
    private static final int MSG_START_LOADING = 110;
    private static final int MSG_CHECK_LOADING = 111;
    private static final int MSG_STOP_LOADING = 112;

    /**
     * The countdown subtracts first and then tests, so the first run, posted from initView,
     * already shows one second less than saleTime. The runnable re-posts itself every 1000 ms
     * until the count reaches 0, and then hides tvDiscounts.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            decrementCountdown();
            if (getCountdownSeconds() <= 0) {
                getHandler().removeCallbacks(getCountdownRunnable());
                tvDiscounts.setVisibility(View.GONE);
            } else {
                // For example, 3725 left becomes 3724 after the decrement. That gives 3724 / 3600
                // = 1 hour, (3724 % 3600) / 60 = 2 minutes and 3724 % 60 = 4 seconds, shown as
                // 01:02:04 in red after the sale title.
                long hours = getCountdownSeconds() / 3600;
                long minutes = (getCountdownSeconds() % 3600) / 60;
                long seconds = getCountdownSeconds() % 60;

                String countdownS = getSaleTitle() + "<font color=\"#ff0000\"> " + formatTwoDigits(hours) + ":" + formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds) + "</font>";
                tvDiscounts.setText(Html.fromHtml(countdownS));
                getHandler().postDelayed(this, 1000);
            }
        }
    };

    private static String formatTwoDigits(long number) {
        return padTwoDigits(number);
    }

    /**
     * The value is zero-padded to at least two digits, so 5 becomes "05", while 123 stays "123".
     */
    private static String padTwoDigits(long number) {
        return String.format("%02d", number);
    }

    @BindView(R.id.fl_loading)
    public FrameLayout flLoading;
    @BindView(R.id.lav_loadingview)
    public LottieAnimationView lavLoadingview;
    @BindView(R.id.layout_cashierdesk)
    public ConstraintLayout layoutCashierdesk;
    @BindView(R.id.iv_close)
    public AppCompatImageView ivClose;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_balancetitle)
    public AppCompatTextView tvBalancetitle;
    @BindView(R.id.tv_discounts)
    public AppCompatTextView tvDiscounts;
    @BindView(R.id.tv_payagreement)
    public AlxUrlTextView tvPayagreement;
    @BindView(R.id.rv_productlist)
    public EasyRecyclerView rvProductlist;
    @BindView(R.id.rv_paytype)
    public EasyRecyclerView rvPaytype;
    @BindView(R.id.layout_chong)
    public LinearLayout layoutChong;
    @BindView(R.id.stv_zhifubao)
    public SuperTextView stvZhifubao;
    @BindView(R.id.stv_weixin)
    public SuperTextView stvWeixin;
    @BindView(R.id.rb_sure)
    public RoundButton rbSure;
    @BindView(R.id.tv_payment)
    public AppCompatTextView tvPayment;
    @BindView(R.id.iv_vipicon)
    public AppCompatImageView ivVipicon;
    @BindView(R.id.tv_vipbalancesubtitle)
    public AppCompatTextView tvVipbalancesubtitle;

    /**
     * These texts come from the launching bundle. mTitle is used as the header only in recharge
     * mode and title only in pay mode, while balanceTitle feeds a different view in each mode.
     */
    private String mTitle;//充值功能用的标题
    private String title;//vip功能用的标题
    private String balanceTitle;//头部标签
    private String saleTitle;//促销标签
    private int payMode = 0;//充值1  会员2

    /**
     * This is the promotion time left, in seconds, parsed from saleTime. It stays 0 when saleTime
     * is missing or does not parse, which keeps the countdown from starting.
     */
    private long countdownSeconds;
    /**
     * selectedPayType is the channel name passed to startPay and handlePay. The list click handler
     * replaces it with the chongType of the tapped Modeschong.
     */
    private String selectedPayType = "alipay";//默认支付宝
    public FastModel selectedModel;
    /**
     * When present, this hint is shown as a confirmation dialog before the sheet closes; when
     * null, closing is immediate.
     */
    private CommonHintBean commonHint;
    private int selectedPayTypeIndex = 0;
    /**
     * This holds the last PayInfo returned by order creation. It is kept so that onEventBus can
     * run handlePay again without creating a new order.
     */
    private PayInfo pendingPayInfo;
    /**
     * waitingWebPay and outTradeNo are set when a payment runs through a WebView or an external
     * app. onResume reads them once to query the order state and then clears them.
     */
    public boolean waitingWebPay = false;
    public String outTradeNo = "";
    public String agreementText;//协议内容
    /**
     * Headers passed with every WebView load made by PayWebViewClient. The WeChat web flow puts
     * the order's Referer here.
     */
    public Map<String, String> extraHeaders = new HashMap<>();
    public List<Modeschong> payTypes = new ArrayList<>();
    public RecyclerAdapter<Modeschong> payTypeAdapter;
    public List<FastModel> products = new ArrayList<>();
    public RecyclerAdapter<FastModel> productAdapter;
    private int selectedProductIndex = 0;
    //默认3列；充值模式下商品数不少于5时为3列，不少于3时为2列
    public GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    /**
     * exiting becomes true once the exit hint dialog has been shown. After that, exitActivity
     * finishes directly instead of showing it again.
     */
    public boolean exiting = false;
    /**
     * loadingTicks counts the one-second CHECK rounds of the current loading period. loading says
     * whether the overlay is showing.
     */
    private int loadingTicks = 0;
    private boolean loading = false;

    public boolean isLoadingState() {
        return loading;
    }

    public boolean setLoadingState(boolean loading) {
        this.loading = loading;
        return loading;
    }

    public int getLoadingTicks() {
        return loadingTicks;
    }

    public String getSaleTitle() {
        return saleTitle;
    }

    public int setLoadingTicks(int loadingTicks) {
        this.loadingTicks = loadingTicks;
        return loadingTicks;
    }

    /**
     * This returns the value before the increment, as does decrementCountdown below. No caller in
     * this class uses the returned value.
     */
    public int incLoadingTicks() {
        return loadingTicks++;
    }

    public PayInfo setPendingPayInfo(PayInfo pendingPayInfo) {
        this.pendingPayInfo = pendingPayInfo;
        return pendingPayInfo;
    }

    /**
     * This forwards to handlePay on the given activity. The order callbacks in startPay always
     * pass this activity and errcode 0.
     */
    public void onPayInfo(FastCashierDeskActivity activity, int errcode, String payType, PayInfo info) {
        activity.handlePay(errcode, payType, info);
    }

    public Handler getHandler() {
        return handler;
    }

    public int getPayMode() {
        return payMode;
    }

    public int getSelectedProductIndex() {
        return selectedProductIndex;
    }

    public int setSelectedProductIndex(int selectedProductIndex) {
        this.selectedProductIndex = selectedProductIndex;
        return selectedProductIndex;
    }

    public void updateSureText(String price) {
        updateSureTextInternal(price);
    }

    public String getSelectedPayType() {
        return selectedPayType;
    }

    public String setSelectedPayType(String selectedPayType) {
        this.selectedPayType = selectedPayType;
        return selectedPayType;
    }

    public int getSelectedPayTypeIndex() {
        return selectedPayTypeIndex;
    }

    public int setSelectedPayTypeIndex(int selectedPayTypeIndex) {
        this.selectedPayTypeIndex = selectedPayTypeIndex;
        return selectedPayTypeIndex;
    }

    public long getCountdownSeconds() {
        return countdownSeconds;
    }

    public long decrementCountdown() {
        return countdownSeconds--;
    }

    public Runnable getCountdownRunnable() {
        return countdownRunnable;
    }

    /**
     * The loading overlay is shown before the request, and every failure path hides it again. For
     * a success with no hint dialog, hiding waits for a payment callback, onResume or the
     * six-second timeout.
     */
    private void startPay(int payMode, String paytype) {
        handler.sendEmptyMessage(MSG_START_LOADING);

        switch (payMode) {
            case MODE_RECHARGE:
                OrderApi orderApi = new OrderApi();
                // Recharge orders are created from the product id and pay type alone. Pay-mode
                // orders below also send the product's pricesid.
                orderApi.createOrder(selectedModel.productid, paytype, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo info) {
                        setPendingPayInfo(info);
                        // When the server attaches a dialog, the hint is shown instead of paying
                        // right away. The PayInfo is stored first so a later CertifiedEvent can
                        // continue the payment with it.
                        if (info != null && info.dailog != null) {
                            ActivityLauncher.showCommonHint(FastCashierDeskActivity.this, info.dailog);
                        } else {
                            onPayInfo(FastCashierDeskActivity.this, 0, paytype, info);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        getHandler().sendEmptyMessage(MSG_STOP_LOADING);
                        // An errorCode of -1 gets a fixed retry message. Any other code shows the
                        // server's own message.
                        if (errorCode == -1){
                            ToastUtil2.show("获取订单失败，请重试");
                        }else {
                            ToastUtil2.show(errorMessage);
                        }

                    }
                });

                break;
            case MODE_PAY:
                OrderApi orderApi1 = new OrderApi();
                orderApi1.createOrder(selectedModel.productid, selectedModel.pricesid, paytype, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo info) {
                        setPendingPayInfo(info);
                        if (info != null && info.dailog != null) {
                            ActivityLauncher.showCommonHint(FastCashierDeskActivity.this, info.dailog);
                        } else {
                            onPayInfo(FastCashierDeskActivity.this, 0, paytype, info);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        getHandler().sendEmptyMessage(MSG_STOP_LOADING);
                        if (errorCode == -1){
                            ToastUtil2.show("获取订单失败，请重试");
                        }else {
                            ToastUtil2.show(errorMessage);
                        }
                    }
                });
                break;

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebViewClient setupWebView(WebView webView) {
        WebSettings settings;
        WebViewClient payWebViewClient = new PayWebViewClient();
        webView.setWebViewClient(payWebViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString());
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // File access is turned off while JavaScript, DOM storage and mixed content in
        // compatibility mode stay on. Payment pages can therefore run their scripts and load http
        // resources inside an https page.
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return payWebViewClient;
    }

    /**
     * The runnable is removed from the queue and then set to null. A countdown that is still
     * running therefore stops, and a second call does nothing.
     */
    private void stopCountdown() {
        Runnable runnable = countdownRunnable;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            countdownRunnable = null;
        }
    }

    private void updateSureTextInternal(String price) {
        // With no price the button shows only the verb for the mode. Otherwise the price is added
        // in brackets: a price of "6元" in recharge mode gives 确认充值(6元).
        if (TextUtils.isEmpty(price)) {
            String recharge = "";
            switch (payMode) {
                case MODE_RECHARGE:
                    recharge = "确认充值";
                    break;
                case MODE_PAY:
                    recharge = "确认支付";
                    break;
            }
            rbSure.setText(recharge);
        } else {
            String recharge = "";
            switch (payMode) {
                case MODE_RECHARGE:
                    recharge = "确认充值(" + price + ")";
                    break;
                case MODE_PAY:
                    recharge = "确认支付(" + price + ")";
                    break;
            }
            rbSure.setText(recharge);
        }
    }

    private void exitActivity() {
        // The first exit attempt with a commonHint shows the dialog, and finish is left to its
        // confirm button. Any later attempt, such as a second outside tap while the dialog is
        // open, skips the dialog and finishes at once.
        if (commonHint != null && !exiting) {
            exiting = true;
            new CommonHintDialog(commonHint, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).showDialog(getSupportFragmentManager());
        } else {
            finish();
        }
    }

    /**
     * errorCode is 0 for a freshly created order and 1 when onEventBus replays a stored one. Only
     * 0 records outTradeNo, so a replayed web payment does not start a new result query in
     * onResume. Any exception, including a null info, hides the loading overlay and is only
     * logged.
     */
    private void handlePay(int errorCode, String paytype, PayInfo info) {
        try {
            if (paytype.equals("alipay") || paytype.equals("huabei")) {
                // The alipaywap mode sends info.data through the WebView router so it can be
                // handed to the external app. Any other mode treats info.data as a Base64 order
                // string for the in-app SDK.
                if (info.paymode.equals("alipaywap")) {
                    if (AppUtils.isAlipayInstalled(this)) {
                        waitingWebPay = true;
                        WebView webView = new WebView(this);
                        WebViewClient webViewClient = setupWebView(webView);
                        if (errorCode == 0) {
                            outTradeNo = info.out_trade_no;
                        }
                        webViewClient.shouldOverrideUrlLoading(webView, info.data);
                    } else {
                        handler.sendEmptyMessage(MSG_STOP_LOADING);
                        ToastUtil2.show("您的手机未安装支付宝");
                    }
                } else {
                    waitingWebPay = false;
                    // The decoded bytes are turned into a String with the platform default charset
                    // before PayHelper receives the order string. The SDK callback hides the
                    // loading overlay and shows the result text with its code.
                    byte[] decode = Base64Util.decodeToBytes(info.data);
                    String orderInfo = new String(decode);
                    PayHelper.pay(this, orderInfo, new AlipayCallback() {
                        @Override
                        public void onResult(String code, String resultInfo) {
                            getHandler().sendEmptyMessage(MSG_STOP_LOADING);
                            ToastUtil.show2(FastCashierDeskActivity.this, resultInfo + "(" + code + ")");
                        }
                    });
                }
            } else if (paytype.equals("wxpay") || paytype.equals("wxpay1")) {
                // The app id has to be registered with the WeChat API before any request to it.
                // registerWxApp skips an empty id.
                registerWxApp(info.appid);
                // An empty mweb_url means native SDK payment, with all four outcomes hiding the
                // loading overlay. Otherwise the H5 page is loaded with the order's Referer, which
                // PayWebViewClient attaches to every later load through extraHeaders.
                if (TextUtils.isEmpty(info.mweb_url)) {
                    waitingWebPay = false;
                    PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(info), new WeChatPayCallback() {
                        @Override
                        public void onNotInstalled() {
                            getHandler().sendEmptyMessage(MSG_STOP_LOADING);
                            ToastUtil2.show("没有安装微信,或版本太低");
                        }

                        @Override
                        public void onSuccess(PayResp resp) {
                            getHandler().sendEmptyMessage(MSG_STOP_LOADING);
                            ToastUtil2.show("支付成功");
                        }

                        @Override
                        public void onFail(int errorCode) {
                            getHandler().sendEmptyMessage(MSG_STOP_LOADING);
                            ToastUtil2.show("支付失败(" + errorCode + ")");
                        }

                        @Override
                        public void onCancel() {
                            getHandler().sendEmptyMessage(MSG_STOP_LOADING);
                            ToastUtil2.show("支付取消");
                        }
                    });
                } else {
                    waitingWebPay = true;
                    WebView webView2 = new WebView(this);
                    WebViewClient webViewClient2 = setupWebView(webView2);
                    extraHeaders.put("Referer", info.referrer);
                    if (errorCode == 0) {
                        outTradeNo = info.out_trade_no;
                    }
                    webViewClient2.shouldOverrideUrlLoading(webView2, info.mweb_url);
                }
            } else if (paytype.equals("wxgongzhonghao")) {
                // This channel shares a web page card with the order's title, body, url and image
                // through WeChat. The share listener ignores every outcome, so the overlay is
                // hidden only by onResume or by the timeout.
                registerWxApp(info.appid);
                ShareParams shareParams = new ShareParams();
                shareParams.body = info.body;
                shareParams.title = info.title;
                shareParams.url = info.url;
                shareParams.imageUrl = info.imgurl;
                shareParams.contentType = ContentType.WEBPAG;
                shareParams.shareType = ShareType.WECHAT;
                new WechatShare(this, info.appid).share(shareParams, new ShareListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onComplete(Object obj) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            } else if (paytype.equals("wxxiaochengxu")) {
                registerWxApp(info.appid);
                PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(info));
            } else if (paytype.equals("unionpay")) {
                payUnionpay(this, info.UPPayOrderInfo);
            } else if (paytype.equals("shandeH5")) {
                // The shandeH5 order info is loaded as a URL in a detached WebView. Each later
                // navigation from it then goes through PayWebViewClient.
                WebView webViewShan = new WebView(this);
                setupWebView(webViewShan);
                webViewShan.loadUrl(info.shandeOrderInfo);
            } else if (paytype.equals("shandeUP")) {
                // shandeUP and shande are handled the same way: a non-empty shandeOrderInfo goes
                // to PayUtil.CashierPay. An empty one ends loading and shows an error toast.
                if (!TextUtils.isEmpty(info.shandeOrderInfo)) {
                    PayUtil.CashierPay(this, info.shandeOrderInfo);
                } else {
                    handler.sendEmptyMessage(MSG_STOP_LOADING);
                    ToastUtil2.show("shandeerror orderinfo empty -1");
                }
            } else if (paytype.equals("shande")) {
                if (!TextUtils.isEmpty(info.shandeOrderInfo)) {
                    PayUtil.CashierPay(this, info.shandeOrderInfo);
                } else {
                    handler.sendEmptyMessage(MSG_STOP_LOADING);
                    ToastUtil2.show("shandeerror orderinfo empty -1");
                }
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(MSG_STOP_LOADING);
            Logger.error(e.getMessage());
        }
    }

    public static void payUnionpay(Context context, String UPPayOrderInfo) {
        // The order info is passed to UPPayAssistEx.startPay together with two null arguments and
        // the mode string "00".
        UPPayAssistEx.startPay(context, null, null, UPPayOrderInfo, "00");
    }

    /**
     * The WeChat API is created and registered for the order's own app id. The mini program is
     * then launched with that API.
     */
    public static void launchWxMiniProgram(Context context, OrderInfo orderInfo) {
        String appId = orderInfo.getWxAppId();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId);
        iwxapi.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        // The token is appended straight to the path, so a path of "pages/pay?" and a token of
        // "abc" give "pages/pay?token_id=abc". Integer.parseInt throws a NumberFormatException
        // when the mini program type is not numeric.
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        iwxapi.sendReq(req);
    }

    /**
     * EventBus delivers this on the main thread, and it only arrives because onCreate registers
     * the activity. The finishing or destroyed check runs only on API 18 and above, since
     * isDestroyed needs that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CertifiedEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        // The replay uses the current selectedPayType rather than the type given to startPay. The
        // two match when rb_sure started the order and the selection has not changed since.
        if (pendingPayInfo != null && !TextUtils.isEmpty(selectedPayType)) {
            handlePay(1, selectedPayType, pendingPayInfo);
        }
    }

    public void registerWxApp(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            PayLauncher.registerApp(this, appId);
        }
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // The bundle under BUNDLE_KEY is required; without it, getInt is called on null. An empty
        // or missing product list finishes the activity, and break skips the rest of that mode's
        // setup.
        Bundle bundle = intent.getBundleExtra(BUNDLE_KEY);
        payMode = bundle.getInt(MODE_KEY, 0);
        commonHint = bundle.getParcelable("commonhint");
        switch (payMode) {
            case MODE_RECHARGE:
                payTypes = bundle.getParcelableArrayList("paytypelist");
                products = bundle.getParcelableArrayList("fastinfolist");
                if (products == null || products.isEmpty()) {
                    finish();
                    break;
                }
                // With fewer than three products, the default three-column layout is kept.
                if (products.size() >= 5) {
                    gridLayoutManager = new GridLayoutManager(this, 3);
                } else if (products.size() >= 3) {
                    gridLayoutManager = new GridLayoutManager(this, 2);
                }
                balanceTitle = bundle.getString("balanceTitle");
                title = bundle.getString("title");
                mTitle = bundle.getString("mtitle");
                // Recharge mode appends a FastModel whose productType is "more". It becomes the
                // last grid tile and, when tapped, opens the full recharge page.
                FastModel moreFastModel = new FastModel();
                moreFastModel.productType = "more";
                products.add(moreFastModel);
                // The first product starts selected. selectedModel and the button label are set
                // from it so the sheet can pay without any tap.
                products.get(selectedProductIndex).isSelected = true;
                String price = products.get(selectedProductIndex).price;
                selectedModel = products.get(selectedProductIndex);
                updateSureText(price);
                break;
            case MODE_PAY:
                payTypes = bundle.getParcelableArrayList("paytypelist");
                products = bundle.getParcelableArrayList("fastinfolist");
                if (products == null || products.isEmpty()) {
                    finish();
                    break;
                }
                balanceTitle = bundle.getString("balanceTitle");
                title = bundle.getString("title");
                saleTitle = bundle.getString("saleTitle");
                String saleTime = bundle.getString("saleTime");//促销时间(秒)
                products.get(selectedProductIndex).isSelected = true;
                String productprice = products.get(selectedProductIndex).price;
                selectedModel = products.get(selectedProductIndex);
                updateSureText(productprice);
                // saleTime is a string of seconds. If it does not parse, only a warning is logged
                // and countdownSeconds stays 0, so initView leaves the promotion hidden.
                if (!TextUtils.isEmpty(saleTime)) {
                    try {
                        countdownSeconds = Long.valueOf(saleTime);
                    } catch (Exception e) {
                        Logger.warn(e.getMessage());
                    }
                }
                break;
        }
    }

    public void openJumpPage(Context context, OrderInfo orderInfo) {
        // The three OrderInfo values become name=value pairs joined with &. For example, token t1,
        // order n1 and amount 9.90 give token_id=t1&mer_order_no=n1&order_amt=9.90, which is
        // appended to the jump page address and loaded in a detached WebView.
        String token_id = "token_id=" + orderInfo.getH5UrlTokenId();
        String mer_order_no = "mer_order_no=" + orderInfo.getMerOrderNo();
        String order_amt = "order_amt=" + orderInfo.getOrderAmt();
        WebView webView = new WebView(this);
        setupWebView(webView);
        String url = "https://pay-jump.example/jump_mp.html?" + token_id + "&" + mer_order_no + "&" + order_amt;
        webView.loadUrl(url);
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.transparent0), true);

        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        // The agreement link is shown only when the "common" prefs store holds a
        // pay_agreement_url. Its HTML anchor is handed to the AlxUrlTextView as plain text.
        String pay_agreement_url = new PrefsStore("common").getString("pay_agreement_url");
        if (!TextUtils.isEmpty(pay_agreement_url)) {
            tvPayagreement.setVisibility(View.VISIBLE);
            agreementText = "充值代表阅读并同意<a href=\"" + pay_agreement_url + "\">《充值协议》</a>";
            tvPayagreement.setText(agreementText);
        } else {
            tvPayagreement.setVisibility(View.GONE);
        }
        // gridLayoutManager was chosen in getIntentData, which runs before this. It must be set
        // before the adapter is attached.
        rvProductlist.setLayoutManager(gridLayoutManager);
        // The spacer puts 12 dp between tiles, with no padding at the start, at the header and
        // footer, or on the edge sides.
        SpaceItemDecoration vipSpacer = new SpaceItemDecoration(DensityUtil.dp2px(this, 12.0F));
        vipSpacer.setPaddingStart(false);
        vipSpacer.setPaddingHeaderFooter(false);
        vipSpacer.setPaddingEdgeSide(false);
        rvProductlist.addItemDecoration(vipSpacer);
        productAdapter = new RecyclerAdapter<FastModel>(this) {

            @Override
            public int getViewType(int position) {
                FastModel fastModel = getAllData().get(position);
                if (fastModel.productType.equals("more")) {
                    return 1;
                } else if (fastModel.productType.equals("product")) {
                    return 2;
                } else {
                    return 0;
                }
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position, @NonNull List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                // A bind with no payload does a full rebind. A payload, which here comes only from
                // a selection change, just restyles the tile's background and price color.
                if (payloads.isEmpty()) {
                    Logger.warn("--------------------------no  payloads");
                    onBindViewHolder(holder, position);
                } else {
                    FastModel fastModel = getAllData().get(position);
                    if (fastModel != null) {
                        // The cast follows payMode in the same way createItemViewHolder picks the
                        // holder. This holds because selection payloads only reach product rows,
                        // never the "more" tile.
                        if (getPayMode() == 2) {
                            FastVipViewHolder vipHolder = (FastVipViewHolder) holder;
                            if (fastModel.isSelected) {
                                vipHolder.itemLayout.setBackgroundResource(R.drawable.bg_fastcashiermoney_selected);
                                vipHolder.dailyPrice.setTextColor(getResources().getColor(R.color.fastselectedcolor));
                            } else {
                                vipHolder.itemLayout.setBackgroundResource(R.drawable.bg_fastcashiermoney_unselect);
                                vipHolder.dailyPrice.setTextColor(getResources().getColor(R.color.fastunselectedcolor));
                            }
                        } else {
                            MoneyItemHolder moneyHolder = (MoneyItemHolder) holder;
                            if (fastModel.isSelected) {
                                moneyHolder.itemLayout.setBackgroundResource(R.drawable.bg_fastcashiermoney_selected);
                                moneyHolder.originMoney.setTextColor(getResources().getColor(R.color.fastselectedcolor));
                            } else {
                                moneyHolder.itemLayout.setBackgroundResource(R.drawable.bg_fastcashiermoney_unselect);
                                moneyHolder.originMoney.setTextColor(getResources().getColor(R.color.fastunselectedcolor));
                            }
                        }
                    }
                }
            }

            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                if (viewType == 1) {
                    return new MoreItemHolder(parent, getPayMode());
                } else {
                    if (getPayMode() == 2) {
                        return new FastVipViewHolder(parent);
                    } else {
                        return new MoneyItemHolder(parent);
                    }
                }
            }
        };
        productAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // A negative position is ignored, and so is a tap on the row that is already
                // selected.
                if (position < 0) {
                    return;
                }
                if (getSelectedProductIndex() != position) {
                    FastModel fastModel = productAdapter.getAllData().get(position);
                    if (TextUtils.equals(fastModel.productType, "product")) {
                        // The flags are swapped before both rows are notified with a payload, so
                        // the partial bind reads the new isSelected values. selectedProductIndex
                        // only moves to rows whose productType is "product".
                        productAdapter.getAllData().get(position).isSelected = true;
                        productAdapter.getAllData().get(getSelectedProductIndex()).isSelected = false;
                        productAdapter.notifyItemChanged(position, 1);
                        productAdapter.notifyItemChanged(getSelectedProductIndex(), 1);

                        selectedModel = fastModel;
                        setSelectedProductIndex(position);
                        updateSureText(selectedModel.price);
                    } else {
                        // Non-product tiles do not change the selection. Recharge mode opens the
                        // full recharge page and pay mode opens the VIP page.
                        if (getPayMode() == MODE_RECHARGE) {
                            ActivityLauncher.openPayMoney(FastCashierDeskActivity.this);
                        } else if (getPayMode() == MODE_PAY) {
                            ActivityLauncher.openVip(FastCashierDeskActivity.this);
                        }

                    }
                }
            }
        });
        productAdapter.addAll(products);
        rvProductlist.setAdapter(productAdapter);

        // With no configured pay types, the list is hidden and the two fixed buttons are shown
        // instead. Those buttons start an order directly with "alipay" or "wxpay", not with
        // selectedPayType.
        if (payTypes == null || payTypes.isEmpty()) {
            rvPaytype.setVisibility(View.GONE);
            stvZhifubao.setVisibility(View.VISIBLE);
            stvWeixin.setVisibility(View.VISIBLE);
        } else {
            rvPaytype.setVisibility(View.VISIBLE);
            stvZhifubao.setVisibility(View.GONE);
            stvWeixin.setVisibility(View.GONE);
            LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);
            rvPaytype.setLayoutManager(linearLayoutManager);
            payTypeAdapter = new RecyclerAdapter<Modeschong>(this) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    // Each holder is given the pay type selected when it is created. Rows rebound
                    // after a selection change therefore read the updated value.
                    return new PayTypeItemHolder(parent, getSelectedPayType());
                }

            };
            payTypeAdapter.addAll(payTypes);

            payTypeAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(int position) {
                    // Visible rows animate their checkbox directly. Rows that are scrolled off are
                    // only notified, so they show the right state when rebound. The new row is
                    // checked before the old one is unchecked, and then the index moves.
                    if (getSelectedPayTypeIndex() == position) {
                        return;
                    }
                    setSelectedPayType(payTypes.get(position).chongType);
                    View appear = linearLayoutManager.findViewByPosition(position);
                    if (appear != null) {
                        SmoothHookCheckBox checkBox = appear.findViewById(R.id.pay_checkbox);
                        checkBox.setChecked(true, true);
                    } else {
                        payTypeAdapter.notifyItemChanged(position);
                    }
                    if (getSelectedPayTypeIndex() != -1) {
                        View disappear = linearLayoutManager.findViewByPosition(getSelectedPayTypeIndex());
                        if (disappear != null) {
                            SmoothHookCheckBox checkBox = disappear.findViewById(R.id.pay_checkbox);
                            checkBox.setChecked(false, true);
                        } else {
                            payTypeAdapter.notifyItemChanged(getSelectedPayTypeIndex());
                        }
                    }
                    setSelectedPayTypeIndex(position);
                }
            });
            rvPaytype.setAdapter(payTypeAdapter);
            // Removing the item animator lets notifyItemChanged rebind rows without the default
            // change animation.
            rvPaytype.setItemAnimator(null);
        }

        tvTitle.getPaint().setFakeBoldText(true);
        tvPayment.getPaint().setFakeBoldText(true);
        switch (payMode) {
            case MODE_RECHARGE:
                tvVipbalancesubtitle.setVisibility(View.GONE);
                tvDiscounts.setVisibility(View.GONE);
                ivVipicon.setVisibility(View.GONE);
                // In recharge mode balanceTitle goes into tvBalancetitle. When it is empty, the
                // view becomes INVISIBLE rather than GONE, so the header keeps its space.
                if (!TextUtils.isEmpty(balanceTitle)) {
                    tvBalancetitle.setVisibility(View.VISIBLE);
                    tvBalancetitle.setText(Html.fromHtml(balanceTitle));
                } else {
                    tvBalancetitle.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(mTitle)) {
                    tvTitle.setText(Html.fromHtml(mTitle));
                }
                break;
            case MODE_PAY:
                tvBalancetitle.setVisibility(View.GONE);
                ivVipicon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(Html.fromHtml(title));
                }
                if (!TextUtils.isEmpty(balanceTitle)) {
                    tvVipbalancesubtitle.setVisibility(View.VISIBLE);
                    tvVipbalancesubtitle.setText(Html.fromHtml(balanceTitle));
                } else {
                    tvVipbalancesubtitle.setVisibility(View.INVISIBLE);
                }
                // The countdown starts only when there is both a sale title and a positive time.
                // Otherwise the discount line stays invisible but still takes its space.
                if (!TextUtils.isEmpty(saleTitle) && countdownSeconds > 0) {
                    tvDiscounts.setVisibility(View.VISIBLE);
                    handler.post(countdownRunnable);
                } else {
                    tvDiscounts.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("requestCode:" + requestCode);
        // Results without data, or with a result code other than RESULT_OK, are ignored.
        if (data == null) {
            return;
        }
        String msg = "";
        if (resultCode == RESULT_OK) {
            // Request code 10 reads a pay_result string from the extras and compares it without
            // regard to case. A null or unknown value shows the generic 支付异常 message.
            if (requestCode == 10) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String result = bundle.getString("pay_result");
                Logger.debug("result:" + result);
                if (result != null) {
                    if (result.equalsIgnoreCase("success")) {
                        msg = "支付成功";
                    } else if (result.equalsIgnoreCase("fail")) {
                        msg = "支付失败";
                    } else if (result.equalsIgnoreCase("cancel")) {
                        msg = "用户取消支付";
                    } else {
                        msg = "支付异常";
                    }
                } else {
                    msg = "支付异常";
                }

                ToastUtil2.show(msg);
            } else if (requestCode == 100) {
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                if (orderInfo != null) {
                    if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                        launchWxMiniProgram(this, orderInfo);//拉起微信小程序
                    } else if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                        payUnionpay(this, orderInfo.getTradeNo());
                    } else if (!TextUtils.isEmpty(orderInfo.getTradeUrl())) {
                        ImageCacheCleaner.copyToClipboard(this, orderInfo.getTradeUrl());
                        ToastUtil2.show("已复制到剪切板");
                    } else if (!TextUtils.isEmpty(orderInfo.getH5UrlTokenId())) {
                        openJumpPage(this, orderInfo);
                    } else if (!TextUtils.isEmpty(orderInfo.getDcpRetCode())) {
                        Logger.debug("Dcp retCode:" + orderInfo.getDcpRetCode() + " | retMsg:" + orderInfo.getDcpRetMsg());
                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation path as the close button and outside taps.
        exitActivity();
    }

    @Override
    public void finish() {
        super.finish();
        // Queued START and STOP messages are dropped so no overlay change runs after finishing.
        // The exit animation is set right after super.finish so that it applies to this close.
        handler.removeMessages(MSG_START_LOADING);
        handler.removeMessages(MSG_STOP_LOADING);
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    @OnClick({R.id.iv_close, R.id.stv_zhifubao, R.id.stv_weixin, R.id.rb_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                exitActivity();
                break;
            case R.id.stv_zhifubao:
                startPay(payMode, "alipay");
                break;
            case R.id.stv_weixin:
                startPay(payMode, "wxpay");
                break;
            case R.id.rb_sure:
                // Only the confirm button is throttled, by one second per view id. The two fixed
                // channel buttons start an order on every tap.
                if (!ClickThrottle.isFastClick(view.getId(), 1000)) {
                    startPay(payMode, selectedPayType);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, so the fields above are null before onCreate. EventBus
        // registration is matched by the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown runnable is removed from the shared Handler before PayLauncher is released
        // and the activity leaves EventBus.
        stopCountdown();
        PayLauncher.release();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume hides the loading overlay, for example when coming back from an external
        // payment app. On first start this does nothing, since nothing is loading.
        handler.sendEmptyMessage(MSG_STOP_LOADING);
        // A pending web or app payment triggers one result query, with the trade number
        // Base64-encoded. The returned status is shown as a toast and failures are silent. Both
        // fields are cleared afterwards, so later resumes do not query again.
        if (waitingWebPay && !TextUtils.isEmpty(outTradeNo)) {
            OrderApi orderApi = new OrderApi();
            orderApi.queryPayResult(Base64Util.encode(outTradeNo.getBytes()), new HttpCallback2<String>() {
                @Override
                public void onSuccess(String status) {
                    ToastUtil2.show(status);
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                }
            });
        }
        outTradeNo = "";
        waitingWebPay = false;
    }

    public class PayWebViewClient extends WebViewClient {
        public PayWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else if (url.contains("wx.tenpay.com")) {
                // Pages from this host are kept in the WebView and loaded with extraHeaders, so
                // the Referer set in handlePay reaches the payment page.
                view.loadUrl(url, extraHeaders);
            }
            //alipay的url    scheme
            else if (url.contains("mclient.alipay.com")) {
                // schemeUrl is empty, so the intent always carries the original page URL and the
                // system opens it outside the WebView.
                String schemeUrl = "";
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");

                if (!TextUtils.isEmpty(schemeUrl)) {
                    Uri alipayqr = Uri.parse(schemeUrl);
                    intent.setData(alipayqr);
                } else {
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                }

                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url, extraHeaders);
            } else {
                if (url.startsWith("goto://")) {
                    SchemeRouter.handleUri(url, FastCashierDeskActivity.this);
                } else if (url.startsWith("in://")) {
                    SchemeRouter.handleUri(url, FastCashierDeskActivity.this);
                } else if (url.startsWith("web://")) {
                    view.loadUrl(url.replace("web://", ""), extraHeaders);
                } else if (url.startsWith("gogo://")) {
                    view.loadUrl(url.replace("gogo://", ""), extraHeaders);
                } else {
                    view.loadUrl(url, extraHeaders);
                }
            }
            return true;
        }
    }
}
