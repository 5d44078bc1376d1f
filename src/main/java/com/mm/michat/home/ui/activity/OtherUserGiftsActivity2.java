/*
 * Shows one user's gifts in two tabs, exclusive and platform, using a ViewPager with a title strip
 * above it. getIntentData stores the user id. initView creates one fragment per tab from that id
 * and keeps the titles and fragments lists in step by index. initMagicIndicator builds a tappable
 * title view for each entry, and ViewPagerHelper ties the strip to the pager so both show the same
 * page. hasTitleBar returns false, and the back image closes the screen.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.michat.R;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.ui.fragment.ExclusiveGiftFragment;
import com.mm.michat.home.ui.fragment.PlatformGiftFragment;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonNavigatorAdapter;
import unnamed.FragmentListPagerAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.ITabEntity;
import unnamed.ImageCacheCleaner;
import org.greenrobot.eventbus.EventBus;
import unnamed.ViewPagerHelper;

/**
 * 别人的礼物
 */
public class OtherUserGiftsActivity2 extends GiftBaseActivity {
    /**
     * Set in getIntentData and passed to both tab fragments in initView, so it must be read before
     * initView runs.
     */
    private String userId;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.ll_search)
    public LinearLayout llSearch;

    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.iv_clean)
    public ImageView ivClean;

    @BindView(R.id.tv_search)
    public TextView tvSearch;

    @BindView(R.id.iv_search)
    public ImageView ivSearch;

    @BindView(R.id.gift_magic_indicator)
    public MagicIndicator giftMagicIndicator;

    @BindView(R.id.vpgift)
    public ViewPager vpgift;

    public static String giftTagUrl = "";

    /**
     * Index of the last selected tab, updated by the page change listener in initView.
     */
    private int currentPage = 0;

    /**
     * Kept in the same order as titles, so index i in both lists refers to the same tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    public FragmentListPagerAdapter pagerAdapter;
    private ArrayList<ITabEntity> giftTabs = new ArrayList<>();


    @Override
    public boolean hasTitleBar() {
        return false;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from titles, so the strip shows one title for each entry added
                // in initView.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary360));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpgift.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Weights by index: the first tab gets 2.0, the second 1.2, and any further tab
                // 1.0.
                if (index == 0) return 2.0f;
                else if (index == 1) return 1.2f;
                return 1.0f;
            }
        });
        giftMagicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager, so the highlighted title follows the current page when the
        // user swipes.
        ViewPagerHelper.bind(giftMagicIndicator, vpgift);
    }

    @Override
    public void initData() {
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        userId = getIntent().getStringExtra("userid");
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        // Titles are added before initMagicIndicator runs, so its adapter reports a count of two.
        titles.add("专属礼物");
        titles.add("平台礼物");
        fragments.add(ExclusiveGiftFragment.newInstance(userId));
        fragments.add(PlatformGiftFragment.newInstance(userId));
        initMagicIndicator();
        // The pager adapter uses the same fragments list, which keeps each page index aligned with
        // its title index.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments);
        vpgift.setAdapter(adapter);
        vpgift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here is undone in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        // The image cache clear runs every time the screen stops.
        ImageCacheCleaner.clear(this);
    }


    /**
     * The back button calls finish. The search and clear ids are bound here, but the switch has no
     * case for them.
     */
    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_otherusergifts2;
    }

}
