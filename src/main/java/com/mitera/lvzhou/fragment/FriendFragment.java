/*
 * Shows a pager of child fragments with a tab strip, built from the nearlist entries of a
 * SysParamBean passed in the arguments. newInstance packs that bean and a status-bar height into
 * the arguments, and initView reads them back and sizes the status-bar strip. onDataReady uses the
 * nearlistBeans that initView set to build the tabs and one child fragment per entry. It then
 * links tab clicks and page swipes to each other and records currentPosition, which getCurrentKey
 * uses. Event bus registration lasts from onCreate to onDestroy, and view bindings last from
 * onCreateView to onDestroyView.
 */
package com.mitera.lvzhou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitera.lvzhou.activity.HomePageActivity;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.home.ui.fragment.PartyFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.NearlistBean;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.GlideImageLoader;
import unnamed.ITabEntity;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.OnTabSelectListener;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BaseFragment2;

public class FriendFragment extends BaseFragment2 implements View.OnClickListener {

    public static final String BUNDLE_TITLE = "title";

    public Unbinder unbinder;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    public FragmentListPagerAdapter pagerAdapter;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    /**
     * Read from the arguments in initView and used as both the height and the top padding of
     * ivStatusbg.
     */
    private int statusHeight = 0;

    public boolean viewCreated = false;

    /**
     * Index into nearlistBeans of the selected page, updated in onPageSelected and read by
     * getCurrentKey.
     */
    private int currentPosition = 0;

    /**
     * Parallel to titles, keys and tabEntities only when there are two or more entries; with a
     * single entry only fragments gets an element.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> keys = new ArrayList<>();

    public List<NearlistBean> nearlistBeans = new ArrayList<>();
    public SysParamBean sysParam = new SysParamBean();
    private ArrayList<ITabEntity> tabEntities = new ArrayList<>();

    public FriendFragment() {

    }

    /**
     * The keys used here, BUNDLE_TITLE and "STATUS_HIGH", must match the ones initView reads back.
     */
    public static FriendFragment newInstance(SysParamBean sysParamBean,int statuHigh) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, sysParamBean);
        args.putInt("STATUS_HIGH", statuHigh);
        FriendFragment fragment = new FriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadSelfHeadImage() {
        // With no head photo URL the ImageView is left unchanged.
        if (StringUtils.isEmpty(UserSession.getInstance().getSelfHeadpho())) {
            return;
        }
        GlideImageLoader.displayImage(getContext(), UserSession.getInstance().getSelfHeadpho(),iv_head);
    }


    @Override
    public int getContentView() {
        return R.layout.lvzhou_fragment_friend;
    }


    @Override
    public void initView() {
        // Depends on arguments set through newInstance; getArguments is dereferenced without a
        // check.
        sysParam = getArguments().getParcelable(BUNDLE_TITLE);
        statusHeight = getArguments().getInt("STATUS_HIGH");
        // When the bean is null, nearlistBeans keeps its empty initial list, so onDataReady builds
        // no pages.
        if (sysParam!=null){
            nearlistBeans=sysParam.nearlist;
        }

        // The strip is exactly statusHeight tall, e.g. 60 px gives a 60 px strip, and the equal
        // top padding pushes any image content out of view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusHeight, 0, 0);

    }


    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                ((HomePageActivity) getActivity()).openDrawer();
                break;
        }
    }


    @Subscribe
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by unregister in onDestroy, so the fragment receives events for its whole
        // created lifetime.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        Logger.error("onCreateView" + this.getClass().getName() + "====" + this.toString());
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
        // Cleared here and set in onViewCreated, so it reflects whether a view currently exists.
        viewCreated = false;
        Logger.error("onDestroyView" + this.getClass().getName() + "====" + this.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        //umeng 统计
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        //umeng 统计
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the head image each time the fragment becomes visible, picking up a changed
        // photo.
        if (isVisibleToUser) {
            loadSelfHeadImage();
        }

    }

    @Override
    public void onDataReady() {
        //标题
        if(nearlistBeans != null){
            // Equivalent to size > 1. For example, three entries give three tabs, titles, keys and
            // fragments, while one entry takes the branch below and gets a single page with no
            // tabs.
            if (nearlistBeans.size() != 0&&nearlistBeans.size()>1) {
                for (NearlistBean bean : nearlistBeans) {
                    tabEntities.add(new TabEntity(bean.title + "", 0, 0));
                    titles.add(bean.title);
                    keys.add(bean.key);

                    // A key of "web" selects PartyFragment, and any other key selects
                    // FriendSecondFragment.
                    fragments.add(bean.key.equals("web") ? PartyFragment.newInstance(bean) : FriendSecondFragment.newInstance(bean));
                }
            } else if (nearlistBeans.size() == 1) {
                fragments.add(nearlistBeans.get(0).key.equals("web") ? PartyFragment.newInstance(nearlistBeans.get(0)) : FriendSecondFragment.newInstance(nearlistBeans.get(0)));
            }
        }

        iv_head.setOnClickListener(this);

        // Empty when there is one entry or none, which leaves the tab strip with no tabs.
        commonTabLayout.setTabData(tabEntities);
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        //初始化viewpager
        viewPager.setAdapter(pagerAdapter);
        //tab监听方法
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {//当点击的时候滚动viewPager
                // Scrolls smoothly; the resulting onPageSelected then sets the tab and
                // currentPosition.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //viewpager滚动监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes instead of tapping a tab.
                commonTabLayout.setCurrentTab(position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        loadSelfHeadImage();
    }
    /**
     * Returns the key of the entry at currentPosition. Any exception, such as get(0) on an empty
     * list or a null list, falls back to "recomm".
     */
    public String getCurrentKey(){
        try {
            return nearlistBeans.get(currentPosition).key;
        }catch (Exception e){

        }
        return "recomm";
    }
}
