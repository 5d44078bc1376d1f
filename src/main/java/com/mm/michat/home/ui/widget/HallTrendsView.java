/*
 * A LinearLayout that inflates a tab strip and a ViewPager and links them both ways across three
 * feeds. initView builds three tabs and three TrendsListFragment instances in matching order, so a
 * tab index and a page index name the same feed, and tapping a tab moves the pager. The pager has
 * no adapter until setupPager supplies a FragmentManager. Only after that does swiping update the
 * selected tab.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.home.ui.fragment.TrendsListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentListPagerAdapter;
import unnamed.ITabEntity;
import androidx.annotation.Nullable;
import unnamed.OnTabSelectListener;

public class HallTrendsView extends LinearLayout {
    private ViewPager viewPager;
    private CommonTabLayout tabLayout;
    private ArrayList<ITabEntity> tabEntities;
    private FragmentListPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    public HallTrendsView(Context context) {
        super(context);
        initView();
    }

    public HallTrendsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HallTrendsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_hall_trends, this);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.commonTabLayout);
        tabEntities = new ArrayList<>();

        // Tab order must stay aligned with the fragment order below: 0 with "recomm", 1 with
        // "new", 2 with "follow".
        tabEntities.add(new TabEntity("热门", 0, 0));
        tabEntities.add(new TabEntity("最新", 0, 0));
        tabEntities.add(new TabEntity("关注", 0, 0));

        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                System.out.println("---onTabSelect---position=" + position);
                // The second argument animates the page change.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab only logs; the page does not change.
                System.out.println("---onTabReselect---position=" + position);
            }
        });
        fragments.add(TrendsListFragment.newInstance("recomm"));
        fragments.add(TrendsListFragment.newInstance("new"));
        fragments.add(TrendsListFragment.newInstance("follow"));
    }

    public void setupPager(FragmentManager manager) {
        // The adapter is built once from the fragments list, so later calls keep the first
        // FragmentManager.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentListPagerAdapter<>(manager, fragments);
            viewPager.setAdapter(pagerAdapter);
        }
        // Registered on every call, so calling setupPager twice leaves two listeners that both set
        // the same tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes instead of tapping.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
