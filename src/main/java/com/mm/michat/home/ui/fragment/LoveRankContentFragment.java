/*
 * Shows one ranking menu as a row of tabs over a swipeable pager, with one LoveRankListFragment
 * per sub-menu entry. The menu arrives as a parcelable argument. initView turns its sub-menus into
 * matching lists of tab entries and child fragments. onDataReady then hands those lists to the tab
 * layout and pager and links the two, so moving either one moves the other. The static
 * selectedType picks the starting tab by matching a sub-menu type, and every instance of the class
 * shares it.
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
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.FragmentListPagerAdapter;
import unnamed.ITabEntity;
import unnamed.Logger;
import unnamed.OnTabSelectListener;

public class LoveRankContentFragment extends BaseFragment2
{

    public static final String         TITLE_ARG      = "title";
    public              Unbinder       unbinder;
    @BindView(R.id.commonTabLayout)
    public              CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public              ViewPager viewPager;
    /**
     * Replaced in initView by the argument, which may be null.
     */
    private SysParamBean.MenuBean menu           = new SysParamBean.MenuBean();
    /**
     * tabEntities and fragments are filled in the same loop, so position i in one matches position
     * i in the other and the pager index equals the tab index.
     */
    private ArrayList<ITabEntity> tabEntities    = new ArrayList<>();
    private List<Fragment>        fragments      = new ArrayList<>();
    /**
     * Starting pager position from indexOfType; it is 0 when no sub-menu type matches.
     */
    private int                   selectedIndex  = 0;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Static, so a value set by newInstanceWithType stays for every instance made afterwards,
     * including ones made with newInstance, until another newInstanceWithType call replaces it.
     */
    private static String selectedType = "";

    public static LoveRankContentFragment newInstance(SysParamBean.MenuBean menu)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable(TITLE_ARG, menu);
        LoveRankContentFragment fragment = new LoveRankContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static LoveRankContentFragment newInstanceWithType(SysParamBean.MenuBean menu, String selectedType)
    {

        LoveRankContentFragment.selectedType = selectedType;
        Bundle bundle = new Bundle();
        bundle.putParcelable(TITLE_ARG, menu);
        LoveRankContentFragment fragment = new LoveRankContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the position of the first sub-menu whose type equals type, else 0. For example,
     * types day, week, month with "week" give 1, and with "year" give 0. Any exception during the
     * scan, such as from a null menu, a null sub-menu list or an item with a null type, is printed
     * and also gives 0.
     */
    public int indexOfType(SysParamBean.MenuBean menuBean, String type)
    {
        int targetIndex = 0;

        try
        {
            for (int index = 0; index < menuBean.summenu.size(); index++)
            {
                if (menuBean.summenu.get(index).type.equals(type))
                {
                    return index;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return targetIndex;
    }

    @Override
    public void initView()
    {

        menu = getArguments().getParcelable(TITLE_ARG);
        // Runs before the null check below; a null menu is handled inside indexOfType, which then
        // returns 0.
        selectedIndex = indexOfType(menu, selectedType);

        if (menu == null)
        {
            return;
        }
        if (menu.summenu == null || menu.summenu.size() == 0)
        {
            return;
        }
        // Each sub-menu yields one tab labelled with its name and one list fragment built from the
        // menu type and the sub-menu type.
        for (SysParamBean.MenuBean.SumMenu item : menu.summenu)
        {
            tabEntities.add(new TabEntity(item.name, 0, 0));
            fragments.add(LoveRankListFragment.newInstance(menu.type, item.type));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound here, before onDataReady uses commonTabLayout and viewPager.
        unbinder = ButterKnife.bind(this, view);
        Logger.error("onCreateView" + getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the bound views, so commonTabLayout and viewPager must not be used after this
        // point.
        unbinder.unbind();
        Logger.error("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    @Override
    public void onDataReady()
    {
        // Relies on initView having filled tabEntities and fragments; with a null or empty menu
        // both stay empty and the tabs and pager show nothing.
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position)
            {

            }
        });
        // Uses the child fragment manager so the list fragments are hosted inside this fragment.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Keeps the tab row in step when the user swipes; it is the counterpart of
                // onTabSelect above.
                commonTabLayout.setCurrentTab(position);
            }
        });

        // Moves the pager without animation to the tab chosen by selectedType.
        viewPager.setCurrentItem(selectedIndex);
    }

    @Override
    public int getContentView()
    {
        return R.layout.fragment_rankcontent;
    }


    @Override
    public void initData()
    {


    }

}
