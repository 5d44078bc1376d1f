/*
 * Shows the room's guests in a bottom dialog 60% of the screen tall, split into tabs whose names
 * and keys come from cached system parameters. onCreate reads room, anchor, guest count and sex
 * from the arguments and registers with EventBus. onViewCreated runs initView, which fills titles
 * and fragments and only then calls initIndicator, because the navigator adapter counts titles.
 * While recording, a filter popup narrows the current page to all, male or female guests. The
 * dialog closes on the "click_user_dialog_item" event and unregisters in onDestroy.
 */
package com.mm.michat.collect.dialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.SingleSbListFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import razerdp.widget.QuickPopup;

import unnamed.ConfigKeys;
import unnamed.BaseDialogFragment;
import unnamed.BusEvent;
import unnamed.CommonNavigatorAdapter;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import androidx.annotation.Nullable;
import razerdp.basepopup.QuickPopupConfig;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import razerdp.widget.QuickPopupBuilder;
import unnamed.AnimationUtil;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ViewPagerHelper;

public class SingleDogTeamSBDialog extends BaseDialogFragment {
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_choose)
    public TextView tv_choose;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * Pages for the pager, one SingleSbListFragment per accepted menu key, filled once in
     * initView.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Tab labels, one per menu entry, whether or not a page was created for that entry.
     */
    private List<String> titles = new ArrayList<String>();
    private String anchorId, roomId;

    /**
     * Shown in the title as "房间嘉宾(n)".
     */
    private int guestCount;
    /**
     * The popup sets 0 for all, 1 for male and 2 for female; the value starts from the "sex"
     * argument and is passed to each new page.
     */
    private int sex = 0;

    private void initIndicator() {
        // Casts the context field to AppCompatActivity and uses its fragment manager; initView
        // later replaces this adapter with one on the child fragment manager.
        final FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter<>(((AppCompatActivity) context).getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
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
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when titles is null, so the navigator can still be built.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setText(titles.get(index));
                commonPagerTitleView.setTextSize(14);
                commonPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#FF7A21"));
                // Tapping a tab moves the pager to that index; ViewPagerHelper.bind below keeps
                // the highlight following pager scrolls.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF7A21"));
                // A 1dp line, converted to pixels for the screen density.
                indicator.setLineHeight(DensityUtil.dp2px(context, 1));
                return indicator;
            }

        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    private void showChoicePopup() {
        // The popup is anchored below tv_choose, slides in from above over 200 ms and out the same
        // way, and has a fully transparent background.
        final QuickPopup popup = QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_change_love)
                .config(new QuickPopupConfig()
                        .withShowAnimation(AnimationUtil.createVerticalSlide(200, -1f, 0.0f))
                        .withDismissAnimation(AnimationUtil.createVerticalSlide(200, 0.0f, -1f))
                        .backgroundColor(Color.parseColor("#00000000"))
                )
                .show(tv_choose);
        popup.setOutSideDismiss(true);
        popup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);

        LinearLayout ll_who_base = popup.findViewById(R.id.ll_who_base);
        // Cleared first so the three rows built below are the only ones in the list.
        ll_who_base.removeAllViews();
        for (int i = 0; i < 3; i++) {
            //单独使用xml布局填充ll标签
            View view = View.inflate(getContext(), R.layout.popup_change_love_item, null);
            RoundButton rb_who = view.findViewById(R.id.rb_who);
            if (i == 0) {
                rb_who.setText("全部嘉宾");
            } else if (i == 1) {
                rb_who.setText("男嘉宾");
            } else {
                rb_who.setText("女嘉宾");
            }
            // Copied to a final local so each row's click handler keeps its own index.
            final int finalI = i;
            ll_who_base.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        popup.dismiss();
                        SingleSbListFragment singleSbListFragment = (SingleSbListFragment) fragments.get(currentPage);
                        // Index 0 maps to an empty condition, 1 to "1" and 2 to "2". Tapping 女嘉宾
                        // (i = 2) calls setCondition("2") on the page at currentPage and sets sex
                        // to 2. Any exception from the lookup or cast is caught and ignored, after
                        // the popup is already dismissed.
                        singleSbListFragment.setCondition(finalI == 1 ? "1" : finalI == 2 ? "2" : "");
                        sex = finalI;
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    /**
     * Index of the selected page, updated by the listener added in initView and read by the filter
     * popup.
     */
    private int currentPage = 0;

    private void initView() {
        // The filter button and tab strip are made visible only while recording; otherwise they
        // keep the visibility the layout gives them.
        if (LiveConstants.isRecording) {
            tv_choose.setVisibility(View.VISIBLE);
            tv_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChoicePopup();
                }
            });
            magic_indicator.setVisibility(View.VISIBLE);
        }
        tv_title.setText("房间嘉宾("+guestCount+")");
        PrefsStore prefsStore = new PrefsStore(PrefKeys.PREFS_NAME);
        // Reads the cached system-parameter JSON. When nothing is stored, the default empty string
        // makes Gson return null, and the method stops before any tab or adapter is set up.
        String sysResult = prefsStore.getString(ConfigKeys.SettingApi.sysParamUrl, "");
        Gson gson = new Gson();
        SysParamBean sysParamBean = gson.fromJson(sysResult, SysParamBean.class);
        if (sysParamBean == null)
            return;
        List<SysParamBean.RoomMenu> roomMenuList = sysParamBean.room_menu;
        if (roomMenuList != null && roomMenuList.size() != 0) {
            for (SysParamBean.RoomMenu roomMenu : roomMenuList) {
                titles.add(roomMenu.name);
                String key = roomMenu.key;
                // While recording, every menu key gets a page; otherwise only "member_list" does.
                // The page count can then be smaller than the title count, and the tab strip is
                // shown only in the recording case.
                if (LiveConstants.isRecording) {
                    fragments.add(SingleSbListFragment.newInstance(anchorId, roomId, key,sex));
                } else {
                    if ("member_list".equals(key))
                        fragments.add(SingleSbListFragment.newInstance(anchorId, roomId, key,sex));
                }
            }
        }
        // Must run after both lists are filled, since the navigator reads titles when it is
        // attached.
        initIndicator();
        // This adapter on the child fragment manager replaces the one set in initIndicator, and
        // its listener is the one that keeps currentPage up to date.
        final FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_single_sb_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("room_id");
            anchorId = bundle.getString("anchor_id");
            guestCount = bundle.getInt("count");
            sex = bundle.getInt("sex");
        }
        // Registered here and unregistered in onDestroy, so the subscription lasts the fragment's
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            //这里设置为填充父布局
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 60% of the screen height; on a display 2000 pixels tall the dialog is 1200 pixels
            // high.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only a "click_user_dialog_item" action closes the dialog, and
     * other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event) {
        if (event == null)
            return;
        try {
            String key = event.getAction();
            if ("click_user_dialog_item".equals(key)) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
