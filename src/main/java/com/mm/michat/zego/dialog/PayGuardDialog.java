/*
 * Shows a fixed-size dialog where the user picks a payment method for a guard product and pays for
 * it. onCreate reads the product, price and anchor from the arguments, and onViewCreated lists the
 * methods from the prices bean. The pay button asks OrderApi for an order and branches on payType:
 * it uses the Alipay or WeChat SDK, a page loaded in an off-screen WebView, a WeChat share or a
 * WeChat mini program. The WebView branches set awaitingPayResult and outTradeNo, so the next
 * onResume, when the user returns from the payment app, asks the server for the order result. A
 * paid order is reported to listeners as a PayResultEvent on EventBus.
 */
package com.mm.michat.zego.dialog;


import unnamed.ToastUtil;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.Modeschong;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LiveRoomUtils;
import unnamed.PayResultEvent;
import unnamed.AlipayCallback;
import unnamed.WeChatPayCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.PayHelper;
import unnamed.BaseViewHolder2;
import unnamed.PayLauncher;
import unnamed.HttpCallback2;
import unnamed.ShareParams;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import unnamed.DividerDecoration;
import unnamed.OrderApi;
import unnamed.Base64Util;
import unnamed.StringUtils;
import unnamed.UserApiClient;
import unnamed.AppUtils;
import unnamed.BaseDialogFragment;
import unnamed.WechatShare;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.ShareListener;
import androidx.annotation.Nullable;
import unnamed.AppConstants;

public class PayGuardDialog extends BaseDialogFragment {

    private String productId;
    private String anchorId;
    private String anchorHead;
    private String guardDays;
    private String openType;
    private String price;
    private String source;
    /**
     * Read from the "prices_bean" argument; its getModeschong() list fills the payment-method
     * rows, so onViewCreated needs it to be non-null.
     */
    private OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean prices;
    /**
     * The selected method's chongType, starting as "alipay". The row click handler changes it,
     * each view holder compares against it to tick its checkbox, and requestPay sends it and
     * branches on it.
     */
    private String payType = "alipay";
    private String pricesId = "";
    private List<Modeschong> payTypes = new ArrayList<>();
    private RecyclerAdapter<Modeschong> adapter;

    public OrderApi payService = new OrderApi();

    @BindView(R.id.cir_head_man)
    public CircleImageView cir_head_man;
    @BindView(R.id.cir_head_woman)
    public CircleImageView cir_head_woman;
    @BindView(R.id.tv_open_type)
    public TextView tv_open_type;
    @BindView(R.id.tv_pay_price)
    public TextView tv_pay_price;
    @BindView(R.id.rv_pay_type)
    public EasyRecyclerView rv_pay_type;
    @BindView(R.id.rb_guard)
    public RoundButton rb_guard;

    /**
     * Set to true only by the WebView branches of requestPay, together with outTradeNo; onResume
     * reads both and then clears them.
     */
    private boolean awaitingPayResult = false;
    private String outTradeNo;
    /**
     * Sent with every URL that PayWebViewClient loads. The WeChat web branch puts the order's
     * Referer here.
     */
    private Map<String, String> extraHeaders = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productId = getArguments().getString("product_id");
            anchorId = getArguments().getString("anchor_id");
            anchorHead = getArguments().getString("anchor_head");
            guardDays = getArguments().getString("guard_days");
            openType = getArguments().getString("open_type");
            price = getArguments().getString("price");
            source = getArguments().getString("source");
            pricesId = getArguments().getString("prices_id");
            prices = getArguments().getParcelable("prices_bean");
        }

        PayLauncher.registerApp(context, AppConstants.WECHAT_APP_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        // Runs before the dialog content is built, because a window feature cannot be requested
        // after its content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window gets a fixed 374 x 399 dp size, turned into pixels for this screen,
            // centred on the screen and with a transparent background.
            lp.width = DensityUtil.dp2px(getContext(), 374);
            lp.height = DensityUtil.dp2px(getContext(), 399);
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;//设置窗口动画
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // PayLauncher is released together with the view; it is registered again only when
        // onCreate runs or an order supplies an appid.
        PayLauncher.release();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (awaitingPayResult && !StringUtils.isEmpty(outTradeNo)) {
            OrderApi orderApi = new OrderApi();
            orderApi.queryPayResult(Base64Util.encode(outTradeNo.getBytes()), new HttpCallback2<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        if (result.contains("成功")) {
                            EventBus.getDefault().post(new PayResultEvent(productId, guardDays, anchorId));
                        } else {
                            ToastUtil2.show(result);
                        }
                    }
                }

                @Override
                public void onFail(int errCode, String errMessage) {
                    ToastUtil2.show(errMessage);
                }
            });
        }
        // Both values are cleared right away, before the query answers, so each redirect is
        // checked at most once. Any onResume without a pending web payment does nothing.
        outTradeNo = "";
        awaitingPayResult = false;
    }

    @OnClick({R.id.iv_close, R.id.rb_guard})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_guard:
                requestPay();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LiveRoomUtils.loadImageWithPlaceholderKey(UserSession.getInstance().getSelfSmallHeadpho(),
                cir_head_man, UserSession.getInstance().getUserSex());

        LiveRoomUtils.loadImageFromCacheOrNet(anchorHead, cir_head_woman);

        tv_open_type.setText(openType);
        tv_pay_price.setText(price + "元");

        setupPayTypes(prices.getModeschong());

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay_guard;
    }

    /**
     * The list is copied into payTypes because the click handler indexes it by adapter position. A
     * click on the row already selected returns early. Otherwise payType changes and
     * notifyDataSetChanged rebinds every row. For example, with payType "alipay", tapping the
     * "wxpay" row sets payType to "wxpay", and after the rebind only that row is checked.
     */
    private void setupPayTypes(List<Modeschong> types) {
        payTypes.clear();
        payTypes.addAll(types);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
        rv_pay_type.setLayoutManager(layoutManager);
        // The divider is a 0.3 dp light-grey line between rows, with none after the last row or
        // around headers and footers.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#eeeeee"), DensityUtil.dp2px(context, 0.3f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rv_pay_type.addItemDecoration(itemDecoration);//设置分隔线
        adapter = new RecyclerAdapter<Modeschong>(context) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new PayTypeViewHolder(parent);
            }
        };
        adapter.addAll(payTypes);
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                String chongType = payTypes.get(position).chongType;
                if (TextUtils.equals(payType, chongType)) return;
                payType = chongType;
                adapter.notifyDataSetChanged();
            }
        });

        rv_pay_type.setAdapter(adapter);
        rv_pay_type.setItemAnimator(null);
    }

    /**
     * Asks the server for an order for this anchor, product, price entry, method and source. The
     * returned PayInfo is read differently for each payType. A null PayInfo is dropped without any
     * message.
     */
    private void requestPay() {
        payService.requestAnotherPayInfo(anchorId, productId, pricesId,payType, source, new HttpCallback2<PayInfo>() {
            @Override
            public void onSuccess(PayInfo payInfo) {
                if (null == payInfo) {
                    return;
                }
                if (payType.equals("alipay") || payType.equals("huabei")) {
                    if (payInfo.paymode.equals("alipaywap")) {
                        if (AppUtils.isAlipayInstalled(context)) {
                            // Set before the page starts, so the onResume that follows the app
                            // switch queries outTradeNo.
                            awaitingPayResult = true;
                            WebView newWebView_wechat = new WebView(context);
                            WebSettings webSettings_wechat = newWebView_wechat.getSettings();
                            webSettings_wechat.setJavaScriptEnabled(true);
                            webSettings_wechat.setDefaultTextEncodingName("UTF-8");
                            newWebView_wechat.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            newWebView_wechat.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient webViewClient = new PayWebViewClient();
                            outTradeNo = payInfo.out_trade_no;
                            newWebView_wechat.setWebViewClient(webViewClient);
                            // Called by hand on the first URL, so a URL that is already an app
                            // scheme launches the app at once, and any other URL is loaded.
                            webViewClient.shouldOverrideUrlLoading(newWebView_wechat, payInfo.data);
                        } else {
                            ToastUtil2.show("您的手机未安装支付宝");
                        }
                    } else {
                        // In the other modes payInfo.data is a Base64 order string, decoded and
                        // handed to the Alipay SDK. The result comes back through the callback, so
                        // onResume has nothing to check.
                        awaitingPayResult = false;
                        String alipay = new String(Base64Util.decode(payInfo.data));
                        PayHelper.pay((Activity) context, alipay, new AlipayCallback() {
                            @Override
                            public void onResult(String resultCode, String memo) {
                                // A resultCode of "9000" posts PayResultEvent; any other code
                                // shows the memo from the SDK.
                                if ("9000".equals(resultCode)) {
                                    // 上报支付结果
                                    EventBus.getDefault().post(new PayResultEvent(productId, guardDays, anchorId));
                                } else {
                                    ToastUtil.show2((Activity) context, memo);
                                }
                            }
                        });
                    }
                } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                    // An empty mweb_url means native WeChat pay: a request built from payInfo goes
                    // to the WeChat SDK and its callbacks report the result. Otherwise mweb_url is
                    // a web page, opened like the Alipay page, with the order's Referer added to
                    // extraHeaders.
                    registerWeChatAppId(payInfo.appid);
                    if (StringUtils.isEmpty(payInfo.mweb_url)) {
                        awaitingPayResult = false;
                        PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(payInfo), new WeChatPayCallback() {
                            @Override
                            public void onNotInstalled() {
                                ToastUtil2.show("没有安装微信,或版本太低");
                            }

                            @Override
                            public void onSuccess(PayResp result) {
                                // 上报支付结果
                                EventBus.getDefault().post(new PayResultEvent(productId, guardDays, anchorId));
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
                        awaitingPayResult = true;
                        WebView newWebView_wechat = new WebView(context);
                        WebSettings webSettings_wechat = newWebView_wechat.getSettings();
                        webSettings_wechat.setJavaScriptEnabled(true);
                        webSettings_wechat.setDefaultTextEncodingName("UTF-8");
                        newWebView_wechat.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        newWebView_wechat.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient webViewClient = new PayWebViewClient();
                        // The page is loaded through PayWebViewClient with extraHeaders, so this
                        // Referer goes out with the first request and every later request.
                        extraHeaders.put("Referer", payInfo.referrer);
                        outTradeNo = payInfo.out_trade_no;
                        newWebView_wechat.setWebViewClient(webViewClient);
                        webViewClient.shouldOverrideUrlLoading(newWebView_wechat, payInfo.mweb_url);
                    }

                } else if (payType.equals("wxgongzhonghao")) {
                    // Instead of paying here, a web-page share built from payInfo's body, title,
                    // url and image is sent to WeChat. The "pay"/"wxfriend" channel is then
                    // reported.
                    registerWeChatAppId(payInfo.appid);
                    ShareParams mShareParams = new ShareParams();

                    mShareParams.body = payInfo.body;
                    mShareParams.title = payInfo.title;
                    mShareParams.url = payInfo.url;
                    mShareParams.imageUrl = payInfo.imgurl;
                    mShareParams.contentType = ContentType.WEBPAG;
                    mShareParams.shareType = ShareType.WECHAT;
                    WechatShare wechatShare = new WechatShare(getActivity(), payInfo.appid);
                    wechatShare.share(mShareParams, new ShareListener() {
                        @Override
                        public void onComplete(Object response) {

                        }

                        @Override
                        public void onError(Exception e) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    UserApiClient userApiClient = new UserApiClient();
                    userApiClient.reportChannel("pay", "wxfriend");
                } else if (payType.equals("wxxiaochengxu")) {
                    //微信小程序支付
                    registerWeChatAppId(payInfo.appid);
                    // The mini-program request is built from payInfo after the order's appid is
                    // registered.
                    PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(payInfo));

                } else if (payType.equals("unionpay")) {
                    //银联支付
                }

            }

            @Override
            public void onFail(int errCode, String errMessage) {
                // An errCode of -1 shows a fixed retry message; any other code shows the server's
                // message.
                if (errCode == -1) {
                    ToastUtil2.show("获取订单失败，请重试");
                } else {
                    ToastUtil2.show(errMessage);
                }
            }
        });
    }

    /**
     * An empty or null appId keeps the app id that is already registered.
     */
    public void registerWeChatAppId(String appId) {
        if (!StringUtils.isEmpty(appId)) {
            PayLauncher.registerApp(context, appId);
        }
    }

    /**
     * Binds one Modeschong row to an icon, a name and a checkbox. The checkbox is ticked when the
     * row's chongType equals the dialog's current payType, so after each full rebind only the
     * selected method shows as checked.
     */
    public class PayTypeViewHolder extends BaseViewHolder2<Modeschong> {

        private ImageView payIcon;
        private TextView payName;
        private SmoothHookCheckBox checkBox;

        public PayTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pay_type_guard);
            payIcon = (ImageView) findView(R.id.iv_pay_type);
            payName = (TextView) findView(R.id.tv_pay_type);
            checkBox = (SmoothHookCheckBox) findView(R.id.check_box);
        }

        @Override
        public void setData(Modeschong data) {
            super.setData(data);
            // An empty image or name leaves that view as it was.
            if (!TextUtils.isEmpty(data.chongImg))
                LiveRoomUtils.loadDefaultImage(data.chongImg, payIcon);
            if (!TextUtils.isEmpty(data.chongName))
                payName.setText(data.chongName);

            if (payType.equals(data.chongType)) {
                checkBox.setChecked(true, true);
            } else {
                checkBox.setChecked(false, true);
            }
        }
    }

    /**
     * Every URL in the pay WebView is routed through shouldOverrideUrlLoading. A page with an SSL
     * certificate error is cancelled, not shown.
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
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("shouldOverrideUrlLoading:---------" + url);
            // Only these two prefixes are handed to the system as a VIEW intent, which opens the
            // matching payment app.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    // With no context nothing is launched. If no app can handle the intent, the
                    // exception is printed and swallowed, so the user gets no message.
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Every other URL is loaded by hand with extraHeaders so the Referer goes
                // along; the WebView does not load it a second time.
                view.loadUrl(url, extraHeaders);
            }
            // Returning true tells the WebView that this client has handled the URL, whichever
            // branch ran.
            return true;
        }

    }

}
