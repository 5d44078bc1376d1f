/*
 * Shows a four-tab friend picker used when sharing an honor record: recent contacts, chat friends,
 * follows and followers. Each tab is a fragment in a ViewPager, and the pager is kept in step with
 * a CommonTabLayout. initView reads the honor info from the launching intent before it builds the
 * tabs, because the first fragment is created with it. A ShareUserEvent posted on the EventBus
 * fills that honor info with the chosen user and the session user, then opens the share dialog.
 * EventBus registration lasts from onCreate to onDestroy.
 */
package com.mm.michat.home.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.home.ui.fragment.FollowFragment;
import com.mm.michat.home.ui.fragment.FollowerFragment;
import com.mm.michat.home.ui.fragment.LastTalkFriendFragment;
import com.mm.michat.home.ui.fragment.TalkFriendFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.ShareHororInfo;
import com.mm.michat.personal.ui.fragment.ShareHonorGet;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.ITabEntity;
import unnamed.Logger;
import unnamed.OnTabSelectListener;
import androidx.annotation.RequiresApi;
import unnamed.ShareUserEvent;
import unnamed.StatusBarHelper;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择分享的好友列表：最近联系、聊友、关注、粉丝
 */
public class ChooseFriendListActivity extends MichatBaseActivity {

    /**
     * Tab titles in the same order as fragments, so index i of one list matches page i of the
     * other.
     */
    private ArrayList<ITabEntity> tabEntities = new ArrayList<>();
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public FragmentListPagerAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Honor record read from the intent extra "honorinfo". It is handed to the recent-contacts tab
     * and later changed in place by onEventBus before the dialog shows it.
     */
    private ShareHororInfo shareHonorInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_common_title_tab_adapter;
    }

    @Override
    public void initTopTitleBar() {

    }


    /**
     * Clears both lists first so a repeat call does not duplicate tabs. It then wires the pager
     * adapter and two listeners that keep the tab strip and the pager on the same index in both
     * directions.
     */
    private void setupTabsAndPager() {
        tabEntities.clear();
        fragments.clear();
        tabEntities.add(new TabEntity("最近联系", 0, 0));
        tabEntities.add(new TabEntity("聊友", 0, 0));
        tabEntities.add(new TabEntity("关注", 0, 0));
        tabEntities.add(new TabEntity("粉丝", 0, 0));


        fragments.add(LastTalkFriendFragment.newInstance(shareHonorInfo));
        fragments.add(TalkFriendFragment.newInstanceWithFormType("all","share"));
        fragments.add(FollowFragment.newInstanceWithFormType("follow","share"));
        fragments.add(FollowerFragment.newInstanceWithFormType("follower","share"));

        commonTabLayout.setTabData(tabEntities);

        pagerAdapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false skips the scroll animation, so tapping a tab jumps straight to its
                // page.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes back onto the tab strip so the highlighted tab follows the
                // visible page.
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With four tabs the limit is 4, which covers every other page, so all pages stay loaded
        // once created and switching tabs does not rebuild the lists.
        viewPager.setOffscreenPageLimit(tabEntities.size());
    }


    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("选择好友", R.color.text_ff333333);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);

        // Must run before setupTabsAndPager because the first fragment is created with this value.
        // It is null when the intent has no such extra.
        shareHonorInfo = getIntent().getParcelableExtra("honorinfo");

        setupTabsAndPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this, true);
        // Registered here and unregistered in onDestroy, so onEventBus only fires while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ShareUserEvent event) {
        // Ignores events that arrive while the activity is finishing or destroyed, so no dialog is
        // opened on a closing screen. On API levels below JELLY_BEAN_MR2 this check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event == null) {
            return;
        }
        try {
            // The selected user becomes the recipient and the logged-in user the sender. Any
            // exception here, for example from a null honor record, is caught below and only
            // logged, so no dialog appears.
            shareHonorInfo.userid = event.userid;
            shareHonorInfo.sendid = UserSession.getInstance().getUserid();
            shareHonorInfo.nickname = event.nickname;
            shareHonorInfo.headpho = event.headpho;
            new ShareHonorGet(shareHonorInfo).showDialog(getSupportFragmentManager());
        } catch (Exception e) {
            Logger.debug("弹出分享框失败,e:" + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so analytics records time spent on this screen under
        // the class's simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @OnClick({R.id.iv_title_goback})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback:
                finish();
                break;
        }
    }


}
