/*
 * Shows the user's level page: a header with avatar, name, level, an animated experience bar and a
 * remark line, above a ViewPager with one MyGradeFragment tab under a MagicIndicator.
 * bindGradeInfo takes a grade record, fills the header, and writes the level to UserSession and
 * the experience fraction to prefs. A listener on the progress bar copies each animated value into
 * tv_level_progress, so the percentage text follows the bar's animation. getViewPager exposes the
 * pager so other code can reach it.
 */
package com.mm.michat.zego.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.fragment.MyGradeFragment;
import com.mm.michat.zego.model.MineGradeEntity;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.FragmentListPagerAdapter;
import unnamed.LiveRoomUtils;
import unnamed.PrefsStore;
import unnamed.ViewPagerHelper;
import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;

public class MyGradeActivity extends MichatBaseActivity {

    @BindView(R.id.tv_level_progress)
    public TextView tv_level_progress;
    @BindView(R.id.progressNumber)
    public HorizontalProgressBarWithNumber progressNumber;
    @BindView(R.id.tv_mine_level)
    public TextView tv_mine_level;
    @BindView(R.id.tv_remark)
    public TextView tv_remark;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;

    /**
     * The bar runs from 0 to 100, so a fraction from exp_per times 100 is read directly as a
     * percentage.
     */
    private final int maxProgress = 100;
    /**
     * Milliseconds the bar takes to animate to a new value.
     */
    private final int progressAnimDuration = 1000; // 进度条动画持续时间

    /**
     * fragments and tabTitles are parallel: entry i of each belongs to the same tab, and getCount
     * reads tabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_garde;
    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("我的等级", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);

        initTabs();
        // Must run after views are bound, since it attaches to progressNumber.
        initProgressListener();

    }

    private void initProgressListener() {
        progressNumber.setOnAnimProgressListener(new HorizontalProgressBarWithNumber.OnAnimProgressListener() {
            @Override
            public void onProgress(float progress) {
                // The cast truncates, so an animated 67.9 shows as "67%".
                tv_level_progress.setText((int) progress + "%");
            }
        });
    }

    private void initTabs() {
        fragments.add(MyGradeFragment.newInstance(0));
        tabTitles.add("直播特权");
        final FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager is told the new page index on each selection; the call after
                // registration covers the first page.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.resetHeight(0); // 默认第一个选中

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the width, however many there are.
        commonNavigator.setAdjustMode(true); // 固定标题的个数，无论多少个tab 均匀分布下面
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            // 底部导航栏指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(DensityUtil.dp2px(context, 30)); // 指示的线宽
                // The indicator colour matches the selected title colour below.
                indicator.setColors(Color.parseColor("#FF48B2"));
                // MODE_EXACTLY uses the 30dp width set above.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }

            // tab标题
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));  // 原本的颜色
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF48B2")); // 选中的颜色
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title switches to its page, using the index captured for that
                        // title.
                        viewPager.setCurrentItem(index); // 根据下标来切换
                    }
                });
                return simplePagerTitleView;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow swipes as well as clicks.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }


    public CustomViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, before initView touches progressNumber and viewPager; the Unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    // 点击事件
    @OnClick({R.id.rb_check})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rb_check:
                // Opening the explanation screen is gated by LiveRoomUtils.canShowLiveDialog.
                if (LiveRoomUtils.canShowLiveDialog()) {
                    startActivity(new Intent(this, GradeExplainActivity.class));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Expects a non-null record. exp_per is a fraction: "0.35" becomes 35 on the 0–100 bar,
     * animated over 1000 ms; an empty value leaves the bar untouched, and a non-numeric one throws
     * NumberFormatException.
     */
    public void bindGradeInfo(MineGradeEntity.DataBeanX data) {
        progressNumber.setMax(maxProgress);
        if(!TextUtils.isEmpty(data.getExp_per())){
            progressNumber.setProgressNum(Float.parseFloat(data.getExp_per()) * 100, progressAnimDuration);
        }
        tv_name.setText(data.getNickname());
        LiveRoomUtils.loadImageFromCacheOrNet(data.getSmallheadpho(), cir_head);

        tv_mine_level.setText("LV" + data.getLevel());
        String next_privilege = "";
        if(!TextUtils.isEmpty(data.getNext_level_privilege())){
            // The next-level clause is added only when a privilege is given, so the remark never
            // ends with an empty clause.
            next_privilege ="，下一级开启"+data.getNext_level_privilege();
        }
        String up_exp = "" + data.getUpgrade_exp();
        String text = "还需" +up_exp+ "点经验值升级" + next_privilege;
        SpannableStringBuilder style = new SpannableStringBuilder(text);  //建立SpannableStringBuilder
         // The span starts at 2, just after the two-character prefix, and covers exactly the
         // digits: with upgrade exp 120 the text is "还需120点经验值升级" and characters 2 to 5 are
         // coloured.
         style.setSpan(new ForegroundColorSpan(Color.parseColor("#FC788C")), 2, up_exp.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置指定位置的文字颜色
        tv_remark.setText(style);  //显示到控件

        // 更新本地缓存
        UserSession.getInstance().setLevel(data.getLevel());
        PrefsStore sp = new PrefsStore(PrefsStore.FILE_NAME);
        sp.putString("exp_per", data.getExp_per());
    }

}
