/*
 * Builds a ranking screen from cached system parameters. initView parses the cached JSON, takes
 * its rank menu list and creates one content fragment per entry, using the love-specific fragment
 * when the entry's type is "love", then hands them to a ViewPager. With more than one entry a
 * title navigator is bound to the pager; with exactly one the navigator is hidden. The first
 * entry's ad height and URL decide whether a WebView ad banner is sized and loaded. The flags
 * adEnabled, adClosed and adLoadFailed are shared between the close button and the WebView
 * callbacks and decide whether the banner is shown when a page finishes.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.LoveRankContentFragment;
import com.mm.michat.home.ui.fragment.RankContentFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfigKeys;
import unnamed.CommonNavigatorAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.BusEvent2;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.DensityUtil;
import androidx.annotation.RequiresApi;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.SchemeRouter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ViewPagerHelper;
import unnamed.WebViewHelper;

public class RankActivity extends MichatBaseActivity {

    /**
     * Log tag used by the WebView error callbacks in loadAd.
     */
    private String tag = getClass().getSimpleName();

    private String adUrl;

    private String defaultValue = "DefaultValue";
    @BindView(R.id.wv_ad)
    public WebView wvAd;

    @BindView(R.id.rl_ad)
    public RelativeLayout rlAd;

    /**
     * Set by a main-frame load error and cleared at the start of each loadAd; while true,
     * onPageFinished keeps the banner hidden.
     */
    public boolean adLoadFailed = false;

    /**
     * True only when the first menu entry has a nonzero ad height; the WebView callbacks change
     * rlAd visibility only while it is set.
     */
    public boolean adEnabled = false;

    /**
     * Set by the close button and never cleared here, so a later onPageFinished cannot show the
     * banner again.
     */
    public boolean adClosed = false;

    @BindView(R.id.tv_closeadweb)
    public TextView tvCloseadweb;
    /**
     * 导航栏
     */
    @BindView(R.id.rank_magic_indicator)
    public MagicIndicator rankMagicIndicator;


    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.iv_rankexplain)
    public ImageView ivRankexplain;

    private List<View> views = new ArrayList<>();

    /**
     * Tracks the selected pager index through onPageSelected.
     */
    private int currentPage = 0;

    public boolean hasAd = false;

    /**
     * While false, initView replaces sysParam with the bean parsed from the parameter prefs.
     */
    public boolean paramsLoaded = false;

    private List<String> titles = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    
    public List<Fragment> fragments = new ArrayList<>();

    public List<SysParamBean.MenuBean> menus = new ArrayList<>();

    /**
     * Can become null after parsing, because Gson returns null for an empty string; initView then
     * skips menu and ad setup and the pager gets an empty fragment list.
     */
    public SysParamBean sysParam = new SysParamBean();

    public static final String TITLE_KEY = "title";

    /**
     * Index of the menu entry whose type equals mainTabName, or 0; applied to the pager at the end
     * of initView.
     */
    public int initialTab = 0;

    public Unbinder unbinder;
    /** 打开排行榜页的主 tab */
    public String mainTabName = "";

    /** 排行榜页主 tab 中的的子 tab */
    public String subTabName = "";

    /**
     * Looked up with findViewById in initBackButton rather than bound by annotation.
     */
    public RelativeLayout backLayout;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.rank_activity;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.transparent0), true);

        StatusBarHelper.setStatusBarLightMode(this,true);
        // Paired with the unregister in onDestroy; EventBus throws if the same instance registers
        // twice, so initView must run once per activity.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Both extras are null when the caller omits them; findMenuIndex then falls back to tab 0,
        // and subTabName is passed to every fragment unchanged.
        mainTabName = intent.getStringExtra("mainTabName");
        subTabName = intent.getStringExtra("subTabName");
        initBackButton();
        PrefsStore prefsStore = new PrefsStore("common");
        // The help icon is shown only when this URL is non-empty, and a click routes it through
        // SchemeRouter.
        String rankexplain_url = prefsStore.getString("ranking_help");
        if(!StringUtils.isEmpty(rankexplain_url)){
            ivRankexplain.setVisibility(View.VISIBLE);
            ivRankexplain.setOnClickListener(new View.OnClickListener() {//排名解释
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri(rankexplain_url,RankActivity.this);
                }
            });
        }else{
            ivRankexplain.setVisibility(View.GONE);
        }
        if(!paramsLoaded){
            PrefsStore store = new PrefsStore(PrefKeys.PARAMS_PREFS_NAME);
            String jsonString = store.getString(ConfigKeys.SettingApi.sysParamUrl, "");
            Gson gson = new Gson();
            sysParam = gson.fromJson(jsonString, SysParamBean.class);
        }
        if(sysParam != null){
            titles.clear();
            types.clear();
            fragments.clear();
            // A missing rankmenu returns early, before the pager adapter is set and before
            // initialTab is applied.
            menus = sysParam.rankmenu;
            if(menus == null){
                return;
            }
            // Matches on the menu type, not its displayed title.
            initialTab = findMenuIndex(mainTabName);
            // region 1个直接显示排行，2个以上顶部导航，可以左右滑动
            if(menus.size() == 0){

            }else if(menus.size() > 1){
                // Titles, types and fragments are appended in the same order, so navigator title i
                // always drives page i. For example, types [charm, love, wealth] give a love
                // fragment at index 1 and generic rank fragments at 0 and 2.
                for(SysParamBean.MenuBean menu:menus){
                    titles.add(menu.titlename);
                    types.add(menu.type);
                    if(menu.type.equals("love")){
                        LoveRankContentFragment fragment = LoveRankContentFragment.newInstanceWithType(menu, subTabName);
                        fragments.add(fragment);
                    }else {
                        RankContentFragment fragment = RankContentFragment.newInstanceWithType(menu, subTabName);
                        fragments.add(fragment);
                    }


                }
                rankMagicIndicator.setVisibility(View.VISIBLE);
                initMagicIndicator();
            }else if(menus.size() == 1){
                // A single entry needs no navigator, so titles stays empty and only the fragment
                // is added.
                rankMagicIndicator.setVisibility(View.GONE);
                if(menus.get(0).type.equals("love")){
                    LoveRankContentFragment fragment = LoveRankContentFragment.newInstanceWithType(menus.get(0), subTabName);
                    fragments.add(fragment);
                }else {
                    RankContentFragment fragment = RankContentFragment.newInstanceWithType(menus.get(0), subTabName);
                    fragments.add(fragment);
                }
            }
            // endregion

            // region 广告栏
            int adheight = menus.isEmpty() ? 0 : Integer.valueOf(menus.get(0).adheight);
            // Only the first entry's ad settings are used. A height of 0, or an empty menu list,
            // hides the banner container.
            if(adheight != 0){
                hasAd = true;
                adEnabled = true;
                // The configured height is in dp; for example "80" on a density-2 screen gives a
                // 160 px WebView.
                int height = StringUtils.toInt(menus.get(0).adheight);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this,height));
                wvAd.setLayoutParams(params);
                adUrl = menus.get(0).adurl;
                loadAd(adUrl);

                tvCloseadweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Recording the close lets the onPageFinished callback keep the container
                        // hidden even if the page finishes loading afterwards.
                        adClosed = true;
                        rlAd.setVisibility(View.GONE);
                    }
                });
            }else{
                hasAd = false;
                rlAd.setVisibility(View.GONE);
            }
            // endregion
        }

        // A limit equal to the page count keeps every rank fragment alive; for example, 3 menus
        // give a limit of 3, so swiping never recreates a page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the adapter is set so the index refers to existing pages; with one entry it
        // is always 0.
        viewPager.setCurrentItem(initialTab);
    }
    /**
     * Returns the first index whose type equals the argument, and 0 when nothing matches or the
     * argument is null. The catch also turns a null entry or null type into the default 0.
     */
    public int findMenuIndex(String mainTabName) {
        try{
            for(int i = 0; i < menus.size(); i++){
                if(menus.get(i).type.equals(mainTabName)){
                    return i;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Without adjust mode the titles keep their own widths and the bar scrolls, instead of
        // splitting the screen width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(18.f);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary360));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));

                // Tapping a title only moves the pager; ViewPagerHelper.bind then syncs the
                // selected title back from the pager's scroll events.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline indicator under the selected title.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Weights favour the first two tabs: 2.0 for index 0, 1.2 for index 1 and 1.0 for
                // the rest.
                if(index == 0){
                    return 2.0F;
                }else if (index == 1 ){
                    return 1.2F;
                }else {
                    return 1.0F;
                }
            }
        });
        rankMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(rankMagicIndicator, viewPager);
    }

    public void initBackButton() {
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Configures the ad WebView, loads the URL and installs the client whose callbacks set banner
     * visibility from the shared flags.
     */
    public void loadAd(String url){
        // Cleared per load so that a failure from an earlier load does not hide this one.
        adLoadFailed = false;
        final Map extraHeaders = new HashMap();
        // The session's user ID and password headers are added only for URLs that WebViewHelper
        // recognises as the app's host. Headers passed to loadUrl go with this first request only.
        if (WebViewHelper.isAppHost(url)) {
            extraHeaders.put("X-API-PASSWORD",UserSession.getInstance().getPassword());
            extraHeaders.put("X-API-USERID",UserSession.getInstance().getUserid());
        }
        try{
            wvAd.getSettings().setJavaScriptEnabled(true);   //支持JS
            wvAd.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
            wvAd.getSettings().setUseWideViewPort(true);  //将图片调整到适合webview的大小
            wvAd.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            // setMixedContentMode exists only from API 21, hence the version check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                wvAd.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        wvAd.loadUrl(url, extraHeaders);
        wvAd.setVisibility(View.VISIBLE);
        wvAd.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                // Returning false lets the WebView load http and https links itself. Any other
                // scheme is handed to SchemeRouter, and returning true stops the WebView from
                // trying to load it.
                if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {
                    return false;
                } else {
                    SchemeRouter.handleUri(requestUrl,RankActivity.this);
                    return true;
                }
            }
            @Override
            public void onPageFinished(WebView web, String url) {
                // The banner becomes visible only after a page finishes, and only if it was
                // neither closed nor failed; until then its container keeps its layout visibility.
                if(rlAd != null && adEnabled){
                    if(adClosed || adLoadFailed){
                        rlAd.setVisibility(View.GONE);
                    }else{
                        rlAd.setVisibility(View.VISIBLE);
                    }

                }
                super.onPageFinished(web, url);
            }
            //断网或者网络连接错误，会执行此回调 --- 回调在UI线程
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Sub-resource failures such as images or scripts leave the banner alone; only a
                // main-frame failure marks the ad as failed.
                if (!request.isForMainFrame()) {
                    super.onReceivedError(view, request, error);
                    return;
                }
                adLoadFailed = true;
                Log.i(tag, "onReceivedError error = "+" desrc = "+error.toString());
                if(rlAd != null && adEnabled) {
                    rlAd.setVisibility(View.GONE);
                    wvAd.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }
            // 处理SSL证书验证错误
            @Override
            public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
                Log.i(tag, "onReceivedSslError error = "+" desrc = "+error.toString());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView, so a destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent2 event) {
        // 如果是 Android 4.3 及以上的系统，
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!isFinishing() && isDestroyed()) {

            } else {

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page session opened in onResume, keyed by the class's simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens an analytics page session under the same simple-name key that onPause closes.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

}
