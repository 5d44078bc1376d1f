package com.mm.michat.home.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.mm.framework.tablayout.widget.MsgView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.entity.BeanSendTrendsDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerBoldTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import unnamed.ViewPagerHelper;
import unnamed.TrendsSendParams;
import unnamed.ExposureReportEvent;
import unnamed.NameHolder;
import unnamed.CommonNavigatorAdapter;
import unnamed.TrendsScrollTopEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.IPagerIndicator;
import unnamed.PrefsStore;
import unnamed.UnreadCountChangedEvent;
import unnamed.IPagerTitleView;
import unnamed.BusEvent2;
import unnamed.FragmentListPagerAdapter;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PopNotificationManager;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.ChoiceDialog;
import unnamed.ActivityLauncher;
import unnamed.BaseFragment2;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.WebViewHelper;

/**
 * 广场页面
 */
public class NewHallFragment extends BaseFragment2 {
    public static final String titleArgKey = "title";

    public Unbinder unbinder;
    @BindView(R.id.hall_magic_indicator)
    public MagicIndicator hallMagicIndicator;
    @BindView(R.id.iv_addtrends)
    public ImageView ivAddtrends;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.hall_content)
    public CoordinatorLayout hallContent;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.appbar)
    public AppBarLayout appBar;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    private int statusBarHeight = 0;

    private List<String> titles = new ArrayList<>();
    private Map<String, Integer> typeIndexMap = new HashMap<>();
    public List<Fragment> fragments = new ArrayList<>();//列表页
    public List<SysParamBean.MenuBean> hallMenus = new ArrayList<>();
    public SysParamBean sysParam = new SysParamBean();
    private boolean hasAd = false;
    private int adHeight = 0;
    public boolean viewReady = false;
    private int currentPage = 0;
    private int followIndex = 0;
    private int unreadIndex = -1;
    private Timer refreshTimer = null;
    public int refreshTick = 0;
    public String eventSource = "";
    private CommonNavigatorAdapter navigatorAdapter;
    private String adUrl;

    private boolean webviewFailed;

    private boolean busRegistered = false;

    private int findTypeIndex(String type, int _default) {
        if (TextUtils.isEmpty(type)) {
            return _default;
        }

        for (Map.Entry<String, Integer> entry : typeIndexMap.entrySet()) {
            if (entry.getKey().equals(type)) {
                return entry.getValue();
            }
        }

        return _default;
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dp2px(context, 4));
                indicator.setLineWidth(DensityUtil.dp2px(context, 12));
                indicator.setRoundRadius(DensityUtil.dp2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.layout_tablayout_title_num);
                final ScaleTransitionPagerBoldTitleView tv_text = titleView.findViewById(R.id.tv_text);
                tv_text.setLeftRightPadding(DensityUtil.dp2px(context, 4));
                tv_text.setText(titles.get(index));
                tv_text.setTextSize(24);
                tv_text.setNormalColor(getResources().getColor(R.color.TextColorPrimary3));
                tv_text.setSelectedColor(getResources().getColor(R.color.black));
                if (unreadIndex == -1) {
                    unreadIndex = new PrefsStore(PrefsStore.DEFAULT_NAME).getInt("open_unread_trends", unreadIndex);
                }
                if (unreadIndex == 1 && index == followIndex && MiChatApplication.unreadTrendsCount > 0) {
                    MsgView tv_num = titleView.findViewById(R.id.tv_num);
                    AppUtils.showUnreadCount(tv_num, MiChatApplication.unreadTrendsCount);
                }
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_text.onDeselected(index, totalCount);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        tv_text.onLeave(index, totalCount, leavePercent, leftToRight);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        viewPager.setCurrentItem(index);
                        tv_text.onSelected(index, totalCount);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        tv_text.onEnter(index, totalCount, enterPercent, leftToRight);
                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            viewPager.setCurrentItem(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return titleView;
            }
        });
        hallMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(hallMagicIndicator, viewPager);
    }

    public static NewHallFragment newInstance(SysParamBean title, int statusBarHeight) {
        Bundle args = new Bundle();
        args.putParcelable(titleArgKey, title);
        args.putInt("STATUS_HIGH", statusBarHeight);
        NewHallFragment fragment = new NewHallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 显示外部传递进行的发布动态弹框
     */
    private void showTrendsDialog(BeanSendTrendsDialog dialog) {

        if (dialog != null && TextUtils.equals("trends", eventSource)) {
            try {
                ChoiceDialog mPurchasePhoneHangDialog = new ChoiceDialog(getActivity(), R.style.CustomDialog,
                        TextUtils.isEmpty(dialog.content) ? "多发动态可以获得更多的曝光机会哦~" : dialog.content,
                        new ChoiceDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(Dialog dialog, boolean isConfirm) {

                                PopNotificationManager.getInstance().sendNotificationAction(14, "4");
                                if (isConfirm) {
                                    ActivityLauncher.openAddTrendsForResult((Activity) getActivity(), 1);
                                }
                                PopNotificationManager.getInstance().setShowNotification(0);
                                dialog.dismiss();
                            }
                        });
                mPurchasePhoneHangDialog.builder().setCancelTextColor("#9a9a9a").setSubmitTextColor("#FF2C55").
                        setSubmitText(TextUtils.isEmpty(dialog.btnright) ? "发动态" : dialog.btnright).
                        setCancelText(TextUtils.isEmpty(dialog.btnleft) ? "稍等会" : dialog.btnleft).setTitleVisible(true).
                        setTitleText(TextUtils.isEmpty(dialog.title) ? "提示" : dialog.title).show();
                mPurchasePhoneHangDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        PopNotificationManager.getInstance().setShowNotification(14);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public void expandAppBar() {
        //广告位没开启，时不展开处理
        if (!hasAd) {
            return;
        }

        if (appBar != null) {
            appBar.setExpanded(true, false);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void loadAdPage(final String url) {
        webviewFailed = false;
        final Map<String, String> extraHeaders = new HashMap<>();
        if (WebViewHelper.isAppHost(url)) {
            extraHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
            extraHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
        }
        try {
            WebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webview.setVisibility(View.VISIBLE);
        webview.loadUrl(url, extraHeaders);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {//重定向时调用表明页面重新加载了
                if (newUrl.startsWith("http://") ||
                        newUrl.startsWith("https://")) {
                    return false;
                } else {
                    SchemeRouter.handleUri(newUrl, getContext());
                    return true;
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (viewReady) {
                    if (webviewFailed) {
                        webview.setVisibility(View.GONE);
                    } else {
                        webview.setVisibility(View.VISIBLE);
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (!request.isForMainFrame()) {
                    super.onReceivedError(view, request, error);
                    return;
                }
                webviewFailed = true;
                Logger.warn("onReceivedError error =  desrc = " + error.toString());
                if (viewReady)
                    webview.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            }

        });
    }

    public void startRefreshTimer(final int type) {
        try {
            refreshTick = 0;
            stopRefreshTimer(3);
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    refreshTick++;
                    if (refreshTick % 10 == 0) {
                        EventBus.getDefault().post(new ExposureReportEvent(3));
                    }
                }
            }, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRefreshTimer(final int type) {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (type != 3) {
            EventBus.getDefault().post(new ExposureReportEvent(type));
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_newhall;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (!busRegistered) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }

        sysParam = getArguments().getParcelable(titleArgKey);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(param);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        ivAddtrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openAddTrendsForResult((Activity) getContext(), 1);
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Logger.debug("onCreateView" + getClass().getName());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        unbinder.unbind();
        Logger.debug("onDestroyView" + getClass().getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NameHolder model) {
        try {
            int type = findTypeIndex(model.getName(), 0);
            hallMagicIndicator.onPageSelected(type);
        } catch (Exception e) {
            Logger.error("ReloadTrendTitleEvent, e:" + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefreshTimer(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshTimer(1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
    }

    @Override
    public void onDataReady() {

        if (sysParam != null && sysParam.hallmenu != null) {
            hallMenus = sysParam.hallmenu;
            if (hallMenus != null && hallMenus.size() > 0) {
                for (SysParamBean.MenuBean menu : hallMenus) {
                    if ("trends".equals(menu.type)) {
                        if (menu.summenu != null && menu.summenu.size() > 0) {
                            titles.clear();
                            fragments.clear();
                            typeIndexMap.clear();
                            for (int i = 0; i < menu.summenu.size(); i++) {
                                SysParamBean.MenuBean.SumMenu submenu = menu.summenu.get(i);
                                titles.add(submenu.name);
                                fragments.add(NewTrendsListFragment.newInstance(submenu.type));
                                if ("follow".equals(submenu.type)) {
                                    followIndex = i;
                                }
                                typeIndexMap.put(submenu.type, i);
                            }
                        }
                    }
                }

                if (StringUtils.toInt(hallMenus.get(0).adheight) != 0) {
                    hasAd = true;
                    AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity(), Integer.valueOf(hallMenus.get(0).adheight)));
                    webview.setLayoutParams(params);
                    adUrl = hallMenus.get(0).adurl;
                    adHeight = StringUtils.toInt(hallMenus.get(0).adheight);
                    loadAdPage(adUrl);

                } else {//广告位为0时，不显示图片
                    hasAd = false;
                    if (appBar != null) {
                        ViewGroup.LayoutParams params = appBar.getLayoutParams();
                        if (params != null) {
                            params.height = 0;
                            appBar.setLayoutParams(params);
                        }
                    }
                }
                hallMagicIndicator.setVisibility(View.VISIBLE);
                initNavigator();
            }

            viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                    if (navigatorAdapter != null) {
                        navigatorAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TrendsSendParams params) {
        if (!isDetached() && !isHidden()) {
            if (params != null) {
                showTrendsDialog(params.dialog);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent2 busEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (busEvent != null) {
            if (busEvent.getType().equals("trends")) {
                startRefreshTimer(2);
            } else {
                stopRefreshTimer(2);
            }
            eventSource = busEvent.getType();
        }
    }

    /**
     * 消息状态变更刷新标题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UnreadCountChangedEvent event) {
        try {
            if (navigatorAdapter != null) {
                navigatorAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.error("ReloadTrendTitleEvent, e:" + e.getMessage());
        }
    }

    /**
     * 搜集到页面底部或是其他操作需要展开appBar的需要收集处理之
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TrendsScrollTopEvent event) {
        try {
            expandAppBar();
        } catch (Exception e) {
            Logger.error("NewHallAppBarEvent, e:" + e.getMessage());
        }
    }


}
