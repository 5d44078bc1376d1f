/*
 * Shows the anchor's moderation history in two tabs, mute history and removal history, each a
 * fragment created for the same anchor id and room id. initView reads anchor_id, room_id and blind
 * from the intent and falls back to the current user id or "-1" when an id is empty. It then
 * builds the tabs, the fragments and the pager adapter. Tab taps and pager swipes drive each
 * other, so the tab strip and the visible page stay in step. The default title bar is configured
 * but hidden, and the layout's own back image finishes the activity. onResume and onPause report
 * page start and end to MobclickAgent under the class's simple name.
 */
package com.mm.michat.liveroom.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.liveroom.fragment.LiveManagerNoSpeakListFragment;
import com.mm.michat.liveroom.fragment.LiveManagerRemoveListFragment;
import com.mm.michat.login.entity.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.ITabEntity;
import unnamed.OnTabSelectListener;

public class HostManagerActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_host_manager;
    }

    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public ImageView ivBack;
    /**
     * Kept in tab order: index 0 is the mute list and index 1 the removal list, matching
     * tabTitles.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"禁言历史", "移除历史"};
    private ArrayList<ITabEntity> tabEntities = new ArrayList<>();

    private String anchorId;

    private String roomId;

    /**
     * From the "blind" extra, false by default, and exposed through isBlindMode.
     */
    private boolean blindMode;

    public boolean isBlindMode() {
        return blindMode;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // Any exception during setup is printed and the rest of the setup is skipped, which leaves
        // the screen partly built.
        try {

            setImmersive(Color.parseColor("#b0eec4"),true);
            titleBar.setLeftImage(R.drawable.ic_top_back);
            titleBar.setTitleBarBackColor(R.color.colorPrimary);
            titleBar.setCenterText("历史管理",R.color.TitleBarTextColorPrimary);
            titleBar.setTitleBarCall(this);
            titleBar.setVisibility(View.GONE);

            ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Intent intent = getIntent();
            if(intent != null) {
                anchorId = intent.getStringExtra("anchor_id");
                roomId = intent.getStringExtra("room_id");
                blindMode = intent.getBooleanExtra("blind", false);
            }

            // An empty or missing anchor id falls back to the logged-in user, and an empty room id
            // becomes "-1".
            if(TextUtils.isEmpty(anchorId))
                anchorId = UserSession.getInstance().getUserid();

            if(TextUtils.isEmpty(roomId))
                roomId = "-1";

            //初始化上方tab
            for (int i = 0; i < tabTitles.length; i++) {
                tabEntities.add(new TabEntity(tabTitles[i],0,0));
            }
            fragments.add(LiveManagerNoSpeakListFragment.newInstance(anchorId, roomId));
            fragments.add(LiveManagerRemoveListFragment.newInstance(anchorId, roomId));
            commonTabLayout.setTabData(tabEntities);
            //初始化tab中内容
            viewPager.setOffscreenPageLimit(fragments.size());
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);

            commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Smooth-scrolls the pager to the tapped tab; the resulting onPageSelected
                    // then sets the same tab again.
                    viewPager.setCurrentItem(position,true);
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
                    // Keeps the tab strip in step when the user swipes between pages.
                    commonTabLayout.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            viewPager.setCurrentItem(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page name is the class's simple name, matching the onPageStart call in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());

    }


}
