/*
 * Shows one ranking menu as tabs over a ViewPager, with one RankListFragment page for each
 * sub-menu of the MenuBean passed in the arguments. initView reads the menu and builds the tab
 * entries and pages, and onDataReady then attaches them and keeps tab and page selection in step
 * both ways. The page opened first is the one whose type matches the static currentType. initView
 * has to run before onDataReady, since the lists it fills are what onDataReady shows.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.personal.model.SysParamBean.MenuBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.FragmentListPagerAdapter;
import unnamed.ITabEntity;
import unnamed.Logger;
import unnamed.OnTabSelectListener;

public class RankContentFragment extends BaseFragment2 {

    public Unbinder unbinder;
    private MenuBean menuBean = new MenuBean();

    public static final String TITLE_KEY = "title";

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;

    private ArrayList<ITabEntity> tabEntities = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Static and shared by all instances: newInstanceWithType overwrites it and newInstance leaves
     * it as is, so the last type set applies to every later fragment.
     */
    private static String currentType = "";
    private int startIndex = 0;

    public static RankContentFragment newInstance(MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, menuBean);

        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static RankContentFragment newInstanceWithType(MenuBean menuBean,String type) {
        currentType = type;
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, menuBean);

        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the index of the first sub-menu whose type equals the given type, or 0 when none
     * matches. For example, types [a, b, c] with "b" give 1. A null menu, null sub-menu list or
     * null entry type throws inside the loop, which is caught, and 0 is returned.
     */
    public int indexOfType(MenuBean menuBean, String type) {
        int pos = 0;
        try {
            for (int i = 0; i < menuBean.summenu.size(); i++) {
                if (menuBean.summenu.get(i).type.equals(type)) {
                    pos = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pos;
    }

    @Override
    public void initView() {
        menuBean = getArguments().getParcelable(TITLE_KEY);
        // Runs before the null checks below; a null menuBean still yields 0 through the catch in
        // indexOfType.
        startIndex = indexOfType(menuBean,currentType);
        if (menuBean == null) {
            return;
        }
        if (menuBean.summenu==null || menuBean.summenu.size() == 0){
            return;
        }

        for (MenuBean.SumMenu bean : menuBean.summenu) {
            tabEntities.add(new TabEntity(bean.name, 0, 0));
            // Each page gets the parent menu's type together with its own sub-menu type.
            fragments.add(RankListFragment.newInstance(menuBean.type,bean.type));
        }
    }

    public RankContentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, v);
        Logger.error("onCreateView" + getClass().getName() + "====" + RankContentFragment.this.toString());
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        Logger.error("onDestroyView" + getClass().getName() + "====" + RankContentFragment.this.toString());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDataReady() {
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                System.out.println("---onTabReselect---position="+position);
            }

            @Override
            public void onTabSelect(int position) {
                System.out.println("---onTabSelect---position="+position);
                // Tab to page: selecting a tab scrolls the pager with animation.
                viewPager.setCurrentItem(position, true);
            }
        });

        pagerAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page to tab: swiping keeps the tab strip on the same index.
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the adapter is attached so the starting page exists; startIndex is 0 when
        // currentType matched nothing.
        viewPager.setCurrentItem(startIndex);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_rankcontent;
    }
}
