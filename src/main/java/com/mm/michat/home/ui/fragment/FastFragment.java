/*
 * Shows a centered payment dialog that lists purchasable items and starts an Alipay or WeChat
 * payment for the one the user picks. The constructor parses an '&'-joined key=value string into
 * the item list, title, ad and allowed pay types; initView later builds the grid and button row
 * from those fields. Tapping a pay button creates an order through OrderApi and dispatches on the
 * pay type to a native SDK, a WeChat share, a mini-program request or a hidden WebView driven by
 * PayWebViewClient. For items whose pro_modes is not "2", the order result is kept in payType and
 * payInfo, and a later CertifiedEvent from EventBus replays startPay with it.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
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
import unnamed.BaseDialogFragment;
import unnamed.CertifiedEvent;
import unnamed.PayLauncher;
import unnamed.HttpCallback2;
import unnamed.ShareParams;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SpaceItemDecoration;
import unnamed.OrderApi;
import unnamed.ActivityStack;
import unnamed.Base64Util;
import unnamed.StringUtils;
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
 * ValidFragment lint is suppressed because a non-default constructor is used; the system
 * re-creates the fragment through the empty constructor, which leaves context null and makes
 * initView dismiss.
 */
@SuppressLint("ValidFragment")
public class FastFragment extends BaseDialogFragment {


    /**
     * Creates orders on the server; each pay attempt calls createOrder on it and handles the
     * PayInfo in a callback.
     */
    public OrderApi payRepository = new OrderApi();
    /**
     * Item the pay buttons act on; starts as an empty model, becomes the first list entry in
     * initView and changes on each grid tap.
     */
    public FastModel selectedModel = new FastModel();

    /**
     * Empty until paseFastInfo succeeds; shown in tvTitle only when a title image URL is also
     * present.
     */
    private String pageTitle = "";
    private String titleImageUrl = "";
    /**
     * Filled from the Base64 JSON "data" value; if that is missing or fails to parse, it stays an
     * empty list and only the "more" entry added in initView is shown.
     */
    private List<FastModel> commodities = new ArrayList<>();
    /**
     * Raw JSON object text holding "img" and an optional "url" for the bottom banner; empty hides
     * the banner.
     */
    private String bottomAdJson = "";
    /**
     * Raw pay_type value matched by substring in initView, so "wxpay1" also turns on the wxpay
     * button.
     */
    private String payTypes = "";
    /**
     * Passed to FastPayAdapter; the grid itself always uses two columns.
     */
    private int spanCount = 1;
    /**
     * True while the current attempt runs through the hidden WebView, false for the Alipay SDK
     * path.
     */
    public boolean isWebPay = false;
    /**
     * Shared by every WebView load in PayWebViewClient; only the WeChat H5 path puts a Referer
     * here and nothing shown clears it, so it stays for later loads.
     */
    public Map<String, String> headers = new HashMap<String, String>();
    /**
     * Order number of the last web payment; replays with type 1 keep the number from the first
     * attempt.
     */
    public String outTradeNo = "";
    public String pendingAlipayUrl = "";//alipays://platformapi/startApp
    /**
     * Pay type and order data saved by the non-"2" order path so onEventBus can run startPay again
     * with them.
     */
    private String payType;
    private PayInfo payInfo;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.iv_adimg)
    public ImageView ivAdimg;
    @BindView(R.id.cv_bottomweb)
    public CardView cvBottomweb;
    @BindView(R.id.rv_commodity)
    public EasyRecyclerView rvCommodity;
    @BindView(R.id.rl_wxpay)
    public RelativeLayout rlWxpay;
    public FastPayAdapter adapter;
    public Unbinder unbinder;
    @BindView(R.id.rl_titleima)
    public RelativeLayout rlTitleima;
    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;
    @BindView(R.id.rl_wxxiaochengxupay)
    public RelativeLayout rlWxxiaochengxupay;
    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleimg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Set only by the two-argument constructor; null means the dialog cannot create WebViews or
     * register with WeChat, so initView dismisses.
     */
    public Context context;

    public FastFragment() {
    }

    /**
     * Parses the info string before any view exists so initView can read the parsed fields
     * straight away.
     */
    public FastFragment(Context context, String fastInfo) {
        this.context = context;
        paseFastInfo(fastInfo);
        Logger.debug("ChooseGiftCountDialog", "paseFastInfo1");
    }

    /**
     * Hides the banner card on empty JSON, on JSON without "img", on a failed image load or on any
     * exception while parsing, so a broken ad never leaves an empty card.
     */
    private void loadBottomAd() {
        if (StringUtils.isEmpty(bottomAdJson)) {
            cvBottomweb.setVisibility(View.GONE);
        } else {
            cvBottomweb.setVisibility(View.VISIBLE);
            try {
                JsonParser parser = new JsonParser();
                // The cast assumes a JSON object; an array or primitive throws ClassCastException,
                // which the catch below turns into a hidden banner.
                JsonObject obj = (JsonObject) parser.parse(bottomAdJson);
                if (!obj.has("img")) {
                    cvBottomweb.setVisibility(View.GONE);
                    return;
                }
                String imgurl = obj.get("img").getAsString();

                // Glide.with(this) ties the request to this fragment's lifecycle; the bitmap goes
                // into ivAdimg only when ready, while the card is already visible.
                Glide.with(this).asBitmap().load(imgurl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        cvBottomweb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivAdimg.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                // Without "url" the image is shown but has no click handler.
                if (obj.has("url")) {
                    String url = obj.get("url").getAsString();
                    ivAdimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The ad URL is passed to SchemeRouter, which decides whether it opens
                            // a page or an in-app route.
                            SchemeRouter.handleUri(url, context);
                        }
                    });
                }
            } catch (Exception ex) {
                // Any parse or type error lands here and the banner is hidden instead of showing
                // partial content.
                Logger.debug(ex.getMessage());
                cvBottomweb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The title block is always visible; an empty URL or a failed load both fall back to the
     * bundled adfastpaytest drawable.
     */
    private void loadTitleImage() {
        if (StringUtils.isEmpty(titleImageUrl)) {
            rlTitleima.setVisibility(View.VISIBLE);
            ivTitleimg.setImageResource(R.drawable.adfastpaytest);
        } else {
            rlTitleima.setVisibility(View.VISIBLE);
            // pageTitle is only applied when a title image URL is present; with an empty URL the
            // layout's own text remains.
            if (!StringUtils.isEmpty(pageTitle)) tvTitle.setText(pageTitle);
            Glide.with(this).asBitmap().load(titleImageUrl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    ivTitleimg.setImageResource(R.drawable.adfastpaytest);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ivTitleimg.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    /**
     * Every '&' piece must contain '='; a piece without it makes substring throw, and that happens
     * outside the try, so the exception leaves the constructor. Example:
     * "pay_type=alipay,wxpay&ptitle=Top" gives pay_type "alipay,wxpay" and ptitle "Top".
     */
    private void paseFastInfo(String fastInfo) {
        // key=value pairs joined by '&'
        List<FastModel> list = new ArrayList<>();
        if (!StringUtils.isEmpty(fastInfo)) {
            String[] tmpArr = fastInfo.split("&");
            Map<String, Object> map = new HashMap<String, Object>();
            for (int index = 0; index < tmpArr.length; ++index) {
                // Splits at the first '=' only, so a value may itself contain '='; a repeated key
                // keeps its last value.
                map.put(tmpArr[index].substring(0, tmpArr[index].indexOf("=")), tmpArr[index].substring(tmpArr[index].indexOf("=") + 1, tmpArr[index].length()));
            }
            // These locals shadow the fields and are copied into them only after the item JSON
            // parses, so a bad "data" leaves every field at its empty default.
            String payTypes = "";
            String ad = "";
            String titleimg = "";
            String pageTitle = "";
            String data = "";
            String title = "", mtitle = "";


            if (map.containsKey("pay_type")) {
                payTypes = (String) map.get("pay_type");
            }
            if (map.containsKey("ad")) {
                ad = (String) map.get("ad");
            }
            if (map.containsKey("titleimg")) {
                titleimg = (String) map.get("titleimg");
            }
            if (map.containsKey("ptitle")) {
                pageTitle = (String) map.get("ptitle");
            }
            if (map.containsKey("data")) {
                data = (String) map.get("data");
                // The "data" value is Base64 text whose decoded form must be a JSON array of
                // FastModel objects.
                data = Base64Util.decodeToString(data);
            }
            if (map.containsKey("title")) {
                title = (String) map.get("title");
            }
            if (map.containsKey("mtitle")) {
                mtitle = (String) map.get("mtitle");
            }
            // Without item data none of the other parsed keys are stored, even if present.
            if (!StringUtils.isEmpty(data)) {
                try {
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    JsonElement el = parser.parse(data);
                    if (el != null) {
                        // getAsJsonArray throws for a non-array value; the catch then leaves
                        // commodities as the empty list.
                        commodities = gson.fromJson(el.getAsJsonArray(), new TypeToken<List<FastModel>>() {
                        }.getType());
                        this.pageTitle = pageTitle;
                        this.titleImageUrl = titleimg;
                        this.bottomAdJson = ad;
                        this.payTypes = payTypes;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fastpay;
    }

    /**
     * Registers for EventBus here so CertifiedEvent can reach the dialog; the matching unregister
     * is in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Logger.debug("ChooseGiftCountDialog", "onCreateView");
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * unbinder is always set because initView binds before its context check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread after a CertifiedEvent and replays the last saved order as a retry
     * (type 1), which keeps the existing outTradeNo.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = 17
    )
    public void onEventBus(CertifiedEvent event) {
        // Reads as "API below 18, or attached and not hidden"; on API below 18 the visibility
        // checks are skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !this.isDetached() && !this.isHidden()) {
            // Only the non-"2" order path fills payInfo and payType, so an event before any such
            // order does nothing.
            if (payInfo != null && !TextUtils.isEmpty(payType)) {
                startPay(1, payType, payInfo);
            }
        }
    }

    /**
     * Sizes the dialog window after it is created; when the fragment is not shown as a dialog
     * there is no window to adjust.
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("ChooseGiftCountDialog", "onStart");
        if (getDialog() == null) {
            return;
        }
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        attributes.dimAmount = this.getDimAmount();
        // Width is 85% of screen width, e.g. 1080 px gives (int)(1080 × 0.85) = 918 px.
        attributes.width = (int) ((double) metrics.widthPixels * 0.85);
        attributes.alpha = 1.0F;
        attributes.dimAmount = 0.6F;
        if (this.getDialogHeight() > 0) {
            attributes.height = this.getDialogHeight();
        } else {
            // Wraps the content when no positive dialog height is configured.
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    /**
     * Each pay button first needs a selected item with a non-empty pro_modes; otherwise a toast
     * asks the user to pick a product and no order is made.
     */
    @OnClick({R.id.close, R.id.rl_alipay, R.id.rl_wxpay, R.id.rl_wxxiaochengxupay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.rl_alipay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil2.show("请选择需要购买的商品");
                    break;
                }
                payByType("alipay", selectedModel);
                break;
            case R.id.rl_wxpay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil2.show("请选择需要购买的商品");
                    break;
                }
                payByType("wxpay", selectedModel);
                break;
            case R.id.rl_wxxiaochengxupay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil2.show("请选择需要购买的商品");
                    break;
                }
                payByType("wxxiaochengxu", selectedModel);
                break;
        }
    }

    /**
     * Called with the inflated layout; binds views, builds the item grid, picks the visible pay
     * buttons and then starts the title and ad image loads.
     */
    @Override
    public void initView(View view) {
        // Binding comes before the context check so onDestroyView can always unbind.
        unbinder = ButterKnife.bind(this, view);
        Logger.debug("ChooseGiftCountDialog", "bindView");
        // A null context means the fragment was re-created through the empty constructor, so the
        // dialog closes itself.
        if (context == null) {
            dismiss();
            return;
        }
        // Registers the app's default WeChat id up front; later orders may register their own
        // appid through registerWechatApp.
        PayLauncher.registerApp(context, AppConstants.WX_APP_ID);
        Logger.debug("ChooseGiftCountDialog", "bindView2");
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rvCommodity.setLayoutManager(layoutManager);
        SpaceItemDecoration divider = new SpaceItemDecoration(DensityUtil.dp2px(context, 12.0F));
        divider.setPaddingEdgeSide(false);
        divider.setPaddingStart(false);
        divider.setPaddingHeaderFooter(false);
        rvCommodity.addItemDecoration(divider);
        // spanCount is handed to the adapter only; the GridLayoutManager above fixes the grid at
        // two columns.
        adapter = new FastPayAdapter(context, spanCount);
        adapter.setListener(new FastPayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes straight into commodities, which includes the trailing "more"
                // entry, so tapping it selects that entry.
                selectedModel = commodities.get(position);
            }
        });
        // Appends a placeholder whose productType is "more" after the parsed items; this mutates
        // commodities, which the adapter and click handler share.
        FastModel more = new FastModel();
        more.productType = "more";
        commodities.add(more);
        adapter.setItems(commodities);
        // Preselects the first entry; with no parsed items this is the "more" placeholder.
        selectedModel = commodities.get(0);
        rvCommodity.setAdapter(adapter);
        // With no pay_type given, WeChat and Alipay buttons show and the mini-program button is
        // hidden.
        if (StringUtils.isEmpty(payTypes)) {
            rlWxpay.setVisibility(View.VISIBLE);
            rlAlipay.setVisibility(View.VISIBLE);
            rlWxxiaochengxupay.setVisibility(View.GONE);
        } else {
            // Each button is matched by substring, so "alipay,wxpay" shows both and hides the
            // mini-program button.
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
            // If neither WeChat button is visible, the default pair is forced on; e.g. pay_type
            // "alipay" ends with Alipay and WeChat pay shown, while "wxxiaochengxu" alone keeps
            // only the mini-program button.
            if (rlWxxiaochengxupay.getVisibility() != View.VISIBLE
                    && rlWxpay.getVisibility() != View.VISIBLE) {
                rlAlipay.setVisibility(View.VISIBLE);
                rlWxpay.setVisibility(View.VISIBLE);
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }
        }
        // Image loads come last, after the views they touch are bound and visible state is set.
        loadTitleImage();
        loadBottomAd();
    }

    /**
     * Entry point for the pay buttons; currently a direct pass-through to createOrderAndPay.
     */
    public void payByType(String payType, FastModel model) {
        createOrderAndPay(payType, model);
    }

    /**
     * Re-registers with the appid returned for an order; an empty appid or a null context keeps
     * the earlier registration.
     */
    public void registerWechatApp(String appid) {
        if (!StringUtils.isEmpty(appid) && context != null) {
            PayLauncher.registerApp(context, appid);
        }

    }

    /**
     * Items with pro_modes "2" create the order with a price id and pay straight from the
     * callback; all other items go through startPay and are saved for replay. The catch covers
     * only the synchronous part, such as a null pro_modes, not errors inside the callbacks.
     */
    public void createOrderAndPay(String payType, FastModel model) {
        try {
            // Calling equals on pro_modes means a null value throws and ends in the "支付异常" toast
            // below.
            if (model.pro_modes.equals("2")) {
                payRepository.createOrder(model.productid, model.pricesid, payType, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo data) {
                        // The callback can arrive after the dialog lost its context, in which case
                        // the result is dropped.
                        if (context == null)
                            return;
                        // "alipay" and "huabei" share one flow; paymode "alipaywap" chooses the
                        // web flow, anything else the SDK order string.
                        if (payType.equals("alipay") || payType.equals("huabei")) {
                            if (data.paymode.equals("alipaywap")) {
                                if (AppUtils.isAlipayInstalled(context)) {
                                    isWebPay = true;
                                    WebView tempWebView = new WebView(context);
                                    WebSettings wSet = tempWebView.getSettings();
                                    wSet.setJavaScriptEnabled(true);
                                    wSet.setDefaultTextEncodingName("UTF-8");
                                    tempWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    tempWebView.setWebChromeClient(new WebChromeClient());
                                    PayWebViewClient client = new PayWebViewClient();
                                    outTradeNo = data.out_trade_no;
                                    tempWebView.setWebViewClient(client);
                                    // The client hook is called directly so the first URL is
                                    // loaded with the Referer headers or opened in the external
                                    // app.
                                    client.shouldOverrideUrlLoading(tempWebView, data.data);
                                } else {
                                    ToastUtil2.show("您的手机未安装支付宝");
                                }
                            } else {
                                isWebPay = false;
                                // For SDK payments data.data is Base64; the decoded text is the
                                // order string passed to PayHelper.
                                String orderInfo = new String(Base64Util.decode(data.data));
                                PayHelper.pay(ActivityStack.getInstance().getCurrentActivity(), orderInfo, new AlipayCallback() {
                                    @Override
                                    public void onResult(String resultStatus, String memo) {
                                        ToastUtil2.show(memo);
                                    }
                                });
                            }
                        } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                            // An empty mweb_url means a native WeChat SDK payment; otherwise the
                            // H5 pay page is opened in a hidden WebView.
                            registerWechatApp(data.appid);
                            if (StringUtils.isEmpty(data.mweb_url)) {
                                PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(data), new WeChatPayCallback() {
                                    @Override
                                    public void onNotInstalled() {
                                        ToastUtil2.show("没有安装微信,或版本太低");
                                    }

                                    @Override
                                    public void onSuccess(PayResp resp) {
                                        ToastUtil2.show("支付成功");
                                    }

                                    @Override
                                    public void onFail(int msg) {
                                        ToastUtil2.show("支付失败");
                                    }

                                    @Override
                                    public void onCancel() {
                                        ToastUtil2.show("支付取消");
                                    }
                                });
                            } else {
                                isWebPay = true;
                                WebView tempWebView = new WebView(context);
                                WebSettings wSet = tempWebView.getSettings();
                                wSet.setJavaScriptEnabled(true);
                                wSet.setDefaultTextEncodingName("UTF-8");
                                tempWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                tempWebView.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient client = new PayWebViewClient();
                                Logger.debug("wx", "data.referrer" + data.referrer);
                                // The WeChat H5 page is loaded with this Referer, which
                                // PayWebViewClient sends on every later load.
                                headers.put("Referer", data.referrer);
                                outTradeNo = data.out_trade_no;
                                tempWebView.setWebViewClient(client);
                                client.shouldOverrideUrlLoading(tempWebView, data.mweb_url);
                            }
                        } else if (payType.equals("wxgongzhonghao")) {
                            registerWechatApp(data.appid);
                            ShareParams shareParams = new ShareParams();
                            shareParams.body = data.body;
                            shareParams.title = data.title;
                            shareParams.url = data.url;
                            shareParams.imageUrl = data.imgurl;
                            shareParams.contentType = ContentType.WEBPAG;
                            shareParams.shareType = ShareType.WECHAT;
                            Activity activity = ActivityStack.getInstance().getCurrentActivity();
                            WechatShare wechatShare = new WechatShare(activity, data.appid);
                            wechatShare.share(shareParams, new ShareListener() {
                                @Override
                                public void onComplete(Object result) {

                                }

                                @Override
                                public void onError(Exception error) {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else if (payType.equals("wxxiaochengxu")) {
                            // Mini-program payment only sends the request; no result handling is
                            // set up here.
                            registerWechatApp(data.appid);
                            PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(data));

                        } else if (payType.equals("unionpay")) {

                        }

                    }

                    // Code -1 shows a generic retry message; any other code shows the server's
                    // message.
                    @Override
                    public void onFail(int code, String message) {
                        if (code == -1) {
                            ToastUtil2.show("获取订单失败，请重试");
                        } else {
                            ToastUtil2.show(message);
                        }
                    }
                });
            } else
                payRepository.createOrder(model.productid, payType, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo data) {
                        // Same context guard as the pro_modes "2" path; without it startPay would
                        // build a WebView with a null context.
                        if (context == null)
                            return;
                        // Saved before dispatch so a later CertifiedEvent can replay this exact
                        // order.
                        FastFragment.this.payType = payType;
                        FastFragment.this.payInfo = data;
                        // A server hint dialog takes the place of the payment; the saved order is
                        // paid only when onEventBus replays it.
                        if (data != null && data.dailog != null) {
                            ActivityLauncher.showCommonHint(context, data.dailog);
                        } else
                            startPay(0, payType, data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (code == -1) {
                            ToastUtil2.show("获取订单失败，请重试");
                        } else {
                            ToastUtil2.show(message);
                        }
                    }
                });
        } catch (Exception ex) {
            // Only synchronous failures reach here; the toast tells the user payment could not
            // start.
            ex.printStackTrace();
            ToastUtil2.show("支付异常");
        }

    }

    /**
     * Type 0 is a first attempt and records outTradeNo; type 1 is a replay from onEventBus and
     * keeps the earlier number. Any exception, e.g. a null paymode, is printed and the attempt
     * ends silently.
     */
    private void startPay(int type, String payType, PayInfo data) {

        try {
            // Same dispatch by pay type as the pro_modes "2" path, with the extra type flag and an
            // activity null check.
            if (payType.equals("alipay") || payType.equals("huabei")) {

                if (data.paymode.equals("alipaywap")) {
                    if (AppUtils.isAlipayInstalled(context)) {
                        isWebPay = true;
                        WebView tempWebView = new WebView(context);
                        WebSettings wSet = tempWebView.getSettings();
                        wSet.setJavaScriptEnabled(true);
                        wSet.setDefaultTextEncodingName("UTF-8");
                        tempWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        tempWebView.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient client = new PayWebViewClient();
                        // Only a first attempt overwrites the order number.
                        if (type == 0)
                            outTradeNo = data.out_trade_no;
                        tempWebView.setWebViewClient(client);
                        client.shouldOverrideUrlLoading(tempWebView, data.data);
                    } else {
                        ToastUtil2.show("您的手机未安装支付宝");
                    }
                } else {
                    isWebPay = false;
                    String orderInfo = new String(Base64Util.decode(data.data));
                    Activity activity = ActivityStack.getInstance().getCurrentActivity();
                    // With no current activity the SDK payment is skipped without a message.
                    if (activity != null) {
                        PayHelper.pay(activity, orderInfo, new AlipayCallback() {
                            @Override
                            public void onResult(String resultStatus, String memo) {
                                ToastUtil2.show(memo);
                            }
                        });
                    }
                }

            } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {

                registerWechatApp(data.appid);
                if (StringUtils.isEmpty(data.mweb_url)) {
                    PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(data),
                            new WeChatPayCallback() {
                                @Override
                                public void onNotInstalled() {
                                    ToastUtil2.show("没有安装微信,或版本太低");
                                }

                                @Override
                                public void onSuccess(PayResp resp) {
                                    ToastUtil2.show("支付成功");
                                }

                                @Override
                                public void onFail(int code) {
                                    ToastUtil2.show("支付失败");
                                }

                                @Override
                                public void onCancel() {
                                    ToastUtil2.show("支付取消");
                                }
                            });
                } else {
                    isWebPay = true;
                    WebView tempWebView = new WebView(context);
                    WebSettings wSet = tempWebView.getSettings();
                    wSet.setJavaScriptEnabled(true);
                    wSet.setDefaultTextEncodingName("UTF-8");
                    tempWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    tempWebView.setWebChromeClient(new WebChromeClient());
                    PayWebViewClient client = new PayWebViewClient();
                    Logger.debug("wx", "data.referrer2" + data.referrer);
                    // Sets the Referer that every load by PayWebViewClient will carry.
                    headers.put("Referer", data.referrer);
                    if (type == 0)
                        outTradeNo = data.out_trade_no;
                    tempWebView.setWebViewClient(client);
                    client.shouldOverrideUrlLoading(tempWebView, data.mweb_url);
                }
            } else if (payType.equals("wxgongzhonghao")) {
                registerWechatApp(data.appid);
                ShareParams shareParams = new ShareParams();
                shareParams.body = data.body;
                shareParams.title = data.title;
                shareParams.url = data.url;
                shareParams.imageUrl = data.imgurl;
                shareParams.contentType = ContentType.WEBPAG;
                shareParams.shareType = ShareType.WECHAT;
                Activity activity = ActivityStack.getInstance().getCurrentActivity();
                WechatShare wechatShare = new WechatShare(activity, data.appid);
                wechatShare.share(shareParams, new ShareListener() {
                    @Override
                    public void onComplete(Object result) {

                    }

                    @Override
                    public void onError(Exception error) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else if (payType.equals("wxxiaochengxu")) {
                // The mini-program request is sent after registering the order's appid, same as
                // the pro_modes "2" path.
                registerWechatApp(data.appid);
                PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(data));

            } else if (payType.equals("unionpay")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the hidden payment WebView: payment pages load inside it with the shared headers, and
     * app-scheme URLs are handed to the WeChat or Alipay app.
     */
    public class PayWebViewClient extends WebViewClient {
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }


        /**
         * Also called by hand with the first payment URL; always returns true, so the WebView
         * never loads on its own and every page passes through loadUrl with headers.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger.debug("shouldOverrideUrlLoading:---------" + url);

            // Stores the app-launch URL so a later h5Continue page can refer back to it.
            if (url.startsWith("alipays://platformapi/startApp")) {
                Intent intent;
                intent = new Intent();
                pendingAlipayUrl = url;
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
            }

            if (url.startsWith("https://mclient.alipay.com/h5Continue.htm?")) {
                Intent intent;
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(pendingAlipayUrl));
            }


            if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, headers);
            }
            // App-scheme URLs cannot load in a WebView, so they are opened as an external
            // ACTION_VIEW activity; a failure such as no matching app is ignored.
            if (url.startsWith("weixin://wap/pay?")
                    || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception expt) {

                }
            } else {
                // Every other URL, including the first payment page, is loaded here with the
                // shared headers.
                view.loadUrl(url, headers);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages with invalid certificates
            handler.cancel();
        }

    }
}
