/*
 * Builds a tabbed page of live-room contribution rankings from the rank list in the system
 * parameters passed as arguments. newInstance packs those parameters with the room and anchor ids.
 * initView reads them back, makes one tab title and one child fragment per rank entry, and then
 * wires the scroll indicator and the ViewPager to the same lists.
 */
package com.mm.michat.zego.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment3;
import unnamed.DensityUtil;
import unnamed.FragmentListPagerAdapter;
import unnamed.IndicatorPagerAdapter;

/**
 * 直播间贡献榜 fragment
 */
public class ContributionListFragment extends BaseFragment3 {


    @BindView(R.id.magic_indicator)
    public ScrollIndicatorView magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Kept index-aligned with titles: entry i of each list describes the same tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SysParamBean sysParamBean;
    private String anchorId;
    private String roomId;

    private List<String> titles = new ArrayList<>();

    /**
     * The room and anchor ids stored here are passed on to every child page that initView builds.
     */
    public static ContributionListFragment newInstance(SysParamBean param, String roomId, String anchorId) {
        Bundle args = new Bundle();
        args.putParcelable("sysParamBean", param);
        args.putString("anchor_id", anchorId);
        args.putString("room_id", roomId);
        ContributionListFragment fragment = new ContributionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupIndicator() {
        magic_indicator.setSplitAuto(true);

        magic_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#FF7A21"), Color.parseColor("#737373")).setSize(15, 15));

        magic_indicator.setScrollBar(new ColorBar(getContext(), Color.parseColor("#FF7A21"), DensityUtil.dp2px(getContext(), 1.0f)));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(magic_indicator, viewPager);
        // The indicator adapter uses the activity's fragment manager, so this fragment must be
        // hosted by a FragmentActivity or the cast fails.
        indicatorViewPager.setAdapter(new IndicatorPagerAdapter(getContext(), ((FragmentActivity) getContext()).getSupportFragmentManager(), fragments, titles));


    }


    /**
     * The title and fragment lists are filled before setupIndicator and the ViewPager adapter are
     * created, because both adapters are given these lists when they are built.
     */
    @Override
    public void initView(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            sysParamBean = bundle.getParcelable("sysParamBean");
            anchorId = bundle.getString("anchor_id");
            roomId = bundle.getString("room_id");

        }
        if (sysParamBean.livingmenu != null) {
            if (sysParamBean.livingmenu.user_ranklist != null && sysParamBean.livingmenu.user_ranklist.size() != 0) {
                List<SysParamBean.LiveRankListBean.UserRankListBean> list = sysParamBean.livingmenu.user_ranklist;

                for (SysParamBean.LiveRankListBean.UserRankListBean userRankListBean : list) {
                    titles.add(userRankListBean.title);
                    String type = userRankListBean.type;
                    // An entry without a type gets the average-rank page with an empty type, and
                    // any other entry gets a RankDialogFragment for its type. For example, entries
                    // typed "" and "week" yield a RankAverageFragment and then
                    // RankDialogFragment("week"), with the titles in the same order.
                    if (TextUtils.isEmpty(type)) {
                        fragments.add(RankAverageFragment.newInstance("", anchorId, roomId));

                        continue;
                    }
                    fragments.add(RankDialogFragment.newInstance(type,anchorId,roomId));

                }
            }
        }
        setupIndicator();
        // This adapter uses the child fragment manager, so the rank pages are nested under this
        // fragment.
        viewPager.setAdapter(new FragmentListPagerAdapter<>(this.getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contributionlist;
    }
}
