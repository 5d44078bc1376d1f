/*
 * Shows a VIP card purchase screen and starts payment for the chosen method. The product and price
 * beans arrive as Parcelable extras in getIntentData, and initView renders them and shows either
 * the server-supplied list of pay modes or the fixed Alipay and WeChat rows. Every tap ends in
 * requestPay, which creates an order and, based on the requested mode and the returned PayInfo,
 * starts an app SDK payment, a hidden WebView H5 page, a WeChat share or a mini-program launch.
 * The H5 flows set waitingWebPay and outTradeNo so that onResume queries that order's result once
 * on return and then clears both fields. PayLauncher is registered in initView and registerWxApi
 * and released in onDestroy.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.personal.entity.VipProductsBean;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlipayCallback;
import unnamed.WeChatPayCallback;
import unnamed.PayHelper;
import unnamed.BaseViewHolder2;
import unnamed.PayLauncher;
import unnamed.HttpCallback2;
import unnamed.ShareParams;
import unnamed.RecyclerAdapter;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import unnamed.OrderApi;
import unnamed.Base64Util;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.WechatShare;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.ShareListener;
import unnamed.AppConstants;

/**
 * 作用:vip支付页
 */
public class VipPayActivity extends MichatBaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_vipimg)
    public ImageView ivVipimg;//Vip卡片图片
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_namenext)
    public TextView tvNamenext;
    @BindView(R.id.tv_hint)
    public TextView tvHint;//提示文本
    @BindView(R.id.rv_newpaytype)
    public EasyRecyclerView rvNewpaytype;//新版支付方式
    @BindView(R.id.stv_zhifubao)
    public SuperTextView stvZhifubao;//支付宝支付
    @BindView(R.id.stv_weixin)
    public SuperTextView stvWeixin;//微信支付
    @BindView(R.id.stv_yinhangka)
    public SuperTextView stvYinhangka;//银行卡支付
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.divider)
    public View divider;
    @BindView(R.id.ll_oldpaytype)
    public LinearLayout llOldpaytype;//老版支付方式
    /**
     * Intent extra keys under which the caller puts the Parcelable VipProductsBean and
     * VipPricesBean; getIntentData reads the beans back with the same keys.
     */
    public static String productsExtraKey = "vip_products";
    public static String pricesExtraKey = "vip_prices";
    private VipProductsBean productsBean;//vip卡产品实体
    private VipPricesBean pricesBean;//vip卡价格实体


    public TextView tvTip;
    public String selectedMode;//支付方式
    public OrderApi payRequester = new OrderApi();//支付API
    /**
     * True only between starting an H5 payment in a WebView and the next onResume; together with a
     * non-empty outTradeNo it tells onResume to query the order result.
     */
    public boolean waitingWebPay = false;
    /**
     * Order number of the pending H5 payment; every onResume resets it to empty, so each H5 launch
     * is queried at most once.
     */
    public String outTradeNo = "";
    /**
     * Headers that PayWebViewClient adds to every URL it loads; the WeChat H5 branch puts the
     * order's Referer here, and the map is not cleared, so that value stays for later WebView
     * loads in this activity.
     */
    public Map<String, String> extraHeaders = new HashMap<>();
    public RecyclerAdapter<Modeschong> payTypeAdapter;//支付方式数据适配器
    /**
     * Backing list for the server-driven pay mode rows; the item click callback indexes it by
     * adapter position, so it must be the same list given to payTypeAdapter.setData.
     */
    public List<Modeschong> payTypes = new ArrayList<>();


    @Override
    public int getLayoutResId() {
        return R.layout.activity_viporderinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the PayLauncher.registerApp calls made in initView and registerWxApi.
        PayLauncher.release();
    }

    /**
     * 第三方App拉起支付完成之后，回到当前页面
     */
    @Override
    public void onResume() {
        super.onResume();

        //查询支付结果, 返回当前页面时调用
        if (waitingWebPay && !StringUtils.isEmpty(outTradeNo)) {
            OrderApi orderRequester = new OrderApi();
            orderRequester.queryPayResult(Base64Util.encode(outTradeNo.getBytes()), new HttpCallback2<String>() {
                @Override
                public void onSuccess(String info) {
                    ToastUtil2.show(info);
                }


                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
        // Cleared whether or not a query was sent, so a later resume (for example after an SDK
        // payment or a rotation) does not repeat the lookup.
        outTradeNo = "";
        waitingWebPay = false;
    }

    /**
     * 获取初始化数据
     */
    @Override
    public void getIntentData() {
        // The beans are read only here; initView and requestPay then use these fields directly
        // without null checks.
        productsBean = (VipProductsBean) getIntent().getParcelableExtra(productsExtraKey);
        pricesBean = (VipPricesBean) getIntent().getParcelableExtra(pricesExtraKey);
    }

    /**
     * Left empty; the title bar is set up in initView instead.
     */
    @Override
    public void initTopTitleBar() {

    }


    @Override
    public void initView() {

        //设置沉浸式状态栏
        titleBar.setStatusBarEnabled(this);
        //设置titlebar资源
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        //设置返回按钮样式
        titleBar.setLeftImage(R.drawable.ic_top_back);
        //设置标题
        titleBar.setCenterText("支付方式", R.color.TitleBarTextColorPrimary);
        //设置事件监听
        titleBar.setTitleBarCall(this);
        //注册微信
        PayLauncher.registerApp(VipPayActivity.this, AppConstants.WX_APP_ID);
        //设置点击监听事件
        stvZhifubao.setOnClickListener(this);
        stvWeixin.setOnClickListener(this);
        stvYinhangka.setOnClickListener(this);
        //支付图片
        Glide.with(this).load(pricesBean.url).priority(Priority.HIGH).placeholder(R.drawable.default_img).into(ivVipimg);//Vip卡片
        // name_color is parsed only when name is non-empty, and Color.parseColor throws
        // IllegalArgumentException for a string it does not recognise.
        if (!StringUtils.isEmpty(pricesBean.name)) {
            tvName.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);//粗体效果
            tvName.setTextColor(Color.parseColor(pricesBean.name_color));
            tvName.setText(pricesBean.name);
        }
        //标题按html显示
        if (!StringUtils.isEmpty(pricesBean.title)) {
            tvTitle.setText(Html.fromHtml(pricesBean.title));
        }
        tvNamenext.setText(productsBean.name_next);
        tvHint.setText(productsBean.hint);//提示
        //隐藏银行卡支付
        stvYinhangka.setVisibility(View.GONE);

        // Each fixed row stays visible only if pricesBean.modes contains its mode key; these rows
        // are shown only when modeschong is null or empty.
        if (!pricesBean.modes.contains("alipay")) {
            stvZhifubao.setVisibility(View.GONE);
        }
        if (!pricesBean.modes.contains("wxpay")) {//微信支付
            stvWeixin.setVisibility(View.GONE);
        }
        // A non-empty modeschong list switches to the server-driven list and hides the fixed rows;
        // null or empty falls back to the fixed rows in llOldpaytype.
        if (pricesBean.modeschong != null && pricesBean.modeschong.size() > 0) {
            llOldpaytype.setVisibility(View.GONE);
            rvNewpaytype.setVisibility(View.VISIBLE);
            rvNewpaytype.setLayoutManager(new LinearLayoutManagerWrapper(this));
            // Hairline divider 0.3 dp thick, converted to pixels for the screen, drawn after the
            // last row but not around any header or footer.
            DividerDecoration divider =
                    new DividerDecoration(Color.parseColor("#e5e5e5"),
                            DensityUtil.dp2px(this, 0.3f), 0, 0);
            divider.setDrawLastItem(true);
            divider.setDrawHeaderFooter(false);
            rvNewpaytype.addItemDecoration(divider);
            payTypeAdapter = new RecyclerAdapter<Modeschong>(this) {
                @Override
                public BaseViewHolder2<Modeschong> createItemViewHolder(ViewGroup parent, int viewType) {
                    return new PayTypeHolder(parent);
                }
            };
            // payTypes and the adapter hold the same list, so the clicked position maps directly
            // to the tapped Modeschong.
            payTypes = pricesBean.modeschong;
            payTypeAdapter.setData(pricesBean.modeschong);
            payTypeAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(int position) {
                    // chongType is used as the pay mode, so it must be one of the strings
                    // requestPay branches on (alipay, huabei, wxpay, wxpay1, wxgongzhonghao,
                    // wxxiaochengxu); any other value still creates the order, but no payment flow
                    // is started.
                    onPayModeSelected(payTypes.get(position).chongType);
                }
            });

            rvNewpaytype.setAdapter(payTypeAdapter);
            rvNewpaytype.setItemAnimator(null);
        } else {
            llOldpaytype.setVisibility(View.VISIBLE);
            rvNewpaytype.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_zhifubao:
                onPayModeSelected("alipay");
                break;
            case R.id.stv_weixin:
                onPayModeSelected("wxpay");
                break;
            // The bank card row is hidden in initView, so this case runs only if that row is made
            // visible again; it calls requestPay without going through onPayModeSelected.
            case R.id.stv_yinhangka:
                requestPay("unionpay");
                break;
            default:
                break;
        }
    }

    //支付方式
    public void onPayModeSelected(String mode) {
        requestPay(mode);
    }

    //注册微信
    public void registerWxApi(String appId) {
        if (!StringUtils.isEmpty(appId)) {
            PayLauncher.registerApp(VipPayActivity.this, appId);
        }
    }

    //请求支付
    public void requestPay(final String payMode) {
        payRequester.createOrder(productsBean.productid, pricesBean.priceid, payMode, new HttpCallback2<PayInfo>() {
            @Override
            public void onSuccess(PayInfo info) {
                if (payMode.equals("alipay") || payMode.equals("huabei")) {//阿里支付流程
                    //h5 支付
                    if (info.paymode.equals("alipaywap")) {
                        //需要手机安装支付宝
                        if (AppUtils.isAlipayInstalled(VipPayActivity.this)) {
                            // Set before loading, so that when the user comes back from the Alipay
                            // app, onResume queries outTradeNo.
                            waitingWebPay = true;

                            // The WebView is never added to the layout; it only runs the payment
                            // page so that its app-scheme redirects can be handed on to the
                            // installed app.
                            WebView webView = new WebView(VipPayActivity.this);
                            WebSettings settings = webView.getSettings();
                            settings.setJavaScriptEnabled(true);
                            settings.setDefaultTextEncodingName("UTF-8");
                            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webView.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient client = new PayWebViewClient();
                            outTradeNo = info.out_trade_no;
                            webView.setWebViewClient(client);
                            // Called by hand, so the client loads the URL with extraHeaders or
                            // hands an app scheme to the system.
                            client.shouldOverrideUrlLoading(webView, info.data);
                        } else {
                            ToastUtil2.show("您的手机未安装支付宝");
                        }
                        // app 支付(本地)
                    } else {
                        // The SDK path reports its result through AlipayCallback, so no lookup is
                        // needed on return.
                        waitingWebPay = false;
                        // info.data is Base64 text; it is decoded with the platform default
                        // charset into the order string given to PayHelper.pay.
                        String payParams = new String(Base64Util.decode(info.data));
                        PayHelper.pay(VipPayActivity.this, payParams, new AlipayCallback() {
                            @Override
                            public void onResult(String resultStatus, String message) {
                                ToastUtil.show2(VipPayActivity.this, message);
                            }
                        });
                    }
                } else if (payMode.equals("wxpay") || payMode.equals("wxpay1")) {//微信支付流程
                    registerWxApi(info.appid);

                    // wxpay and wxpay1 share one flow: an empty mweb_url means an in-app WeChat
                    // SDK payment, and otherwise the H5 page at mweb_url is loaded.
                    if (StringUtils.isEmpty(info.mweb_url)) {
                        waitingWebPay = false;
                        PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(info), new WeChatPayCallback() {
                            @Override
                            public void onNotInstalled() {
                                ToastUtil2.show("没有安装微信,或版本太低");
                            }

                            @Override
                            public void onSuccess(PayResp resp) {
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
                        waitingWebPay = true;

                        WebView webView = new WebView(VipPayActivity.this);
                        WebSettings settings = webView.getSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setDefaultTextEncodingName("UTF-8");
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient client = new PayWebViewClient();
                        // The Referer from the order is sent with the H5 page request because
                        // PayWebViewClient passes extraHeaders to every loadUrl.
                        extraHeaders.put("Referer", info.referrer);
                        outTradeNo = info.out_trade_no;
                        webView.setWebViewClient(client);
                        // Called directly instead of loadUrl, so the first URL goes through the
                        // same routing as the later redirects.
                        client.shouldOverrideUrlLoading(webView, info.mweb_url);
                    }
                } else if (payMode.equals("wxgongzhonghao")) {
                    registerWxApi(info.appid);

                    // No payment call is made here: the order's web page is shared to WeChat, and
                    // all share callbacks are empty, so no result is shown.
                    ShareParams params = new ShareParams();
                    params.body = info.body;
                    params.title = info.title;
                    params.url = info.url;
                    params.imageUrl = info.imgurl;
                    params.contentType = ContentType.WEBPAG;
                    params.shareType = ShareType.WECHAT;
                    WechatShare wechatShare = new WechatShare(VipPayActivity.this, info.appid);
                    wechatShare.share(params, new ShareListener() {
                        @Override
                        public void onComplete(Object obj) {
                        }

                        @Override
                        public void onError(Exception e) {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else if (payMode.equals("wxxiaochengxu")) {
                    registerWxApi(info.appid);

                    // Opens a WeChat mini program built from the order info; no result callback is
                    // registered here.
                    PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(info));
                } else if (payMode.equals("unionpay")) {
                    //银联支付无本地处理
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                // errCode -1 shows a fixed retry message; any other code shows the server's
                // message as it is.
                if (errCode == -1) {
                    ToastUtil2.show("获取订单失败，请重试");
                } else {
                    ToastUtil2.show(message);
                }
            }
        });
    }

    /**
     * Routes payment-page navigation: WeChat and Alipay app-scheme URLs go to the system as
     * ACTION_VIEW intents, and every other URL is loaded in the same WebView with extraHeaders.
     * requestPay also calls it directly for the first URL.
     */
    public class PayWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so a page with a certificate problem never finishes
            // loading.
            handler.cancel();
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("shouldOverrideUrlLoading:---------" + url);
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // If no app handles the scheme, startActivity throws ActivityNotFoundException;
                // the exception is swallowed, so the user gets no message.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, extraHeaders);
            } else {
                view.loadUrl(url, extraHeaders);
            }
            // Returning true tells the WebView that this method has handled the URL, so the
            // WebView does not load it a second time.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

    }

    /**
     * Row view for one server-supplied pay mode, with the icon from chongImg and the label from
     * chongName.
     */
    public class PayTypeHolder extends BaseViewHolder2<Modeschong> {
        private ImageView ivType;
        private TextView tvType;

        public PayTypeHolder(ViewGroup parent) {
            super(parent, R.layout.item_paytype);
            ivType = (ImageView) findView(R.id.iv_type);
            tvType = (TextView) findView(R.id.tv_type);
        }


        @Override
        public void setData(Modeschong modeschong) {
            super.setData(modeschong);
            // Icons skip the memory cache and keep only the source data on disk, so each bind
            // decodes again from disk or the network.
            Glide.with(getContext())
                    .load(modeschong.chongImg)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.head_default)
                    .into(ivType);
            tvType.setText(modeschong.chongName);

        }
    }


}
