/*
 * Shows a bottom sheet of ranking tabs whose titles and pages are built from the ranking menu
 * inside the system parameters. onCreate reads those parameters, the room, the anchor and a
 * show_anchor flag from the arguments. initView, run from onViewCreated, then picks either the
 * anchor ranking list or the user contribution list and appends one title and one matching
 * fragment per entry. The indicator and the pager adapter both work from those same two lists, so
 * the lists must be filled first. While the dialog exists it listens on the EventBus and closes on
 * a click_user_dialog_item event.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.fragment.RankAverageFragment;
import com.mm.michat.zego.fragment.RankDialogAnchorFragment;
import com.mm.michat.zego.fragment.RankDialogFragment;
import com.mm.michat.zego.fragment.StarRankDialogFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDialogFragment;
import unnamed.BusEvent;
import unnamed.DensityUtil;
import unnamed.FragmentListPagerAdapter;
import unnamed.IndicatorPagerAdapter;
import androidx.annotation.RequiresApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.Nullable;

/**
 * 排行榜
 */
public class RankDialog extends BaseDialogFragment {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public ScrollIndicatorView magic_indicator;
    private String roomId;
    private String anchorId;
    /**
     * This is false when absent from the arguments, so the user contribution tabs are the default.
     */
    private boolean showAnchor;
    private SysParamBean sysParam;
    /**
     * Index-aligned with titles: entry i of the chosen ranking list supplies both the title and
     * the page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            sysParam = bundle.getParcelable("sysParamBean");
            roomId = bundle.getString("room_id");
            anchorId = bundle.getString("anchor_id");
            showAnchor = bundle.getBoolean("show_anchor");
        }

        // Unregistered in onDestroy, which gives each dialog instance exactly one registration.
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
            // Sixty percent of the screen height, truncated to whole pixels: a 1920-pixel-tall
            // display gives 1152 pixels.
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initIndicator() {
        // Split mode spreads the tabs evenly across the indicator's width.
        magic_indicator.setSplitAuto(true);
        // The first colour is for the selected tab and the second for the others. Both sizes are
        // 15, so selection changes the colour but not the size.
        magic_indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(Color.parseColor("#FF7A21"), Color.parseColor("#737373"))
                .setSize(15, 15));
        // The underline bar uses the selected-tab colour and is 1 dp high, converted to pixels for
        // the current screen density.
        magic_indicator.setScrollBar(new ColorBar(getContext(), Color.parseColor("#FF7A21"), DensityUtil.dp2px(getContext(), 1.0f)));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(magic_indicator, viewPager);
        // The cast requires the dialog to be hosted by a FragmentActivity. This adapter uses the
        // activity's fragment manager over the same fragments and titles lists.
        indicatorViewPager.setAdapter(new IndicatorPagerAdapter(getContext(), ((FragmentActivity) getContext()).getSupportFragmentManager(), fragments, titles));
    }

    private void initView() {
        // sysParam must have been passed in the arguments, because it is dereferenced here without
        // a check. A null menu or an empty list simply leaves no tabs.
        SysParamBean.LiveRankListBean livingmenu = sysParam.livingmenu;
        if (livingmenu != null) {//主播和贡献榜
            if (showAnchor) {//是否显示主播
                List<SysParamBean.LiveRankListBean.AuchorListBean> anchor_ranklist = livingmenu.anchor_ranklist;
                if (anchor_ranklist != null && anchor_ranklist.size() != 0) {
                    for (SysParamBean.LiveRankListBean.AuchorListBean auchorListBean : anchor_ranklist) {
                        titles.add(auchorListBean.title);
                        // Entries keyed zxzb_live get the star ranking page, and every other
                        // anchor entry gets the anchor ranking page; both receive the entry's
                        // type.
                        if ("zxzb_live".equals(auchorListBean.key)) {
                            fragments.add(StarRankDialogFragment.newInstance(auchorListBean.type, anchorId, roomId));
                        } else {
                            fragments.add(RankDialogAnchorFragment.newInstance(auchorListBean.type, anchorId, roomId));
                        }
                    }
                }
            } else {//贡献榜
                List<SysParamBean.LiveRankListBean.UserRankListBean> user_ranklist = livingmenu.user_ranklist;
                if (user_ranklist != null && user_ranklist.size() != 0) {
                    for (SysParamBean.LiveRankListBean.UserRankListBean userRankListBean : user_ranklist) {
                        titles.add(userRankListBean.title);
                        String type = userRankListBean.type;
                        // A null or empty type selects the average ranking page with an empty type
                        // passed in; any other type goes to the regular contribution page.
                        if (TextUtils.isEmpty(type)) {
                            fragments.add(RankAverageFragment.newInstance("", anchorId, roomId));
                        } else {
                            fragments.add(RankDialogFragment.newInstance(type, anchorId, roomId));
                        }
                    }
                }
            }
        }
        // Runs after both lists are filled, so the indicator sees the final tab count.
        initIndicator();
        // This pager adapter uses the child fragment manager over the same fragments list and is
        // set after the indicator's own setup.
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
            // Only this action closes the dialog and other actions are ignored. Exceptions are
            // printed, not thrown back to the bus.
            if ("click_user_dialog_item".equals(busEvent.getAction())) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_rank_dialog;
    }
}
