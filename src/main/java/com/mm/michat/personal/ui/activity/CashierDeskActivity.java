/*
 * Shows a bottom-anchored payment sheet. It reads one product from the launching intent, lets the
 * user pick a payment channel, asks the server to create an order and hands the returned PayInfo
 * to the matching payment route: app SDK, off-screen WebView redirect, UnionPay, shande cashier,
 * WeChat share or mini program. getIntentData fills the mode-specific fields, payTypes, introduce
 * and payButtonText, which initView then reads to build either the channel list or two fixed
 * buttons, so it must run first. A main-thread Handler drives a loading overlay from order request
 * until a callback, a resume or a timeout of about six seconds. The awaitingPayReturn and
 * outTradeNo fields make onResume query the order result after a WebView handoff to an external
 * app, and onActivityResult handles the UnionPay and shande cashier results.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.Modeschong;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.mm.michat.zego.model.WebShopEntity;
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

import androidx.annotation.RequiresApi;
import unnamed.AlipayCallback;
import unnamed.WeChatPayCallback;
import unnamed.LiveRoomApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.WebShopApi;
import unnamed.PrefsStore;
import unnamed.PayHelper;
import unnamed.CertifiedEvent;
import unnamed.BaseViewHolder2;
import unnamed.PayLauncher;
import unnamed.HttpCallback2;
import unnamed.ShareParams;
import unnamed.RecyclerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.CallNotifyHelper;
import unnamed.ClickThrottle;
import unnamed.OrderApi;
import unnamed.Base64Util;
import unnamed.StringUtils;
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
 * 支付方式弹窗
 */
public class CashierDeskActivity extends MichatBaseActivity {

    /**
     * Bundle keys read by getIntentData: the intent extra under PAY_BUNDLE_KEY is a Bundle whose
     * int under PAY_MODE_KEY selects one of the MODE_ constants below.
     */
    public static String PAY_MODE_KEY = "paymode";
    public static String PAY_BUNDLE_KEY = "paybundle";
    /**
     * Modes 1 and 2 share parsing and order creation, and so do modes 6 and 7; the default 0
     * matches no case in getIntentData or requestPayOrder.
     */
    public static final int MODE_CHARGE_PRODUCT = 1;
    public static final int MODE_CHARGE_PRODUCT_ALT = 2;
    public static final int MODE_VIP = 3;
    public static final int MODE_GUARD = 4;
    public static final int MODE_MOUNT = 5;
    public static final int MODE_WEB_SHOP = 6;
    public static final int MODE_WEB_SHOP_ALT = 7;

    /**
     * The sheet's root; dispatchTouchEvent closes the activity on a touch that lands outside its
     * bounds.
     */
    @BindView(R.id.layout_cashierdesk)
    public ConstraintLayout layoutCashierdesk;
    @BindView(R.id.layout_chong)
    public LinearLayout layoutChong;
    /**
     * Overlay whose visibility is changed only by the handler's show and hide messages.
     */
    @BindView(R.id.fl_loading)
    public FrameLayout flLoading;
    @BindView(R.id.iv_close)
    public AppCompatImageView ivClose;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_payment)
    public AppCompatTextView tvPayment;
    @BindView(R.id.tv_chongzhi)
    public AppCompatTextView tvChongzhi;
    @BindView(R.id.tv_commodityintroduce)
    public AlxUrlTextView tvCommodityintroduce;
    @BindView(R.id.tv_payagreement)
    public AlxUrlTextView tvPayagreement;
    @BindView(R.id.rv_paytype)
    public EasyRecyclerView rvPaytype;
    @BindView(R.id.rb_sure)
    public RoundButton rbSure;
    @BindView(R.id.lav_loadingview)
    public LottieAnimationView lavLoadingview;
    /**
     * Fallback buttons, shown only when the product carries no channel list; they bypass
     * selectedPayType and pass a fixed pay way to requestPayOrder.
     */
    @BindView(R.id.stv_zhifubao)
    public SuperTextView stvZhifubao;
    @BindView(R.id.stv_weixin)
    public SuperTextView stvWeixin;

    private String money;
    /**
     * Created only when payTypes is non-empty at initView; otherwise it stays null.
     */
    public RecyclerAdapter<Modeschong> payTypeAdapter;
    private PayProductsInfo productsInfo;   //充值商品
    private String introduce;  //介绍
    private String payButtonText = ""; //按钮文本
    /**
     * Last order response, kept so onEventBus can relaunch the same payment later, for example
     * after the server answered with a dailog hint instead of paying.
     */
    private PayInfo payInfo;   //下单返回的信息
    /**
     * Stays "alipay" when the product has no channel list; otherwise getIntentData sets it to the
     * first entry's chongType and list taps change it.
     */
    private String selectedPayType = "alipay"; //支付类型
    /**
     * Starts at 0 to match the first entry preselected by getIntentData; the item click listener
     * compares taps against it.
     */
    private int selectedIndex = 0;  //选择的支付类型位置
    public String agreementHtml;  //协议文本
    /**
     * Set to true only by the WebView routes in launchPayment; onResume reads it once and resets
     * it.
     */
    public boolean awaitingPayReturn = false;  //等待支付回跳
    /**
     * Recorded only when launchPayment runs with payMode 0, i.e. from a fresh order; onResume
     * clears it.
     */
    public String outTradeNo = "";  //订单号
    /**
     * Sent with every loadUrl made by PayWebViewClient; the H5 WeChat route puts a Referer in it,
     * and the entry stays for later loads in this activity.
     */
    public Map<String, String> extraHeaders = new HashMap<>();

    private int payMode = 0;
    private VipPricesBean vipPrice;  //VIP价格实体
    private OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean guardPrice; //守护价格实体
    private String productId;  //商品Id
    private String anchorId;  //主播Id
    private String source;  //价格来源
    private MountShopEntity.ProductsBean.PricesBean mountPrice;  //座驾价格
    private WebShopEntity webShop; //商城实体
    private String vipProductsId; //VIP标识符
    private String doneeId;   //受赠者Id
    private String beneficiaryId; //受益者Id
    /**
     * Replaced in getIntentData by the product's own list, which may be null, so initView checks
     * for null before isEmpty.
     */
    public List<Modeschong> payTypes = new ArrayList<>();

    /**
     * Three consecutive message codes; the handler only needs them to differ.
     */
    private static final int MSG_SHOW_LOADING = 0x6E; //显示加载状态
    private static final int MSG_POLL_LOADING = MSG_SHOW_LOADING + 1; //轮询加载
    private static final int MSG_HIDE_LOADING = MSG_SHOW_LOADING + 2; //隐藏加载状态

    /**
     * Counts one-second polls; when it reaches 6 the next poll hides the overlay.
     */
    private int loadingTicks = 0; //加载时钟计数
    private boolean loading = false;
    /**
     * Trace: SHOW sets loading and posts POLL at once; each POLL raises loadingTicks (0→1 … 5→6)
     * and reposts itself one second later; the POLL at about six seconds finds 6, not below 6, and
     * sends HIDE. If a callback hides the overlay first, loading is false, so the next pending
     * POLL sends a HIDE that does nothing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages still queued when the activity is finishing are dropped, so no view is
            // touched after finish.
            if (isFinishing()) return;
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    // A second SHOW while the overlay is up is ignored, so it does not start
                    // another poll chain.
                    if (loading) {
                        return;
                    }
                    if (loadingTicks > 0) {
                        loadingTicks = 0;
                    }
                    loading = true;
                    flLoading.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessage(MSG_POLL_LOADING);
                    break;
                case MSG_POLL_LOADING:
                    if (loadingTicks < 6 && loading) {
                        loadingTicks++;
                        handler.sendEmptyMessageDelayed(MSG_POLL_LOADING, 1000);
                    } else {
                        Logger.error("-----gggg");
                        handler.sendEmptyMessage(MSG_HIDE_LOADING);
                    }
                    break;
                case MSG_HIDE_LOADING:
                    if (loading) {
                        loadingTicks = 0;
                        loading = false;
                        Logger.error("GONE");
                        flLoading.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this call comes ahead
        // of super.beforeCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);

        // Zero decor padding, full width, wrap-content height and bottom gravity make the activity
        // window sit like a sheet along the bottom edge.
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animbottom);
        // setNavigationBarColor needs API 21 (Lollipop) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogWindow.setNavigationBarColor(ContextCompat.getColor(this, R.color.blue));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cashierdesk;
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.transparent0), true);
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        // The agreement link comes from the "common" preferences; without a stored URL the
        // agreement line is hidden.
        String protocolUrl = new PrefsStore("common").getString("pay_agreement_url");
        if (!TextUtils.isEmpty(protocolUrl)) {
            tvPayagreement.setVisibility(View.VISIBLE);
            agreementHtml = "充值代表阅读并同意<a href=\"" + protocolUrl + "\">《充值协议》</a>";
            tvPayagreement.setText(agreementHtml);
        } else {
            tvPayagreement.setVisibility(View.GONE);
        }
        // A non-empty channel list replaces the two fixed buttons with a selectable list.
        if (null != payTypes && !payTypes.isEmpty()) {
            rvPaytype.setVisibility(View.VISIBLE);
            stvWeixin.setVisibility(View.GONE);
            stvZhifubao.setVisibility(View.GONE);
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
            rvPaytype.setLayoutManager(layoutManager);
            payTypeAdapter = new RecyclerAdapter<Modeschong>(this) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    return new PayTypeHolder(parent);
                }
            };
            payTypeAdapter.addAll(payTypes);
            // Moves the check mark from the old position to the tapped one. A visible row's
            // checkbox is animated directly; an off-screen row is rebound with notifyItemChanged,
            // and setData then compares its chongType with selectedPayType. That is why
            // selectedPayType is updated before either refresh. Example: selectedIndex 0, tap on
            // 2: item 2 is checked, item 0 is unchecked, selectedIndex becomes 2. A tap on the
            // current row returns at once.
            payTypeAdapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(int position) {
                    if (selectedIndex == position) {
                        return;
                    }
                    selectedPayType = payTypes.get(position).chongType;
                    //刷新新索引
                    View view = layoutManager.findViewByPosition(position);
                    if (view != null) {
                        SmoothHookCheckBox checkBox = view.findViewById(R.id.pay_checkbox);
                        checkBox.setChecked(true, true);
                    } else {
                        payTypeAdapter.notifyItemChanged(position);
                    }
                    //刷新旧索引
                    if (selectedIndex != -1) {
                        View lastView = layoutManager.findViewByPosition(selectedIndex);
                        if (lastView != null) {
                            SmoothHookCheckBox checkBox = lastView.findViewById(R.id.pay_checkbox);
                            checkBox.setChecked(false, true);
                        } else {
                            payTypeAdapter.notifyItemChanged(selectedIndex);
                        }
                    }
                    selectedIndex = position;
                }
            });
            rvPaytype.setAdapter(payTypeAdapter);
            // With no item animator, notifyItemChanged rebinds a row without a change animation.
            rvPaytype.setItemAnimator(null);
        } else {
            rvPaytype.setVisibility(View.GONE);
            stvWeixin.setVisibility(View.VISIBLE);
            stvZhifubao.setVisibility(View.VISIBLE);
        }
        tvTitle.getPaint().setFakeBoldText(true);
        tvPayment.getPaint().setFakeBoldText(true);
        // The product introduction is rendered as HTML; the extra recharge label shows only in
        // modes 1 and 2.
        if (!TextUtils.isEmpty(introduce)) {
            layoutChong.setVisibility(View.VISIBLE);
            if (payMode == MODE_CHARGE_PRODUCT || payMode == MODE_CHARGE_PRODUCT_ALT) {
                tvChongzhi.setVisibility(View.VISIBLE);
            } else {
                tvChongzhi.setVisibility(View.GONE);
            }
            tvCommodityintroduce.setText(Html.fromHtml(introduce));
        } else {
            layoutChong.setVisibility(View.GONE);
        }
        // The button keeps its layout text unless getIntentData built one from a non-empty money
        // value.
        if (!TextUtils.isEmpty(payButtonText)) {
            rbSure.setText(payButtonText);
        }
    }

    @Override
    public void getIntentData() {
        // The intent must carry the bundle; getInt is called on it directly. In each case a
        // missing product entity finishes the activity and returns before any other field is set.
        Bundle bundle = getIntent().getBundleExtra(PAY_BUNDLE_KEY);
        payMode = bundle.getInt(PAY_MODE_KEY, 0);
        switch (payMode) {
            case MODE_CHARGE_PRODUCT:
            case MODE_CHARGE_PRODUCT_ALT:
                productsInfo = bundle.getParcelable("PayProductsInfo");
                if (productsInfo == null) {
                    finish();
                    return;
                }
                // In the recharge modes introduce, money and the button text are set only when the
                // channel list is non-empty; the other modes set them regardless.
                payTypes = productsInfo.modeschong;
                if (null != payTypes && payTypes.size() > 0) {
                    selectedPayType = payTypes.get(0).chongType;
                    introduce = productsInfo.productIntroduce;
                    money = productsInfo.money;
                    if (!TextUtils.isEmpty(money)) {
                        // Example: money "30" gives the button text 确认充值(30元).
                        payButtonText = "确认充值(" + money + "元)";
                    }
                }
                break;
            case MODE_VIP:
                vipProductsId = bundle.getString("vipproductsid");
                vipPrice = bundle.getParcelable("vippricebean");
                if (vipPrice == null) {
                    finish();
                    return;
                }
                payTypes = vipPrice.modeschong;
                if (null != payTypes && payTypes.size() > 0) {
                    selectedPayType = payTypes.get(0).chongType;
                }
                introduce = vipPrice.productIntroduce;
                money = vipPrice.money;
                if (!TextUtils.isEmpty(money)) {
                    payButtonText = "确认支付(" + money + "元)";
                }
                break;
            case MODE_GUARD:
                anchorId = bundle.getString("anchorid");
                productId = bundle.getString("productid");
                source = bundle.getString("source");
                guardPrice = bundle.getParcelable("guardpriceinfo");
                if (guardPrice == null) {
                    finish();
                    return;
                }
                // An empty or missing anchor id becomes "", so the order request never receives
                // null; doneeId and beneficiaryId get the same treatment below.
                if (TextUtils.isEmpty(anchorId)) {
                    anchorId = "";
                }
                payTypes = guardPrice.getModeschong();
                if (null != payTypes && payTypes.size() > 0) {
                    selectedPayType = payTypes.get(0).chongType;
                }
                introduce = guardPrice.getProductIntroduce();
                money = guardPrice.getMoney();
                if (!TextUtils.isEmpty(money)) {
                    payButtonText = "确认支付(" + money + "元)";
                }
                break;
            case MODE_MOUNT:
                mountPrice = bundle.getParcelable("mountpricesinfo");
                doneeId = bundle.getString("doneeid");
                if (mountPrice == null) {
                    finish();
                    return;
                }
                if (TextUtils.isEmpty(doneeId)) {
                    doneeId = "";
                }
                payTypes = mountPrice.getModeschong();
                if (null != payTypes && payTypes.size() > 0) {
                    selectedPayType = payTypes.get(0).chongType;
                }
                introduce = mountPrice.getProductIntroduce();
                money = mountPrice.getMoney();
                if (!TextUtils.isEmpty(money)) {
                    payButtonText = "确认支付(" + money + "元)";
                }
                break;
            case MODE_WEB_SHOP:
            case MODE_WEB_SHOP_ALT:
                webShop = bundle.getParcelable("webshoppayinfo");
                beneficiaryId = bundle.getString("beneficiaryid");
                if (webShop == null) {
                    finish();
                    return;
                }
                if (TextUtils.isEmpty(beneficiaryId)) {
                    beneficiaryId = "";
                }
                payTypes = webShop.getModeschong();
                if (null != payTypes && payTypes.size() > 0) {
                    selectedPayType = payTypes.get(0).chongType;
                }
                introduce = webShop.getProductIntroduce();
                money = webShop.getMoney();
                if (!TextUtils.isEmpty(money)) {
                    payButtonText = "确认支付(" + money + "元)";
                }
                break;
        }
    }

    /**
     * Close finishes the sheet, the confirm button pays with the current selection, and the two
     * fallback buttons pay with a fixed way.
     */
    @OnClick({R.id.iv_close, R.id.stv_zhifubao, R.id.stv_weixin, R.id.rb_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rb_sure:
                // Taps on the confirm button within 1000 ms of the previous one are ignored; the
                // fallback buttons have no such throttle.
                if (ClickThrottle.isFastClick(view.getId(), 1000)) return;
                requestPayOrder(payMode, selectedPayType);
                break;
            case R.id.stv_weixin:
                requestPayOrder(payMode, "wxpay");
                break;
            case R.id.stv_zhifubao:
                requestPayOrder(payMode, "alipay");
                break;
        }
    }

    /**
     * 请求下单并发起支付
     *
     * @param payMode 商品类型
     * @param payWay  哪种支付
     */
    private void requestPayOrder(int payMode, String payWay) {
        // The overlay is shown before the request. Each mode calls its own order endpoint with its
        // own ids. On success a server dailog is shown instead of paying, and payInfo is still
        // stored for onEventBus; otherwise launchPayment runs with mode 0. On failure the overlay
        // is hidden, and code -1 gives a generic retry message while any other code shows the
        // server message. On the dailog path the overlay stays up until the poll timeout or
        // onResume.
        handler.sendEmptyMessage(MSG_SHOW_LOADING);
        switch (payMode) {
            case MODE_CHARGE_PRODUCT:
            case MODE_CHARGE_PRODUCT_ALT:
                new OrderApi().createOrder(productsInfo.productid, payWay, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo data) {
                        payInfo = data;
                        if (payInfo != null && payInfo.dailog != null) {
                            ActivityLauncher.showCommonHint(CashierDeskActivity.this, payInfo.dailog);
                        } else {
                            launchPayment(0, payWay, data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        handler.sendEmptyMessage(MSG_HIDE_LOADING);
                        if (code == -1) {
                            ToastUtil2.show("获取订单失败，请重试");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
                break;
            case MODE_VIP:
                // VIP orders pass the VIP product id together with the chosen price id.
                new OrderApi().createOrder(vipProductsId, vipPrice.priceid, payWay, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo data) {
                        payInfo = data;
                        if (payInfo != null && payInfo.dailog != null) {
                            ActivityLauncher.showCommonHint(CashierDeskActivity.this, payInfo.dailog);
                        } else {
                            launchPayment(0, payWay, data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        handler.sendEmptyMessage(MSG_HIDE_LOADING);
                        if (code == -1) {
                            ToastUtil2.show("获取订单失败，请重试");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
                break;
            case MODE_GUARD:
                // Guard orders go through requestAnotherPayInfo with the anchor, product, price id
                // and price source.
                new OrderApi().requestAnotherPayInfo(anchorId, productId, guardPrice.getPriceid(), payWay, source, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo data) {
                        payInfo = data;
                        if (payInfo != null && payInfo.dailog != null) {
                            ActivityLauncher.showCommonHint(CashierDeskActivity.this, payInfo.dailog);
                        } else {
                            launchPayment(0, payWay, data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        handler.sendEmptyMessage(MSG_HIDE_LOADING);
                        if (code == -1) {
                            ToastUtil2.show("获取订单失败，请重试");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
                break;
            case MODE_MOUNT:
                // Mount orders pass the mount's product and price ids and the recipient id, which
                // is "" when none was given.
                LiveRoomApi.getInstance().requestPayInfo(mountPrice.getProduct_id(), mountPrice.getPriceid(), doneeId, payWay, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo data) {
                        payInfo = data;
                        if (payInfo != null && payInfo.dailog != null) {
                            ActivityLauncher.showCommonHint(CashierDeskActivity.this, payInfo.dailog);
                        } else {
                            launchPayment(0, payWay, data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        handler.sendEmptyMessage(MSG_HIDE_LOADING);
                        if (code == -1) {
                            ToastUtil2.show("获取订单失败，请重试");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
                break;
            case MODE_WEB_SHOP:
                // Both web shop modes create the order through requestShopOrder with the same
                // arguments.
                WebShopApi.getInstance().requestShopOrder(webShop.getProductid(), webShop.getPriceid(), beneficiaryId, payWay, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo data) {
                        payInfo = data;
                        if (payInfo != null && payInfo.dailog != null) {
                            ActivityLauncher.showCommonHint(CashierDeskActivity.this, payInfo.dailog);
                        } else {
                            launchPayment(0, payWay, data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        handler.sendEmptyMessage(MSG_HIDE_LOADING);
                        if (code == -1) {
                            ToastUtil2.show("获取订单失败，请重试");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
                break;
            case MODE_WEB_SHOP_ALT:
                WebShopApi.getInstance().requestShopOrder(webShop.getProductid(), webShop.getPriceid(), beneficiaryId, payWay, new HttpCallback2<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo data) {
                        payInfo = data;
                        if (payInfo != null && payInfo.dailog != null) {
                            ActivityLauncher.showCommonHint(CashierDeskActivity.this, payInfo.dailog);
                        } else {
                            launchPayment(0, payWay, data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        handler.sendEmptyMessage(MSG_HIDE_LOADING);
                        if (code == -1) {
                            ToastUtil2.show("获取订单失败，请重试");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
                break;
        }
    }

    //支付方式条目
    public class PayTypeHolder extends BaseViewHolder2<Modeschong> {

        /**
         * Row view for one payment channel: icon, title, introduction, subtitle and a selection
         * checkbox.
         */
        private ImageView typeIcon;
        private TextView titleView;
        private TextView introduceView;
        private AlxUrlTextView subtitleView;
        private SmoothHookCheckBox checkBox;

        public PayTypeHolder(ViewGroup parent) {
            super(parent, R.layout.item_cashierdeskpaytype);
            typeIcon = (ImageView) findView(R.id.iv_type);
            titleView = (TextView) findView(R.id.tv_paytypetitle);
            introduceView = (TextView) findView(R.id.tv_paytypeintroduce);
            subtitleView = (AlxUrlTextView) findView(R.id.tv_paytypesubtitle);
            checkBox = (SmoothHookCheckBox) findView(R.id.pay_checkbox);
        }

        @Override
        public void setData(Modeschong item) {
            super.setData(item);
            Glide.with(getContext()).load(item.chongImg).priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.head_default).into(typeIcon);
            if (!TextUtils.isEmpty(item.chongName)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(item.chongName);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.chongIntroduce)) {
                introduceView.setVisibility(View.VISIBLE);
                introduceView.setText(item.chongIntroduce);
            } else {
                introduceView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.chongSubtitle)) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(item.chongSubtitle);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
            if (item.chongType.equals(selectedPayType)) {
                checkBox.setChecked(true, true);
            } else {
                checkBox.setChecked(false, true);
            }
        }
    }

    //支付跳转
    private void launchPayment(int payMode, String payWay, PayInfo data) {
        // payMode is 0 for a fresh order, which records outTradeNo, and 1 for the onEventBus
        // replay, which leaves it unchanged. The branch is picked by payWay, and a pay way not
        // listed does nothing. Any exception, such as a null field in data, is caught at the end:
        // a toast is shown and the overlay is hidden.
        try {
            if (payWay.equals("alipay") || payWay.equals("huabei")) {
                // With a server paymode of "alipaywap" the order is a web URL that needs the
                // Alipay app installed; any other paymode sends the Base64-decoded order string to
                // PayHelper.
                if (data.paymode.equals("alipaywap")) {
                    if (AppUtils.isAlipayInstalled(CashierDeskActivity.this)) {
                        awaitingPayReturn = true;
                        WebView webView = new WebView(CashierDeskActivity.this);
                        WebViewClient webViewClient = configureWebView(webView);
                        if (payMode == 0) {
                            outTradeNo = data.out_trade_no;
                        }
                        webViewClient.shouldOverrideUrlLoading(webView, data.data);
                    } else {
                        handler.sendEmptyMessage(MSG_HIDE_LOADING);
                        ToastUtil2.show("您的手机未安装支付宝");
                    }
                } else {
                    awaitingPayReturn = false;
                    // awaitingPayReturn is false here because the SDK callback reports the result
                    // itself; onResume therefore does no query.
                    PayHelper.pay(this, new String(Base64Util.decode(data.data)), new AlipayCallback() {
                        @Override
                        public void onResult(String resultCode, String resultStatus) {
                            handler.sendEmptyMessage(MSG_HIDE_LOADING);
                            ToastUtil.show2(CashierDeskActivity.this, resultStatus + "(" + resultCode + ")");
                        }
                    });
                }
            } else if (payWay.equals("wxpay") || payWay.equals("wxpay1")) {
                // The app id is registered before any WeChat request; an empty id skips
                // registration.
                registerWeChatApp(data.appid);
                // An empty mweb_url means a native WeChat SDK payment whose callbacks hide the
                // overlay; otherwise the H5 page is loaded with the server's referrer as Referer.
                if (StringUtils.isEmpty(data.mweb_url)) {  //普通微信
                    awaitingPayReturn = false;
                    PayLauncher.sendPayRequest(PayInfo.getWeixinPayReq(data), new WeChatPayCallback() {
                        @Override
                        public void onNotInstalled() {
                            handler.sendEmptyMessage(MSG_HIDE_LOADING);
                            ToastUtil2.show("没有安装微信,或版本太低");
                        }

                        @Override
                        public void onSuccess(PayResp resp) {
                            handler.sendEmptyMessage(MSG_HIDE_LOADING);
                            ToastUtil2.show("支付成功");
                        }

                        @Override
                        public void onFail(int errorCode) {
                            handler.sendEmptyMessage(MSG_HIDE_LOADING);
                            ToastUtil2.show("支付失败(" + errorCode + ")");
                        }

                        @Override
                        public void onCancel() {
                            handler.sendEmptyMessage(MSG_HIDE_LOADING);
                            ToastUtil2.show("支付取消");
                        }
                    });
                } else { //H5微信
                    awaitingPayReturn = true;
                    WebView webView = new WebView(CashierDeskActivity.this);
                    WebViewClient webViewClient = configureWebView(webView);
                    // PayWebViewClient sends these headers with the wx.tenpay.com load, which is
                    // where the Referer is needed.
                    extraHeaders.put("Referer", data.referrer);
                    if (payMode == 0) {
                        outTradeNo = data.out_trade_no;
                    }
                    webViewClient.shouldOverrideUrlLoading(webView, data.mweb_url);
                }
            } else if (payWay.equals("unionpay")) {
                // The UnionPay result arrives in onActivityResult, where request code 10 is
                // handled.
                launchUnionPay(this, data.UPPayOrderInfo);
            } else if (payWay.equals("shandeH5")) {
                // The shande H5 page loads in an off-screen WebView; awaitingPayReturn stays
                // unchanged, so onResume may not query a result.
                WebView webView = new WebView(CashierDeskActivity.this);
                configureWebView(webView);
                webView.loadUrl(data.shandeOrderInfo);
            } else if (payWay.equals("shandeUP")) {
                if (!TextUtils.isEmpty(data.shandeOrderInfo)) {
                    // Starts the shande cashier with the server order info; an empty value hides
                    // the overlay and shows an error toast instead.
                    PayUtil.CashierPay(this, data.shandeOrderInfo);
                } else {
                    handler.sendEmptyMessage(MSG_HIDE_LOADING);
                    ToastUtil2.show("shandeerror orderinfo empty -1");
                }
            } else if (payWay.equals("shande")) {
                if (!TextUtils.isEmpty(data.shandeOrderInfo)) {
                    PayUtil.CashierPay(this, data.shandeOrderInfo);
                } else {
                    handler.sendEmptyMessage(MSG_HIDE_LOADING);
                    ToastUtil2.show("shandeerror orderinfo empty -1");
                }
            } else if (payWay.equals("wxgongzhonghao")) {
                // Shares a web page card to WeChat built from the order's body, title, URL and
                // image; the listener ignores every outcome, so only the poll timeout or onResume
                // hides the overlay.
                registerWeChatApp(data.appid);
                ShareParams sp = new ShareParams();
                sp.body = data.body;
                sp.title = data.title;
                sp.url = data.url;
                sp.imageUrl = data.imgurl;
                sp.contentType = ContentType.WEBPAG;
                sp.shareType = ShareType.WECHAT;
                WechatShare weixinShare = new WechatShare(this, data.appid);
                weixinShare.share(sp, new ShareListener() {
                    @Override
                    public void onComplete(Object o) {
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else if (payWay.equals("wxxiaochengxu")) {
                // Sends the mini program request built from the order through PayLauncher.
                registerWeChatApp(data.appid);
                PayLauncher.sendMiniProgramRequest(PayInfo.getwxXiaochengxuPayReq(data));
            }
        } catch (Exception e) {
            ToastUtil2.show("pase error " + e.getMessage());
            handler.sendEmptyMessage(MSG_HIDE_LOADING);
            Logger.error(e.getMessage());
        }
    }

    //注册微信对象
    public void registerWeChatApp(String appid) {
        if (!StringUtils.isEmpty(appid)) {
            PayLauncher.registerApp(CashierDeskActivity.this, appid);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebViewClient configureWebView(WebView webView) {
        PayWebViewClient webViewClient = new PayWebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString());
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
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        return webViewClient;
    }

    //银联支付
    public static void launchUnionPay(Context mContext, String tranDataStr) {
        // Passes the transaction string to the UnionPay assistant; onActivityResult maps its
        // pay_result under request code 10.
        UPPayAssistEx.startPay(mContext, null, null, tranDataStr, "00");
    }

    //拉起微信小程序支付
    public static void launchWeChatMiniProgram(Context mContext, OrderInfo orderInfo) {
        // The path is pathUrl with "token_id=" and the token appended, so pathUrl must already end
        // in a separator: "pages/pay?" and "abc" give "pages/pay?token_id=abc". miniprogramType
        // must be a numeric string or parseInt throws.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, orderInfo.getWxAppId());
        iwxapi.registerApp(orderInfo.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        iwxapi.sendReq(req);
    }

    //通过H5中转页拉起支付
    public void openH5JumpPage(Context context, OrderInfo orderInfo) {
        // The query carries token_id, mer_order_no and order_amt, in that order, joined by "&",
        // whatever the local variable names say; the page loads in an off-screen WebView whose
        // links PayWebViewClient routes.
        String schemeToken = "token_id=" + orderInfo.getH5UrlTokenId();
        String schemeExpirationTime = "mer_order_no=" + orderInfo.getMerOrderNo();
        String schemeSign = "order_amt=" + orderInfo.getOrderAmt();
        WebView webView = new WebView(CashierDeskActivity.this);
        configureWebView(webView);
        webView.loadUrl("https://pay-jump.example/jump_mp.html?" + schemeToken + "&" + schemeExpirationTime + "&" + schemeSign);
    }

    /**
     * Routes every URL the page tries to open and returns true on every path, so the WebView never
     * navigates on its own. The order of checks matters: the mclient.alipay.com test comes before
     * the generic http(s) branch so those pages open externally instead of inside the WebView.
     */
    public class PayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            // App schemes open through ACTION_VIEW; when no app handles the intent, the exception
            // is only logged.
            if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.warn(e.getMessage());
                }
            } else if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, extraHeaders);
            } else if (url.contains("mclient.alipay.com")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String toRedirect = "";
                if (!StringUtils.isEmpty(toRedirect)) {
                    intent.setData(Uri.parse(toRedirect));
                } else {
                    intent.setData(Uri.parse(url));
                }
                try {
                    startActivity(intent);
                } catch (Exception ee) {
                }
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url, extraHeaders);
            } else if (url.startsWith("goto://")) {
                SchemeRouter.handleUri(url, CashierDeskActivity.this);
            } else if (url.startsWith("in://")) {
                SchemeRouter.handleUri(url, CashierDeskActivity.this);
            } else if (url.startsWith("web://")) {
                String goUrl = url.replace("web://", "");
                view.loadUrl(goUrl, extraHeaders);
            } else if (url.startsWith("gogo://")) {
                String goUrl = url.replace("gogo://", "");
                view.loadUrl(goUrl, extraHeaders);
            } else {
                view.loadUrl(url, extraHeaders);
            }
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate; EventBus registration here is paired with the
        // unregister in onDestroy, which also releases PayLauncher.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayLauncher.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("onResume");
        // Returning from any payment app hides the overlay. After a WebView handoff with a known
        // order number, the Base64 order number is sent to the server and the returned text is
        // toasted; both flags are then cleared, so the query runs once.
        handler.sendEmptyMessage(MSG_HIDE_LOADING);
        if (awaitingPayReturn && !StringUtils.isEmpty(outTradeNo)) {
            new OrderApi().queryPayResult(Base64Util.encode(outTradeNo.getBytes()), new HttpCallback2<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil2.show(data);
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
        outTradeNo = "";
        awaitingPayReturn = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.error("onPause");
    }

    /**
     * Runs on the main thread. When a CertifiedEvent arrives it replays the stored order with mode
     * 1, unless the activity is finishing or destroyed, or no order or pay type is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CertifiedEvent certifiedEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (payInfo != null && !TextUtils.isEmpty(selectedPayType)) {
            launchPayment(1, selectedPayType, payInfo);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Pending show and hide messages are removed; any POLL still queued is dropped by the
        // isFinishing guard in handleMessage.
        handler.removeMessages(MSG_SHOW_LOADING);
        handler.removeMessages(MSG_HIDE_LOADING);
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    /**
     * A finger-down outside the sheet's bounds finishes the activity and consumes nothing more; a
     * touch inside counts as user interaction and then goes through the window, falling back to
     * the default dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            if (!CallNotifyHelper.isTouchInView(layoutCashierdesk, x, y)) {
                finish();
                return false;
            } else {
                onUserInteraction();
            }
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("requestCode:" + requestCode);
        // Only OK results with data are handled; other results are ignored silently.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10://银联
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    String str;
                    // pay_result is compared case-insensitively against success, fail and cancel;
                    // a missing or other value shows the exception message.
                    String result = bundle.getString("pay_result");
                    Logger.debug("result:" + result);
                    if (result != null) {
                        if (result.equalsIgnoreCase("success")) {
                            str = "支付成功";
                        } else if (result.equalsIgnoreCase("fail")) {
                            str = "支付失败";
                        } else if (result.equalsIgnoreCase("cancel")) {
                            str = "用户取消支付";
                        } else {
                            str = "支付异常";
                        }
                    } else {
                        str = "支付异常";
                    }
                    ToastUtil2.show(str);
                    break;
                case 100://收银台返回的订单信息
                    // The first non-empty OrderInfo field picks the route: token id opens the mini
                    // program, trade number starts UnionPay, trade URL is copied to the clipboard,
                    // H5 token opens the jump page, and a retcode is only logged.
                    OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (orderInfo != null) {
                        if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                            launchWeChatMiniProgram(this, orderInfo);
                        } else if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                            launchUnionPay(this, orderInfo.getTradeNo());
                        } else if (!TextUtils.isEmpty(orderInfo.getTradeUrl())) {
                            ImageCacheCleaner.copyToClipboard(this, orderInfo.getTradeUrl());
                            ToastUtil2.show("已复制到剪切板");
                        } else if (!TextUtils.isEmpty(orderInfo.getH5UrlTokenId())) {
                            openH5JumpPage(this, orderInfo);
                        } else if (!TextUtils.isEmpty(orderInfo.getDcpRetCode())) {
                            Logger.debug("Dcp retCode:" + orderInfo.getDcpRetCode() + " | retMsg:" + orderInfo.getDcpRetMsg());
                        }
                    }
                    break;
            }
        }
    }

}
