package com.mitera.lvzhou.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitera.lvzhou.activity.HomePageActivity;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment2;
import unnamed.FragmentListPagerAdapter;
import unnamed.ITabEntity;
import unnamed.GlideImageLoader;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.Nullable;
import unnamed.OnTabSelectListener;
import androidx.annotation.RequiresApi;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts the message tab: a status-bar spacer, a tab strip and a pager of child fragments built
 * from the "messagemenu" entries of the SysParamBean passed in newInstance.
 */
public class MessageFragment extends BaseFragment2 {
    public static final String ARG_TITLE = "title";
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_unreader)
    public TextView tvUnreader;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    private int tabIndex = 0;
    private int statusBarHeight = 0;
    private List<Fragment> fragments = new ArrayList<>();
    public List<SysParamBean.MenuBean> menuItems = new ArrayList<>();
    public SysParamBean sysParam = new SysParamBean();
    public Unbinder unbinder;
    private ArrayList<ITabEntity> tabEntities = new ArrayList<>();

    /**
     * The bundle keys written here must match the ones initView reads back; both ARG_TITLE and
     * "STATUS_HIGH" are read there.
     */
    public static MessageFragment newInstance(SysParamBean params, int statusBarHeight) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, params);
        args.putInt("STATUS_HIGH", statusBarHeight);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.lvzhou_fragment_message;
    }

    @Override
    public void initData() {
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on onCreateView having run for this
        // view.
        unbinder.unbind();
        Logger.error("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    private void loadHeadImage() {
        if (!StringUtils.isEmpty(UserSession.getInstance().getSelfHeadpho()))
            GlideImageLoader.displayImage(getContext(), UserSession.getInstance().getSelfHeadpho(), iv_head);
    }

    @Override
    public void initView() {
        // Arguments are read here, not in onCreate, so newInstance must have been used; a fragment
        // built another way has null arguments and this line throws.
        sysParam = getArguments().getParcelable(ARG_TITLE);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        // The spacer's height is the status bar height, 0 if none was passed, so the content
        // starts below the system bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        ivStatusbg.setLayoutParams(params);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        // With no params or no message menu, the tabs, pager and listeners are never set up and
        // the page stays empty.
        if (sysParam == null || sysParam.messagemenu == null)
            return;
        // The two tab titles are always added, whatever the menu holds, so the tab count is fixed
        // at two while the page count follows the menu.
        tabEntities.add(new TabEntity("消息", 0, 0));
        tabEntities.add(new TabEntity("关注", 0, 0));
        menuItems = sysParam.messagemenu;
        // The first test is redundant with the second; this branch runs only for two or more
        // items. Only types "message" and "fried" create pages, so unknown types add nothing, and
        // the pages follow the menu order.
        if (menuItems.size() != 0 && menuItems.size() > 1) {
            for (SysParamBean.MenuBean item : menuItems) {
                if (item.type.equals("message"))
                    fragments.add(MessageListFragment.newInstance(item));

                if (item.type.equals("fried"))
                    fragments.add(LvzhouFollowFragment.newInstance("follow"));
            }
        } else if (menuItems.size() == 1) {
            if (menuItems.get(0).type.equals("message"))
                fragments.add(MessageListFragment.newInstance(menuItems.get(0)));

            if (menuItems.get(0).type.equals("fried"))
                fragments.add(LvzhouFollowFragment.newInstance("follow"));
        }
        commonTabLayout.setTabData(tabEntities);
        // Child fragment manager keeps the pages owned by this fragment, so they are removed with
        // it.
        FragmentListPagerAdapter fragmentAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);

        // Tab selection and page selection each drive the other, keeping the strip and pager in
        // step in both directions.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true); //切换到对应位置
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadEvent unReadEvent) {
        // isHidden exists on every level, so the version test only limits when hidden or detached
        // instances skip the update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()))
            return;

        if (unReadEvent == null)
            return;

        if (unReadEvent.getType() == RefreshUnReadEvent.UnReadType.CHAT_MSG) {
            if (unReadEvent.getCount() != 0) {
                // Both branches hide the badge; a nonzero count only updates its text while it
                // stays hidden.
                tvUnreader.setVisibility(View.GONE);
                tvUnreader.setText(unReadEvent.getCount() + "");
            } else {
                tvUnreader.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_head})
    public void onViewClicked() {
        ((HomePageActivity)getActivity()).openDrawer();
    }

    @Override
    public void onDataReady() {
        // The avatar is reloaded each time the page is shown or becomes visible, so a changed
        // photo appears without rebuilding the view.
        loadHeadImage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadHeadImage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // view is destroyed; the event handler touches tvUnreader, which is unbound then.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Logger.error("onCreateView" + getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are paired across resume and pause so each visit is timed
        // once.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
