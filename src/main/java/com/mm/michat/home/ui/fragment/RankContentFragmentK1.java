/*
 * Shows one ranking category as tabs over a pager, with one page per sub-menu of the MenuBean
 * passed in the arguments. initView turns the sub-menus into three index-aligned lists: types, tab
 * entities and RankListFragmentK1 pages. onDataReady then wires the tab layout and the pager to
 * those lists and opens the page whose type was set through newInstanceWithType. Every page change
 * updates currentPosition and reports that tab's type to the hosting RankActivityK1.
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

public class RankContentFragmentK1 extends BaseFragment2 {
    public static final String TITLE_KEY ="title";

    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    public Unbinder unbinder;

    private SysParamBean.MenuBean menuBean=new SysParamBean.MenuBean();//本页的数据

    /**
     * Tab headers; index i matches tabTypes and pageFragments at the same index, since initView
     * fills all three in one loop.
     */
    private ArrayList<ITabEntity> tabEntities=new ArrayList<>();

    private List<Fragment> pageFragments=new ArrayList<>();

    private int currentPosition;
    private RankActivityK1 activity;
    private int initialPosition=0;
    private List<String> tabTypes=new ArrayList<>();//每个tab的"type"
    /**
     * Static, so the type set by newInstanceWithType is shared by every instance and stays set for
     * fragments later made through newInstance.
     */
    private static String initialType="";

    public static RankContentFragmentK1 newInstance(SysParamBean.MenuBean menuBean){
        Bundle args=new Bundle();
        args.putParcelable(TITLE_KEY,menuBean);
        RankContentFragmentK1 fragment=new RankContentFragmentK1();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Stores type for initView to turn into a start position; the menu bean goes into the
     * arguments under TITLE_KEY as in newInstance.
     */
    public static RankContentFragmentK1 newInstanceWithType(SysParamBean.MenuBean menuBean,String type){
        initialType=type;
        Bundle args=new Bundle();
        args.putParcelable(TITLE_KEY,menuBean);
        RankContentFragmentK1 fragment=new RankContentFragmentK1();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Reads tabTypes at currentPosition, so it throws IndexOutOfBoundsException while tabTypes is
     * empty.
     */
    public String getCurrentType(){
        return tabTypes.get(currentPosition);
    }

    /**
     * Returns the index of the first sub-menu whose type equals type, or 0 when none matches; a
     * null menuBean, summenu or sub-menu type raises an exception that is caught, which also
     * yields 0. Example: types day, week, month with type week give 1.
     */
    public int indexOfType(SysParamBean.MenuBean menuBean,String type){
        try{
            for(int i=0;i<menuBean.summenu.size();i++){
                if(menuBean.summenu.get(i).type.equals(type)){
                    return i;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_rankcontent_k1;
    }

    @Override
    public void initView() {
        // indexOfType runs before the null checks below; its catch turns a null menuBean into
        // position 0 instead of a crash.
        menuBean = getArguments().getParcelable(TITLE_KEY);
        initialPosition=indexOfType(menuBean,initialType);
        if(menuBean==null){
            return;
        }
        if(menuBean.summenu==null||menuBean.summenu.size()==0){
            return;
        }
        // Each sub-menu adds its type, a tab named after it and a page built from the parent
        // menu's type plus its own type, all at the same index.
        for(SysParamBean.MenuBean.SumMenu sumMenu:menuBean.summenu){
            tabTypes.add(sumMenu.type);
            tabEntities.add(new TabEntity(sumMenu.name,0,0));
            pageFragments.add(RankListFragmentK1.newInstance(menuBean.type,sumMenu.type));
        }



    }

    @Override
    public void initData() {

    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Casts the host, so attaching to any activity other than RankActivityK1 throws
        // ClassCastException.
        activity=(RankActivityK1)context;

    }

    /**
     * 把当前tab的type通知给activity
     * 页面切换时调用
     */
    public void notifyActivityOfType(){
        // activity stays null until onAttach, so calls made before then do nothing.
        if(activity!=null){
            String currentType=tabTypes.get(currentPosition);
            activity.updateRankForCurrentTab(currentType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,
                             Bundle savedInstanceState) {
        View view=super.onCreateView(inflater,container,savedInstanceState);
        // Binding needs the view inflated by the base class; the Unbinder is kept for
        // onDestroyView.
        unbinder=ButterKnife.bind(this,view);
        Logger.error("onCreateView"+this.getClass().getName()+"===="+super.toString());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        Logger.error("onDestroyView"+this.getClass().getName()+"===="+super.toString());
    }

    private FragmentListPagerAdapter pagerAdapter;

    @Override
    public void onDataReady(){
        // Uses the lists filled by initView; tab clicks move the pager and page selections move
        // the tab, keeping the two in step.
        commonTabLayout.setTabData(tabEntities);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                System.out.println("---onTabReselect---position="+position);
            }

            @Override
            public void onTabSelect(int position) {
                System.out.println("---onTabSelect---position="+position);
                //滚动到这个position
                viewPager.setCurrentItem(position,true);
            }
        });

        pagerAdapter=new FragmentListPagerAdapter<>(getChildFragmentManager(),pageFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition is set before notifyActivityOfType reads it, so the activity
                // receives the newly selected type.
                currentPosition=position;
                commonTabLayout.setCurrentTab(position);
                notifyActivityOfType();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
       // Opens the page matching initialType without animation; position 0 is used when the type
       // was not found.
       viewPager.setCurrentItem(initialPosition);


    }

}
