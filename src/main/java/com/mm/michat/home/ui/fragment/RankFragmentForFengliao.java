/*
 * Hosts a ranking screen made of a status-bar spacer, an optional help icon and a ViewPager of
 * ranking pages built from the rankmenu list of the SysParamBean given to newInstance. initView
 * reads the bean and the status-bar height from the arguments. onDataReady then rebuilds the
 * titles, types and fragments lists from the menus and wires the pager. With two or more menus a
 * scrollable MagicIndicator tab strip is shown; with exactly one menu the strip is hidden. Menus
 * of type "love" get a LoveRankContentFragment and all others a RankContentFragment. The fragment
 * stays registered with EventBus from onCreate to onDestroy and reports page start and end to
 * Umeng analytics on resume and pause.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.DensityUtil;
import unnamed.FragmentListPagerAdapter;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ViewPagerHelper;
import unnamed.CommonNavigatorAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;

/**
 * 排行榜
 */

public class RankFragmentForFengliao extends BaseFragment2 {
    /**
     * Bundle key under which newInstance stores the SysParamBean, not a title string; initView
     * reads the bean back with the same key.
     */
    public static final String titleKey = "title";
    private String defaultValue = "DefaultValue";
    public boolean dataLoaded = false;
    //判断View是否准备好
    public boolean viewReady = false;
    /**
     * Pixel height from the STATUS_HIGH argument, used by initView as both the height and the top
     * padding of ivStatusbg.
     */
    private int statusBarHeight = 0;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.rl_ranktitle)
    public RelativeLayout rlRanktitle;
    @BindView(R.id.iv_rankexplain)
    public ImageView ivRankexplain;
    @BindView(R.id.singletitle)
    public TextView singletitle;

    @BindView(R.id.rank_magic_indicator)
    public MagicIndicator rankMagicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public Unbinder unbinder;
    private String title;

    //保留currentpage
    private int currentPage = 0;

    //判断fragment是否可见
    public boolean visibleToUser = false;
    /**
     * When true, initView keeps the current sysParam instead of reading it again from the
     * arguments.
     */
    public boolean hasSavedState = false;

    /**
     * Parallel lists rebuilt by onDataReady: entry i of titles, rankTypes and fragments all come
     * from menu i, and titles stays empty when there is a single menu.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> rankTypes = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public List<SysParamBean.MenuBean> menus = new ArrayList<>();
    /**
     * initView replaces this default with the bean from the arguments, which can be null;
     * onDataReady checks for that before reading menus.
     */
    public SysParamBean sysParam = new SysParamBean();

    /**
     * Builds a tab navigator with adjust mode off, so titles keep their own widths instead of
     * being stretched to fit. Its count and labels read the titles list when asked, so this must
     * run after titles is filled, as onDataReady does. Binding to viewPager keeps the selected tab
     * and the current page in step.
     */
    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list gives zero tabs instead of an exception.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Rounded fill drawn behind the selected title, with 20dp horizontal padding and a
                // 20dp corner radius.
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                wrapPagerIndicator.setFillColor(getResources().getColor(R.color.colorPrimary));
                wrapPagerIndicator.setHorizontalPadding(DensityUtil.dp2px(context, 20));
                wrapPagerIndicator.setRoundRadius(DensityUtil.dp2px(getContext(), 20));
                return wrapPagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Index comes from the navigator and stays below getCount(), so titles.get cannot
                // overflow while the list is unchanged.
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16);
                // Each title gets 40dp of padding on the left and right, which keeps the tabs
                // widely spaced in the scrollable strip.
                int padding = DensityUtil.dp2px(context, 40);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                // index is captured as final, so each title's click moves the pager to that
                // title's own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

        });
        rankMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(rankMagicIndicator, viewPager);
    }

    /**
     * Stores the bean under titleKey and the status-bar height under STATUS_HIGH; initView reads
     * both, so instances need to be created through this method.
     */
    public static RankFragmentForFengliao newInstance(SysParamBean param, int statusBarHeight) {
        Bundle args = new Bundle();
        args.putParcelable(titleKey, param);
        args.putInt("STATUS_HIGH", statusBarHeight);
        RankFragmentForFengliao fragment = new RankFragmentForFengliao();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Skipped when hasSavedState is set, so an already held sysParam is not overwritten by the
        // arguments.
        if (!hasSavedState) {
            sysParam = getArguments().getParcelable(titleKey);
        }
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        // The spacer spans the full width at exactly the status-bar height.
        LinearLayout.LayoutParams statusBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,statusBarHeight);
        ivStatusbg.setLayoutParams(statusBarLayoutParams);
        ivStatusbg.setPadding(0,statusBarHeight,0,0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the registration lasts across view destruction
        // and recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated view; onDestroyView releases the returned
        // unbinder.
        unbinder = ButterKnife.bind(this, view);
        Logger.error("onCreateView" + getClass().getName() + "====" + toString());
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
        // Cleared along with the unbinding, so the flag reads false while no view exists.
        viewReady = false;
        Logger.error("onDestroyView" + getClass().getName() + "====" + toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page keyed by the simple class name; onResume starts it under the
        // same key.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }


    @Override
    public void initData() {
    }


    @Override
    public void onDataReady() {
        // The help link comes from the "common" preference store. An empty or missing value hides
        // the explain icon; otherwise tapping the icon routes the link through SchemeRouter.
        final String helpUrl = new PrefsStore("common").getString("ranking_help");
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
            // All three lists are cleared first, so a repeated call rebuilds the pages instead of
            // appending duplicates.
            titles.clear();
            rankTypes.clear();
            fragments.clear();
            List<SysParamBean.MenuBean> rankMenu = sysParam.rankmenu;
            if (rankMenu == null) {
                // A missing menu list returns before the pager set-up below, so this call sets no
                // adapter.
                return;
            }
            menus = rankMenu;

            // Tabs appear only for two or more menus. For example, 3 menus give 3 titles, 3
            // fragments and a visible indicator, while 1 menu gives one fragment, no titles and a
            // hidden indicator. An empty list matches neither branch and leaves a pager with no
            // pages.
            if (rankMenu.size() != 0 && menus.size() > 1) {
                for (SysParamBean.MenuBean mn : menus) {
                    titles.add(mn.titlename);
                    rankTypes.add(mn.type);
                    if (mn.type.equals("love")) {
                        fragments.add(LoveRankContentFragment.newInstance(mn));
                    } else {
                        fragments.add(RankContentFragment.newInstance(mn));
                    }
                }
                rankMagicIndicator.setVisibility(View.VISIBLE);
                setupMagicIndicator();

            } else if (menus.size() == 1) {
                rankMagicIndicator.setVisibility(View.GONE);
                if (menus.get(0).type.equals("love")) {
                    fragments.add(LoveRankContentFragment.newInstance(menus.get(0)));
                } else {
                    fragments.add(RankContentFragment.newInstance(menus.get(0)));
                }
            }
        }

        // The offscreen limit equals the page count, so every ranking page is kept once it has
        // been created. With 0 pages, ViewPager raises the limit to its minimum of 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The child fragment manager nests the ranking pages inside this fragment.
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The other two listener callbacks do nothing; only the selected position is
                // recorded.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_rankforfengliao;
    }

}
