/*
 * Home screen that builds its tabs at runtime. initView builds them at once from the cached sys
 * params when these hold a menu, and requestSysParam builds them from the server reply only while
 * none exist. buildTabs turns each known menu key into a page and a tab view, drops unknown keys,
 * and picks the start tab from pendingTab or defaultTab. onTabSelected is the one place where tab
 * state changes: it updates the static defaultTab, restyles the bar and broadcasts the key on
 * EventBus. EventBus registration in onCreate is undone in onDestroy.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.BottomMenuBean;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.home.ui.fragment.MainFragment;
import com.mm.michat.home.ui.fragment.NewHallFragment;
import com.mm.michat.home.ui.fragment.PersonalFragment;
import com.mm.michat.home.ui.fragment.RankFragment;
import com.mm.michat.home.ui.fragment.SessionListFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.shortvideo.ui.fragment.ShortVideoFragment;
import com.mm.michat.trtc.videochat.ui.LiveVideoChatFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.BusEvent2;
import unnamed.ConnectionManager;
import unnamed.ConnectionReadyEvent;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeHelper;
import unnamed.HttpCallback2;
import unnamed.LiveToMainTabEvent;
import unnamed.Logger;
import unnamed.PopNotificationManager;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabSelectedEvent;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;

/**
 * The home screen: one page per entry of the server's bottom menu (sys param
 * {@code bottom_menulist}), switched from the bottom tab bar. Opened by
 * IntentNavigator.openHome with the tab key in the "location" extra.
 */
public class HomeActivity extends MichatBaseActivity {

    /** Key of the tab in front ("first", "trends", "rank", "live", "blind", "message", "me", ...). */
    public static String defaultTab = "first";
    /** The live home screen, null when none is open. */
    public static HomeActivity instance;
    /** True when the server's bottom menu holds a "live" tab. */
    public static boolean liveTabAdded = false;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.rl_errorcontent)
    public RelativeLayout rlErrorcontent;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;

    /**
     * The simple class name, used as the log tag.
     */
    public String tag = getClass().getSimpleName();
    public SysParamBean sysParam;
    /**
     * Set in initView before any buildTabs call, so the pages receive the real height.
     */
    private int statusBarHeight = 0;
    /**
     * These three lists run in parallel: index i of tabs, fragments and tabViews belongs to the
     * same menu entry, and buildTabs clears and refills them together.
     */
    private final List<BottomMenuBean> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    /** The tab key asked for by the intent that opened this screen; applied once tabs exist. */
    private String pendingTab;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Kept until onTabSelected clears it, because the tabs may not exist yet.
        pendingTab = getIntent().getStringExtra("location");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Needed for the RefreshUnReadEvent subscriber below; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // The pager makes its pages after the tab was selected (on its first layout), so the page
        // in front is told again once its view exists.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // The last argument, false, limits the callback to fragments directly in this
                // manager. A fragment not in the list gives -1 and is ignored.
                int index = fragments.indexOf(f);
                if (index >= 0 && index == viewPager.getCurrentItem()) {
                    onTabSelected(index);
                }
            }
        }, false);
    }

    @Override
    public void initView() {
        super.initView();
        statusBarHeight = DensityUtil.getStatusBarHeight();
        // The cached params build the tabs at once; the request refreshes the cache for the pages.
        sysParam = HomeHelper.getInstance().getSysParam();
        // Cached params without a menu skip this; the request below then builds the tabs or shows
        // the error.
        if (sysParam != null && sysParam.bottomMenuList != null && !sysParam.bottomMenuList.isEmpty()) {
            buildTabs(sysParam);
        }
        requestSysParam();
        loadPersonalInfo();
        ConnectionManager.getInstance().login(UserSession.getInstance().getUserid(), UserSession.getInstance().getUsersig());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent so that later getIntent calls see the new extras.
        setIntent(intent);
        String location = intent.getStringExtra("location");
        if (!StringUtils.isEmpty(location)) {
            pendingTab = location;
            // With no tabs yet, the key waits in pendingTab until buildTabs uses it.
            if (!tabs.isEmpty()) {
                selectTab(location);
            }
        }
    }

    /**
     * Fetches the sys params; the tabs are built from them when none are shown yet.
     */
    public void requestSysParam() {
        new ApiClient().getSysParam(new HttpCallback2<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean obj) {
                // The reply may arrive while the screen is closing; the views are left alone then.
                if (isFinishing()) {
                    return;
                }
                // A null reply keeps the earlier params, so buildTabs may still use the cached
                // ones, or show the error if there are none.
                if (obj != null) {
                    sysParam = obj;
                }
                // Tabs already shown are never rebuilt; fresh params only replace sysParam.
                if (tabs.isEmpty()) {
                    buildTabs(sysParam);
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                if (isFinishing()) {
                    return;
                }
                if (tabs.isEmpty()) {
                    rlErrorcontent.setVisibility(View.VISIBLE);
                    // errno -1 gets a fixed network-failure message and other errors show the
                    // server's msg. Nothing is shown when tabs already exist.
                    ToastUtil2.show(errno == -1 ? "网络请求失败，请检查网络后重试" : msg);
                }
            }
        });
    }

    /** My own profile, saved into the session for the pages and rooms opened from here. */
    private void loadPersonalInfo() {
        new UserApiClient().fetchPersonalInfo(new PersonalInfo(), new HttpCallback2<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo obj) {
                // Failures are ignored, so the session keeps whatever it held.
                UserSession.getInstance().saveUserPersonInfo(obj);
            }

            @Override
            public void onFail(int errno, String msg) {
            }
        });
    }

    private void buildTabs(SysParamBean param) {
        // Without a menu, the error panel with its reload button is shown instead of tabs.
        if (param == null || param.bottomMenuList == null || param.bottomMenuList.isEmpty()) {
            rlErrorcontent.setVisibility(View.VISIBLE);
            return;
        }
        rlErrorcontent.setVisibility(View.GONE);
        // Everything, including liveTabAdded, is reset so a build starts from nothing;
        // createFragment sets liveTabAdded again if it makes a live page.
        tabs.clear();
        fragments.clear();
        tabViews.clear();
        llBottom.removeAllViews();
        liveTabAdded = false;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (BottomMenuBean menu : param.bottomMenuList) {
            Fragment fragment = createFragment(menu.key, param);
            if (fragment == null) {
                Logger.debug(tag, "unknown bottom menu " + menu.key);
                continue;
            }
            // The index is taken before adding, so it matches the position in all three lists even
            // after skipped keys. For menu keys first, x and me, the me tab gets index 1.
            final int index = tabs.size();
            tabs.add(menu);
            fragments.add(fragment);
            View tabView = inflater.inflate(R.layout.item_home_bottom_tab, llBottom, false);
            ((TextView) tabView.findViewById(R.id.tv_name)).setText(menu.name);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab in front asks its page to refresh.
                    if (viewPager.getCurrentItem() == index) {
                        // The key goes with the event so that the matching page can reload.
                        EventBus.getDefault().post(new ConnectionReadyEvent(tabs.get(index).key));
                        return;
                    }
                    viewPager.setCurrentItem(index, false);
                }
            });
            // Zero width with weight 1 shares the bar equally among the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            llBottom.addView(tabView, params);
            tabViews.add(tabView);
        }
        // Chosen before the pager makes its pages, which may already report page 0 as selected.
        String first = StringUtils.isEmpty(pendingTab) ? defaultTab : pendingTab;
        // A key that is not in the menu falls back to the first tab.
        int index = indexOfTab(first);
        if (index < 0) {
            index = 0;
        }
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive, so switching tabs never
        // recreates one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }
        });
        // For index 0 on a fresh adapter the pager sees no change and may not call onPageSelected.
        // The direct call below makes sure styling and events always happen, which may run
        // onTabSelected twice with the same result.
        viewPager.setCurrentItem(index, false);
        onTabSelected(index);
    }

    /**
     * Page of a bottom-menu key; null for a key this app does not know.
     */
    private Fragment createFragment(String key, SysParamBean param) {
        if (key == null) {
            return null;
        }
        switch (key) {
            case "first":
                return MainFragment.newInstance(param);
            case "trends":
                return NewHallFragment.newInstance(param, statusBarHeight);
            case "rank":
                return RankFragment.newInstance(param, statusBarHeight);
            case "live":
                // Set as a side effect, so after buildTabs it is true only when the menu produced
                // a live page.
                liveTabAdded = true;
                return LiveVideoListFragment.newInstance(param, statusBarHeight, "live", false);
            case "blind":
                // live and blind share one page class and are told apart by the key and the last
                // flag.
                return LiveVideoListFragment.newInstance(param, statusBarHeight, "blind", true);
            case "message":
                // The message page gets the messagemenu entry of type "message", or null if there
                // is none.
                return SessionListFragment.newInstance(findMessageMenu(param));
            case "me":
                return PersonalFragment.newInstance();
            case "videochat":
                return LiveVideoChatFragment.newInstance(param);
            case "shortvideo":
                return ShortVideoFragment.newInstance(param, statusBarHeight);
            default:
                return null;
        }
    }

    private SysParamBean.MenuBean findMessageMenu(SysParamBean param) {
        // param must not be null; the only caller passes the one that buildTabs has already
        // checked.
        if (param.messagemenu != null) {
            for (SysParamBean.MenuBean bean : param.messagemenu) {
                if ("message".equals(bean.type)) {
                    return bean;
                }
            }
        }
        return null;
    }

    private int indexOfTab(String key) {
        for (int i = 0; i < tabs.size(); i++) {
            // TextUtils.equals also matches null keys, and the first match wins if a key repeats.
            if (TextUtils.equals(tabs.get(i).key, key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows the tab of the given key, if the bottom menu has it.
     */
    public void selectTab(String key) {
        int index = indexOfTab(key);
        // Unknown keys are ignored and the current tab stays.
        if (index >= 0) {
            viewPager.setCurrentItem(index, false);
        }
    }

    public void jumpToFirst() {
        selectTab("first");
    }

    private void onTabSelected(int position) {
        // Drops positions from the pager or lifecycle callback that do not match the current tab
        // list.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // defaultTab is static, so a later home screen starts on the last tab shown unless its
        // intent names one.
        defaultTab = tabs.get(position).key;
        // Cleared so that a later rebuild does not jump back to the intent's tab.
        pendingTab = null;
        // The queued pop-ups of a tab's scene (e.g. the first tab's filter dialog) show on that tab.
        PopNotificationManager.getInstance().setCurrTab(defaultTab);
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            BottomMenuBean menu = tabs.get(i);
            boolean selected = i == position;
            ImageView icon = tabView.findViewById(R.id.iv_icon);
            TextView name = tabView.findViewById(R.id.tv_name);
            // The selected tab gets ico and the others ico_gray; an empty URL keeps the icon
            // already loaded.
            String url = selected ? menu.ico : menu.ico_gray;
            if (!StringUtils.isEmpty(url)) {
                Glide.with(this).load(url).into(icon);
            }
            name.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        }
        EventBus.getDefault().post(new LiveToMainTabEvent(defaultTab));
        EventBus.getDefault().post(new BusEvent2(defaultTab));
        EventBus.getDefault().post(new TabSelectedEvent(defaultTab));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pop-ups are allowed only while this screen is resumed; onPause turns them off.
        PopNotificationManager.getInstance().setVisible(true);
        if (!tabs.isEmpty()) {
            // Tells the pages again which tab is in front, undoing the "no" that onPause sent.
            EventBus.getDefault().post(new BusEvent2(defaultTab));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PopNotificationManager.getInstance().setVisible(false);
        // Sent every time this screen pauses, so the pages stop their timers.
        EventBus.getDefault().post(new BusEvent2("no"));
    }

    /**
     * Unread counts: chat messages on the message tab, trend messages on the trends tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUnReadEvent event) {
        if (event == null || isFinishing()) {
            return;
        }
        // Trend counts go to the trends tab and every other type to the message tab; if the menu
        // lacks that tab, the count is dropped.
        String key = event.getType() == RefreshUnReadEvent.UnReadType.TRENDS_MSG ? "trends" : "message";
        int index = indexOfTab(key);
        if (index < 0) {
            return;
        }
        TextView unread = tabViews.get(index).findViewById(R.id.tv_unread);
        if (event.getCount() > 0) {
            // For example, 5 shows "5" and 120 shows "99+"; a count of 0 or less hides the badge.
            unread.setText(event.getCount() > 99 ? "99+" : String.valueOf(event.getCount()));
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rb_reloading)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rb_reloading) {
            requestSysParam();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the app from the home screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true stops the default back handling from also running.
            AppUtils.exitApp(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cleared only if it still points to this screen, so destroying an older home screen does
        // not clear a newer one.
        if (instance == this) {
            instance = null;
        }
        Log.i(tag, "onDestroy");
    }

    /**
     * Shares the activity's fragments list rather than a copy, so it sees the list that buildTabs
     * refilled. getItem hands back the existing instances instead of making new ones.
     */
    public static class HomePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
