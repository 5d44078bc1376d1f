/*
 * Shows the payment-method screen for one product and turns the user's choice into a server order
 * and then a payment launch. The screen is built from a PayProductsInfo extra. A tap on a fixed
 * button or a server-supplied list row goes through choosePayType and requestPayInfo, which
 * creates the order, and then to startPay, which hands the returned PayInfo to an SDK, an external
 * app or an off-screen WebView. requestPayInfo saves pendingPayType and payInfo so that a
 * CertifiedEvent can run startPay again later. The web flows set webPayPending and outTradeNo, and
 * onResume reads and clears them to ask the server for the result once the user comes back.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.Modeschong;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.PayProductsInfo;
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

import unnamed.ActivityLauncher;
import unnamed.AlipayCallback;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.Base64Util;
import unnamed.BaseViewHolder2;
import unnamed.CertifiedEvent;
import unnamed.DensityUtil;
import unnamed.HttpCallback2;
import unnamed.ImageCacheCleaner;
import unnamed.Logger;
import unnamed.OrderApi;
import unnamed.PayHelper;
import unnamed.PayLauncher;
import unnamed.RecyclerAdapter;
import unnamed.ShareListener;
import unnamed.ShareParams;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.WeChatPayCallback;
import unnamed.WechatShare;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DividerDecoration;

/**
 * 请求后台购买接口
 */
public class PayOrderInfoActivity extends MichatBaseActivity implements View.OnClickListener{

    public UserApiClient dataHelper = new UserApiClient();
    /**
     * Creates the order in requestPayInfo; onResume builds its own OrderApi for the result query.
     */
    public OrderApi orderApi = new OrderApi();

    /**
     * Intent key for the Parcelable PayProductsInfo; initView replaces this default instance with
     * the one from the extra.
     */
    public static String EXTRA_PRODUCTS_INFO = "PayProductsInfo";
    public PayProductsInfo productsInfo = new PayProductsInfo();

    /**
     * Intent key for the description text; initView calls replace on the value, so callers must
     * supply this extra.
     */
    public static String EXTRA_MONEY_DESC = "moneydesc";
    public String moneyDesc;

    /**
     * PayWebViewClient compares against these two prefixes to decide between loading in place and
     * handing off to another app.
     */
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payorderinfo;
    }

    @Override
    public void initTopTitleBar() {
    }

    /**
     * These three buttons form the fixed payment row; initView hides each one whose type is
     * missing from productsInfo.modes.
     */
    @BindView(R.id.stv_weixin) public SuperTextView stvWeixin;
    @BindView(R.id.stv_zhifubao) public SuperTextView stvZhifubao;
    @BindView(R.id.stv_yinhangka) public SuperTextView stvYinhangka;
    @BindView(R.id.iv_icmoney) public ImageView ivIcmoney;
    @BindView(R.id.line1) public LinearLayout line1;
    @BindView(R.id.line2) public LinearLayout line2;
    @BindView(R.id.moneydesc) public TextView tvMoneydesc;
    @BindView(R.id.ll_oldpaytype) public LinearLayout llOldpaytype;
    @BindView(R.id.rv_newpaytype) public EasyRecyclerView rvNewpaytype;
    /**
     * Only built when the server sends a non-empty modeschong list.
     */
    public RecyclerAdapter<Modeschong> payTypeAdapter;
    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);

        // Registers the default app id; registerWxApp may register again later with an
        // order-specific appid.
        PayLauncher.registerApp(this,AppConstants.WX_APP_ID);
        // Everything below reads productsInfo and moneyDesc, so both extras must be present before
        // initView runs.
        productsInfo = getIntent().getParcelableExtra(PayOrderInfoActivity.EXTRA_PRODUCTS_INFO);
        moneyDesc = getIntent().getStringExtra(PayOrderInfoActivity.EXTRA_MONEY_DESC);

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("支付方式", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        stvZhifubao.setOnClickListener(this);
        stvWeixin.setOnClickListener(this);
        stvYinhangka.setOnClickListener(this);

        Glide.with(this).load(productsInfo.url).priority(Priority.HIGH).placeholder(R.drawable.default_img).into(ivIcmoney);

        // Each entry of title2.line1 becomes one TextView, inserted at index i so on-screen order
        // follows the list; c goes through Color.parseColor, which throws on an unparsable colour
        // string, and s is passed to setTextSize, whose default unit is sp.
        for (int i=0; i < productsInfo.title2.line1.size(); i++) {
            TextView tv = new TextView(this);
            tv.setTextColor(Color.parseColor(productsInfo.title2.line1.get(i).c));
            tv.setText(productsInfo.title2.line1.get(i).t);
            tv.setTextSize(productsInfo.title2.line1.get(i).s);
            line1.addView(tv,i);
        }

        // Same construction for the second headline row.
        for (int i=0; i < productsInfo.title2.line2.size(); i++) {
            TextView tv = new TextView(this);
            tv.setTextColor(Color.parseColor(productsInfo.title2.line2.get(i).c));
            tv.setText(productsInfo.title2.line2.get(i).t);
            tv.setTextSize(productsInfo.title2.line2.get(i).s);
            line2.addView(tv,i);
        }

        // The server text carries a literal backslash followed by n, so a value typed as a\nb
        // (three visible characters plus the pair) is shown on two lines.
        tvMoneydesc.setText(moneyDesc.replace("\\n","\n"));

        // The bank-card button is always hidden, and its click case does nothing.
        stvYinhangka.setVisibility(View.GONE);
        if(!productsInfo.modes.contains("alipay")){
            stvZhifubao.setVisibility(View.GONE);
        }
        if(!productsInfo.modes.contains("wxpay")){
            stvWeixin.setVisibility(View.GONE);
        }


        // A non-empty modeschong list replaces the fixed buttons with a dynamic list; otherwise
        // the fixed row stays visible and the list is hidden.
        if(productsInfo.modeschong != null && productsInfo.modeschong.size()>0){
            llOldpaytype.setVisibility(View.GONE);
            rvNewpaytype.setVisibility(View.VISIBLE);

            LinearLayoutManagerWrapper linearManager = new LinearLayoutManagerWrapper(this);
            rvNewpaytype.setLayoutManager(linearManager);

            DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this,0.3f),0,0);
            dividerDecoration.setDrawLastItem(true);
            dividerDecoration.setDrawHeaderFooter(false);
            rvNewpaytype.addItemDecoration(dividerDecoration);

            payTypeAdapter = new RecyclerAdapter<Modeschong>(this) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    PayTypeViewHolder itemView = new PayTypeViewHolder(parent);
                    return itemView;
                }
            };
            // newPayTypes holds the same list that is given to the adapter in order, so a click
            // position indexes straight into it.
            newPayTypes = productsInfo.modeschong;
            payTypeAdapter.addAll(newPayTypes);
            payTypeAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(int position) {
                    // chongType is the type string that is sent to the server and that later
                    // selects the branch in startPay.
                    choosePayType(newPayTypes.get(position).chongType);
                }
            });
            rvNewpaytype.setAdapter(payTypeAdapter);
            rvNewpaytype.setItemAnimator(null);
        }else{
            llOldpaytype.setVisibility(View.VISIBLE);
            rvNewpaytype.setVisibility(View.GONE);
        }


    }

    /**
     * Row view for item_paytype that shows one Modeschong as an icon and a name.
     */
    public class PayTypeViewHolder extends BaseViewHolder2<Modeschong> {
        private ImageView iconView;
        private TextView nameView;
        public PayTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_paytype);
            iconView = (ImageView)findView(R.id.iv_type);
            nameView = (TextView)findView(R.id.tv_type);
        }

        @Override
        public void setData(Modeschong payTypeBean) {
            super.setData(payTypeBean);
            // Memory cache is skipped but the source bytes stay in the disk cache, so icons are
            // decoded again from disk rather than downloaded again.
            Glide.with(getContext())
                    .load(payTypeBean.chongImg)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.head_default)
                    .into(iconView);
            nameView.setText(payTypeBean.chongName);
        }
    }

    public List<Modeschong> newPayTypes = new ArrayList<>();
    /**
     * True only after a WebView-based payment has been launched; onResume uses it to decide
     * whether to query the result, then resets it.
     */
    public boolean webPayPending = false;

    @Override
    public void onClick(View v) {
        // The fixed buttons map to the same type strings that list rows supply through chongType.
        switch (v.getId()){
            case R.id.stv_zhifubao:
                choosePayType("alipay");
                break;
            case R.id.stv_weixin:
                choosePayType("wxpay");
                break;
            case R.id.stv_yinhangka:
                break;
        }
    }

    /**
     * Every selection goes to the server first; nothing pays until requestPayInfo's callback calls
     * startPay.
     */
    public void choosePayType(String payType){
            requestPayInfo(payType);
    }

    /**
     * An empty appid is skipped, so the id registered in initView stays in effect.
     */
    public void registerWxApp(String wxappid){
        if(!StringUtils.isEmpty(wxappid)){
            PayLauncher.registerApp(this,wxappid);
        }
    }

    /**
     * from is 0 for the first attempt made straight after order creation and 1 for the retry
     * triggered by CertifiedEvent; only from 0 records outTradeNo. type picks the branch, and each
     * branch reads different PayInfo fields. Any exception, for example from a null payInfo or a
     * missing field, is caught at the end and only logged.
     */
    private void startPay(int from, String type, PayInfo payInfo) {

        try {
            if (type.equals("alipay") || type.equals("huabei")){
                // alipaywap runs the order page in a WebView that is never added to a layout;
                // RefererWebViewClient passes app-scheme redirects on to the installed app.
                if (payInfo.paymode.equals("alipaywap")) {
                    if (AppUtils.isAlipayInstalled(this)) {
                        webPayPending = true;
                        WebView webView = new WebView(this);
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDefaultTextEncodingName("UTF-8");
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.setWebChromeClient(new WebChromeClient() {});
                        WebViewClient webViewClient = new RefererWebViewClient();
                        if (from == 0) {
                            outTradeNo = payInfo.out_trade_no;// 第一次请求的时候才记录单号
                        }
                        webView.setWebViewClient(webViewClient);
                        String url = payInfo.data;
                        webViewClient.shouldOverrideUrlLoading(webView, url);
                    } else {
                        ToastUtil2.show("您的手机未安装支付宝");
                    }
                } else {
                    webPayPending = false;
                    // Here the order string arrives Base64-encoded and is decoded before it goes
                    // to PayHelper; the outcome is only shown as a toast.
                    PayHelper.pay(this, new String(Base64Util.decode(payInfo.data)), new AlipayCallback() {

                        @Override
                        public void onResult(String resultCode, String msg) {
                            ToastUtil.show2(PayOrderInfoActivity.this, msg);
                        }
                    });
                }
            }else if(type.equals("wxpay") || type.equals("wxpay1")){

                // Registers the order's appid before the request so the request goes out under
                // that id.
                registerWxApp(payInfo.appid);

                // An empty mweb_url means a native SDK payment; otherwise the H5 page is opened in
                // a hidden WebView like the alipaywap flow.
                if(StringUtils.isEmpty(payInfo.mweb_url)){
                    webPayPending = false;
                    PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(payInfo), new WeChatPayCallback() {

                        @Override
                        public void onNotInstalled() {
                            ToastUtil2.show("没有安装微信,或版本太低");
                        }

                        @Override
                        public void onSuccess(PayResp resp) {
                            ToastUtil2.show("支付成功");
                        }

                        @Override
                        public void onFail(int errorCode) {
                            ToastUtil2.show("支付失败");
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil2.show("支付取消");
                        }
                    });
                }else{
                    webPayPending = true;
                    WebView webView_wx = new WebView(this);
                    WebSettings webSettings_wx = webView_wx.getSettings();
                    webSettings_wx.setJavaScriptEnabled(true);
                    // The version name is appended straight onto the default user agent with no
                    // separator, unlike configureWebView, which inserts " mkBrowser/".
                    webSettings_wx.setUserAgentString(webSettings_wx.getUserAgentString()+getAppVersionName(this));
                    webSettings_wx.setDefaultTextEncodingName("UTF-8");
                    webView_wx.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    webView_wx.setWebChromeClient(new WebChromeClient() {
                    });
                    WebViewClient webViewClient = new RefererWebViewClient();

                    // refererHeaders is a field, so this Referer stays in the map and is also sent
                    // by later RefererWebViewClient loads, including alipaywap ones.
                    refererHeaders.put("Referer", payInfo.referrer);
                    Logger.debug("wx","重置中心addReferer3="+payInfo.referrer);
                    if (from == 0) {
                        outTradeNo = payInfo.out_trade_no;// 第一次请求的时候才记录单号
                    }
                    webView_wx.setWebViewClient(webViewClient);
                    webViewClient.shouldOverrideUrlLoading(webView_wx,payInfo.mweb_url);

                }
            }else if(type.equals("wxgongzhonghao")){

                registerWxApp(payInfo.appid);

                // No payment call is made here: a web-page card built from payInfo is shared to
                // WeChat under the order's appid, and the listener callbacks are empty, so no
                // outcome is reported.
                ShareParams shareParams=new ShareParams();
                shareParams.body = payInfo.body;
                shareParams.title=payInfo.title;
                shareParams.url=payInfo.url;
                shareParams.imageUrl=payInfo.imgurl;
                shareParams.contentType=ContentType.WEBPAG;
                shareParams.shareType=ShareType.WECHAT;

                WechatShare shareWechat=new WechatShare(this,payInfo.appid);
                shareWechat.share(shareParams, new ShareListener() {
                    @Override
                    public void onError(Exception e) {}
                    @Override
                    public void onComplete(Object o) {}
                    @Override
                    public void onCancel() {}
                });

            }else if(type.equals("wxxiaochengxu")){

                registerWxApp(payInfo.appid);

                // Launches the mini-program request built from payInfo under the just-registered
                // appid.
                PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(payInfo));

            }else if(type.equals("unionpay")){

                startUnionPay(this, payInfo.UPPayOrderInfo);

            }else if(type.equals("shandeH5")){

                WebView webView = new WebView(this);
                configureWebView(webView);
                loadintLayout.setVisibility(View.VISIBLE);
                webView.loadUrl(payInfo.shandeOrderInfo);

            }else if(type.equals("shandeUP")){

                // shandeUP and shande take the same path: a non-empty order string goes to the
                // cashier, and an empty one only shows a toast.
                if (!TextUtils.isEmpty(payInfo.shandeOrderInfo)) {
                    PayUtil.CashierPay(this, payInfo.shandeOrderInfo);
                } else {
                    ToastUtil2.show("shandeerror orderinfo empty -1");
                }

            }else if(type.equals("shande")){

                if (!TextUtils.isEmpty(payInfo.shandeOrderInfo)) {
                    PayUtil.CashierPay(this, payInfo.shandeOrderInfo);
                } else {
                    ToastUtil2.show("shandeerror orderinfo empty -1");
                }

            }

        }catch (Exception e){
            Logger.debug(e.getMessage());
        }
    }

    /**
     * Passes the trade number through with two null arguments and the fixed mode string "00".
     */
    public static void startUnionPay(final Context context, String tradeNo) {
        UPPayAssistEx.startPay(context, null, null, tradeNo, "00");
    }



    /**
     * Reached from onActivityResult when a returned OrderInfo has a token id. The token is
     * appended right after getPathUrl, so that path must already end in "?" or "&": "pages/pay?"
     * plus token "abc" gives "pages/pay?token_id=abc". A non-numeric mini-program type makes
     * Integer.parseInt throw, and nothing here catches it.
     */
    public static void launchMiniProgram(Context context, OrderInfo orderInfo) {
        String appId = orderInfo.getWxAppId();

        IWXAPI api = WXAPIFactory.createWXAPI(context, appId); // appId 为微信开放平台上注册应用时的唯一标识符
        api.registerApp(appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        api.sendReq(req);
    }

    /**
     * On success the type and PayInfo are saved before branching, so that when the server returns
     * a dialog instead of paying, a later CertifiedEvent can resume the same order. A null payInfo
     * still reaches startPay, where the exception it raises is caught and logged. Error code -1
     * shows a generic retry message; any other code shows the server's message.
     */
    public void requestPayInfo(final String payType){
        orderApi.createOrder(productsInfo.productid, payType, new HttpCallback2<PayInfo>() {
            @Override
            public void onSuccess(PayInfo payInfo) {
                pendingPayType=payType;
                PayOrderInfoActivity.this.payInfo=payInfo;
                if(payInfo != null && payInfo.dailog !=null){
                    ActivityLauncher.showCommonHint(PayOrderInfoActivity.this,payInfo.dailog);
                }else{
                    startPay(0, payType, payInfo);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (errorCode == -1) {
                    ToastUtil2.show("获取订单失败，请重试");
                }else {
                    ToastUtil2.show(errorMsg);
                }
            }
        });
    }

    /**
     * Together with payInfo, this is the last created order, kept for the CertifiedEvent retry.
     */
    private String pendingPayType;

    private PayInfo payInfo;


    /**
     * Shared by every RefererWebViewClient load; startPay adds to it and nothing in this class
     * clears it.
     */
    public Map<String, String> refererHeaders = new HashMap<String, String>();

    public class RefererWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("shouldOverrideUrlLoading:---------" + url);
            if(url.startsWith("weixin://") || url.startsWith("alipays://")){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            }else{
                if (url.contains("wx.tenpay.com")) {
                    view.loadUrl(url, refererHeaders);
                } else {
                    view.loadUrl(url, refererHeaders);
                }
            }

            return true;

        }
    }

    /**
     * Set only on a first attempt (from 0) of the web flows; onResume sends it to the server and
     * then clears it.
     */
    public String outTradeNo = "";

    /**
     * Returns "unKnow" when the package lookup fails.
     */
    private static String getAppVersionName(Context context) {
        String versionName="unKnow";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Used by the shandeH5 and openH5Payment flows: installs PayWebViewClient, tags the user agent
     * with " mkBrowser/" plus the version name, turns off file access, turns on DOM storage and,
     * from API 21 on, blocks mixed content.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        PayWebViewClient webViewClient = new PayWebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + " mkBrowser/" + getAppVersionName(this));
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * A null data Intent returns before anything else, and only RESULT_OK is handled. Request 10
     * maps pay_result case-insensitively to a toast, and a missing or unrecognised value shows the
     * payment-error text. Request 100 reads an OrderInfo and acts on the first non-empty field in
     * a fixed order, so an order that carries both a token id and a trade number only launches the
     * mini program.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("requestCode:" + requestCode);
        if (data == null) {
            return;
        }

        if(resultCode== Activity.RESULT_OK){
            switch (requestCode) {
                case 10:
                {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    String result = bundle.getString("pay_result");
                    Logger.info("result:" + result);
                    String resultInfo = "支付异常";

                    if (result != null) {
                        if (result.equalsIgnoreCase("success")) {
                            resultInfo = "支付成功";
                        } else if (result.equalsIgnoreCase("fail")) {
                            resultInfo = "支付失败";
                        } else if (result.equalsIgnoreCase("cancel")) {
                            resultInfo = "用户取消支付";
                        }
                    }
                    ToastUtil2.show(resultInfo);
                    break;
                }
                case 100: {
                    OrderInfo orderInfo = (OrderInfo) data
                            .getSerializableExtra("orderInfo");
                    if (orderInfo != null) {
                        if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                            launchMiniProgram(this, orderInfo);
                        } else if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                            startUnionPay(this, orderInfo.getTradeNo());
                        } else if (!TextUtils.isEmpty(orderInfo.getSandTn())) {
                            // nothing to start for this order type

                        } else if (!TextUtils.isEmpty(orderInfo.getTradeUrl())) {
                            // The trade URL is put on the clipboard for the user to open by hand.
                            ImageCacheCleaner.copyToClipboard(this, orderInfo.getTradeUrl());
                            ToastUtil2.show("已复制到剪切板");
                        } else if (!TextUtils.isEmpty(orderInfo.getH5UrlTokenId())) {
                            openH5Payment(this, orderInfo);
                        } else if (!TextUtils.isEmpty(orderInfo.getDcpRetCode())) {
                            // A DCP return code is only logged.
                            Logger.info("Dcp retCode:" + orderInfo.getDcpRetCode() + " | retMsg:" + orderInfo.getDcpRetMsg());
                        }
                    }
                }
            }
        }
    }

    /**
     * The values are concatenated without URL encoding: token t1, order o2 and amount 1.00 give
     * token_id=t1&mer_order_no=o2&order_amt=1.00, appended to the fixed jump page address.
     */
    public void openH5Payment(Context con, OrderInfo orderInfo) {
        // Loads the payment jump page with the order parameters
        StringBuilder sb = new StringBuilder();
        sb.append("token_id=").append(orderInfo.getH5UrlTokenId());
        sb.append("&mer_order_no=").append(orderInfo.getMerOrderNo());
        sb.append("&order_amt=").append(orderInfo.getOrderAmt());
        WebView webView = new WebView(this);
        configureWebView(webView);
        String url = "https://pay-jump.example/jump_mp.html?" + sb.toString();
        webView.loadUrl(url);
    }

    /**
     * Replaces the parent's URL handling: non-http(s) URLs go to another app through a BROWSABLE
     * intent, and http(s) URLs load in place without refererHeaders.
     */
    public class PayWebViewClient extends RefererWebViewClient {

        private PayWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            if (url.startsWith("weixin://")) {
                loadintLayout.setVisibility(View.GONE);
            }
            Logger.debug("url = " + url);
            if (url == null) return true;
            // 当访问的连接为http或https时使用自身的webview进行连接
            if(!url.startsWith(HTTP_PREFIX) && !url.startsWith(HTTPS_PREFIX)){
            // 当其他协议时使用外部浏览器或其他方式打开
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves the intent to be resolved only by
                    // its action, data and category.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {}
                return true;
            }else {
                view.loadUrl(url);
                return true;

            }
        }
    }

    /**
     * Loading overlay that the shandeH5 branch shows and PayWebViewClient hides.
     */
    @BindView(R.id.loadint_layout) public RelativeLayout loadintLayout;
    @BindView(R.id.layout_title2) public LinearLayout layoutTitle2;

    /**
     * Pairs with onCreate: releases PayLauncher and unregisters from EventBus so no more events
     * are delivered to this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PayLauncher.release();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. From API 18 on, a finishing or destroyed activity ignores the
     * event. Otherwise the saved order is retried with from 1, so the outTradeNo recorded on the
     * first attempt is kept.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CertifiedEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if(payInfo != null && !TextUtils.isEmpty(pendingPayType)){
            startPay(1,pendingPayType,payInfo);
        }
    }

    /**
     * After a web payment the user comes back from the external app, and this asks the server for
     * the result using outTradeNo's bytes in the platform default charset, Base64-encoded; the
     * returned text is shown and failures are ignored. Both fields are then cleared on every
     * resume, so each launch is queried at most once, and the first resume of the screen never
     * queries.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webPayPending && !StringUtils.isEmpty(outTradeNo)) {
            OrderApi orderApi = new OrderApi();
            orderApi.queryPayResult(Base64Util.encode(outTradeNo.getBytes()), new HttpCallback2<String>() {
                @Override
                public void onSuccess(String s) {
                    ToastUtil2.show(s);
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {

                }
            });
        }
        outTradeNo = "";
        webPayPending = false;
    }
}
