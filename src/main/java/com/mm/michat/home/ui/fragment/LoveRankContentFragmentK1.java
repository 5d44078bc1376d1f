/*
 * Uses the same tab-and-pager layout as the plain ranking fragment, but for a RankActivityK1 host:
 * each sub-menu gets a LoveRankListFragmentK1, and every page change is reported to the activity.
 * initView fills three matching lists from the menu argument: types, tab entries and child
 * fragments. onDataReady links tabs and pager. onPageSelected records the position and calls
 * notifyActivity, which looks up types at that position and passes the result to the activity. The
 * static selectedType chooses the starting tab, and all instances share it.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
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
import com.mm.michat.home.ui.activity.RankActivityK1;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.FragmentListPagerAdapter;
import unnamed.ITabEntity;
import unnamed.Logger;
import unnamed.OnTabSelectListener;

public class LoveRankContentFragmentK1 extends BaseFragment2
{

    public static final String         TITLE_ARG  = "title";
    public              Unbinder       unbinder;
    @BindView(R.id.commonTabLayout)
    public              CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public              ViewPager viewPager;
    /**
     * Set in onAttach; the host must be a RankActivityK1, because the cast there throws
     * ClassCastException for any other context.
     */
    private RankActivityK1 activity;
    private SysParamBean.MenuBean   menu        = new SysParamBean.MenuBean();
    private ArrayList<ITabEntity>   tabEntities = new ArrayList<>();
    private List<Fragment>          fragments   = new ArrayList<>();
    private int                     initialTab  = 0;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Static: the last value passed to newInstanceWithType also applies to instances later made
     * with newInstance.
     */
    private static String selectedType = "";

    /**
     * Index-aligned with tabEntities and fragments, so types.get(position) is the sub-menu type of
     * the page at that position.
     */
    private List<String> types = new ArrayList<>();  //返回类型

    /**
     * Pager position last reported by onPageSelected; it stays 0 until a page change arrives.
     */
    private int selectedPosition;


    public static LoveRankContentFragmentK1 newInstance(SysParamBean.MenuBean menu)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable(TITLE_ARG, menu);
        LoveRankContentFragmentK1 fragment = new LoveRankContentFragmentK1();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static LoveRankContentFragmentK1 newInstanceWithType(SysParamBean.MenuBean menu, String selectedType)
    {

        LoveRankContentFragmentK1.selectedType = selectedType;

        Bundle bundle = new Bundle();
        bundle.putParcelable(TITLE_ARG, menu);
        LoveRankContentFragmentK1 fragment = new LoveRankContentFragmentK1();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the first sub-menu index whose type equals type. It returns 0 when none matches or
     * the scan throws, such as on a null menu, a null list or a null item type. For example, day,
     * week, month with "month" gives 2.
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
        // Computed before the null check; a null menu makes indexOfType return 0.
        initialTab = indexOfType(menu, selectedType);

        if (menu == null)
        {
            return;
        }
        if (menu.summenu == null || menu.summenu.size() == 0)
        {
            return;
        }
        for (SysParamBean.MenuBean.SumMenu item : menu.summenu)
        {


            // Adding to all three lists in one pass keeps them the same length and order, which
            // getSelectedType and notifyActivity depend on.
            types.add(item.type);
            tabEntities.add(new TabEntity(item.name, 0, 0));
            fragments.add(LoveRankListFragmentK1.newInstance(menu.type, item.type));
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        activity = (RankActivityK1) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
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
        unbinder.unbind();
        Logger.error("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    @Override
    public void onDataReady()
    {
        // Needs initView to have run first; with a null or empty menu the tabs, pager and types
        // list all stay empty.
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                // Tab taps move the pager with animation; the resulting onPageSelected then sets
                // the tab and notifies the activity.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position)
            {

            }
        });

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

                // Stored before notifyActivity, which reads it to pick the type to send.
                selectedPosition = position;

                commonTabLayout.setCurrentTab(position);

                notifyActivity();



            }
        });

        // The page listener is attached before this jump, so moving to a nonzero initialTab also
        // goes through onPageSelected and reaches the activity.
        viewPager.setCurrentItem(initialTab);

    }

    //记录当前选中的类型返回
    public String getSelectedType()
    {
        // Throws IndexOutOfBoundsException when the menu had no sub-menus, because types is then
        // empty.
        return types.get(selectedPosition);
    }

    //通知顶部更新
    public void notifyActivity()
    {

        // activity is null until onAttach has run, and in that case the update is skipped.
        if(activity != null){

            String daytype = types.get(selectedPosition);

            // Sends the sub-menu type of the selected page; for example, with types day, week,
            // month and position 1 the activity receives "week".
            activity.updateRankForCurrentTab(daytype);
        }


    }

    @Override
    public int getContentView()
    {
        return R.layout.fragment_rankcontent_k1;
    }


    @Override
    public void initData()
    {


    }

}
