/*
 * Shows a bottom sheet over the live room with two swipeable tabs: a contribution list and an
 * online-user list whose title carries the member count. The room, anchor, count and system
 * parameters come from the arguments in onCreate, and initView passes them into the two page
 * fragments when onViewCreated runs. The dialog listens on the EventBus from onCreate until
 * onDestroy. A click_user_dialog_item BusEvent closes it, and an OnlineCountEvent rewrites the
 * second tab title. titles and fragments are index-aligned: tab 0 and page 0 are the contribution
 * list, and tab 1 and page 1 are the online users.
 */
package com.mm.michat.zego.dialog;

import android.content.Context;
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.michat.R;
import com.mm.michat.collect.utils.BoldScaleTransitionPagerTitleView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.fragment.ContributionListFragment;
import com.mm.michat.zego.fragment.OnlineUserFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDialogFragment;
import unnamed.BusEvent;
import unnamed.FragmentListPagerAdapter;
import unnamed.OnlineCountEvent;
import unnamed.StringUtils;
import androidx.annotation.RequiresApi;
import unnamed.ViewPagerHelper;
import unnamed.CommonNavigatorAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.Nullable;

/**
 * 用户-排行榜
 */

public class RankAndUserDialog extends BaseDialogFragment {
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    private String anchorId;
    private String roomId;
    private String totalOnline;
    private SysParamBean sysParam;
    /**
     * Index-aligned with titles, so the order in which pages are added decides which page each tab
     * selects.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private CommonNavigatorAdapter navigatorAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            sysParam = bundle.getParcelable("sysParamBean");
            roomId = bundle.getString("room_id");
            anchorId = bundle.getString("anchor_id");
            // Kept as a string; an absent or empty value is shown as 0 in the online-user tab
            // title.
            totalOnline = bundle.getString("total_online_member");
        }

        // Registration happens before the views exist, so events can arrive before initView has
        // run; the handlers below guard for that.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        if (win != null) {
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Sixty percent of the screen height, truncated to whole pixels: on a 2340-pixel-tall
            // display this gives 1404 pixels.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            win.setAttributes(lp);
            win.setBackgroundDrawable(new ColorDrawable());
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus keeps no reference to a destroyed
        // dialog.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.8F);
        // Adjust mode spreads the titles across the full width instead of letting them scroll; the
        // pivot only applies when the strip scrolls.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the live titles list, so calling notifyDataSetChanged after a title
                // changes rebuilds the tabs from its current contents.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldScaleTransitionPagerTitleView simplePagerTitleView = new BoldScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16);
                // A minimum scale of 1.0 keeps unselected titles from shrinking.
                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.text_ff999999));
                simplePagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.text_ff333333));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured separately for each tab, so each title moves the pager
                        // to its own page.
                        viewPager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // Binding keeps the title strip and the pager in step when the user swipes between pages.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    private void initView() {
        titles.add("贡献榜");
        // For example, a totalOnline of "35" gives 在线用户(35), while null or empty gives 在线用户(0).
        titles.add("在线用户(" + (StringUtils.isEmpty(totalOnline) ? "0" : totalOnline) + ")");
        fragments.add(ContributionListFragment.newInstance(sysParam, roomId, anchorId));
        fragments.add(OnlineUserFragment.newInstance(roomId));
        // Called after both titles are added, because the navigator adapter counts and labels its
        // tabs from titles.
        initMagicIndicator();
        // The child fragment manager ties the two page fragments to this dialog rather than to the
        // host activity.
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent busEvent) {
        try {
            if (null == busEvent) {
                return;
            }
            // Only this action closes the dialog and every other BusEvent is ignored. Any
            // exception is printed rather than thrown back to the bus.
            if ("click_user_dialog_item".equals(busEvent.getAction())) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OnlineCountEvent event) {
        try {
            if (null == event) {
                return;
            }
            // An event that arrives after onCreate but before initView finds no adapter yet and is
            // dropped, so the title keeps the count from the arguments.
            if (navigatorAdapter == null) {
                return;
            }
            // Slot 1 is the online-user tab as built in initView. The count replaces the whole
            // title, so a count of 120 gives 在线用户(120).
            titles.set(1, "在线用户(" + event.getOnlineCount() + ")");
            navigatorAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_rank_user_dialog;
    }

}
