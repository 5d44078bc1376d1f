/*
 * Shows the friends screen as swipeable tabs whose titles and pages come from a system-parameter
 * JSON stored in preferences. It falls back to three fixed tabs when that JSON has no sub-menu for
 * the entry typed "fried". initView parses the JSON, fills pageTitles and fragments in the same
 * order, builds the title strip in initMagicIndicator and attaches the pages to the ViewPager.
 * Strip and pager are linked both ways: tapping a title moves the pager, and ViewPagerHelper moves
 * the highlight as the pager scrolls. Each tab change is reported through EventReporter with the
 * server sub-menu list and the new index.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.FollowFragment;
import com.mm.michat.home.ui.fragment.FollowerFragment;
import com.mm.michat.home.ui.fragment.TalkFriendFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigKeys;
import unnamed.ViewPagerHelper;
import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.PrefsStore;
import unnamed.PrefKeys;
import unnamed.FragmentListPagerAdapter;
import unnamed.DensityUtil;
import unnamed.IPagerTitleView;
import unnamed.EventReporter;

/**
 * 类描述: 聊友
 */
public class FriendActivity extends MichatBaseActivity {
    @BindView(R.id.ivback)
    public ImageView ivBack;
    @BindView(R.id.rank_magic_indicator)
    public MagicIndicator rankMagicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    private String className = getClass().getSimpleName();
    /**
     * Starts as an empty bean so the summenu check in initView can still run when no "fried" entry
     * is found or the JSON is absent.
     */
    private SysParamBean.MenuBean friendMenu = new SysParamBean.MenuBean();
    private List<String> pageTitles = new ArrayList<>();
    private List<String> pageTitleNames = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public List<SysParamBean.MenuBean> menus = new ArrayList<>();
    public SysParamBean sysParam = new SysParamBean();
    public static final String titleKey = "title";
    public int currentIndex = 0;


    public Unbinder unbinder;
    private int selectedIndex = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.friend_activity;
    }

    /**
     * 作用：不显示标题栏
     */
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // The empty default makes Gson return null, so with nothing stored the menu parsing below
        // is skipped and friendMenu keeps its initial bean.
        String json = new PrefsStore(PrefKeys.SETTINGS).getString(ConfigKeys.SettingApi.sysParamUrl, "");
        sysParam = new Gson().fromJson(json, SysParamBean.class);
        if (sysParam != null) {
            pageTitles.clear();
            pageTitleNames.clear();
            fragments.clear();
            List<SysParamBean.MenuBean> messagemenu = sysParam.messagemenu;
            // A missing list is treated as empty, so the fallback pages are used.
            if (messagemenu == null) {
                messagemenu = new ArrayList<>();
            }
            for (SysParamBean.MenuBean bean : messagemenu) {
                // If more than one entry has this type, the last one in the list wins.
                if (bean.type.equals("fried")) {
                    friendMenu = bean;
                }
            }
        }
        // Both the server-configured branch and the fallback branch build the tab strip.
        if (friendMenu.summenu != null && friendMenu.summenu.size() > 0) {
            // Each sub-menu adds a title, and its type ("all", "follow" or "follower") decides
            // which fragment is created, so the tab order follows the order in the server list.
            for (SysParamBean.MenuBean.SumMenu menu : friendMenu.summenu) {
                pageTitles.add(menu.name);
                pageTitleNames.add(menu.name);
                if (menu.type.equals("all")) {
                    fragments.add(TalkFriendFragment.newInstance("all"));
                }
                if (menu.type.equals("follow")) {
                    fragments.add(FollowFragment.newInstance("follow"));
                }
                if (menu.type.equals("follower")) {
                    fragments.add(FollowerFragment.newInstance("follower"));
                }
            }
            initMagicIndicator();
        } else {//如果服务器没配置，会走地方
            pageTitles.add("聊友");
            pageTitles.add("关注");
            pageTitles.add("粉丝");

            fragments.add(TalkFriendFragment.newInstance("all"));
            fragments.add(FollowFragment.newInstance("follow"));
            fragments.add(FollowerFragment.newInstance("follower"));
            initMagicIndicator();
        }

        // A limit equal to the page count keeps every page's fragment alive once it is created, so
        // switching tabs does not rebuild the lists.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentListPagerAdapter<Fragment>(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                // In the fallback case friendMenu.summenu is passed as it stands, together with
                // the zero-based page index.
                EventReporter.getInstance().reportMessageTabChatFriendSubSwitch(friendMenu.summenu,position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(currentIndex);
        // Reports the starting tab once, since onPageSelected only covers later page changes.
        EventReporter.getInstance().reportMessageTabChatFriendSubSwitch(friendMenu.summenu,0);
    }

    /**
     * Must run after pageTitles is filled, because getCount and getTitleView read that list.
     */
    private void initMagicIndicator() {
        CommonNavigator da = new CommonNavigator(this);
        // Adjust mode off lets titles keep their own width and scroll, instead of being stretched
        // to fill the bar.
        da.setAdjustMode(false);
        da.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return pageTitles == null ? 0 : pageTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(pageTitles.get(index));
                simplePagerTitleView.setTextSize(14);
                // 8 dp converted to pixels gives 8 dp of padding above and below each title and 16
                // dp on each side.
                int pandding = DensityUtil.dp2px(FriendActivity.this, 8);
                simplePagerTitleView.setPadding(pandding * 2, pandding, pandding * 2, pandding);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the title's position, so tapping the third title selects page
                        // 2.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.colorPrimary));
                // Rounds the corners of the filled background around the selected title by 6 dp.
                indicator.setRoundRadius(DensityUtil.dp2px(FriendActivity.this, 6));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });
        rankMagicIndicator.setNavigator(da);
        // Passes the pager's scroll and selection events to the indicator so the highlight follows
        // swipes.
        ViewPagerHelper.bind(rankMagicIndicator, viewPager);
    }


    @Override
    public void initData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume; both calls use the same simple class name,
        // so the pair matches.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());

    }

    /**
     * Closes the screen when the view with this resource id is clicked.
     */
    @OnClick(2131363153)
    public void onViewClicked() {
        finish();
    }

}
