/*
 * Builds a tabbed list of live-room pages from server-supplied menu entries, and gates a
 * start-live button behind an anchor certification check and camera and microphone permissions.
 * initView reads the arguments written by newInstance or newInstanceFromIndex and picks either the
 * live menu or the blind menu. It creates one child fragment per entry, pairs a title indicator
 * with the ViewPager, and wires the page, app bar and click listeners. A banner in newAdLayout is
 * started or stopped from page selection, app bar scrolling, window visibility, bus events, resume
 * and pause, and each of these reads the shared haveAdWeb, adScrollState and currentPage state.
 * Going live runs from the button to fetchAnchorSettings (with a fallback to the local session),
 * then requestLivePermissions, then onRequestPermissionsResult.
 */
package com.mm.michat.home.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.fragment.BlindDateListFragment;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;
import com.mm.michat.liveroom.fragment.LiveListFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.AnchorSettingModel;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerBoldTitleView;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.BusEvent2;
import unnamed.CallLauncher;
import unnamed.ConfirmDialog2;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.HttpCallback2;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.CommonNavigatorAdapter;
import unnamed.LiveCloseEvent;
import unnamed.LiveRoomNavigator;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.PrefsStore;
import androidx.annotation.RequiresApi;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.ViewPagerHelper;
import unnamed.ZegoPublisher;

/**
 * Implements NewAdLayout.WindowVisibilityListener so the ad layout can report its window
 * visibility, but initView registers it only when the first menu entry has show_ad equal to 1.
 */
public class LiveVideoListFragment extends BaseFragment2 implements NewAdLayout.WindowVisibilityListener {

    /**
     * Key under which the SysParamBean is stored in the arguments bundle; it holds the whole
     * parameter bean, not a title string.
     */
    public static final String ARG_TITLE = "title";
    // Tip shown once in a dialog on the next resume, then cleared
    public static String msg;
    @BindView(R.id.ll_live)
    public LinearLayout ll_live;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.img_start_live)
    public ImageView img_start_live;
    @BindView(R.id.ad_abl)
    public AppBarLayout ad_abl;
    @BindView(R.id.newAdLayout)
    public NewAdLayout newAdLayout;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;
    /**
     * Created in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Parallel to keys and to fragments, indexed by pager position; it stays null when the chosen
     * menu is null or empty, and the indicator then shows zero tabs.
     */
    private String[] titles;
    /**
     * Menu keys by pager position; selectBlindDateTab searches it for "blind_date".
     */
    private String[] keys;
    private int statusHeight = 0;
    /**
     * One child fragment per menu entry, in menu order; initView clears it first so a recreated
     * view does not append a second set.
     */
    private List<Fragment> fragments = new ArrayList<>();
    public SysParamBean sysParam = new SysParamBean();
    /**
     * The menu the tabs were built from; getShowAdAt reads its show_ad flags by pager position.
     */
    private List<SysParamBean.NewLiveListBean> liveList;
    /**
     * Last selected pager position, set in onPageSelected; it starts at 0 to match the pager's
     * initial page.
     */
    private int currentPage = 0;
    /**
     * Home tab key taken from the arguments and replaced by every bus event type; onResume lets
     * the banner run only when it is "live" or "blind".
     */
    private String homeCurrentItem = "";
    /**
     * Set in initView: true only when the first menu entry's show_ad is 1.
     */
    public boolean haveAdWeb = false;
    // 0 = app bar expanded, 1 = fully collapsed, 2 = partly collapsed
    private int adScrollState = 0;
    /**
     * A value of 1 switches to a standalone layout with no padding, a visible back button and a
     * centered indicator; it is 0 when created by newInstance.
     */
    private int fromIndex;
    /**
     * Selects blind_menu instead of new_livemenu and changes which home tab key counts as active.
     */
    private boolean isOnlyBlind;


    /**
     * Returns the show_ad flag of the menu entry at a pager position, or 0 when the list is null,
     * the index is out of range or the entry is null; with a 3-entry list, position 5 gives 0,
     * which every caller treats as no banner.
     */
    private int getShowAdAt(int currentPage) {
        if (liveList != null && currentPage >= 0 && currentPage < liveList.size() && liveList.get(currentPage) != null) {
            return liveList.get(currentPage).show_ad;
        }
        return 0;
    }

    /**
     * Asks the server for anchor settings and decides whether the user may go live: anchor_status
     * 0, 1 or 2 together with is_certified exactly "1". When permitted, the live start and end
     * times in LiveConstants are reset to 0 before the permission step; otherwise the
     * certification dialog gets the server's live_metadata, or an empty bean so the dialog uses
     * its built-in texts.
     */
    private void fetchAnchorSettings() {
        new UserApiClient().getAnchorSetting("", new HttpCallback2<AnchorSettingModel>() {
            @Override
            public void onSuccess(AnchorSettingModel model) {
                // A null model and a failed request both fall back to the same rule checked
                // against the cached session.
                if (model == null) {
                    fallbackToLocalCheck();
                    return;
                }
                boolean isPermitted = (model.anchor_status == 0
                        || model.anchor_status == 1
                        || model.anchor_status == 2)
                        && TextUtils.equals("1", model.is_certified);
                if (isPermitted) {
                    LiveConstants.liveStartTime = 0L;
                    LiveConstants.liveEndTime = 0L;
                    requestLivePermissions();
                } else {
                    if (model.live_metadata != null) {
                        showCertificationDialog(model.live_metadata);
                    } else {
                        showCertificationDialog(new BeanTwoButtonWithImgDialog());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.error("getAnchorinfo, error:" + code + "  message:" + msg);
                fallbackToLocalCheck();
            }
        });
    }

    /**
     * Applies the same permission rule to values cached in UserSession; a refusal always gets an
     * empty bean because there is no server metadata here.
     */
    private void fallbackToLocalCheck() {
        final String is_certified = UserSession.getInstance().getIsCertified();
        final int anchor_status = UserSession.getInstance().getAnchor_status();
        if ((anchor_status == 0 || anchor_status == 1 || anchor_status == 2) && is_certified.equals("1")) {
            LiveConstants.liveStartTime = 0L;
            LiveConstants.liveEndTime = 0L;
            requestLivePermissions();
        } else {
            showCertificationDialog(new BeanTwoButtonWithImgDialog());
        }
    }

    /**
     * Builds the tab strip from titles: clicking a title moves the pager to its index, and
     * ViewPagerHelper.bind keeps the strip in step with swipes. initView calls it after titles is
     * filled.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With no menu, titles is null and the strip has zero tabs.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerBoldTitleView simplePagerTitleView = new ScaleTransitionPagerBoldTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(24);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });


                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In exact mode the underline uses the fixed sizes set below, 12dp wide and 4dp
                // tall with 2dp corners, rather than following each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dp2px(context, 4));
                indicator.setLineWidth(DensityUtil.dp2px(context, 12));
                indicator.setRoundRadius(DensityUtil.dp2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
        // In standalone mode the indicator wraps its content and is centered in its RelativeLayout
        // parent.
        if (fromIndex == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            magic_indicator.setLayoutParams(layoutParams);
        }
    }


    /**
     * Stores all inputs in the arguments bundle so they survive recreation; fromIndex is not
     * written, so initView reads 0.
     */
    public static LiveVideoListFragment newInstance(SysParamBean sysParamBean, int stateHeight, String mHomeCurrentItem, boolean isOnlyBlind) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, sysParamBean);
        args.putInt("STATUS_HIGH", stateHeight);
        args.putString("mHomeCurrentItem", mHomeCurrentItem);
        args.putBoolean("isOnlyBlind", isOnlyBlind);
        LiveVideoListFragment fragment = new LiveVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, plus fromIndex, which is 1 for the standalone layout with a back
     * button.
     */
    public static LiveVideoListFragment newInstanceFromIndex(SysParamBean sysParamBean, int stateHeight, String mHomeCurrentItem, boolean isOnlyBlind, int fromIndex) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, sysParamBean);
        args.putInt("STATUS_HIGH", stateHeight);
        args.putString("mHomeCurrentItem", mHomeCurrentItem);
        args.putBoolean("isOnlyBlind", isOnlyBlind);
        args.putInt("fromIndex", fromIndex);
        LiveVideoListFragment fragment = new LiveVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On API 23 and above, requests camera and record audio together with request code 888 when
     * either one is missing, and the flow continues in onRequestPermissionsResult. When both are
     * granted, or on older versions, it opens the live room directly.
     */
    private void requestLivePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(hostContext, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                }, 888);
            } else {
                LiveRoomNavigator.startLive(getActivity(), null, true);
            }
        } else {
            LiveRoomNavigator.startLive(getActivity(), null, true);
        }
    }


    /**
     * Reads defaultTab from the host, cast to HomeActivity, and compares it with this fragment's
     * mode: "blind" when isOnlyBlind is set, otherwise "live". An empty or null tab gives false.
     */
    private boolean isLiveTabActive() {
        if (isOnlyBlind) {
            return !StringUtils.isEmpty(((HomeActivity) getActivity()).defaultTab)
                    && "blind".equals(((HomeActivity) getActivity()).defaultTab);
        } else {
            return !StringUtils.isEmpty(((HomeActivity) getActivity()).defaultTab)
                    && "live".equals(((HomeActivity) getActivity()).defaultTab);
        }
    }

    @Override
    public void onVisibilityChange(boolean isVisible) {
        try {
            if (isVisible) {
                if (isLiveTabActive()
                        && haveAdWeb && adScrollState != 1 && getShowAdAt(currentPage) != 0) {
                    newAdLayout.controlBanner(true);
                }
            } else {
                newAdLayout.controlBanner(false);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public void showCertificationDialog(final BeanTwoButtonWithImgDialog bean) {
        try {
            new ConfirmDialog2(
                    getActivity(),
                    R.style.CustomDialog, TextUtils.isEmpty(bean.content) ? "直播权限申请需要通过平台认证签约，是否去申请?" : bean.content, new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        String rightTag = bean.rightTag;
                        if (TextUtils.isEmpty(rightTag)) {
                            rightTag = new PrefsStore(PrefsStore.DEFAULT_NAME).getString("url_auth", "");
                            if (TextUtils.isEmpty(rightTag)) {
                                rightTag = "in://auth_manage";
                            }
                        }
                        SchemeRouter.handleUri(rightTag, getActivity());
                    } else {
                        dialog.dismiss();
                    }
                }
            }).setCancelText("取消").setConfirmText(TextUtils.isEmpty(bean.confirm_button) ? "去申请" : bean.confirm_button).setCancelColor("#9a9a9a").setConfirmColor("#ffce21").show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Moves the pager to the first tab whose key is "blind_date"; nothing changes when no key
     * matches, and any exception is swallowed.
     */
    public void selectBlindDateTab() {
        try {
            if (viewPager != null) {
                for (int i = 0; i < keys.length; i++) {
                    if ("blind_date".equals(keys[i])) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initView() {
        sysParam = getArguments().getParcelable(ARG_TITLE);
        isOnlyBlind = getArguments().getBoolean("isOnlyBlind");
        fromIndex = getArguments().getInt("fromIndex");
        statusHeight = getArguments().getInt("STATUS_HIGH");
        homeCurrentItem = getArguments().getString("mHomeCurrentItem");
        // The spacer's height equals the passed status bar height; for example, 24 px gives a 24
        // px strip.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusHeight, 0, 0);
        // Standalone mode removes the outer padding and shows a back button that finishes the host
        // activity.
        if (fromIndex == 1) {
            ll_live.setPadding(0, 0, 0, 0);
            rl_back.setVisibility(View.VISIBLE);
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hostActivity != null) {
                        hostActivity.finish();
                    }
                }
            });
        }

        fragments.clear();
        // Live mode builds from new_livemenu, shows the start button and puts the ad layout in
        // mode 1.
        if (!isOnlyBlind) {
            liveList = sysParam.new_livemenu;
            SysParamBean.NewLiveListBean mNewLiveListBean;
            if (liveList != null && liveList.size() > 0) {
                int size = sysParam.new_livemenu.size();
                titles = new String[size];
                keys = new String[size];
                for (int i = 0; i < size; i++) {
                    mNewLiveListBean = sysParam.new_livemenu.get(i);
                    titles[i] = mNewLiveListBean.title;
                    keys[i] = mNewLiveListBean.key;
                    // The child type is chosen by key: "follow" gives a follow list, "blind_date"
                    // or "exclusive" gives a blind-date list (its flag is false here and true in
                    // blind mode), and any other key gives a generic live list.
                    if ("follow".equals(keys[i])) {
                        fragments.add(LiveFollowListFragment.newInstance(mNewLiveListBean.key, mNewLiveListBean.type));
                    } else if ("blind_date".equals(mNewLiveListBean.key) || "exclusive".equals(mNewLiveListBean.key)) {
                        fragments.add(BlindDateListFragment.newInstance(mNewLiveListBean.key, mNewLiveListBean.type, false));
                    } else {
                        fragments.add(LiveListFragment.newInstance(mNewLiveListBean.key, mNewLiveListBean.type));
                    }
                }
                img_start_live.setVisibility(View.VISIBLE);
                newAdLayout.setMode(1);
            }
        } else {
            // Blind mode builds from blind_menu, hides the start button while keeping its space
            // (INVISIBLE), and sets ad mode 3 with scene "100".
            liveList = sysParam.blind_menu;
            if (liveList != null && liveList.size() > 0) {
                int size = sysParam.blind_menu.size();
                titles = new String[size];
                keys = new String[size];
                for (int i = 0; i < size; i++) {
                    SysParamBean.NewLiveListBean mNewLiveListBean = sysParam.blind_menu.get(i);
                    titles[i] = mNewLiveListBean.title;
                    keys[i] = mNewLiveListBean.key;
                    if ("follow".equals(keys[i])) {
                        fragments.add(LiveFollowListFragment.newInstance(mNewLiveListBean.key, mNewLiveListBean.type));
                    } else if ("blind_date".equals(mNewLiveListBean.key) || "exclusive".equals(mNewLiveListBean.key)) {
                        fragments.add(BlindDateListFragment.newInstance(mNewLiveListBean.key, mNewLiveListBean.type, true));
                    } else {
                        fragments.add(LiveListFragment.newInstance(mNewLiveListBean.key, mNewLiveListBean.type));
                    }
                }
                img_start_live.setVisibility(View.INVISIBLE);
                newAdLayout.setMode(3);
                newAdLayout.setScene("100");
            }
        }
        initIndicator();
        // The child fragment manager makes this fragment own the pages.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // A follow page with a pending refresh reloads only when it becomes selected.
                    Fragment selectedFragment = fragments.get(position);
                    if (selectedFragment instanceof LiveFollowListFragment) {
                        LiveFollowListFragment followListFragment = (LiveFollowListFragment) selectedFragment;
                        if (followListFragment.isPendingRefresh()) {
                            followListFragment.refreshAndClearPending();
                        }
                    }
                    // Banner visibility follows the selected page's show_ad; currentPage is stored
                    // last, so later visibility, bus and resume checks use the new position.
                    if (getShowAdAt(position) == 0) {
                        newAdLayout.setVisibility(View.GONE);
                        newAdLayout.controlBanner(false);
                    } else {
                        newAdLayout.setVisibility(View.VISIBLE);
                        newAdLayout.controlBanner(true);
                    }
                    currentPage = position;
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The initial banner state comes from entry 0 alone because the pager starts at position
        // 0; the visibility listener is attached only in this case.
        if (liveList != null && liveList.size() != 0) {
            SysParamBean.NewLiveListBean adBean = liveList.get(0);
            if (adBean != null && adBean.show_ad == 1) {
                haveAdWeb = true;
                newAdLayout.setVisibility(View.VISIBLE);
                newAdLayout.setWindowVisibilityChangedListener(this);
            } else {
                haveAdWeb = false;
            }
        }
        img_start_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses while a call is active (callStatus non-zero). While a video publish is
                // pushing, it also posts a LiveCloseEvent of type FORCE; otherwise it goes on to
                // the anchor check.
                if (MiChatApplication.callStatus != 0) {
                    ToastUtil2.show("当前正在通话中，请在结束通话后开启直播");
                    return;
                }
                if (ZegoPublisher.isPushing) {
                    ToastUtil2.show("视频聊等待中，请结束视频聊后开启直播");
                    EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE));
                    return;
                }
                LiveVideoListFragment.this.fetchAnchorSettings();
            }
        });
        ad_abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means expanded; an absolute value at or above the
                // scroll range means fully collapsed. The banner restarts only when leaving the
                // collapsed state (1 to 2), and is read before adScrollState is overwritten.
                int status = 0;
                if (verticalOffset != 0) {
                    // With a total scroll range of 300, an offset of -300 gives state 1 and stops
                    // the banner, and -120 gives state 2.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        status = 1;
                        newAdLayout.controlBanner(false);
                    } else {
                        status = 2;
                        if (adScrollState == 1) {
                            newAdLayout.controlBanner(true);
                        }
                    }
                }
                adScrollState = status;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_livevideo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Logger.debug("onCreateView" + this.getClass().getName() + "====" + this.toString());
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
        unbinder.unbind();
        Logger.debug("onDestroyView" + this.getClass().getName() + "====" + this.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent2 event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (event != null) {
            homeCurrentItem = event.getType();
            Logger.debug("ADTEST", "onEventBus--mHomeCurrentItem= " + homeCurrentItem);
            Logger.debug("ADTEST", "onEventBus--haveAdWeb= " + haveAdWeb);
            if (newAdLayout != null) {
                if (event.getType().equals("live") || event.getType().equals("blind")) {
                    if (haveAdWeb) {
                        if (adScrollState != 1 && getShowAdAt(currentPage) != 0) {
                            newAdLayout.controlBanner(true);
                        }
                    } else {
                        newAdLayout.controlBanner(false);
                    }
                } else {
                    newAdLayout.controlBanner(false);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        if (newAdLayout != null) {
            newAdLayout.controlBanner(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 888: {
                try {
                    if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(hostContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        LiveRoomNavigator.startLive(getActivity(), null, true);
                    } else {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                            ToastUtil2.showLong("请检查摄像头权限");
                        if (grantResults[1] == PackageManager.PERMISSION_DENIED)
                            ToastUtil2.showLong("请检查录音权限");
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil2.showLong("请检查录音和摄像头权限是否开启");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        if (homeCurrentItem != null && (homeCurrentItem.equals("live") || homeCurrentItem.equals("blind")) && newAdLayout != null) {
            if (adScrollState != 1 && getShowAdAt(currentPage) != 0) {
                newAdLayout.controlBanner(true);
            }
        } else {
            if (newAdLayout != null) {
                newAdLayout.controlBanner(false);
            }
        }

        // A cached live tag starts a call one second later and is then cleared, so it fires only
        // once.
        if (!TextUtils.isEmpty(LiveRoomUtils.cachedLiveTag)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CallLauncher.startCallSimple(hostActivity, 1000, LiveRoomUtils.cachedLiveTag, "blind_love", "", "", "");
                    LiveRoomUtils.cachedLiveTag = null;
                }
            }, 1000);
        }
        // The tip is shown when the host activity is still alive, and it is cleared either way so
        // it never shows twice.
        if (!TextUtils.isEmpty(msg)) {
            if (hostActivity != null && !hostActivity.isFinishing()) {
                LiveRoomUtils.showCenterTipsWithTitle(hostActivity.getSupportFragmentManager(), msg, "我知道了", "", new CenterTipsDialog.ClickListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            msg = "";
        }
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
