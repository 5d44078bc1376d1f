/*
 * Dialog fragment that shows a PK ranking in two tabs, one for each side. Each tab is backed by a
 * FragmentforPkRankListSubPage built from the same anchor and room ids, with side index 0 or 1.
 * onCreate reads anchor_id, room_id and pageIndex from the arguments and registers with EventBus.
 * onCreateView gets the view from the base class, sizes the window and binds the views, and
 * onViewCreated then builds the tabs and the pager. The tab strip and the ViewPager each update
 * the other and pageIndex, and pageIndex picks the starting page.
 */
package com.mm.michat.liveroom.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DensityUtil;
import unnamed.ITabEntity;
import unnamed.OnTabSelectListener;
import unnamed.BaseDialogFragment;
import androidx.annotation.Nullable;
import unnamed.GiftSendInfo;

public class FragmentforPkRankList extends BaseDialogFragment implements View.OnClickListener {
    private String anchorId = "";
    private String roomId = "";
    /**
     * The side on display, 0 or 1. It is seeded from the arguments and updated by both the tab
     * listener and the page listener.
     */
    private int pageIndex = 0;
    private FragmentListPagerAdapter pagerAdapter;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_pk_ranklist;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so the fragment has to be created with a Bundle. A
        // missing pageIndex reads as 0 and a missing id as null.
        this.anchorId = this.getArguments().getString("anchor_id");
        this.roomId = this.getArguments().getString("room_id");
        this.pageIndex = this.getArguments().getInt("pageIndex");
        // Registered here and unregistered in onDestroyView; onEventBus is the subscriber method.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(1);
        // super.onCreateView supplies the view. Binding follows it so that commonTabLayout and
        // viewPager are set before onViewCreated uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.initWindow();
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private void initWindow() {
        Window window = this.getDialog().getWindow();
        if (window != null) {
            // Removing the decor padding lets the content fill the sized window.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams p = window.getAttributes();
            // Fixed 270 x 280 dp window, centred, with a transparent background
            // so only the layout's own shape shows.
            p.width = DensityUtil.dp2px(this.getContext(), 270.0F);
            p.height = DensityUtil.dp2px(this.getContext(), 280.0F);
            p.gravity = Gravity.CENTER;
            window.setAttributes(p);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initView();
    }

    private void initView() {
        this.initTabs();
    }

    private void initTabs() {
        ArrayList<ITabEntity> tabEntities = new ArrayList<>();
        // Tab order matches the page order below: 我方榜单 (our side) is index 0 and 对方榜单 (other side)
        // is index 1. Each tab gets two triangle icon drawables.
        tabEntities.add(new TabEntity("我方榜单", R.drawable.ic_live_pk_ranklist_tab_triangle, R.drawable.ic_live_pk_ranklist_tab_triangle_null));
        tabEntities.add(new TabEntity("对方榜单", R.drawable.ic_live_pk_ranklist_tab_triangle, R.drawable.ic_live_pk_ranklist_tab_triangle_null));
        this.commonTabLayout.setTabData(tabEntities);
        List items = new ArrayList<>();
        items.add(FragmentforPkRankListSubPage.newInstance(this.anchorId, this.roomId, 0));
        items.add(FragmentforPkRankListSubPage.newInstance(this.anchorId, this.roomId, 1));
        this.pagerAdapter = new FragmentListPagerAdapter<>(this.getChildFragmentManager(), items);
        // With only two pages, a limit of 1 keeps both sub-pages alive while switching.
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager with animation; onPageSelected then sets the tab
                // to the same position.
                pageIndex = position;
                viewPager.setCurrentItem(position, true);
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager updates pageIndex and highlights the matching tab; the null
                // check guards against the tab view being null.
                pageIndex = position;
                if (null != commonTabLayout) {
                    commonTabLayout.setCurrentTab(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after the page listener is attached, so a starting pageIndex of 1 also selects the
        // second tab through onPageSelected.
        this.viewPager.setCurrentItem(this.pageIndex);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventBus(GiftSendInfo eventBusBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !isDetached() && isHidden()) {
        }
    }
}
