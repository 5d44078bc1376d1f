/*
 * Shows a two-column grid of purchasable packages with payment-method buttons, creates an order
 * for the chosen package, and hands it to a payment route: the WeChat or Alipay app SDK, an H5
 * page driven through an off-screen WebView, a WeChat share, or a WeChat mini-program. Arguments
 * are read in onCreate, and initView builds the grid and buttons once the view exists;
 * selectedPkgSku holds the package the buttons act on. Orders whose pro_modes is "2" pay straight
 * from the order callback. Other orders are saved in goodsInfo and payType_temp and either pay at
 * once through startPay(0, ...) or wait for a hint dialog and a CertifiedEvent that calls
 * startPay(1, ...). H5 routes set shouldUpdate and orderId so that onResume asks the server for
 * the result once, when the user comes back.
 */
package com.mm.michat.home.ui.fragment;


import unnamed.ToastUtil;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import com.mm.michat.chat.bean.CommonHintBean;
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
import unnamed.BaseDialogFragment;
import unnamed.WechatShare;
import androidx.annotation.NonNull;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import unnamed.ShareListener;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.AppConstants;

public class FastPayDialogFragment extends BaseDialogFragment {
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.cv_bottomweb)
    public CardView cvBottomweb;
    @BindView(R.id.rl_titleima)
    public RelativeLayout rlTitleima;
    @BindView(R.id.rv_commodity)
    public EasyRecyclerView rvCommodity;
    @BindView(R.id.rl_wxpay)
    public RelativeLayout rlWxpay;
    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;
    @BindView(R.id.rl_wxxiaochengxupay)
    public RelativeLayout rlWxxiaochengxupay;
    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleimg;
    @BindView(R.id.iv_adimg)
    public ImageView ivAdimg;
    /**
     * Package list from the arguments; initView appends a trailing "more" item and reads index 0,
     * so the caller must pass a non-null, mutable list under "fastinfo".
     */
    private List<FastModel> fastInfos = new ArrayList<>();

    private String title = "";
    private String subTitle = "";
    private String titleImg = "";
    private String mainTitle = "";
    private String ad = "";
    /**
     * Passed unchanged to FastPayAdapter; it is 1 when the argument is absent.
     */
    private int more;
    /**
     * Matched by substring in initView, so one string can enable several buttons, e.g.
     * "alipay,wxxiaochengxu".
     */
    private String payType = "";
    private String url;
    private String tag;
    private String source;
    /**
     * Package the payment buttons act on; it is an empty FastModel until initView replaces it with
     * the first list item, and taps on grid items other than "more" replace it again.
     */
    public FastModel selectedPkgSku = new FastModel();
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public CommonHintBean hintDialog;
    public FastPayAdapter adapter;
    /**
     * Order from the non-"2" path, kept together with payType_temp so onEventBus can replay it
     * after the hint dialog.
     */
    private PayInfo goodsInfo;
    private String payType_temp;
    public RecyclerAdapter<FastModel> adapters;

    public OrderApi orderApi = new OrderApi();
    /**
     * Set to true only by the H5 routes, which leave the app; onResume reads it with orderId to
     * decide whether to query the payment result, then resets both.
     */
    public boolean shouldUpdate = false;
    public String orderId = "";
    /**
     * Extra headers sent by every PayWebViewClient load; the WeChat H5 route puts Referer here,
     * and the value stays until a later order overwrites it.
     */
    public Map<String, String> header = new HashMap<>();
    /**
     * Last alipays startApp URL seen by PayWebViewClient.
     */
    public String returnurl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_fastpay;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString returns null for a missing key, so absent arguments replace the
        // empty-string defaults with null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fastInfos = bundle.getParcelableArrayList("fastinfo");
            hintDialog = bundle.getParcelable("dialog");
            title = bundle.getString("title");
            subTitle = bundle.getString("subtitle");
            mainTitle = bundle.getString("pTitle");
            titleImg = bundle.getString("titleimage");
            ad = bundle.getString("ad");
            more = bundle.getInt("more", 1);
            payType = bundle.getString("payType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, which is why this comes
        // before super.onCreateView inflates the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Zero decor padding with MATCH_PARENT width lets the dialog span the full screen
            // width, centred vertically and sized to its content.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            attributes.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
            // The second call replaces the first, leaving a transparent window background so only
            // the layout itself is drawn.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // Registration is needed for onEventBus to receive CertifiedEvent; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView uses the bound view fields, so it runs only after the view has been created.
        initView();
    }

    /**
     * Reads ad as a JSON object with an "img" field and an optional "url", e.g. {"img": "...",
     * "url": "..."} shows the card with that image and routes taps on it through SchemeRouter. An
     * empty ad, a missing "img", any parse or cast error, or a failed image load all hide the
     * card.
     */
    private void loadAd() {
        if (StringUtils.isEmpty(ad)) {
            cvBottomweb.setVisibility(View.GONE);
            return;
        }
        cvBottomweb.setVisibility(View.VISIBLE);
        try {
            JsonParser parser = new JsonParser();
            // The cast throws when ad parses to an array or primitive; the catch below then hides
            // the card.
            JsonObject object = (JsonObject) parser.parse(ad);
            if (!object.has("img")) {
                cvBottomweb.setVisibility(View.GONE);
                return;
            }
            String img = object.get("img").getAsString();
            Glide.with(context)
                    .asBitmap().load(img).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // The bitmap may arrive after the view is gone, so the bound field is checked
                    // before use.
                    if (ivAdimg != null && bitmap != null) {
                        ivAdimg.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (cvBottomweb != null) {
                        cvBottomweb.setVisibility(View.GONE);
                    }
                }
            });

            // Without a "url" field the ad image gets no click listener and stays inert.
            if (object.has("url")) {
                String url = object.get("url").getAsString();
                ivAdimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeRouter.handleUri(url, context);
                    }
                });
            }

        } catch (Exception e) {
            Logger.error(e.getMessage());
            cvBottomweb.setVisibility(View.GONE);
        }


    }

    /**
     * Each payment button needs a selected package with non-empty pro_modes; otherwise a toast
     * asks the user to choose a product. The key passed on ("wxpay", "alipay" or "wxxiaochengxu")
     * is also the payType sent when the order is created.
     */
    @OnClick({R.id.close, R.id.rl_wxpay, R.id.rl_wxxiaochengxupay, R.id.rl_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.rl_wxpay:
                if (StringUtils.isEmpty(selectedPkgSku.pro_modes)) {
                    ToastUtil2.show("请选择需要购买的商品");
                } else {
                    payByType("wxpay", selectedPkgSku);
                }
                break;
            case R.id.rl_alipay:
                if (StringUtils.isEmpty(selectedPkgSku.pro_modes)) {
                    ToastUtil2.show("请选择需要购买的商品");
                } else {
                    payByType("alipay", selectedPkgSku);
                }
                break;
            case R.id.rl_wxxiaochengxupay:
                if (StringUtils.isEmpty(selectedPkgSku.pro_modes)) {
                    ToastUtil2.show("请选择需要购买的商品");
                } else {
                    payByType("wxxiaochengxu", selectedPkgSku);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both branches make the header visible. With no titleImg the bundled drawable is shown and
     * tvTitle keeps its layout text; otherwise mainTitle, when set, becomes the title and the
     * remote image loads, falling back to the same drawable on failure.
     */
    private void loadTitleImg() {
        if (StringUtils.isEmpty(titleImg)) {
            rlTitleima.setVisibility(View.VISIBLE);
            ivTitleimg.setImageResource(R.drawable.adfastpaytest);
        } else {
            rlTitleima.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(mainTitle)) {
                tvTitle.setText(mainTitle);
            }

            Glide.with(context)
                    .asBitmap().load(titleImg).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (ivTitleimg != null && bitmap != null) {
                        ivTitleimg.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (ivTitleimg != null) {
                        ivTitleimg.setImageResource(R.drawable.adfastpaytest);
                    }
                }
            });

        }
    }


    /**
     * Registers the default WeChat app id first; an order that carries its own appid registers
     * that one later through registerAppId.
     */
    private void initView() {
        PayLauncher.registerApp(context, AppConstants.WX_APP_ID);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rvCommodity.setLayoutManager(gridLayoutManager);
        // 12dp gaps between cells only: no padding on the outer edges, the start side, or around
        // headers and footers.
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtil.dp2px(context, 12));
        decoration.setPaddingEdgeSide(false);
        decoration.setPaddingStart(false);
        decoration.setPaddingHeaderFooter(false);
        rvCommodity.addItemDecoration(decoration);

        adapter = new FastPayAdapter(context, more);
        adapter.setListener(new FastPayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                try {
                    // A tap on the trailing "more" item leaves the selection unchanged; any
                    // exception, e.g. a null productType, is swallowed with the same result.
                    if (fastInfos.get(position).productType.equals("more")) {
                        return;
                    }
                    selectedPkgSku = fastInfos.get(position);
                } catch (Exception e) {

                }
            }
        });

        // With three packages the adapter receives four items, the last being this "more" entry.
        FastModel lastMore = new FastModel(); //设置尾项
        lastMore.productType = "more";
        fastInfos.add(lastMore);
        adapter.setItems(fastInfos);
        // If no packages were passed, index 0 is the "more" item itself.
        selectedPkgSku = fastInfos.get(0); //保存了第一个为购买项目
        rvCommodity.setAdapter(adapter);


        // With no payType, WeChat app and Alipay are shown and the mini-program hidden; otherwise
        // each button follows a substring test, so "wxpay1" also enables the WeChat app button.
        if (StringUtils.isEmpty(payType)) {
            rlWxpay.setVisibility(View.VISIBLE);
            rlAlipay.setVisibility(View.VISIBLE);
            rlWxxiaochengxupay.setVisibility(View.GONE);
        } else {
            if (payType.contains("alipay")) {
                rlAlipay.setVisibility(View.VISIBLE);
            } else {
                rlAlipay.setVisibility(View.GONE);
            }

            if (payType.contains("wxpay")) {
                rlWxpay.setVisibility(View.VISIBLE);
            } else {
                rlWxpay.setVisibility(View.GONE);
            }

            if (payType.contains("wxxiaochengxu")) {
                rlWxxiaochengxupay.setVisibility(View.VISIBLE);
            } else {
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }

            // E.g. payType "alipay" hides both WeChat options here, so the default set is
            // restored: an Alipay-only dialog never results.
            if (rlWxxiaochengxupay.getVisibility() != View.VISIBLE && rlWxpay.getVisibility() != View.VISIBLE) { //两种微信支付都不显示时，恢复默认显示
                rlAlipay.setVisibility(View.VISIBLE);
                rlWxpay.setVisibility(View.VISIBLE);
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }
        }

        loadTitleImg();
        loadAd();
    }

    public void payByType(final String payType, final FastModel fastModel) {
        requestOrderAndPay(payType, fastModel);
    }

    /**
     * Empty app ids are skipped so the registration made in initView stays in effect.
     */
    public void registerAppId(String appId) {
        if (!StringUtils.isEmpty(appId)) {
            PayLauncher.registerApp(context, appId);
        }
    }

    /**
     * Chooses between two createOrder calls: pro_modes "2" also sends pricesid and pays directly
     * in the callback, while the other path may show a hint dialog first. The try only catches
     * exceptions thrown while the request is made, such as a null pro_modes, not those raised
     * later inside the callbacks.
     */
    public void requestOrderAndPay(final String payType, FastModel fastModel) {

        try {
            if (fastModel.pro_modes.equals("2")) {
                orderApi.createOrder(fastModel.productid, fastModel.pricesid, payType, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo obj) {
                        if (payType.equals("alipay") || payType.equals("huabei")) {
                            // "alipaywap" means an H5 page loaded in a WebView; any other paymode
                            // carries a Base64 order string in data for the Alipay SDK, whose
                            // result text is shown as a toast.
                            if (obj.paymode.equals("alipaywap")) {
                                //此处需要H5跳转 支付宝
                                if (AppUtils.isAlipayInstalled(context)) {
                                    // Lets onResume query the order once the user returns from the
                                    // external app.
                                    shouldUpdate = true;
                                    // The WebView is never added to a layout; it only drives page
                                    // loads so that PayWebViewClient can catch app-scheme URLs and
                                    // hand them to the system. Calling shouldOverrideUrlLoading
                                    // directly starts the first load.
                                    WebView wv = new WebView(context);
                                    WebSettings settings = wv.getSettings();
                                    settings.setJavaScriptEnabled(true);
                                    settings.setDefaultTextEncodingName("UTF-8");
                                    wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    wv.setWebChromeClient(new WebChromeClient());
                                    PayWebViewClient mWebViewClient = new PayWebViewClient();
                                    orderId = obj.out_trade_no;
                                    wv.setWebViewClient(mWebViewClient);
                                    mWebViewClient.shouldOverrideUrlLoading(wv, obj.data);
                                } else {
                                    ToastUtil2.show("您的手机未安装支付宝");
                                }
                            } else {
                                shouldUpdate = false;
                                // new String(byte[]) uses the platform default charset, which is
                                // UTF-8 on Android.
                                String orderInfo = new String(Base64Util.decode(obj.data));
                                PayHelper.pay((Activity) context, orderInfo, new AlipayCallback() {
                                    @Override
                                    public void onResult(String resultStatus, String resultInfo) {
                                        ToastUtil.show2((Activity) FastPayDialogFragment.this.context, resultInfo);
                                    }
                                });
                            }

                        } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                            registerAppId(obj.appid);
                            //原来的微信支付 APP-》微信-》订单
                            if (StringUtils.isEmpty(obj.mweb_url)) {
                                PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(obj), new WeChatPayCallback() {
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


                                shouldUpdate = true;
                                WebView wv = new WebView(context);
                                WebSettings settings = wv.getSettings();
                                settings.setJavaScriptEnabled(true);
                                settings.setDefaultTextEncodingName("UTF-8");
                                wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                wv.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient mWebViewClient = new PayWebViewClient();
                                // Stored in the shared header map so every load made through
                                // PayWebViewClient carries it.
                                header.put("Referer", obj.referrer);// 设置referer
                                orderId = obj.out_trade_no;
                                wv.setWebViewClient(mWebViewClient);
                                mWebViewClient.shouldOverrideUrlLoading(wv, obj.mweb_url);

                            }
                        } else if (payType.equals("wxgongzhonghao")) { //微信分享支付
                            registerAppId(obj.appid);
                            ShareParams shareParams = new ShareParams();
                            shareParams.body = obj.body;
                            shareParams.title = obj.title;
                            shareParams.url = obj.url;
                            shareParams.imageUrl = obj.imgurl;
                            shareParams.contentType = ContentType.WEBPAG;
                            shareParams.shareType = ShareType.WECHAT;
                            new WechatShare((Activity) context, obj.appid).share(shareParams, new ShareListener() {
                                @Override
                                public void onComplete(Object obj) {

                                }

                                @Override
                                public void onError(Exception ex) {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            // Runs right after the share is launched, whatever its outcome; the
                            // empty listener ignores complete, error and cancel.
                            new UserApiClient().reportChannel("pay", "wxfriend");
                        } else if (payType.equals("wxxiaochengxu")) {
                            registerAppId(obj.appid);
                            //这个是APP转小程序支付
                            PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(obj));
                        } else if (payType.equals("unionpay")) {
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // -1 gets a generic retry message; any other code shows the server's
                        // message.
                        if (code == -1) {
                            ToastUtil2.show("获取订单失败，请重试");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
            } else {
                // This order carries no pricesid, and its result may include a hint dialog that
                // delays payment.
                orderApi.createOrder(fastModel.productid, payType, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo obj) {
                        // A null context means the fragment has left its host, so the result is
                        // dropped.
                        if (context == null) return;
                        payType_temp = payType;
                        goodsInfo = obj;
                        // When a dialog is returned the payment waits for a CertifiedEvent,
                        // handled in onEventBus, which replays the saved order.
                        if (obj != null && obj.dailog != null) {
                            ActivityLauncher.showCommonHint(context, obj.dailog);
                        } else {
                            // i = 0 marks the first attempt, which lets startPay record orderId.
                            startPay(0, payType, obj);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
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

    /**
     * Replays the order saved by the non-"2" path once a CertifiedEvent arrives on the main
     * thread. On API 18 and later, a detached or hidden fragment ignores the event.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CertifiedEvent event) {
        // 安全检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        // goodsInfo and payType_temp stay set after this call, so a later CertifiedEvent starts
        // the same payment again.
        if (goodsInfo != null && !TextUtils.isEmpty(payType_temp)) {
            // i = 1 tells startPay to leave orderId as it is.
            startPay(1, payType_temp, goodsInfo);
        }
    }

    /**
     * Follows the same routing as the pro_modes "2" success handler, with three differences:
     * orderId is written only when i is 0, the share route reports no channel, and any exception
     * is printed without a toast.
     */
    private void startPay(int i, String payType, PayInfo obj) {
        try {
            if (payType.equals("alipay") || payType.equals("huabei")) {
                if (obj.paymode.equals("alipaywap")) {
                    //此处需要H5跳转
                    if (AppUtils.isAlipayInstalled(context)) {
                        shouldUpdate = true;
                        WebView wv = new WebView(context);
                        WebSettings settings = wv.getSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setDefaultTextEncodingName("UTF-8");
                        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        wv.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient mWebViewClient = new PayWebViewClient();

                        if (i == 0) {
                            orderId = obj.out_trade_no;
                        }
                        wv.setWebViewClient(mWebViewClient);
                        mWebViewClient.shouldOverrideUrlLoading(wv, obj.data);
                    } else {
                        ToastUtil2.show("您的手机未安装支付宝");
                    }
                } else {
                    shouldUpdate = false;
                    String orderInfo = new String(Base64Util.decode(obj.data));
                    PayHelper.pay((Activity) context, orderInfo, new AlipayCallback() {
                        @Override
                        public void onResult(String resultStatus, String resultInfo) {
                            ToastUtil.show2((Activity) context, resultInfo);
                        }
                    });
                }

            } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                registerAppId(obj.appid);
                //原来的微信支付 APP-》微信-》订单
                if (StringUtils.isEmpty(obj.mweb_url)) {
                    PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(obj), new WeChatPayCallback() {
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


                    shouldUpdate = true;
                    WebView wv = new WebView(context);
                    WebSettings settings = wv.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setDefaultTextEncodingName("UTF-8");
                    wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    wv.setWebChromeClient(new WebChromeClient());
                    PayWebViewClient mWebViewClient = new PayWebViewClient();
                    header.put("Referer", obj.referrer);// 设置referer

                    if (i == 0) {
                        orderId = obj.out_trade_no;
                    }
                    wv.setWebViewClient(mWebViewClient);
                    mWebViewClient.shouldOverrideUrlLoading(wv, obj.mweb_url);

                }
            } else if (payType.equals("wxgongzhonghao")) { //微信分享支付
                registerAppId(obj.appid);
                ShareParams shareParams = new ShareParams();
                shareParams.body = obj.body;
                shareParams.title = obj.title;
                shareParams.url = obj.url;
                shareParams.imageUrl = obj.imgurl;
                shareParams.contentType = ContentType.WEBPAG;
                shareParams.shareType = ShareType.WECHAT;
                new WechatShare((Activity) context, obj.appid).share(shareParams, new ShareListener() {
                    @Override
                    public void onComplete(Object obj) {

                    }

                    @Override
                    public void onError(Exception ex) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else if (payType.equals("wxxiaochengxu")) {
                registerAppId(obj.appid);
                //这个是APP转小程序支付
                PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(obj));
            } else if (payType.equals("unionpay")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * After a return from an external payment app, asks the server for the result using the Base64
     * of orderId and shows any non-empty message; failures are ignored. Both flags are reset on
     * every resume, so each H5 launch triggers at most one query.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shouldUpdate && !StringUtils.isEmpty(orderId)) {
            new OrderApi().queryPayResult(Base64Util.encode(orderId.getBytes()), new HttpCallback2<String>() {
                @Override
                public void onSuccess(String obj) {
                    if (!TextUtils.isEmpty(obj))
                        ToastUtil2.show(obj);
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
        orderId = "";
        shouldUpdate = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the PayLauncher registration in initView and registerAppId.
        PayLauncher.release();
        EventBus.getDefault().unregister(this);
    }

    public class PayWebViewClient extends WebViewClient {


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error stops the load instead of proceeding.
            handler.cancel();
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
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            if (url.startsWith("alipays://platformapi/startApp")) {
                Intent intent = new Intent();
                // Kept so a later Alipay h5Continue page can refer back to this app URL.
                returnurl = url;
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
            }

            if (url.startsWith("https://mclient.alipay.com/h5Continue.htm?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(returnurl));
            }

            //如果是微信h5支付，则更改referer
            if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, header);
            }


            // Both schemes are opened by external apps; if none can handle the intent,
            // startActivity throws and the exception is swallowed.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {

                }
            } else {
                view.loadUrl(url, header);
            }
            return true;
        }
    }
}
