/*
 * Shows a VIP screen made of a web view loaded from a server-given URL, an optional status row,
 * and a list of VIP products. initView sets up the title bar, the adapter, the empty and error
 * views and the reload button. initData asks OrderApi for the list, and a successful result goes
 * through applyVipList to fillData, which sizes and loads the web view, toggles the status row and
 * replaces the rows. The vipProducts field is shared by fillData and the item click handler, so a
 * click indexes the list that was set last.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.VipListModel;
import com.mm.michat.personal.entity.VipProductsBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLauncher;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtil;
import unnamed.HttpCallback2;
import unnamed.OrderApi;
import unnamed.RecyclerAdapter;
import unnamed.SchemeRouter;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.WebViewHelper;

public class VipActivity extends MichatBaseActivity {
    @BindView(R.id.sv_userinfo)
    public ScrollView svUserinfo;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    public RoundButton reloadButton;
    public View emptyView, errorView;
    public ImageView emptyImage;
    public TextView emptyText;
    /**
     * Rows are built by VipProductsViewHolder, and the item click handler reads vipProducts by
     * position, so the adapter data and that list must stay the same list.
     */
    public RecyclerAdapter<VipProductsBean> adapter;
    @BindView(R.id.mainadurl)
    public WebView wvAd;
    @BindView(R.id.layout_userinfo)
    public RelativeLayout layoutUserinfo;
    @BindView(R.id.tv_statutext)
    public TextView  tvStatutext;
    private WebViewHelper webViewHelper;

    public OrderApi orderApi = new OrderApi();

    /**
     * Starts empty and is re-pointed by fillData to the list from each response.
     */
    public List<VipProductsBean> vipProducts = new ArrayList<>();


    @Override
    public int getLayoutResId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("VIP特权",R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        adapter = new RecyclerAdapter<VipProductsBean>(this) {
            @Override
            public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                return new VipProductsViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                // The position indexes vipProducts, which fillData sets to the same list it passes
                // to adapter.setData, so row positions and list positions match.
                ActivityLauncher.openVipChooseTime(vipProducts.get(position), VipActivity.this);
            }

        });

        // The error and empty views come from the EasyRecyclerView itself, so their child views
        // are customised here rather than in a separate layout.
        errorView = easyrectclerview.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);

        emptyView = easyrectclerview.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.recycleview_giftsenpty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无数据，刷新试试吧~");

        // Reload reruns the whole request, which shows the progress view again before the callback
        // picks a new state.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(linearLayoutManager);
        // 2dp is converted to pixels for the gap between rows.
        SpaceItemDecoration space = new SpaceItemDecoration(DensityUtil.dp2px(this, 2));
        easyrectclerview.addItemDecoration(space);
        easyrectclerview.setAdapter(adapter);



    }

    /**
     * Left empty, because the title bar is configured in initView.
     */
    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initData() {
        // Progress is shown first, and the callback replaces it with the recycler, empty or error
        // view.
        easyrectclerview.showProgress();
        orderApi.getVipList(new HttpCallback2<VipListModel>() {
            @Override
            public void onSuccess(VipListModel result) {
                // A null result shows the empty view and leaves the web view and scroll view with
                // whatever visibility they already had.
                if (result!=null) {
                    easyrectclerview.showRecycler();
                    applyVipList(VipActivity.this, result);
                }else {
                    easyrectclerview.showEmpty();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the web view and scroll view are hidden, so only the error view with
                // its reload button remains.
                wvAd.setVisibility(View.GONE);
                svUserinfo.setVisibility(View.GONE);
                easyrectclerview.showError();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views; they stay null until this runs.
        ButterKnife.bind(this);

    }

    /**
     * Static entry point used by the request callback that forwards to the private fillData on the
     * given activity.
     */
    public static void applyVipList(VipActivity vipActivity, VipListModel result) {
        vipActivity.fillData(result);

    }

    private void fillData(VipListModel result) {
        wvAd.setVisibility(View.VISIBLE);
        svUserinfo.setVisibility(View.VISIBLE);
        // adheight is parsed as a count of dp, so "120" becomes 120dp converted to pixels for the
        // web view height; a non-numeric or null value makes Integer.valueOf throw.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getApplicationContext(), Integer.valueOf(result.adheight)));
        wvAd.setLayoutParams(layoutParams);
        loadAd(result.mainadurl);
        if(!StringUtils.isEmpty(result.statutext)){
            layoutUserinfo.setVisibility(View.VISIBLE);
            tvStatutext.setText(result.statutext);
        }else {
            layoutUserinfo.setVisibility(View.GONE);
        }
        // Clearing first makes each load replace the rows instead of appending, and vipProducts is
        // re-pointed to the new response list.
        adapter.clear();
        vipProducts = result.vipProductsBean;
        adapter.setData(vipProducts);

    }

    /**
     * Loads the given URL into the web view and attaches session headers only for URLs that pass
     * both checks below.
     */
    public void loadAd(final String adurl){
        final Map<String, String> extraHeaders = new HashMap<>();
        if (adurl != null && adurl.regionMatches(true, 0, "https://", 0, 8) && WebViewHelper.isAppHost(adurl)) {
            extraHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
            extraHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
        }

        // Settings errors are only printed, so the page still loads even if one of these calls
        // throws.
        try {
            wvAd.getSettings().setJavaScriptEnabled(true);
            wvAd.getSettings().setDomStorageEnabled(true);
//设置webview加载页面的宽度
            wvAd.getSettings().setUseWideViewPort(true);
            wvAd.getSettings().setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //不允许HTTPS页面加载HTTP内容
                wvAd.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Made visible before loading; the error callback below hides it again.
        wvAd.setVisibility(View.VISIBLE);
        wvAd.loadUrl(adurl,extraHeaders);
        wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is also reported for failed subresources, so any failing request
                // on the page hides the whole view.
                wvAd.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 非http链接交给应用内路由处理
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    SchemeRouter.handleUri(url,VipActivity.this);
                    return true;

                } else {
                    // http and https links are loaded in the same view without the extra headers,
                    // and true is returned in both branches.
                    if (wvAd !=null){

                        wvAd.loadUrl(url);
                    }
                    return true;
                }
            }
        });
    }

    /**
     * Fills one product row and chooses between the open and renew buttons.
     */
    public class VipProductsViewHolder extends BaseViewHolder2<VipProductsBean> {
        @BindView(R.id.iv_vipimg)
        public ImageView ivVipimg;
        @BindView(R.id.tv_vipname)
        public TextView tvVipname;
        @BindView(R.id.tv_viphint)
        public TextView tvViphint;
        @BindView(R.id.tv_validity)
        public TextView tvValidity;
        @BindView(R.id.rb_kaitong)
        public RoundButton rbKaitong;

        @BindView(R.id.rb_xufei)
        public RoundButton rbXufei;
        @BindView(R.id.layout_vipback)
        public LinearLayout layoutVipback;

        public VipProductsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vipproduct);
            // Views are also looked up with findView, so the fields are set even though
            // ButterKnife is not bound for this holder.
            ivVipimg = findView(R.id.iv_vipimg);
            tvVipname = findView(R.id.tv_vipname);
            tvViphint = findView(R.id.tv_viphint);
            tvValidity = findView(R.id.tv_validity);
            rbKaitong = findView(R.id.rb_kaitong);
            rbXufei = findView(R.id.rb_xufei);
            layoutVipback = findView(R.id.layout_vipback);

        }

        @Override
        public void setData(final VipProductsBean item) {
            super.setData(item);
            // The image from item.url loads at high priority, and the placeholder is shown until
            // it arrives.
            Glide.with(getContext())
                    .load(item.url)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.default_img).into(ivVipimg);
            // Name and hint are set only when non-empty; otherwise the recycled view keeps
            // whatever text it already had.
            if (!StringUtils.isEmpty(item.name)) {
                tvVipname.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                tvVipname.setText(item.name);
            }
            if(!StringUtils.isEmpty(item.hint)){
                tvViphint.setText(item.hint);
            }
            // Any non-null validity, even an empty one, shows the renew button with that text;
            // only null shows the open button.
            if(item.validity!=null){
                tvValidity.setText(item.validity);
                rbKaitong.setVisibility(View.GONE);
                rbXufei.setVisibility(View.VISIBLE);
                rbXufei.setText("充值续费");
            }else{
                rbKaitong.setVisibility(View.VISIBLE);
                rbXufei.setVisibility(View.GONE);
                rbKaitong.setText("开通");
            }
            // Listeners are set again on every bind, so each click uses the item currently shown
            // in this holder.
            rbKaitong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityLauncher.openVipChooseTime(item, contextForOpen(VipProductsViewHolder.this));


                }
            });
            rbXufei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityLauncher.openVipChooseTime(item, contextForRenew(VipProductsViewHolder.this));


                }
            });


        }
    }

    /**
     * Both helpers return the holder's own context, which is used to start the time-choosing
     * screen.
     */
    public static Context contextForOpen(VipProductsViewHolder vipProductsViewHolder) {
        return vipProductsViewHolder.getContext();
    }

    public static Context contextForRenew(VipProductsViewHolder vipProductsViewHolder) {
        return vipProductsViewHolder.getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the class simple name and is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

}
