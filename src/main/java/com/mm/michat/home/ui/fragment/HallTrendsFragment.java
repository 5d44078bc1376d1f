/*
 * Shows a trends hall page: an optional web banner above a tab strip and a pager of
 * TrendsListFragment pages, all built from the SysParamBean.MenuBean passed in through the
 * arguments. initView reads the menu bean, and onDataReady uses it together with the views bound
 * in onCreateView to size and load the banner and to create the tabs and pages. EventBus events
 * received between onCreate and onDestroy switch the WebView cache mode and may reload the banner.
 * The flags adEnabled, adClosed, adLoadFailed and viewCreated are shared between the pager
 * listeners, the WebView callbacks and AdCloseTimer, which shows the close button on touch and
 * hides it three seconds later.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.BusEvent2;
import unnamed.FragmentListPagerAdapter;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ITabEntity;
import unnamed.OnTabSelectListener;
import unnamed.Logger;
import unnamed.BaseFragment2;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.EventReporter;
import unnamed.WebViewHelper;

public class HallTrendsFragment extends BaseFragment2 {

    /**
     * Key under which newInstance stores the menu bean and initView reads it back.
     */
    public static final String TITLE_KEY = "title";
    public String logTag = getClass().getSimpleName();

    /**
     * Passing the bean through the arguments Bundle rather than a field lets it be restored when
     * the fragment manager recreates the fragment.
     */
    public static HallTrendsFragment newInstance(SysParamBean.MenuBean menuBean)
    {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY,menuBean);
        HallTrendsFragment fragment = new HallTrendsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public Unbinder unbinder;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;


    private FragmentListPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the base class inflates the view, so every @BindView field stays null until
        // this point.
        this.unbinder = ButterKnife.bind(this, v);
        Logger.debug("onCreateView"+getClass().getName()+"===="+this.toString());
        return v;
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with registering in onCreate, so events can arrive while no
        // view exists; that is why onEventBus checks webview for null.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
            this.unbinder.unbind();
        // Clearing this makes WebView callbacks that arrive late leave rlAd alone once the view is
        // gone.
        this.viewCreated = false;
        Logger.debug("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    @Override
    public void onCreate(@Nullable Bundle paramBundle)
    {
        EventBus.getDefault().register(this);
        super.onCreate(paramBundle);
    }
    @BindView(R.id.rl_ad)
    public RelativeLayout rlAd;
    @BindView(R.id.webview)
    public WebView webview;
    /**
     * Set by onReceivedError and reset at the start of each loadAd; onPageFinished reads it so
     * that a failed load keeps the banner hidden.
     */
    private boolean adLoadFailed;
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent2 busEvent2)
    {
        // From API 18 on, events are ignored while the fragment is detached or hidden; on older
        // versions this guard is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())){
            return;
        }
        if (busEvent2 != null)
        {
            // A "trends" event restores normal caching and reloads the banner if one is enabled;
            // any other type switches the WebView to cache-only loading.
            if (busEvent2.getType().equals("trends") && webview != null){
                webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                if (adEnabled){
                    loadAd(adUrl);
                }
            }else {

                if (webview!=null){
                    webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                }
            }
        }
    }

    public boolean viewCreated = false;
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void loadAd(String url){
        // Reset so that an error from an earlier load does not hide the banner after this load
        // succeeds.
        adLoadFailed = false;
        final Map<String, String> headers = new HashMap<>();
        // Credential headers go only to URLs that WebViewHelper treats as the app's own host; for
        // any other URL the header map stays empty.
        if (WebViewHelper.isAppHost(url)) {
            headers.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
            headers.put("X-API-USERID", UserSession.getInstance().getUserid());
        }
        // The settings calls are wrapped so an exception there is only printed and the page load
        // still happens.
        try {
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        }catch (Exception e){
            e.printStackTrace();
        }
        webview.setVisibility(View.VISIBLE);
        webview.loadUrl(url,headers);

        // Each call installs a new client, so the callbacks below belong to the most recent load.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // The banner container appears only if the view still exists, the user has not
                // closed it and no error has been reported since this load began.
                if (rlAd != null && viewCreated) {
                    if (adClosed || adLoadFailed) {
                        rlAd.setVisibility(View.GONE);
                    } else {
                        rlAd.setVisibility(View.VISIBLE);
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The flag keeps onPageFinished, which can still fire after an error, from showing
                // the banner again.
                adLoadFailed = true;
                Logger.debug(logTag, "onReceivedError error =  desrc = " +  error.toString());
                if (rlAd != null && viewCreated) {
                    rlAd.setVisibility(View.GONE);
                    webview.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                // Web URLs stay inside the WebView (false); any other scheme goes to SchemeRouter
                // and is reported as a banner click, and returning true stops the WebView from
                // loading it.
                if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {
                    return false;
                } else {
                    SchemeRouter.handleUri(requestUrl, getContext());
                    //上报点击接口
                    EventReporter.getInstance().reportTrendsTabSwitch("trends_ad_banner");
                    return true;
                }
            }
        });
    }

    /**
     * initView replaces this default with the argument value, which may be null; onDataReady
     * checks for that.
     */
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Pager pages, kept index-aligned with tabEntities.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        // Relies on the fragment having been made by newInstance; without arguments getArguments
        // returns null.
        menuBean = getArguments().getParcelable(TITLE_KEY);
    }

    @Override
    public void initData() {

    }
    /**
     * True only when the menu's adheight is non-zero; onEventBus and onPageSelected read it before
     * reloading the banner.
     */
    private boolean adEnabled = false;
    private String adUrl;
    /**
     * Set only by the close button and never set back to false here, so once closed the banner
     * stays hidden for the life of this fragment.
     */
    private boolean adClosed = false;
    @Override
    public void onDataReady() {
        if (menuBean!=null){
            // adheight is a decimal string in dp, so "120" gives a WebView height of dp2px(120)
            // pixels, and "0" turns the banner off.
            int adheight = Integer.valueOf(menuBean.adheight);
            if (adheight != 0){
                adEnabled = true;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(getActivity(), Integer.valueOf(menuBean.adheight)));
                webview.setLayoutParams(layoutParams);
                adUrl = menuBean.adurl;
                loadAd(adUrl);
                tvCloseadweb.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        adClosed = true;
                        rlAd.setVisibility(View.GONE);
                        // The whole banner is gone, so any pending auto-hide of the close button
                        // is dropped.
                        adCloseTimer.cancelHide();
                    }
                });
            }else {
                adEnabled = false;
                rlAd.setVisibility(View.GONE);
            }
            // Builds one tab and one list page per submenu, in order, using its name as the title
            // and its type as the list type.
            if (menuBean.summenu!=null&& menuBean.summenu.size()!=0) {
                tabEntities.clear();
                fragments.clear();

                for (SysParamBean.MenuBean.SumMenu sumMenu : menuBean.summenu) {
                    tabEntities.add(new TabEntity(sumMenu.name,0,0));
                    fragments.add(TrendsListFragment.newInstance(sumMenu.type));
                }
            }else {
                // Both lists are cleared before refilling, so a repeat call does not duplicate
                // tabs.
                tabEntities.clear();
                fragments.clear();
                //没有子菜单时使用默认的三个标签
                tabEntities.add(new TabEntity("推荐",0,0));
                tabEntities.add(new TabEntity("最新",0,0));
                tabEntities.add(new TabEntity("关注",0,0));
                fragments.add(TrendsListFragment.newInstance("recomm"));
                fragments.add(TrendsListFragment.newInstance("new"));
                fragments.add(TrendsListFragment.newInstance("follow"));
            }
            commonTabLayout.setTabData(tabEntities);
            commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    System.out.println("---onTabSelect---position="+position);
                    viewPager.setCurrentItem(position, true);
                }

                @Override
                public void onTabReselect(int position) {
                    System.out.println("---onTabReselect---position="+position);
                }
            });

            // Uses the child fragment manager so the pages are owned by this fragment.
            pagerAdapter=new FragmentListPagerAdapter(getChildFragmentManager(),fragments);
            viewPager.setAdapter(pagerAdapter);
            // Together with the tab listener above, this keeps the tabs and pager in step both
            // ways, and each page change also reloads an open banner.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    commonTabLayout.setCurrentTab(position);
                    if (!adClosed && adEnabled){
                        loadAd(adUrl);
                    }
                    EventReporter.getInstance().reportTrendsTabMenuSwitch(menuBean.summenu,position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // On finger lift the close button reappears and its three-second hide restarts;
            // returning false leaves the pager to handle the touch as usual.
            viewPager.setOnTouchListener(new View.OnTouchListener(){

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            if (!adClosed){
                                adCloseTimer.showAndScheduleHide();
                            }
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            // The page listener only reports later changes, so the first tab is reported once
            // here.
            EventReporter.getInstance().reportTrendsTabMenuSwitch(menuBean.summenu,0);
        }
    }


    @BindView(R.id.tv_closeadweb)
    public TextView tvCloseadweb;
    public AdCloseTimer adCloseTimer = new AdCloseTimer();
    /**
     * Runs the auto-hide of the close button: the runnable posts MSG_HIDE to HideHandler, which
     * does the hiding. The handler uses the looper of the thread that created the fragment field.
     */
    public class AdCloseTimer {

        private Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideHandler.obtainMessage(MSG_HIDE).sendToTarget();
            }
        };

        public static final int MSG_HIDE = 1;

        private HideHandler hideHandler = new HideHandler();


        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_HIDE:
                        // Checked because a pending hide can fire after the views are unbound.
                        if (tvCloseadweb != null) {
                            tvCloseadweb.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
        /**
         * Drops the pending hide without changing the button's current visibility.
         */
        public void cancelHide() {
            if (hideRunnable != null) {
                hideHandler.removeCallbacks(hideRunnable);
            }
        }
        /**
         * Removing before posting keeps at most one hide pending.
         */
        public void scheduleHide() {
            hideHandler.removeCallbacks(hideRunnable);
            hideHandler.postDelayed(hideRunnable, 3 * 1000);
        }
        /**
         * For example, touches at 0 s and 2 s leave one pending hide, which fires at 5 s.
         */
        public void showAndScheduleHide() {
            hideHandler.removeCallbacks(hideRunnable);
            if (tvCloseadweb.getVisibility() == View.GONE) {
                tvCloseadweb.setVisibility(View.VISIBLE);
            }
            hideHandler.postDelayed(hideRunnable, 3 * 1000);
        }
    }

    @Override
    public int getContentView()
    {
        return R.layout.fragment_hall_trends;
    }
    private ArrayList<ITabEntity> tabEntities = new ArrayList<>();
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Lets WebView callbacks change rlAd from now until onDestroyView.
        viewCreated = true;
    }
}
