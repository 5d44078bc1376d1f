/*
 * Shows two tabbed pages of guard relationships, each a MyGuardListContentFragment created with
 * the key "guard_me" or "me_guard". beforeCreate measures the status bar height into
 * statusBarHeight, and initView later sizes the ivStatusbg spacer from it, so that measurement
 * must exist before initView runs. initView fills the parallel titles and fragments lists.
 * setupViewPager then hands the fragments to the pager, and setupMagicIndicator builds one title
 * per entry in titles and binds the indicator to the pager. Selection flows both ways: tapping a
 * title moves the pager, and the pager's selected page is forwarded to the indicator.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.MyGuardListContentFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonNavigatorAdapter;
import unnamed.DensityUtil;
import unnamed.FragmentListPagerAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.Logger;
import unnamed.StatusBarHelper;
import unnamed.ViewPagerHelper;

public class MyGuardListActivity extends MichatBaseActivity {

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.layout_back)
    public RelativeLayout layout_back;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Tab labels, where index i labels fragments index i, so both lists must grow together and in
     * the same order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Status bar height in pixels, set in beforeCreate; it stays 0 if that method throws before
     * assigning it, which gives the spacer zero height.
     */
    private int statusBarHeight = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_myguardlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Page start here pairs with onPageEnd in onDestroy, so analytics counts the page for the
        // activity's whole lifetime under its simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            // getIdentifier returns 0 when the platform has no status_bar_height dimension, and
            // the resId > 0 check then skips the pixel lookup.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            }
            // Falls back to 20dp, converted to pixels by DensityUtil.dp2px, when the platform
            // value is missing or not positive.
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception ex) {
            // Any exception is only logged, and statusBarHeight keeps what it held, which is 0 if
            // the failure came before the resource lookup succeeded.
            Logger.debug(ex.getMessage());
        }
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.white), false);
        StatusBarHelper.setStatusBarLightMode(this, true);
        // The spacer spans the full width and is exactly statusBarHeight pixels tall; the
        // LinearLayout params type relies on ivStatusbg's parent being a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(lp);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // For user sex "2" the guard_me page comes first, otherwise me_guard comes first; the
        // title order is flipped the same way so each label stays over its own fragment.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            titles.add("守护我的人");
            titles.add("我守护的人");

            fragments.add(MyGuardListContentFragment.newInstance("guard_me"));
            fragments.add(MyGuardListContentFragment.newInstance("me_guard"));
        } else {
            titles.add("我守护的人");
            titles.add("守护我的人");

            fragments.add(MyGuardListContentFragment.newInstance("me_guard"));
            fragments.add(MyGuardListContentFragment.newInstance("guard_me"));
        }
        // The pager gets its adapter before the indicator is built and bound to it.
        setupViewPager();
        setupMagicIndicator();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    private void setupViewPager() {
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Only onPageSelected does anything: it forwards the new position to the indicator so the
        // highlighted title follows swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                magic_indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With exactly two pages, a limit of 1 keeps the unselected page alive as well, so
        // switching tabs does not recreate it.
        viewPager.setOffscreenPageLimit(1);
    }

    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode with a weight of 1.0 for every title splits the bar evenly, so with two
        // titles each gets half the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, so the indicator shows exactly as many tabs as
                // initView added.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // Each title uses text size 14 and switches between the normal and selected colors
                // by selection state; its click handler selects the page at the same index.
                ScaleTransitionPagerTitleView linePagerIndicator = new ScaleTransitionPagerTitleView(context);
                linePagerIndicator.setText(titles.get(index));
                linePagerIndicator.setTextSize(14);
                linePagerIndicator.setNormalColor(getResources().getColor(R.color.text_ff333333));
                linePagerIndicator.setSelectedColor(getResources().getColor(R.color.color_E90056));

                linePagerIndicator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return linePagerIndicator;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The underline is 26dp wide and 2dp tall, in the same accent color that selected
                // titles use.
                indicator.setLineWidth(DensityUtil.dp2px(MyGuardListActivity.this, 26));
                indicator.setLineHeight(DensityUtil.dp2px(MyGuardListActivity.this, 2));
                indicator.setColors(getResources().getColor(R.color.color_E90056));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magic_indicator, viewPager);

    }

}
