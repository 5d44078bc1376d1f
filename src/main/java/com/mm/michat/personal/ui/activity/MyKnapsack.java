/*
 * Backpack screen with a mounts tab, present only when HomeActivity.liveTabAdded is true, followed
 * by a gift tab that is always present. initView fills the parallel titles and fragments lists and
 * wires the back and right-title clicks. initData then builds the title strip from titles and
 * gives the pager its fragment adapter, so initView must run first. The right-hand title, which
 * opens the mounts shop, is visible only while the mounts tab exists and page 0 is selected; the
 * strip's onSelected and the pager's onPageSelected both apply that same rule.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.ui.fragment.FragmentKnapsackGift;
import com.mm.michat.personal.ui.fragment.FragmentKnapsackMount;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonNavigatorAdapter;
import unnamed.FragmentListPagerAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.LiveRoomUtils;
import unnamed.ViewPagerHelper;

/**
 * 我的背包
 */

public class MyKnapsack extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_title_goback)
    public ImageView iv_title_goback;
    @BindView(R.id.conver_magic_indicator)
    public MagicIndicator conver_magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_righttitle)
    public TextView tv_righttitle;

    /**
     * Titles and fragments are filled together, so index 0 is the mounts tab when liveTabAdded is
     * true and the gift tab otherwise.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_myknapsack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);

        // The static flag is read once, at this point; the mounts tab is added first so that it
        // sits at index 0.
        if (HomeActivity.liveTabAdded) {
            titles.add("坐骑");
            fragments.add(new FragmentKnapsackMount());
            // This matches page 0 being the selected mounts tab at start; without the mounts tab,
            // this code leaves the right title as it was inflated.
            tv_righttitle.setVisibility(View.VISIBLE);
        }

        titles.add("礼物");

        fragments.add(new FragmentKnapsackGift());

        iv_title_goback.setOnClickListener(this);
        tv_righttitle.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setupIndicator();
        setupViewPager();
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own widths instead of sharing the bar evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title inflates view_myknapsack_title and shows titles.get(index); because
                // no line indicator is supplied, selection is shown only by restyling this
                // TextView.
                CommonPagerTitleView nextTitleView = new CommonPagerTitleView(context);
                nextTitleView.setContentView(R.layout.view_myknapsack_title);
                final TextView titleText = nextTitleView.findViewById(R.id.my_title);
                titleText.setText(titles.get(index));

                nextTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {//选中到未选中
                        // Deselecting clears the selected background and restores the normal text
                        // color.
                        titleText.setBackgroundColor(context.getResources().getColor(R.color.transparent0));
                        titleText.setTextColor(context.getResources().getColor(R.color.inditapor_text_normal));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {//未选中到选中
                        // The selected state uses the bg_myknapsack_title drawable with white
                        // text.
                        titleText.setBackground(context.getResources().getDrawable(R.drawable.bg_myknapsack_title));
                        titleText.setTextColor(context.getResources().getColor(R.color.white));
                        // Index 0 shows the right title only when the mounts tab was added.
                        if (index == 0 && HomeActivity.liveTabAdded) {
                            tv_righttitle.setVisibility(View.VISIBLE);
                        } else {
                            tv_righttitle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });

                // Tapping a title selects the page at the same index.
                nextTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return nextTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means nothing is drawn under the titles.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Weights follow position, not tab type: with the mounts tab present, mounts gets
                // 2 and gift gets 1.2; without it, the gift tab alone gets 2.
                if (index == 0) {
                    return 2f;
                } else if (index == 1) {
                    return 1.2f;
                }
                return 1.0f;
            }
        });
        conver_magic_indicator.setNavigator(commonNavigator);
        // initData calls this before setupViewPager has given viewPager its adapter.
        ViewPagerHelper.bind(conver_magic_indicator, viewPager);
    }

    private void setupViewPager() {
        // The adapter shares the same fragments list, so page i shows fragments index i under
        // titles index i.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Applies the same rule as the title's onSelected: the right title shows only on
                // page 0, and only when that page is the mounts tab.
                if (position == 0 && HomeActivity.liveTabAdded) {
                    tv_righttitle.setVisibility(View.VISIBLE);
                } else {
                    tv_righttitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_goback:
                finish();
                break;
            case R.id.tv_righttitle:
                // The right title opens the mounts shop through LiveRoomUtils, passing 1 as
                // written.
                LiveRoomUtils.openMountsShopAt(this, 1);
                break;
        }
    }


}
