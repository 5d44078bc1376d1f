/*
 * Shows the ranking screen: a tab strip or a single title over a ViewPager of ranking pages, with
 * an optional web banner above them. Menu data comes as a parcelable in the arguments from
 * newInstance, or from a cached JSON copy when an EventBus rank event finds none. onDataReady
 * turns each menu entry into a page, and when the first entry has a nonzero ad height it loads
 * that entry's URL into the WebView. The flags adLoadFailed, adClosed and adVisible are shared by
 * the close button, the WebViewClient callbacks and the lifecycle, and together they decide
 * whether the banner container shows after a load. The fragment registers on EventBus in onCreate
 * and unregisters in onDestroy, and it binds views in onCreateView and unbinds them in
 * onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerBoldTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.ConfigKeys;
import unnamed.CommonNavigatorAdapter;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.BusEvent2;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import androidx.annotation.RequiresApi;
import androidx.annotation.Nullable;
import unnamed.Logger;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ViewPagerHelper;
import unnamed.WebViewHelper;

public class RankFragment extends BaseFragment2 {

    private String defaultValue = "DefaultValue";

    /**
     * Bundle key under which newInstance stores the SysParamBean and initView reads it back.
     */
    public static final String TITLE_KEY = "title";
    @BindView(R.id.tv_closeadweb)
    public TextView tvCloseadweb;
    @BindView(R.id.iv_rankexplain)
    public ImageView ivRankexplain;
    @BindView(R.id.wv_ad)
    public WebView wvAd;

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    public Unbinder unbinder;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.rank_magic_indicator)
    public MagicIndicator rankMagicIndicator;
    @BindView(R.id.singletitle)
    public TextView singletitle;
    @BindView(R.id.rl_ad)
    public RelativeLayout rlAd;
    private String adUrl;
    public boolean adLoadFailed=false;//广告是否加载失败
    public boolean adVisible=false;//广告是否可见
    public boolean adClosed=false;//广告是否被用户关闭


    private int statusBarHeight = 0;
    private int currentPosition = 0;
    /**
     * Set by onDataReady and checked on a later rank event before adUrl is reloaded.
     */
    public boolean hasAd=false;//是否有广告,跟踪第一个element的数据即可


    /**
     * When true, initView keeps the sysParam already parsed from the cache instead of replacing it
     * with the copy in the arguments.
     */
    public boolean menusFromCache = false;//sysParam是否已从缓存读取
    /**
     * titles and types are filled in step with fragments only when there are two or more menus;
     * with a single menu only fragments gets an entry and titles stays empty.
     */
    private List<String> titles = new ArrayList<>();//标题
    private List<String> types = new ArrayList<>();//类型
    public List<Fragment> fragments = new ArrayList<>();//页面
    public List<SysParamBean.MenuBean> menus = new ArrayList<>();//菜单

    //排行菜单数据
    public SysParamBean sysParam = new SysParamBean();

    /**
     * Packs the menu data and status bar height into the arguments that initView reads, so a
     * fragment built with the plain constructor has null arguments there.
     */
    public static RankFragment newInstance(SysParamBean sysParamBean, int statusBarHeight) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, sysParamBean);
        args.putInt("STATUS_HIGH", statusBarHeight);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_rank;
    }

    @Override
    public void initView() {
        // Skipped after a cache reload so the freshly parsed sysParam is not overwritten by the
        // copy in the arguments.
        if (!menusFromCache) {
            sysParam = getArguments().getParcelable(TITLE_KEY);
        }
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        // The status bar background becomes a full-width strip as tall as statusBarHeight, so 72
        // px gives a 72 px strip.
        LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(ivLp);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);


    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events can arrive after onDestroyView has
        // unbound the views; onEventBus therefore tests wvAd for null before using it.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        Logger.error("onCreateView" + this.getClass().getName() + "====" + super.toString());
        return view;

    }

    @Override
    public void onDataReady() {
        // The help icon appears only when the common preferences hold a ranking_help URI; a click
        // hands that URI to SchemeRouter.
        String helpUrl = new PrefsStore("common").getString("ranking_help");
        if (!StringUtils.isEmpty(helpUrl)) {
            ivRankexplain.setVisibility(View.VISIBLE);
            ivRankexplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.handleUri(helpUrl, getContext());
                }
            });
        } else {
            ivRankexplain.setVisibility(View.GONE);
        }

        if (sysParam != null) {
            // Clearing first makes a repeated onDataReady rebuild the pages instead of appending
            // duplicates.
            titles.clear();
            types.clear();
            fragments.clear();
            // With no rankmenu the method returns before the pager adapter is set, which leaves
            // the pager empty.
            if (sysParam.rankmenu == null) {
                return;
            }
            menus = sysParam.rankmenu;
            // Two or more menus get one tab per entry; exactly one menu shows its title as plain
            // text and hides the tab strip. An entry typed love gets a LoveRankContentFragment and
            // any other type a RankContentFragment, so types [love, rich] give a love page and
            // then a regular page.
            if (menus.size() > 1) {
                for (SysParamBean.MenuBean menu : menus) {
                    titles.add(menu.titlename);
                    types.add(menu.type);
                    if (menu.type.equals("love")) {
                        fragments.add(LoveRankContentFragment.newInstance(menu));
                    } else {
                        fragments.add(RankContentFragment.newInstance(menu));
                    }
                }
                singletitle.setVisibility(View.GONE);
                rankMagicIndicator.setVisibility(View.VISIBLE);
                setupMagicIndicator();
            } else if (menus.size() == 1) {
                singletitle.setVisibility(View.VISIBLE);
                rankMagicIndicator.setVisibility(View.GONE);
                singletitle.setText(menus.get(0).titlename);
                if (menus.get(0).type.equals("love")) {
                    fragments.add(LoveRankContentFragment.newInstance(menus.get(0)));
                } else {
                    fragments.add(RankContentFragment.newInstance(menus.get(0)));
                }
            }
            // Only the first menu entry decides the banner. An adheight of 0, or an empty menu
            // list, hides rlAd; an adheight of 60 sizes the WebView to 60 dp in pixels and loads
            // that entry's adurl.
            if (menus.size() != 0 && Integer.valueOf(menus.get(0).adheight) != 0) {
                hasAd=true;
                RelativeLayout.LayoutParams wvParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity(), Integer.valueOf(menus.get(0).adheight)));
                wvAd.setLayoutParams(wvParams);
                adUrl=menus.get(0).adurl;
                loadAdPage(adUrl);
                tvCloseadweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing shown resets adClosed, so every later page finish keeps the
                        // banner hidden.
                        adClosed=true;
                        rlAd.setVisibility(View.GONE);
                    }
                });
            } else {
                hasAd=false;
                rlAd.setVisibility(View.GONE);
            }
        }
        // An offscreen limit equal to the page count keeps every page alive; ViewPager raises a
        // value below one to its default.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Clears adLoadFailed so a reload is not judged by an earlier attempt's error, then loads url
     * with any extra headers.
     */
    public void loadAdPage(final String url){
            adLoadFailed=false;
            final Map<String, String> headers = new HashMap<>();
            // Only URLs that WebViewHelper treats as the app's own host get the session's user id
            // and password headers; all other URLs load with an empty header map.
            if (WebViewHelper.isAppHost(url)) {
                headers.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
                headers.put("X-API-USERID", UserSession.getInstance().getUserid());
            }


            // The settings sit in a try so that a failure while applying them still lets loadUrl
            // run; the mixed-content mode is applied only from Lollipop on.
            try {
                wvAd.getSettings().setJavaScriptEnabled(true);
                wvAd.getSettings().setDomStorageEnabled(true);
                wvAd.getSettings().setUseWideViewPort(true);
                wvAd.getSettings().setLoadWithOverviewMode(true);
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    wvAd.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            wvAd.loadUrl(url,headers);
        wvAd.setVisibility(View.VISIBLE);
            wvAd.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The container changes only while adVisible is true, and it shows only if the
                    // user has not closed it and no error was reported during this load.
                    if(rlAd!=null&&adVisible){
                        if(!adClosed&&!adLoadFailed){
                            rlAd.setVisibility(View.VISIBLE);
                        }else {
                            rlAd.setVisibility(View.GONE);
                        }
                    }
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // The flag makes the next onPageFinished hide the banner too, and while the
                    // banner is meant to be visible both views are hidden at once.
                    adLoadFailed=true;//广告加载失败
                    if(rlAd!=null&&adVisible){
                        rlAd.setVisibility(View.GONE);
                        wvAd.setVisibility(View.GONE);
                    }
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                }



                @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                if (!requestUrl.startsWith("http://") && !requestUrl.startsWith("https://")) {
                    //非http链接交给路由处理
                    SchemeRouter.handleUri(requestUrl, getContext());
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Builds the tab strip from titles, so it runs only after titles is filled;
     * ViewPagerHelper.bind keeps the indicator in step with pager scrolling and selection.
     */
    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list by reporting zero tabs.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels, giving a 12 dp by 4 dp bar with 2
                // dp rounded corners.
                indicator.setLineHeight(DensityUtil.dp2px(context, 4.0f));
                indicator.setLineWidth(DensityUtil.dp2px(context, 12.0f));
                indicator.setRoundRadius(DensityUtil.dp2px(context, 2.0f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                ScaleTransitionPagerBoldTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerBoldTitleView(context);
                scaleTransitionPagerTitleView.setText(titles.get(position));
                scaleTransitionPagerTitleView.setTextSize(24);
                scaleTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary3));
                scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.black));


                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return scaleTransitionPagerTitleView;
            }
        });
        rankMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(rankMagicIndicator, viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent2 event) {

        // From API 18 on, events are ignored while the fragment is detached or hidden; on older
        // versions this check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (event != null) {
            // A rank event with no menu yet reads the cached sys-param JSON, sets menusFromCache
            // so initView keeps it, and reruns initView. An empty cache still reruns initView,
            // which then reads the arguments again. When menus exist, the event restores default
            // caching and reloads the ad if there is one.
            if (event.getType().equals("rank")) {
                if (sysParam.rankmenu == null) {

                    String menus = new PrefsStore(PrefKeys.SYS_PARAM_SP_NAME).getString(ConfigKeys.SettingApi.sysParamUrl, "");
                    if (StringUtils.isEmpty(menus)) {

                    } else {
                        menusFromCache = true;
                        sysParam = new Gson().fromJson(menus, SysParamBean.class);
                    }
                    initView();
                } else if (wvAd != null) {
                    wvAd.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    if (hasAd) {
                        loadAdPage(adUrl);
                    }
                }
            } else if (wvAd != null) {
                // Any other event type switches the ad WebView to cache-only loading until a later
                // rank event restores LOAD_DEFAULT.
                wvAd.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind releases the bound views, and clearing adVisible stops WebView callbacks that
        // arrive afterwards from touching the banner container.
        unbinder.unbind();
        adVisible=false;
        Logger.error("onDestroyView" + this.getClass().getName() + "====" + super.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page named after the class's simple name, matching the start recorded
        // in onResume.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics timing for this page under the class's simple name; onPause ends it.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
}
