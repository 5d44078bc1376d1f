/*
 * Shows up to three purchasable items passed in through the intent, lets the user choose a pay
 * method, creates an order on the server and then starts the matching payment. getIntentData fills
 * the item list and titles, and initData binds them to the three item rows. A tap on the commit
 * button reads both radio groups and calls pay, which calls requestOrderAndPay, which calls
 * OrderApi.createOrder. When the order comes back, the code either pays at once or calls
 * dispatchPay, which picks the Alipay SDK, the WeChat SDK, a hidden WebView H5 page, a mini
 * program or a WeChat share. For H5 flows it sets awaitingPayReturn and orderId, and onResume uses
 * that pair to query the result once.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.ui.widget.MyRadioGroup;
import com.mm.michat.personal.entity.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import unnamed.AlipayCallback;
import unnamed.WeChatPayCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.PayHelper;
import unnamed.CertifiedEvent;
import unnamed.PayLauncher;
import unnamed.HttpCallback2;
import unnamed.ShareParams;
import org.greenrobot.eventbus.Subscribe;
import unnamed.OrderApi;
import unnamed.Base64Util;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.WechatShare;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.ShareListener;
import unnamed.AppConstants;

/**
 * 便捷支付
 */
public class FastActivity extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    
    @BindView(R.id.ib_close)
    public ImageButton ibClose;
    @BindView(R.id.rb_commitpay)
    public RoundButton rbCommitpay;
    @BindView(R.id.more)
    public RoundButton more;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rg_chanpin)
    public MyRadioGroup rgChanpin;
    @BindView(R.id.rg_zhifufangshi)
    public RadioGroup rgZhifufangshi;
    @BindView(R.id.layout_vip1)
    public RelativeLayout layoutVip1;
    @BindView(R.id.layout_vip2)
    public RelativeLayout layoutVip2;
    @BindView(R.id.layout_vip3)
    public RelativeLayout layoutVip3;
    @BindView(R.id.rb_vip3)
    public RadioButton rbVip3;
    @BindView(R.id.rb_vip2)
    public RadioButton rbVip2;
    @BindView(R.id.rb_vip1)
    public RadioButton rbVip1;
    @BindView(R.id.rb_alipay)
    public RadioButton rbAlipay;
    @BindView(R.id.rb_wxpay)
    public RadioButton rbWxpay;
    @BindView(R.id.rb_wxxiaochengxupay)
    public RadioButton rbWxxiaochengxupay;
    @BindView(R.id.tv_title2)
    public TextView tvTitle2;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_name2)
    public TextView tvName2;
    @BindView(R.id.tv_price2)
    public TextView tvPrice2;
    @BindView(R.id.tv_name3)
    public TextView tvName3;
    @BindView(R.id.tv_price3)
    public TextView tvPrice3;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_desc2)
    public TextView tvDesc2;
    @BindView(R.id.tv_desc3)
    public TextView tvDesc3;
    
    /**
     * Defaults to empty, but getIntentData overwrites it with getStringExtra, which yields null
     * when the extra is absent.
     */
    private String title = "";
    private String subtitle = "";
    /**
     * Stays null until a pay radio button fires or getPayMethod finds one checked; getPayMethod
     * returns the previous value when none is checked.
     */
    private String payMethod;
    /**
     * Starts as an empty model; getSelectedModel replaces it only when one of the three item
     * buttons is checked.
     */
    public FastModel selectedModel = new FastModel();
    /**
     * Read from the "more" extra, defaulting to 1. In onClick, 1 opens the recharge screen, 0
     * opens the VIP screen and any other value does nothing.
     */
    private int moreType;
    /**
     * Filled from the "fastinfo" parcelable extra; getSelectedModel indexes it directly by radio
     * position 0 to 2.
     */
    private List<FastModel> fastModels = new ArrayList<>();
    public OrderApi payApi = new OrderApi();
    /**
     * Set to true only for flows that leave the app through a WebView or external app. onResume
     * uses it with orderId to decide whether to query the payment result, then clears both.
     */
    public boolean awaitingPayReturn = false;
    public String orderId = "";
    /**
     * Shared header map passed to every WebView.loadUrl in PayWebViewClient; a Referer put here
     * stays until it is overwritten.
     */
    public Map<String, String> headers = new HashMap<>();
    private String extraText;
    private String remark;
    /**
     * Together with pendingPayInfo, keeps the last non-"2" order so the CertifiedEvent handler can
     * run dispatchPay again later.
     */
    private String pendingPayType;
    private PayInfo pendingPayInfo;
    
    /**
     * Static setter that returns the assigned value; it is called from the anonymous HTTP callback
     * in requestOrderAndPay.
     */
    public static String setPendingPayType(FastActivity activity, String payType) {
        return activity.pendingPayType = payType;
    }
    
    public static PayInfo setPendingPayInfo(FastActivity activity, PayInfo payInfo) {
        return activity.pendingPayInfo = payInfo;
    }
    
    /**
     * certState 0 means the call comes straight after order creation, so dispatchPay records
     * orderId; 1 is used for the CertifiedEvent replay.
     */
    public static void startPayAfterOrder(FastActivity activity, int certState, String payType, PayInfo payInfo) {
        activity.dispatchPay(certState, payType, payInfo);
    }
    
    /**
     * Fills at most three rows. Index 0 goes to the first row, 1 to the second and 2 to the third,
     * and any further items are ignored. A null or empty list leaves the views untouched.
     */
    private void bindVipItems(List<FastModel> fastModels) {
        if (fastModels == null)
            return;
        if (fastModels.size() == 0)
            return;
        for (int i = 0; i < fastModels.size(); i++) {
            if (i == 0) {
                layoutVip1.setVisibility(View.VISIBLE);
                tvName.setText(fastModels.get(0).name);
                tvPrice.setText(fastModels.get(0).price);
                tvDesc.setText(fastModels.get(0).desc);
                // Size greater than 0 and less than 2 means exactly one pay mode. Only the first
                // item's modes are checked. For example, pay_modes [wxpay] makes Alipay INVISIBLE
                // (it still keeps its space) and WeChat visible, while an unknown type changes
                // nothing.
                if (fastModels.get(0).pay_modes.size() > 0 && fastModels.get(0).pay_modes.size() < 2) {
                    if (fastModels.get(0).pay_modes.get(0).type.equals("alipay")) {
                        rbAlipay.setVisibility(View.VISIBLE);
                        rbWxpay.setVisibility(View.INVISIBLE);
                    } else if (fastModels.get(0).pay_modes.get(0).type.equals("wxpay")) {
                        rbAlipay.setVisibility(View.INVISIBLE);
                        rbWxpay.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (i == 1) {
                layoutVip2.setVisibility(View.VISIBLE);
                tvName2.setText(fastModels.get(1).name);
                tvPrice2.setText(fastModels.get(1).price);
                tvDesc2.setText(fastModels.get(1).desc);
            }
            if (i == 2) {
                layoutVip3.setVisibility(View.VISIBLE);
                tvName3.setText(fastModels.get(2).name);
                tvPrice3.setText(fastModels.get(2).price);
                tvDesc3.setText(fastModels.get(2).desc);
            }
        }
        
    }
    
    /**
     * Routes a server-created PayInfo to one payment channel by payType. "alipay" and "huabei"
     * share the Alipay path, and "wxpay" and "wxpay1" share the WeChat path.
     */
    private void dispatchPay(int certState, String payType, PayInfo payInfo) {
        if (payType.equals("alipay") || payType.equals("huabei")) { //支付宝
            if (payInfo.paymode.equals("alipaywap")) { //支付宝H5
                if (AppUtils.isAlipayInstalled(FastActivity.this)) {
                    awaitingPayReturn = true;
                    // The WebView is never added to the layout; it only loads the pay page so its
                    // redirects reach PayWebViewClient.
                    WebView webView = new WebView(FastActivity.this);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //允许JS自动打开窗口
                    webView.setWebChromeClient(new WebChromeClient());
                    PayWebViewClient client = new PayWebViewClient();
                    // Only a direct call (certState 0) records orderId for the onResume query; the
                    // CertifiedEvent replay (1) leaves it as is.
                    if (certState == 0) {
                        orderId = payInfo.out_trade_no;
                    }
                    webView.setWebViewClient(client);
                    // Calling the client directly starts the first load. A plain URL goes through
                    // view.loadUrl with headers, and a weixin/alipays scheme URL goes to an
                    // ACTION_VIEW intent.
                    client.shouldOverrideUrlLoading(webView, payInfo.data);
                    
                } else {
                    ToastUtil2.show("您的手机未安装支付宝");
                }
            } else {
                awaitingPayReturn = false;
                // The SDK path expects payInfo.data as Base64 text of the order string; it is
                // decoded with the platform default charset. The result arrives in the callback,
                // so no onResume query is armed.
                PayHelper.pay(FastActivity.this, new String(Base64Util.decode(payInfo.data)), new AlipayCallback() {
                    @Override
                    public void onResult(String resultStatus, String string) {
                        ToastUtil.show2(FastActivity.this, string);
                    }
                });
            }
        } else if (payType.equals("wxpay") || payType.equals("wxpay1")) { //微信
            
            // Registers the order's own WeChat app id before any WeChat call; an empty appid keeps
            // the id registered in initView.
            registerWechat(payInfo.appid);
            // No mweb_url means native in-app payment through the WeChat SDK; otherwise the H5 URL
            // is opened in a hidden WebView.
            if (StringUtils.isEmpty(payInfo.mweb_url)) {
                awaitingPayReturn = false;
                PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(payInfo), new WeChatPayCallback() {
                    @Override
                    public void onNotInstalled() {
                        ToastUtil2.show("没有安装微信,或版本太低");
                    }
                    
                    @Override
                    public void onSuccess(PayResp payResp) {
                        ToastUtil2.show("支付成功");
                    }
                    
                    @Override
                    public void onFail(int errCode) {
                        ToastUtil2.show("支付失败");
                    }
                    
                    @Override
                    public void onCancel() {
                        ToastUtil2.show("支付取消");
                    }
                });
            } else {
                awaitingPayReturn = true;
                WebView webView = new WebView(FastActivity.this);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //允许JS自动打开窗口
                webView.setWebChromeClient(new WebChromeClient());
                PayWebViewClient client = new PayWebViewClient();
                // The H5 page is loaded with the server-given Referer through the shared headers
                // map, which PayWebViewClient passes on each loadUrl.
                headers.put("Referer", payInfo.referrer);
                if (certState == 0) {
                    orderId = payInfo.out_trade_no;
                }
                webView.setWebViewClient(client);
                client.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
            }
            
            
        } else if (payType.equals("wxgongzhonghao")) { //微信公众号
            
            registerWechat(payInfo.appid);
            // The official-account channel shares a WeChat web page card built from the order
            // fields; the listener ignores every outcome.
            ShareParams shareParams = new ShareParams();
            shareParams.body = payInfo.body;
            shareParams.title = payInfo.title;
            shareParams.url = payInfo.url;
            shareParams.imageUrl = payInfo.imgurl;
            shareParams.contentType = ContentType.WEBPAG;
            shareParams.shareType = ShareType.WECHAT;
            
            WechatShare shareAction = new WechatShare(FastActivity.this, payInfo.appid);
            shareAction.share(shareParams, new ShareListener() {
                @Override
                public void onCancel() {
                }
                
                @Override
                public void onError(Exception e) {
                }
                
                @Override
                public void onComplete(Object object) {
                }
            });
            
            
        } else if (payType.equals("wxxiaochengxu")) { //微信小程序
            
            registerWechat(payInfo.appid);
            // Opens a WeChat mini program built from payInfo; nothing here waits for or queries
            // its result.
            PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(payInfo));
            
            
        } else if (payType.equals("unionpay")) { //银联
            
        }
        
    }
    
    /**
     * Single entry from the commit button; it forwards to requestOrderAndPay unchanged.
     */
    public void pay(String payType, FastModel m) {
        requestOrderAndPay(payType, m);
    }
    
    
    /**
     * 支付页面WebViewClient
     */
    public class PayWebViewClient extends WebViewClient {
        
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }
        
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
        
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so a pay page with an invalid certificate
            // never renders.
            handler.cancel();// 证书无效时停止加载
        }
        
        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            // Only these two prefixes leave the WebView. If no app handles the intent, the
            // exception is caught and nothing else happens; the method then returns the superclass
            // result.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else {
                // Every other URL is reloaded in the same view with the shared headers, and true
                // tells the WebView that this code handled the navigation.
                view.loadUrl(url, headers);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
    
    /**
     * Maps the checked item button to list index 0, 1 or 2. With no button checked, it returns the
     * previous selectedModel, which is empty at first.
     */
    public FastModel getSelectedModel() {
        
        switch (rgChanpin.getCheckedRadioButtonId()) {
            case R.id.rb_vip1:
                selectedModel = fastModels.get(0);
                break;
            case R.id.rb_vip2:
                selectedModel = fastModels.get(1);
                break;
            case R.id.rb_vip3:
                selectedModel = fastModels.get(2);
                break;
        }
        return selectedModel;
    }
    
    /**
     * Same pattern for the pay method. The three buttons map to "alipay", "wxpay" and
     * "wxxiaochengxu", and with none checked the last value of payMethod is kept.
     */
    public String getPayMethod() {
        switch (rgZhifufangshi.getCheckedRadioButtonId()) {
            case R.id.rb_alipay:
                payMethod = "alipay";
                break;
            case R.id.rb_wxpay:
                payMethod = "wxpay";
                break;
            case R.id.rb_wxxiaochengxupay:
                payMethod = "wxxiaochengxu";
                break;
        }
        return payMethod;
    }
    
    /**
     * Skips registration for an empty app id, so callers can pass the field straight from PayInfo.
     */
    public void registerWechat(String appid) {
        // 将该app注册到微信
        if (!StringUtils.isEmpty(appid)) {
            PayLauncher.registerApp(this, appid);
        }
    }
    
    /**
     * Creates the order and starts payment. Items with pro_modes "2" use the createOrder overload
     * that also sends pricesid; all other items take the pending/dispatchPay path. Exceptions
     * thrown while the request is set up are caught and shown as a generic toast.
     */
    public void requestOrderAndPay(final String payType, FastModel m) {
        try {
            if (m.pro_modes.equals("2")) {
                payApi.createOrder(m.productid, m.pricesid, payType, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo payInfo) {
                        // In the "2" branch only "alipay" and "wxpay" are acted on, and payment
                        // starts straight from the callback instead of going through dispatchPay.
                        if (payType.equals("alipay")) { //支付宝
                            String info = new String(Base64Util.decode(payInfo.data));
                            PayHelper.pay(FastActivity.this, info, new AlipayCallback() {
                                @Override
                                public void onResult(String resultStatus, String string) {
                                    ToastUtil.show2(FastActivity.this, string);
                                }
                            });
                        } else if (payType.equals("wxpay")) { //微信
                            if (StringUtils.isEmpty(payInfo.mweb_url)) {
                                PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(payInfo), new WeChatPayCallback() {
                                    @Override
                                    public void onNotInstalled() {
                                        ToastUtil2.show("没有安装微信,或版本太低");
                                    }
                                    
                                    @Override
                                    public void onSuccess(PayResp payResp) {
                                        ToastUtil2.show("支付成功");
                                    }
                                    
                                    @Override
                                    public void onFail(int errCode) {
                                        ToastUtil2.show("支付失败");
                                    }
                                    
                                    @Override
                                    public void onCancel() {
                                        ToastUtil2.show("支付取消");
                                    }
                                });
                            } else {
                                awaitingPayReturn = true;
                                WebView webView = new WebView(FastActivity.this);
                                WebSettings webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码
                                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //允许JS自动打开窗口
                                webView.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient client = new PayWebViewClient();
                                headers.put("Referer", payInfo.referrer);
                                // orderId is stored here with no certState check, so returning to
                                // the activity queries this order.
                                orderId = payInfo.out_trade_no;
                                webView.setWebViewClient(client);
                                client.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
                            }
                        }
                    }
                    
                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil2.show(msg);
                    }
                });
                
            } else {
                payApi.createOrder(m.productid, payType, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo payInfo) {
                        // The type and info are stored before any dialog is shown, so a later
                        // CertifiedEvent can replay the payment with dispatchPay(1, ...).
                        setPendingPayType(FastActivity.this, payType);
                        setPendingPayInfo(FastActivity.this, payInfo);
                        
                        // When the server sends a dialog, it is shown instead of paying; payment
                        // then waits for a CertifiedEvent. With no dialog, payment starts at once
                        // with certState 0.
                        if (payInfo != null && payInfo.dailog != null) {
                            ActivityLauncher.showCommonHint(FastActivity.this, payInfo.dailog);
                            
                        } else {
                            startPayAfterOrder(FastActivity.this, 0, payType, payInfo);
                        }
                    }
                    
                    @Override
                    public void onFail(int code, String msg) {
                        // Code -1 gets a fixed retry message; other codes show the server text.
                        if (code == -1) {
                            ToastUtil2.show("获取订单失败，请重试");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.show("支付异常");
        }
    }
    
    @Override
    public boolean hasTitleBar() {
        return false;
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_fastvip;
    }
    
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are set before the base class inflates the layout,
        // because requestWindowFeature must run before content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    
    @Override
    public void getIntentData() {
        super.getIntentData();
        // Keys read here: "fastinfo" (item list), "title", "subtitle" and "more" (int, default 1).
        fastModels = getIntent().getParcelableArrayListExtra("fastinfo");
        title = getIntent().getStringExtra("title");
        subtitle = getIntent().getStringExtra("subtitle");
        moreType = getIntent().getIntExtra("more", 1);
    }
    
    @Override
    public void initView() {
        // Registers the default WeChat app id up front; registerWechat later overrides it with a
        // per-order id when one is given.
        PayLauncher.registerApp(this, AppConstants.WX_APP_ID);
        ibClose.setOnClickListener(this);
        rbCommitpay.setOnClickListener(this);
        more.setOnClickListener(this);
        rbAlipay.setOnCheckedChangeListener(this);
        rbWxpay.setOnCheckedChangeListener(this);
        rbWxxiaochengxupay.setOnCheckedChangeListener(this);
    }
    
    @Override
    public void initData() {
        tvTitle.setText(title);
        tvTitle2.setText(subtitle);
        // Runs after getIntentData, so the titles and list are already filled.
        bindVipItems(fastModels);
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for both checking and unchecking. Commit still re-reads the group in getPayMethod,
        // so the group state decides the method that is actually used.
        switch (buttonView.getId()) {
            case R.id.rb_alipay:
                payMethod = "alipay";
                break;
            case R.id.rb_wxpay:
                payMethod = "wxpay";
                break;
            case R.id.rb_wxxiaochengxupay:
                payMethod = "wxxiaochengxu";
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                finish();
                break;
            // Reads both radio groups at tap time and then starts order creation.
            case R.id.rb_commitpay:
                payMethod = getPayMethod();
                selectedModel = getSelectedModel();
                //提交订单,获取订单号，出领微信支付订单
                pay(payMethod, selectedModel);
                break;
            case R.id.more:
                // Either screen is opened and this activity closes, so the user does not come back
                // to it.
                if (moreType == 1) {
                    ActivityLauncher.openPayMoney(this);
                    finish();
                } else if (moreType == 0) {
                    ActivityLauncher.openVip(this);
                    finish();
                }
                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before EventBus registration, so a CertifiedEvent arriving on the main
        // thread finds the fields set.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the pay launcher and stops event delivery when the activity goes away.
        PayLauncher.release();
        EventBus.getDefault().unregister(this);
    }
    
    
    /**
     * Replays the stored payment after a certification event. certState 1 keeps dispatchPay from
     * overwriting orderId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CertifiedEvent event) {
        // On API 18 and above, events that reach a finishing or destroyed activity are dropped, so
        // no WebView or SDK call starts after teardown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        
        // Nothing happens until a non-"2" order has been created, because both pending fields are
        // only set in that callback.
        if (pendingPayInfo != null && !TextUtils.isEmpty(pendingPayType)) {
            dispatchPay(1, pendingPayType, pendingPayInfo);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume under the same simple class name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);
        // The query runs only after an H5 or external-app flow recorded an order; the order id is
        // sent Base64-encoded, and only a successful reply is shown.
        if (awaitingPayReturn && !StringUtils.isEmpty(orderId)) {
            new OrderApi().queryPayResult(Base64Util.encode(orderId.getBytes()), new HttpCallback2<String>() {
                @Override
                public void onSuccess(String msg) {
                    ToastUtil2.show(msg);
                }
                
                @Override
                public void onFail(int code, String msg) {
                
                }
            });
        }
        // Both values are cleared on every resume. Each armed payment is queried at most once, and
        // a first resume with the flag false does nothing.
        orderId = "";
        awaitingPayReturn = false;
        
    }
    
    
}
