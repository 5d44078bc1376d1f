/*
 * Bottom sheet that lists on-mic requests in a male tab and a female tab. Each page is a
 * RequestLoveListFragment for the room and anchor ids taken from the arguments. onViewCreated
 * first builds the titles and pages in initView. setupIndicator then builds a tab strip whose
 * count and labels come from the same titles list, and binds it to the pager. updateTitle rewrites
 * one tab's label with its count and the header with the combined total, and two helpers report
 * whether the host activity's add buttons are hidden.
 */
package com.mm.michat.collect.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.mm.michat.R;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.fragment.RequestLoveListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.CommonNavigatorAdapter;
import unnamed.DensityUtil;
import unnamed.FragmentListPagerAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import androidx.annotation.Nullable;
import unnamed.ViewPagerHelper;

/**
 * 申请上麦列表
 */
public class RequestLoveListDialog extends BaseDialogFragment {
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    private String roomId;
    private String anchorId;
    /**
     * Pages in tab order: index 0 gets "1" and index 1 gets "2"; they line up with titles by
     * index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private CommonNavigatorAdapter navigatorAdapter;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;

    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * Shared with the navigator adapter, so edits appear after notifyDataSetChanged.
     */
    private List<String> titles = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.dialog_request_love;
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tabs across the full width.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read each time the strip refreshes, which is how updateTitle's new labels get
                // picked up.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                // A 1dp line in the same orange as the selected title.
                indicator.setColors(Color.parseColor("#ff7a21"));
                indicator.setLineHeight(DensityUtil.dp2px(context, 1.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setText(titles.get(index));
                pagerTitleView.setTextSize(15);
                pagerTitleView.setNormalColor(Color.parseColor("#666666"));
                pagerTitleView.setSelectedColor(Color.parseColor("#FF7A21"));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the page; ViewPagerHelper.bind keeps the strip
                        // in step when the pager is swiped.
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // Links pager scrolling to the strip; this needs the pager adapter that initView sets.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    private void initView() {
        String maleTitle = "男嘉宾";
        String femaleTitle = "女嘉宾";
        titles.add(maleTitle);
        titles.add(femaleTitle);
        // The first (男嘉宾) tab is passed "1" and the second is passed "2".
        fragments.add(RequestLoveListFragment.newInstance(roomId, anchorId, "1"));
        fragments.add(RequestLoveListFragment.newInstance(roomId, anchorId, "2"));
        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentListPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //更新标签人数及标题总人数
    public void updateTitle(int type, int count, int maleTotal, int femaleTotal) {
        // Returns early until setupIndicator has created the adapter. Type 0 relabels the male
        // tab, and any other type is used as the tab index. For example, updateTitle(1, 3, 2, 3)
        // sets tab 1 to "女嘉宾(3)" and the header to "上麦相亲嘉宾(5)".
        if (titles == null || navigatorAdapter == null) {
            return;
        }
        if (type == 0) {
            titles.set(0, "男嘉宾(" + count + ")");
        } else {
            titles.set(type, "女嘉宾(" + count + ")");
        }
        navigatorAdapter.notifyDataSetChanged();
        tv_title.setText("上麦相亲嘉宾(" + (maleTotal + femaleTotal) + ")");
    }

    public boolean isPrimaryIndicatorHidden() {
        try {
            // Reads the host activity's add-user button; if the host is not a BaseLiveActivityK1
            // or the lookup throws, it answers false.
            return ((BaseLiveActivityK1) super.activity).addUserButton.getVisibility() == View.GONE;
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isSecondaryIndicatorHidden() {
        try {
            // Same check as above, for the add-girl button.
            return ((BaseLiveActivityK1) super.activity).addGirlButton.getVisibility() == View.GONE;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Either value is null when its key is missing; both are passed as they are to the two
            // pages.
            roomId = bundle.getString("room_id");
            anchorId = bundle.getString("anchor_id");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Requested before super adds the content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 左右边距
        Window dialogWindow = getDialog().getWindow();
        ColorDrawable drawable = new ColorDrawable(0);
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 60% of the screen height, so a 2000px-tall display gives 1200px, anchored to the
            // bottom edge.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6); // 设置高度
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation; // 添加动画
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            dialogWindow.setBackgroundDrawable(drawable);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because setupIndicator binds to the pager whose adapter
        // initView sets.
        initView();
        setupIndicator();
    }
}
