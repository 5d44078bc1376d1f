/*
 * Shows a recharge screen: a list of purchasable products under a header with the account balance
 * and, in ordinary mode, a web view with an ad page above the list. initView reads the shop mode
 * from preferences and builds the adapter, header binder and divider for that mode. initData then
 * fetches the pay list, and bindPayInfo pushes the result into the header views and the adapter.
 * Tapping a product opens the cashier desk. Leaving the screen may first show a one-time hint
 * dialog taken from the server response.
 */
package com.mm.michat.personal.ui.activity;


import unnamed.ToastUtil2;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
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
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PayListModel;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.DividerDecoration;
import unnamed.HttpCallback2;
import unnamed.OrderApi;
import unnamed.RecyclerAdapter;
import unnamed.BaseViewHolder2;
import androidx.annotation.RequiresApi;
import unnamed.DensityUtil;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.WebViewHelper;
import unnamed.ActivityLauncher;
import unnamed.PrefsStore;

public class PayMoneyActivity extends MichatBaseActivity {


    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    @BindView(R.id.mainadurl)
    public WebView mainadurl;

    public RecyclerAdapter<PayProductsInfo> adapter;
    /**
     * Starts as an empty model so the reference is never null before the first fetch. Each
     * successful fetch replaces it, and item clicks index into its products list.
     */
    private PayListModel listModel = new PayListModel();

    public OrderApi payListRequest = new OrderApi();//获取充值列表 OrderApi

    public View errorView;
    public RoundButton reloadButton;
    public View emptyView;
    public ImageView emptyImageView;
    public TextView emptyText;

    private WebViewHelper payRequest;

    /**
     * Kept from the last response that carried one; exitActivity shows it at most once, guarded by
     * hintShown.
     */
    public CommonHintBean commonHint;
    public boolean hintShown = false;
    public String helpUrl = "";

    public TextView moneyText;
    public LinearLayout oldPriceLayout;
    public TextView moneyUnitText;

    public LinearLayout jifenLayout;
    public TextView jifenMoneyText;
    public TextView jifenUnitText;

    /**
     * "1" selects the jifen layout and any other value the ordinary one. It is read in initView
     * and checked again in bindPayInfo and in item clicks, so it must be set before data arrives.
     */
    public String shopType = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_paymoney;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }


    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initData() {

        // A null model on success shows the empty view. A failure hides the ad web view, shows the
        // error view (whose reload button calls initData again) and toasts the server message.
        payListRequest.getPayList(new HttpCallback2<PayListModel>() {
            @Override
            public void onSuccess(PayListModel modeldata) {
                if (null != modeldata) {
                    listModel = modeldata;
                    bindPayInfo(listModel);
                } else {
                    easyrectclerview.showEmpty();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                mainadurl.setVisibility(View.GONE);

                easyrectclerview.showError();
                ToastUtil2.show(msg);

            }
        });
    }

    /**
     * Writes into header views that the header binder's onBindView looked up, so the header must
     * already be bound when this runs. A response without a hint leaves the earlier hint in place.
     */
    public void bindPayInfo(PayListModel listModel) {
        if (listModel.payCommonHintBean != null) {
            commonHint = listModel.payCommonHintBean;
        }
        if (TextUtils.equals(shopType, "1")) {
            jifenMoneyText.setText(listModel.money + "");
            jifenUnitText.setText("当前余额(" + MiChatApplication.coinName + ")");
            mainadurl.setVisibility(View.GONE);
        } else {
            moneyText.setVisibility(View.VISIBLE);
            moneyText.setText(listModel.money + "");
            moneyUnitText.setText(MiChatApplication.coinName + "余额");
            mainadurl.setVisibility(View.VISIBLE);
            // adheight is a string of dp parsed to an integer and converted to pixels, so "80"
            // becomes a full-width web view 80dp tall before the ad URL loads.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DensityUtil.dp2px(getApplicationContext(), Integer.valueOf(listModel.adheight)));
            mainadurl.setLayoutParams(layoutParams);
            loadAdPage(listModel.mainadurl);
        }


        // Clearing before adding lets a reload through the error view's button replace the list
        // instead of appending duplicates.
        adapter.clear();
        adapter.addAll(listModel.products);
    }

    /**
     * 加载广告页面
     */
    public void loadAdPage(final String url) {
        // Headers stay empty unless WebViewHelper.isAppHost accepts the URL, so the session user
        // id and password are attached only for those hosts.
        final Map<String, String> headers = new HashMap<>();
        if (WebViewHelper.isAppHost(url)) {
            headers.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
            headers.put("X-API-USERID", UserSession.getInstance().getUserid());
        }
        // The settings calls are wrapped so that an exception while configuring still lets the
        // page load below.
        try {
            mainadurl.getSettings().setJavaScriptEnabled(true);
            mainadurl.getSettings().setDomStorageEnabled(true);
            mainadurl.getSettings().setUseWideViewPort(true);
            mainadurl.getSettings().setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed content mode exists only from API 21, hence the version check; older
                // versions keep their default.
                mainadurl.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainadurl.setVisibility(View.VISIBLE);
        mainadurl.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String mUri) {
                // Returning false keeps http and https links inside the web view. Any other scheme
                // is handed to SchemeRouter, and returning true stops the web view from navigating
                // to it.
                if (mUri.startsWith("http://") || mUri.startsWith("https://")) {
                    return false;
                } else {
                    SchemeRouter.handleUri(mUri, PayMoneyActivity.this);
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the request is neither proceeded nor cancelled
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Hiding the view on a load error keeps a failed ad page from leaving a blank
                // block above the list. This overload is only called on API 23 and later.
                mainadurl.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }

        });
        mainadurl.loadUrl(url, headers);
    }

    @Override
    public void initView() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("充值中心", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        // An empty help URL means no right icon is shown; right_1_click still passes helpUrl to
        // SchemeRouter as is.
        helpUrl = new PrefsStore("common").getString("pay_help");
        if (!StringUtils.isEmpty(helpUrl)) {
            titleBar.setRightImage(R.drawable.ic_rankhelp);
        }


        // The default "0" puts the screen in ordinary mode when the preference is absent.
        shopType = new PrefsStore("common").getString("JIFENSHOP", "0");
        RecyclerAdapter.HeaderBinder headerBinder;
        DividerDecoration divider;
        // The two branches differ in item holder, in which header block is visible and in divider
        // height: 0dp in jifen mode, 0.5dp otherwise, both with 12dp side insets.
        if (TextUtils.equals(shopType, "1")) {
            mainadurl.setVisibility(View.GONE);
            adapter = new RecyclerAdapter<PayProductsInfo>(this) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    return new JifenProductHolder(parent);
                }
            };
            headerBinder = new RecyclerAdapter.HeaderBinder() {

                @Override
                public void onBindView(View headerView) {
                    // Caches the header's child views into activity fields; bindPayInfo writes the
                    // balance through these fields.
                    oldPriceLayout = headerView.findViewById(R.id.ll_old);
                    moneyText = headerView.findViewById(R.id.tv_money);
                    moneyUnitText = headerView.findViewById(R.id.tv_moneydanwei);
                    jifenLayout = headerView.findViewById(R.id.ll_jifen);
                    jifenMoneyText = headerView.findViewById(R.id.tv_jifen_money);
                    jifenUnitText = headerView.findViewById(R.id.tv_jifen_moneydanwei);
                    oldPriceLayout.setVisibility(View.GONE);
                    jifenLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public View onCreateView(ViewGroup parent) {
                    // Inflating with a null parent leaves the header without parent layout params.
                    return LayoutInflater.from(PayMoneyActivity.this).inflate(R.layout.item_paymoney, null);
                }
            };
            divider = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0.0f), DensityUtil.dp2px(this, 12.0f), DensityUtil.dp2px(this, 12.0f));
        } else {
            mainadurl.setVisibility(View.VISIBLE);
            adapter = new RecyclerAdapter<PayProductsInfo>(this) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    return new ProductHolder(parent);
                }
            };
            headerBinder = new RecyclerAdapter.HeaderBinder() {

                @Override
                public void onBindView(View headerView) {
                    oldPriceLayout = headerView.findViewById(R.id.ll_old);
                    moneyText = headerView.findViewById(R.id.tv_money);
                    moneyUnitText = headerView.findViewById(R.id.tv_moneydanwei);
                    jifenLayout = headerView.findViewById(R.id.ll_jifen);
                    jifenMoneyText = headerView.findViewById(R.id.tv_jifen_money);
                    jifenUnitText = headerView.findViewById(R.id.tv_jifen_moneydanwei);
                    oldPriceLayout.setVisibility(View.VISIBLE);
                    jifenLayout.setVisibility(View.GONE);
                }

                @Override
                public View onCreateView(ViewGroup parent) {
                    return LayoutInflater.from(PayMoneyActivity.this).inflate(R.layout.item_paymoney, null);
                }
            };
            divider = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0.5f), DensityUtil.dp2px(this, 12.0f), DensityUtil.dp2px(this, 12.0f));
        }
        // Removing existing headers first ensures the adapter holds exactly this one header.
        adapter.removeAllHeader();
        adapter.addHeader(headerBinder);
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // Jifen mode opens the cashier desk with type 2 and ordinary mode with type 1,
                // each passing the product at the tapped position of listModel.products.
                if (TextUtils.equals(shopType, "1")) {
                    ActivityLauncher.openCashierDeskWithProduct(2, listModel.products.get(position), PayMoneyActivity.this);
                } else {
                    ActivityLauncher.openCashierDeskWithProduct(1, listModel.products.get(position), PayMoneyActivity.this);
                }
            }
        });


        // The error and empty views belong to EasyRecyclerView; this block only fills their
        // images, text and the reload action.
        errorView = easyrectclerview.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrectclerview.getEmptyView();
        emptyImageView = emptyView.findViewById(R.id.iv_empty);
        emptyImageView.setImageResource(R.mipmap.recycleview_giftsenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无数据，刷新试试吧~");
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(layoutManager);
        // Skips the divider after the last item, so only gaps between products are drawn.
        divider.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(divider);
        // The adapter is attached only after the layout manager and decoration are set.
        easyrectclerview.setAdapter(adapter);
    }

    @Override
    public void left_1_click(boolean isTv) {
        exitActivity();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    @Override
    public void right_1_click() {
        SchemeRouter.handleUri(helpUrl, this);
    }

    /**
     * The first exit with a pending hint sets hintShown before showing the dialog, so a second
     * back press or back click finishes at once. The dialog's click listener also finishes.
     * Without a hint the activity finishes immediately.
     */
    private void exitActivity() {
        if (commonHint != null && !hintShown) {
            hintShown = true;
            new CommonHintDialog(commonHint, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }).showDialog(getSupportFragmentManager());
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking uses the class's simple name and mirrors the start call in onResume, so
        // each visible period is recorded as one page view.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    //充值商品
    public class ProductHolder extends BaseViewHolder2<PayProductsInfo> {

        public ImageView productImage;
        public AlxUrlRoundButton priceButton;
        public LinearLayout titleLayout;
        public AlxUrlTextView mainTitleText;
        public AlxUrlTextView subtitleText;

        /**
         * Looks up the product image, title block, price button and both title views once, so
         * setData only fills them.
         */
        public ProductHolder(ViewGroup parent) {
            super(parent, R.layout.item_productsbean);
            productImage = (ImageView) findView(R.id.iv_products);
            titleLayout = (LinearLayout) findView(R.id.layout_title);
            priceButton = (AlxUrlRoundButton) findView(R.id.tv_money);
            mainTitleText = (AlxUrlTextView) findView(R.id.maintitle);
            subtitleText = (AlxUrlTextView) findView(R.id.subtitle);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.O)
        public void setData(PayProductsInfo data) {
            // Main title and subtitle are parsed as HTML, so markup from the server renders as
            // styled text rather than raw tags.
            mainTitleText.setText(Html.fromHtml(data.maintitle));
            subtitleText.setText(Html.fromHtml(data.subtitle));
            priceButton.setText(data.money);
            // Glide loads the product image at high priority and shows default_img until it
            // arrives or if it fails.
            Glide.with(getContext())
                    .load(data.url)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.default_img)
                    .into(productImage);

        }
    }

    //积分商品
    public class JifenProductHolder extends BaseViewHolder2<PayProductsInfo> {


        public AlxUrlTextView moneyText;
        public AlxUrlTextView jifenText;
        public RoundButton exchangeButton;
        public AlxUrlRoundButton priceButton;

        /**
         * Uses a separate item layout for jifen products; its price button shares the tv_money id
         * with ProductHolder.
         */
        public JifenProductHolder(ViewGroup parent) {
            super(parent, R.layout.item_productsjifenbean);
            moneyText = (AlxUrlTextView) findView(R.id.money);
            jifenText = (AlxUrlTextView) findView(R.id.jifen);
            exchangeButton = (RoundButton) findView(R.id.rb_first);
            priceButton = (AlxUrlRoundButton) findView(R.id.tv_money);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.O)
        public void setData(PayProductsInfo data) {
            // Appending an empty string turns maintitle into text whatever its value, so a null
            // shows as "null" rather than throwing.
            moneyText.setText(data.maintitle + "");
            // The jifen line is made visible only when otherTitle is non-empty; an empty
            // otherTitle leaves the view as the layout set it.
            if (!StringUtils.isEmpty(data.otherTitle)) {
                jifenText.setText(data.otherTitle + "");
                jifenText.setVisibility(View.VISIBLE);
            }
            // The exchange button shows subtitle text when present and is hidden otherwise, so a
            // recycled row never keeps an earlier product's label.
            if (!StringUtils.isEmpty(data.subtitle)) {
                exchangeButton.setText(data.subtitle);
                exchangeButton.setVisibility(View.VISIBLE);
            } else {
                exchangeButton.setVisibility(View.GONE);
            }
            // Concatenation turns money into text regardless of its type, so a price of 100 is
            // shown as "100".
            priceButton.setText(data.money + "");

        }
    }
}
