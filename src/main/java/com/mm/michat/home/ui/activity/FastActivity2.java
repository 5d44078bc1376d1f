/*
 * Shows a full-screen purchase sheet built from intent extras: a two-column product grid, the
 * payment rows allowed by the "payType" extra, a title image and an optional ad banner parsed from
 * JSON. Tapping a payment row asks OrderApi for an order and then starts the matching Alipay,
 * WeChat app, WeChat web, WeChat share or mini-program flow. Orders whose pro_modes is not "2" are
 * kept in payInfo and pendingPayMode so that a CertifiedEvent can resume them after a hint dialog.
 * Web-based flows set awaitingPayReturn and outTradeNo, and onResume uses these to query the
 * payment result once the user comes back from the external app.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.personal.entity.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import unnamed.AlipayCallback;
import unnamed.WeChatPayCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.FastPayAdapter;
import unnamed.PayHelper;
import unnamed.CertifiedEvent;
import unnamed.PayLauncher;
import unnamed.HttpCallback2;
import unnamed.ShareParams;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SpaceItemDecoration;
import unnamed.OrderApi;
import unnamed.Base64Util;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.AppUtils;
import unnamed.WechatShare;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.ShareListener;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.AppConstants;

/**
 * The activity registers itself on EventBus in onCreate and must unregister in onDestroy. It also
 * owns the PayLauncher registration, which is released in onDestroy.
 */
public class FastActivity2 extends MichatBaseActivity {

    /**
     * Holds the last order returned by the non-"2" createOrder path. onEventBus reads it back to
     * resume that payment, so it must stay set until the hint dialog is answered.
     */
    private PayInfo payInfo;//订单详情

    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleimg;

    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.rv_commodity)
    public EasyRecyclerView rvCommodity;
    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;
    @BindView(R.id.rl_wxxiaochengxupay)
    public RelativeLayout rlWxxiaochengxupay;
    @BindView(R.id.rl_wxpay)
    public RelativeLayout rlWxpay;
    @BindView(R.id.iv_adimg)
    public ImageView ivAdimg;
    @BindView(R.id.cv_bottomweb)
    public CardView cvBottomweb;
    @BindView(R.id.rl_titleima)
    public RelativeLayout rlTitleima;


    /**
     * Shares the fastModels list as its item list, which includes the trailing "more" placeholder
     * added in initView.
     */
    public FastPayAdapter commodityAdapter;
    public RecyclerAdapter<FastModel> modelLoader;


    /**
     * The values are overwritten in getIntentData with getStringExtra, which returns null when an
     * extra is missing. Every later check therefore goes through StringUtils.isEmpty rather than
     * comparing with "".
     */
    private String title = "", subtitle = "", titleImageUrl = "", pageTitle = "", adConfig = "", payTypes = "";

    /**
     * Holds the product that the payment rows will order. Click handling never sets it to the
     * "more" placeholder, but initView can if no products were passed in.
     */
    public FastModel selectedModel = new FastModel();
    private List<FastModel> fastModels = new ArrayList<>();
    public OrderApi payApi = new OrderApi();

    /**
     * Read from the "more" extra, defaulting to 1, and handed unchanged to FastPayAdapter.
     */
    private int moreFlag;
    /**
     * Set to true only by the web-page flows. Together with a non-empty outTradeNo it makes
     * onResume query the order result, and onResume clears both flags on every call.
     */
    public boolean awaitingPayReturn = false;
    /**
     * The order number that onResume encodes and sends to queryPayResult. It is reset to "" after
     * each resume.
     */
    public String outTradeNo = "";
    private String pendingTitle;
    private String fallbackTitle;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fastpay;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        fastModels = getIntent().getParcelableArrayListExtra("fastinfo");
        title = getIntent().getStringExtra("title");
        subtitle = getIntent().getStringExtra("subtitle");
        pageTitle = getIntent().getStringExtra("pTitle");
        titleImageUrl = getIntent().getStringExtra("titleimage");
        adConfig = getIntent().getStringExtra("ad");
        moreFlag = getIntent().getIntExtra("more", 1);
        payTypes = getIntent().getStringExtra("payType");
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        //去通知栏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initView() {


        //启用微信支付
        PayLauncher.registerApp(this, AppConstants.WX_APP_ID);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvCommodity.setLayoutManager(layoutManager);
        // Spacing of 12dp is converted to pixels for the current density. Edge, header/footer and
        // start padding are turned off, so only the gaps between cells are spaced.
        SpaceItemDecoration mSpacialItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(this, 12.0F));
        mSpacialItemDecoration.setPaddingEdgeSide(false);
        mSpacialItemDecoration.setPaddingHeaderFooter(false);
        mSpacialItemDecoration.setPaddingStart(false);
        rvCommodity.addItemDecoration(mSpacialItemDecoration);

        commodityAdapter = new FastPayAdapter(this, moreFlag);
        commodityAdapter.setListener(new FastPayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Negative positions, such as RecyclerView's NO_POSITION of -1 for a detached
                // holder, are ignored.
                if (position < 0) {
                    return;
                }
                // A click on the "more" cell leaves the current selection unchanged. Only real
                // products can become the selected item.
                if (!fastModels.get(position).productType.equals("more")) {
                    selectedModel = fastModels.get(position);
                }
            }
        });
        // A placeholder with productType "more" is always appended to the end of the list. For
        // example, 3 products from the intent become 4 grid cells.
        final FastModel fastModel = new FastModel();
        fastModel.productType = "more";
        fastModels.add(fastModel);
        commodityAdapter.setItems(fastModels);
        // The first product is preselected. If the intent list was empty, this is the "more"
        // placeholder itself.
        selectedModel = fastModels.get(0);
        rvCommodity.setAdapter(commodityAdapter);

        // With no "payType" extra, the WeChat app and Alipay rows are shown and the mini-program
        // row is hidden.
        if (StringUtils.isEmpty(payTypes)) {
            rlWxpay.setVisibility(View.VISIBLE);
            rlAlipay.setVisibility(View.VISIBLE);
            rlWxxiaochengxupay.setVisibility(View.GONE);
        } else {
            // Each row is matched by substring, so a value such as "alipay,wxpay" turns on both of
            // those rows.
            if (payTypes.contains("alipay")) {
                rlAlipay.setVisibility(View.VISIBLE);
            } else {
                rlAlipay.setVisibility(View.GONE);
            }
            if (payTypes.contains("wxpay")) {
                rlWxpay.setVisibility(View.VISIBLE);
            } else {
                rlWxpay.setVisibility(View.GONE);
            }
            if (payTypes.contains("wxxiaochengxu")) {
                rlWxxiaochengxupay.setVisibility(View.VISIBLE);
            } else {
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }

            // At least one WeChat row is always offered. For example, payTypes "alipay" hides both
            // WeChat rows here, so the code falls back to showing Alipay and WeChat app pay.
            // payTypes "wxxiaochengxu" alone keeps just the mini-program row.
            if (rlWxxiaochengxupay.getVisibility() != View.VISIBLE && rlWxpay.getVisibility() != View.VISIBLE) {
                rlAlipay.setVisibility(View.VISIBLE);
                rlWxpay.setVisibility(View.VISIBLE);
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }
        }


        loadTitleImage();
        loadAdBanner();
    }


    private void loadTitleImage() {
        // The title area is visible in both branches. Without a URL, the bundled drawable is shown
        // and the "pTitle" extra is not applied.
        if (StringUtils.isEmpty(titleImageUrl)) {
            rlTitleima.setVisibility(View.VISIBLE);
            ivTitleimg.setImageResource(R.drawable.adfastpaytest);

        } else {
            rlTitleima.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(pageTitle)) {
                tvTitle.setText(pageTitle);
            }
            // The image is loaded as a Bitmap into a custom target rather than straight into the
            // ImageView. A failed load falls back to the same bundled drawable.
            Glide.with(this)
                    .asBitmap()
                    .load(titleImageUrl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ivTitleimg.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ivTitleimg.setImageResource(R.drawable.adfastpaytest);
                        }
                    });
        }
    }


    private void loadAdBanner() {
        // adConfig is expected to be a JSON object with an "img" URL and an optional "url" link.
        // The card is hidden when the config is empty, has no "img" field or fails to parse, and
        // also when the image fails to load.
        if (StringUtils.isEmpty(adConfig)) {
            cvBottomweb.setVisibility(View.GONE);
        } else {
            cvBottomweb.setVisibility(View.VISIBLE);
            try {
                JsonParser parser = new JsonParser();
                // The cast throws when the JSON is valid but not an object, for example an array.
                // The catch below then hides the card.
                JsonObject obj = (JsonObject) parser.parse(adConfig);
                if (obj.has("img")) {
                    String url = obj.get("img").getAsString();
                    Glide.with(this)
                            .asBitmap()
                            .load(url)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ivAdimg.setImageBitmap(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    cvBottomweb.setVisibility(View.GONE);
                                }
                            });

                    // The click handler is attached only when a link is present. The URL is handed
                    // to SchemeRouter, which decides how to open it.
                    if (obj.has("url")) {
                        String linkUrl = obj.get("url").getAsString();
                        ivAdimg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeRouter.handleUri(linkUrl, FastActivity2.this);
                            }
                        });
                    }
                } else {
                    cvBottomweb.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any parse or field-type error is only logged, and the banner is hidden instead
                // of failing the screen.
                Logger.debug(e.getMessage());
                cvBottomweb.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which are null until this call.
        ButterKnife.bind(this);
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the payment launcher that initView registered.
        PayLauncher.release();
        //解注册eventbus
        EventBus.getDefault().unregister(this);
    }


    /**
     * Resumes a payment that was held back while a hint dialog was shown. It reuses the stored
     * order and mode with state 1, so a non-empty outTradeNo is not overwritten.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CertifiedEvent event) {
        //处理事件CertifiedEvent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // On API 18 and above, a finishing or destroyed activity ignores the event, so no
            // WebView or payment request is started on a dying screen.
            if (this.isFinishing() || this.isDestroyed()) {
                return;
            }
        }
        // Both values are set only in the non-"2" order path of requestOrderAndPay. An event that
        // arrives without such an order does nothing.
        if (payInfo != null && !TextUtils.isEmpty(pendingPayMode)) {
            startPayment(1, pendingPayMode, payInfo);
        }

    }


    @OnClick({R.id.close, R.id.rl_wxxiaochengxupay, R.id.rl_alipay, R.id.rl_wxpay})
    public void onViewClicked(View view) {
        // Each payment row refuses to order when the selected model has an empty pro_modes, for
        // example the "more" placeholder. In that case it shows a prompt toast instead.
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.rl_wxpay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil2.show("\u8bf7\u9009\u62e9\u9700\u8981\u8d2d\u4e70\u7684\u5546\u54c1");
                } else {
                    pay("wxpay", selectedModel);
                }
                break;
            case R.id.rl_alipay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil2.show("\u8bf7\u9009\u62e9\u9700\u8981\u8d2d\u4e70\u7684\u5546\u54c1");
                } else {
                    pay("alipay", selectedModel);
                }
                break;
            case R.id.rl_wxxiaochengxupay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil2.show("\u8bf7\u9009\u62e9\u9700\u8981\u8d2d\u4e70\u7684\u5546\u54c1");
                } else {
                    pay("wxxiaochengxu", selectedModel);
                }
                break;
        }
    }

    public String alipayContinueUrl = "";

    //微信支付
    public void registerWxAppId(String wxappid) {
        if (!StringUtils.isEmpty(wxappid)) {
            PayLauncher.registerApp(this, wxappid);
        }
    }

    /**
     * Extra headers sent with every loadUrl call in PayWebViewClient. The WeChat web flow stores
     * the order's Referer here, and the entry stays in the map for later orders.
     */
    public Map<String, String> webHeaders = new HashMap<>();


    /**
     * @param payMethod alipay-支付宝 wxpay-微信支付 wxxiaochengxu-微信小程序支付
     * @param model     选中的商品
     */
    public void pay(final String payMethod, final FastModel model) {
        requestOrderAndPay(payMethod, model);
    }


    private String pendingPayMode;
    private String payModeName;

    /**
     * pro_modes "2" creates the order with a price id and pays directly from the callback. Any
     * other value creates the order without a price id and routes it through the hint dialog or
     * startPayment. The try block catches only errors raised while the request is being made, such
     * as a null pro_modes.
     */
    public void requestOrderAndPay(final String payMode, final FastModel model) {
        try {
            if (model.pro_modes.equals("2")) {
                payApi.createOrder(model.productid, model.pricesid, payMode, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo response) {


                        // A paymode other than "alipaywap" carries a Base64-encoded order string
                        // for the Alipay SDK. "alipaywap" carries a page URL that is opened in an
                        // off-screen WebView.
                        if (payMode.equals("alipay") || payMode.equals("huabei")) {
                            if (!response.paymode.equals("alipaywap")) {
                                FastActivity2.this.awaitingPayReturn = false;
                                String data = new String(Base64Util.decode(response.data));
                                PayHelper.pay(FastActivity2.this, data, new AlipayCallback() {
                                    @Override
                                    public void onResult(String code, String msg) {
                                        ToastUtil.show2(FastActivity2.this, msg);
                                    }
                                });
                            } else {
                                if (AppUtils.isAlipayInstalled(FastActivity2.this)) {
                                    FastActivity2.this.awaitingPayReturn = true;
                                    WebView webView = new WebView(FastActivity2.this);
                                    WebSettings webSettings = webView.getSettings();
                                    webSettings.setJavaScriptEnabled(true);
                                    webSettings.setDefaultTextEncodingName("UTF-8");
                                    //支持是否多窗口。
                                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    webView.setWebChromeClient(new WebChromeClient());
                                    PayWebViewClient payWebViewClient = new PayWebViewClient();
                                    // Unlike startPayment, this path always takes the new order
                                    // number.
                                    outTradeNo = response.out_trade_no;
                                    webView.setWebViewClient(payWebViewClient);
                                    // The WebView is never attached to the layout. Calling the
                                    // client's override directly starts the load with webHeaders,
                                    // and redirects then flow through the same method.
                                    payWebViewClient.shouldOverrideUrlLoading(webView, response.data);
                                } else {
                                    ToastUtil2.show("\u60a8\u7684\u624b\u673a\u672a\u5b89\u88c5\u652f\u4ed8\u5b9d");
                                }
                            }


                        } else if (payMode.equals("wxpay") || payMode.equals("wxpay1")) {
                            //微信支付
                            registerWxAppId(response.appid);
                            // Without mweb_url the order is paid through the WeChat app SDK. With
                            // mweb_url it goes through the H5 page, whose result is checked later
                            // in onResume.
                            if (StringUtils.isEmpty(response.mweb_url)) {
                                PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(response), new WeChatPayCallback() {
                                    @Override
                                    public void onSuccess(PayResp resp) {
                                        ToastUtil2.show("\u652f\u4ed8\u6210\u529f");
                                    }

                                    @Override
                                    public void onFail(int errcode) {
                                        ToastUtil2.show("\u652f\u4ed8\u5931\u8d25");
                                    }

                                    @Override
                                    public void onCancel() {
                                        ToastUtil2.show("\u652f\u4ed8\u53d6\u6d88");
                                    }

                                    @Override
                                    public void onNotInstalled() {
                                        ToastUtil2.show("\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1,\u6216\u7248\u672c\u592a\u4f4e");
                                    }
                                });
                            } else {
                                FastActivity2.this.awaitingPayReturn = true;

                                WebView webView = new WebView(FastActivity2.this);
                                WebSettings webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                //支持是否多窗口。
                                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                webView.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient payWebViewClient = new PayWebViewClient();
                                // The H5 page is loaded with the order's Referer header, which
                                // PayWebViewClient adds to every request.
                                FastActivity2.this.webHeaders.put("Referer", response.referrer);
                                FastActivity2.this.outTradeNo = response.out_trade_no;
                                webView.setWebViewClient(payWebViewClient);
                                payWebViewClient.shouldOverrideUrlLoading(webView, response.mweb_url);
                            }
                        } else if (payMode.equals("wxgongzhonghao")) {
                            registerWxAppId(response.appid);

                            ShareParams shareParams = new ShareParams();
                            shareParams.body = response.body;
                            shareParams.title = response.title;
                            shareParams.url = response.url;
                            shareParams.imageUrl = response.imgurl;
                            shareParams.contentType = ContentType.WEBPAG;
                            shareParams.shareType = ShareType.WECHAT;
                            WechatShare wechatShare = new WechatShare(FastActivity2.this, response.appid);
                            wechatShare.share(shareParams, new ShareListener() {
                                @Override
                                public void onComplete(Object jsonObject) {
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onError(Exception e) {
                                }
                            });
                            new UserApiClient().reportChannel("pay", "wxfriend");
                        } else if (payMode.equals("wxxiaochengxu")) {
                            registerWxAppId(response.appid);
                            PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(response));
                        } else if (payMode.equals("unionpay")) {
                        }


                    }

                    @Override
                    public void onFail(int code, String msg) {

                        // Code -1 shows a fixed retry prompt. Any other code shows the server's
                        // message.
                        if (code == -1) {
                            ToastUtil2.show("\u83b7\u53d6\u8ba2\u5355\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
            } else {
                payApi.createOrder(model.productid, payMode, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo info) {
                        // Both values are stored before the dialog decision, so onEventBus can
                        // later replay this exact order with state 1.
                        pendingPayMode = payMode;
                        payInfo = info;
                        //判断是否有弹窗
                        if (info != null && info.dailog != null) {
                            ActivityLauncher.showCommonHint(FastActivity2.this,
                                    info.dailog);
                        } else {
                            startPayment(0, payMode, info);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (code == -1) {
                            ToastUtil2.show("\u83b7\u53d6\u8ba2\u5355\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.show("\u652f\u4ed8\u5f02\u5e38");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, after the "alipaywap" flow sets awaitingPayReturn to true and outTradeNo to
        // "T1", returning from Alipay sends Base64 of the bytes of "T1" to queryPayResult and
        // shows the reply text. Failures are ignored.
        if (awaitingPayReturn && !StringUtils.isEmpty(outTradeNo)) {
            OrderApi orderApi = new OrderApi();
            orderApi.queryPayResult(Base64Util.encode(outTradeNo.getBytes()), new HttpCallback2<String>() {
                @Override
                public void onSuccess(String info) {
                    ToastUtil2.show(info);
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
        // Both values are cleared on every resume, so each web payment is queried at most once and
        // the first resume of the screen does nothing.
        outTradeNo = "";
        awaitingPayReturn = false;
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * state 0 is a first run and records out_trade_no; state 1 is the resume after the dialog and
     * keeps the current outTradeNo, recording out_trade_no only if it was cleared.
     */
    private void startPayment(int state, final String payMode, PayInfo payInfo) {
        try {
            // The branches match requestOrderAndPay's direct path, but they compare with
            // TextUtils.equals, so a null payMode falls through every branch without throwing.
            if (TextUtils.equals(payMode, "alipay") || TextUtils.equals(payMode, "huabei")) {
                if (!payInfo.paymode.equals("alipaywap")) {
                    FastActivity2.this.awaitingPayReturn = false;
                    String data = new String(Base64Util.decode(payInfo.data));
                    PayHelper.pay(FastActivity2.this, data, new AlipayCallback() {
                        @Override
                        public void onResult(String code, String msg) {
                            ToastUtil.show2(FastActivity2.this, msg);
                        }
                    });
                } else {
                    if (AppUtils.isAlipayInstalled(FastActivity2.this)) {
                        FastActivity2.this.awaitingPayReturn = true;
                        WebView webView = new WebView(FastActivity2.this);
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDefaultTextEncodingName("UTF-8");
                        //支持是否多窗口。
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient payWebViewClient = new PayWebViewClient();
                        // On a resume (state 1) the trade number is left as is, unless it was
                        // already cleared, so the onResume query still has an order to check.
                        if (state == 0 || StringUtils.isEmpty(FastActivity2.this.outTradeNo)) {
                            FastActivity2.this.outTradeNo = payInfo.out_trade_no;
                        }
                        webView.setWebViewClient(payWebViewClient);
                        payWebViewClient.shouldOverrideUrlLoading(webView, payInfo.data);
                    } else {
                        ToastUtil2.show("\u60a8\u7684\u624b\u673a\u672a\u5b89\u88c5\u652f\u4ed8\u5b9d");
                    }
                }


            } else if (TextUtils.equals(payMode, "wxpay") || TextUtils.equals(payMode, "wxpay1")) {
                //微信支付
                registerWxAppId(payInfo.appid);
                if (StringUtils.isEmpty(payInfo.mweb_url)) {
                    PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(payInfo), new WeChatPayCallback() {
                        @Override
                        public void onSuccess(PayResp resp) {
                            ToastUtil2.show("\u652f\u4ed8\u6210\u529f");
                        }

                        @Override
                        public void onFail(int errcode) {
                            ToastUtil2.show("\u652f\u4ed8\u5931\u8d25");
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil2.show("\u652f\u4ed8\u53d6\u6d88");
                        }

                        @Override
                        public void onNotInstalled() {
                            ToastUtil2.show("\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1,\u6216\u7248\u672c\u592a\u4f4e");
                        }
                    });
                } else {
                    // Marks the H5 flow as pending, so the next onResume checks the result of the
                    // order number chosen below.
                    awaitingPayReturn = true;
                    WebView webView = new WebView(FastActivity2.this);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDefaultTextEncodingName("UTF-8");
                    //支持是否多窗口。
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    webView.setWebChromeClient(new WebChromeClient());
                    PayWebViewClient payWebViewClient = new PayWebViewClient();
                    FastActivity2.this.webHeaders.put("Referer", payInfo.referrer);
                    if (state == 0 || StringUtils.isEmpty(outTradeNo)) {
                        outTradeNo = payInfo.out_trade_no;
                    }
                    webView.setWebViewClient(payWebViewClient);
                    payWebViewClient.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
                }
            } else if (TextUtils.equals(payMode, "wxgongzhonghao")) {
                registerWxAppId(payInfo.appid);

                ShareParams shareParams = new ShareParams();
                shareParams.body = payInfo.body;
                shareParams.title = payInfo.title;
                shareParams.url = payInfo.url;
                shareParams.imageUrl = payInfo.imgurl;
                shareParams.contentType = ContentType.WEBPAG;
                shareParams.shareType = ShareType.WECHAT;
                WechatShare wechatShare = new WechatShare(FastActivity2.this, payInfo.appid);
                wechatShare.share(shareParams, new ShareListener() {
                    @Override
                    public void onComplete(Object jsonObject) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            } else if (TextUtils.equals(payMode, "wxxiaochengxu")) {
                registerWxAppId(payInfo.appid);
                PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(payInfo));
            } else if (TextUtils.equals(payMode, "unionpay")) {
            }

        } catch (Exception e) {
            // Any failure, such as a null payInfo or a decode error, is only logged. The user sees
            // no message.
            Logger.error("\u62c9\u8d77\u652f\u4ed8\u5931\u8d25");
        }
    }

    /**
     * Routes every URL of the off-screen payment WebView: app schemes are handed to the system and
     * everything else is reloaded with webHeaders.
     */
    public class PayWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Logger.debug("shouldOverrideUrlLoading:---------" + url);
            if (url.startsWith("alipays://platformapi/startApp")) {
                Intent intent = new Intent();
                FastActivity2.this.alipayContinueUrl = url;
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
            }
            if (url.startsWith("https://mclient.alipay.com/h5Continue.htm?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(FastActivity2.this.alipayContinueUrl));
            }
            if (url.contains("wx.tenpay.com")) {
                webView.loadUrl(url, FastActivity2.this.webHeaders);
            }
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // When no app handles the scheme, startActivity throws and the error is swallowed,
                // leaving the user on the current screen.
                try {
                    FastActivity2.this.startActivity(intent);
                } catch (Exception e) {
                }
            } else {
                webView.loadUrl(url, FastActivity2.this.webHeaders);
            }
            return true;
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
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the payment page does not open over a
            // failed TLS connection.
            handler.cancel();
        }

    }
}
