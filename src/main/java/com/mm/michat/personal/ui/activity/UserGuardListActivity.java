/*
 * Shows who guards a given user. initView reads the user id and source from the launching intent,
 * and initData then asks UserApiClient for the guard list as JSON. A successful response is parsed
 * with Gson into UserGuardListBean. It first fills the header: nickname, both avatars, the
 * guard-tier ring, and the friendliness title and value. It then builds one tab per guard tier
 * present in the response. titles and fragments are rebuilt together as parallel lists and handed
 * to a FragmentListPagerAdapter and a MagicIndicator navigator, and a default tab is picked from
 * which tiers actually hold guards; the request needs initView to have run first, since it uses
 * userId and source.
 */
package com.mm.michat.personal.ui.activity;

import unnamed.DesignWidthDensity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.UserGuardListShowFragment;
import com.mm.michat.personal.entity.MyGuardListContentModel;
import com.mm.michat.personal.entity.UserGuardListBean;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.FragmentListPagerAdapter;
import unnamed.HttpCallback2;
import unnamed.Logger;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;
import unnamed.ViewPagerHelper;
import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;

/**
 *user 守护者列表
 */
public class UserGuardListActivity extends MichatBaseActivity {

    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.cirheadpho_round_bg)
    public ImageView cirheadpho_round_bg;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.tv_center_heart)
    public TextView tv_center_heart;
    @BindView(R.id.tv_center_heart_value)
    public TextView tv_center_heart_value;
    @BindView(R.id.tv_guarder)
    public TextView tv_guarder;
    @BindView(R.id.tv_no_guard)
    public TextView tv_no_guard;
    @BindView(R.id.layout_top)
    public LinearLayout layout_top;
    @BindView(R.id.cirheadpho_right)
    public CircleImageView cirheadpho_right;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Tab titles, index-aligned with fragments: entry i names the page at fragments index i, and
     * the navigator reads its tab count and labels from this list.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Each flag is set when its tier's list holds at least one guard; selectDefaultPage reads the
     * three together to choose the opening tab.
     */
    private boolean hasBronzeGuard = false;//青铜
    private boolean hasSilverGuard = false;//白银
    private boolean hasGoldGuard = false;//黄金
    /**
     * Pager index chosen by selectDefaultPage; it stays -1 when the preferred tier has no tab, and
     * the pager is then left on its current page.
     */
    private int selectedTab = -1;

    private int statusBarHeight = 0;//状态栏高度
    private String userId;
    /**
     * Route opened by the layout_relate button; it is null until the first successful load, so an
     * early tap does nothing.
     */
    private String relationMe;

    /**
     * The target user's avatar URL, saved in bindGuardInfo and passed to every tier fragment that
     * loadGuardLists creates.
     */
    private String headPhotoUrl;
    /**
     * Guard tier from the response: 1, 2 and 3 pick the bronze, silver and gold ring backgrounds
     * in bindGuardInfo.
     */
    private int guardType = 0;//0，没有守护者
    private String source;

    @OnClick({R.id.layout_back, R.id.layout_relate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_relate:
                if (!StringUtils.isEmpty(relationMe)) {
                    SchemeRouter.handleUri(relationMe, this);
                }
                break;
        }
    }

    private void loadGuardData() {
        // The request is asynchronous and the callback runs later. Only a non-empty, parsable body
        // changes the UI; onFail leaves the screen as it was.
        new UserApiClient().getUserGuardList(userId, source, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String json) {
                // An empty body shows a data-error toast and stops before any parsing.
                if (TextUtils.isEmpty(json)) {
                    ToastUtil2.show("数据错误");
                    return;
                }
                UserGuardListBean userGuardListBean = new Gson().fromJson(json, UserGuardListBean.class);
                if (userGuardListBean != null) {
                    // Both lists are cleared before refilling, so a repeated load replaces the
                    // tabs instead of appending a second set.
                    fragments.clear();
                    titles.clear();

                    // bindGuardInfo must run first because it stores headPhotoUrl, which
                    // loadGuardLists passes into each fragment it creates.
                    bindGuardInfo(userGuardListBean);
                    loadGuardLists(userGuardListBean);

                    // The adapter and navigator are built only after both lists are filled. The
                    // default page is set after the adapter exists, so setCurrentItem has pages to
                    // move to.
                    setupViewPager();
                    selectDefaultPage();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }

    private void setupViewPager() {
        // A new adapter is made on every load, wrapping the current fragments list.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator navigator = new CommonNavigator(this);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count decides how many tab views the navigator asks for, so it must
                // equal fragments.size() for tabs and pages to line up.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setColors(context.getResources().getColor(R.color.color_E90056));
                // The underline is 30dp wide and 2dp thick with 1dp rounded corners, drawn in the
                // same color as the selected title text.
                linePagerIndicator.setLineWidth(DensityUtil.dp2px(context, 30));
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(context, 2));
                linePagerIndicator.setRoundRadius(DensityUtil.dp2px(context, 1));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));

                simplePagerTitleView.setTextSize(14);
                // Vertical padding is 8dp and horizontal padding is twice that, 16dp, on each
                // side.
                int paddingHeight = DensityUtil.dp2px(UserGuardListActivity.this, 8);
                int paddingWidth = paddingHeight * 2;
                simplePagerTitleView.setPadding(paddingWidth, paddingHeight, paddingWidth, paddingHeight);

                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_ff333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_E90056));

                // position is captured per tab, so tapping the third title moves the pager to
                // index 2.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });

        magic_indicator.setNavigator(navigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * Loads url into imageView through Glide with memory and disk caching, showing head_default
     * when the load fails. An exception while building the request is printed instead of
     * propagating.
     */
    private void loadImage(ImageView imageView, String url) {
        try {
            Glide.with(this)
                    .load(url)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .error(R.drawable.head_default)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindGuardInfo(UserGuardListBean userGuardListBean) {
        if (userGuardListBean != null) {
            try {
                // An empty nickname falls back to the plain title 守护者; otherwise the name is
                // wrapped in quotes, so nickname A gives “A”的守护者.
                if (TextUtils.isEmpty(userGuardListBean.nickname)) {
                    nickname.setText("守护者");
                } else {
                    nickname.setText("“" + userGuardListBean.nickname + "”" + "的守护者");
                }
                // The left avatar shows the guard's photo and the right avatar shows the target
                // user's photo.
                loadImage(cirheadpho, userGuardListBean.guard_headpho);
                loadImage(cirheadpho_right, userGuardListBean.headpho);


                relationMe = userGuardListBean.relationMe;

                headPhotoUrl = userGuardListBean.headpho;
                ///顶部信息
                guardType = userGuardListBean.guard_type;
                // Zero keeps the layout's no-guard state. Any positive value shows the ring and
                // the guarder label and hides the no-guard text; a value above 3 does so without
                // setting a ring background.
                if (guardType > 0) {
                    if (1 == guardType) {
                        cirheadpho_round_bg.setBackgroundResource(R.drawable.ic_userguard_bg_qingtong);
                    } else if (2 == guardType) {
                        cirheadpho_round_bg.setBackgroundResource(R.drawable.ic_userguard_bg_yin);
                    } else if (3 == guardType) {
                        cirheadpho_round_bg.setBackgroundResource(R.drawable.ic_userguard_bg_jin);
                    }
                    cirheadpho_round_bg.setVisibility(View.VISIBLE);
                    tv_guarder.setVisibility(View.VISIBLE);
                    tv_no_guard.setVisibility(View.GONE);
                }

                // Both values are concatenated into strings, and the value line appends a
                // degree-Celsius sign, so a friendliness of 36 reads 36℃.
                tv_center_heart.setText("" + userGuardListBean.friendtitle);

                tv_center_heart_value.setText("" + userGuardListBean.friendly + "℃");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadGuardLists(UserGuardListBean userGuardListBean) {
        try {
            // Tiers are checked in the fixed order bronze, silver, gold, and each gets a tab only
            // if its object is present, so titles index i and fragments index i always refer to
            // the same tier. A present tier with a null or empty arr still gets a tab, labelled
            // with count 0.
            UserGuardListBean.UserGuardNextBean userGuardNextBean = userGuardListBean.list;
            if (userGuardNextBean != null) {
                ArrayList<MyGuardListContentModel.GuardListData> guardListDataArrayList = null;
                // count carries the tier's guard total into both the title and the has-guard flag.
                int count = 0;
                String title = "";
                //青铜
                if (userGuardNextBean.bronze != null) {
                    guardListDataArrayList = new ArrayList<>();
                    if (userGuardNextBean.bronze.arr != null) {
                        count = userGuardNextBean.bronze.arr.size();
                        guardListDataArrayList.addAll(userGuardNextBean.bronze.arr);
                    }

                    if (count > 0) {
                        hasBronzeGuard = true;
                    }
                    // The title embeds the count, so five bronze guards give 青铜守护(5);
                    // selectDefaultPage later finds this tab by the tier word in the text.
                    title = "青铜守护(" + count + ")";
                    titles.add(title);
                    // The fragment receives the whole tier object together with userId,
                    // headPhotoUrl and source.
                    fragments.add(UserGuardListShowFragment.newInstance(userGuardNextBean.bronze, userId, headPhotoUrl, source));
                }

                //白银
                if (userGuardNextBean.silver != null) {
                    guardListDataArrayList = new ArrayList<>();
                    // count is reset so that a silver tier with no arr does not inherit bronze's
                    // count.
                    count = 0;
                    if (userGuardNextBean.silver.arr != null) {
                        count = userGuardNextBean.silver.arr.size();
                        guardListDataArrayList.addAll(userGuardNextBean.silver.arr);
                    }

                    if (count > 0) {
                        hasSilverGuard = true;
                    }
                    title = "白银守护(" + count + ")";
                    titles.add(title);
                    fragments.add(UserGuardListShowFragment.newInstance(userGuardNextBean.silver, userId, headPhotoUrl, source));
                }
                //黄金
                if (userGuardNextBean.gold != null) {
                    guardListDataArrayList = new ArrayList<>();
                    count = 0;
                    if (userGuardNextBean.gold.arr != null) {
                        count = userGuardNextBean.gold.arr.size();
                        guardListDataArrayList.addAll(userGuardNextBean.gold.arr);
                    }

                    if (count > 0) {
                        hasGoldGuard = true;
                    }
                    title = "黄金守护(" + count + ")";
                    titles.add(title);
                    fragments.add(UserGuardListShowFragment.newInstance(userGuardNextBean.gold, userId, headPhotoUrl, source));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectDefaultPage() {
        try {
            int position_bronze = -1;
            int position_silver = -1;
            int position_gold = -1;
            // Each tier is mapped to its tab index by searching titles for the tier word; a tier
            // with no tab keeps -1.
            if (titles != null && titles.size() > 0) {
                for (int i = 0; i < titles.size(); i++) {
                    String title = titles.get(i);
                    if (!TextUtils.isEmpty(title)) {
                        if (title.contains("青铜")) {
                            position_bronze = i;
                        } else if (title.contains("白银")) {
                            position_silver = i;
                        } else if (title.contains("黄金")) {
                            position_gold = i;
                        }
                    }
                }
            }

            // Preference: all three tiers filled, or silver and bronze without gold, opens bronze;
            // gold with silver opens silver; gold with only bronze opens bronze; gold alone opens
            // gold; silver alone opens silver; no guards at all falls back to bronze. For example,
            // titles silver(2) and gold(1) give position_silver 0 and position_gold 1, so
            // selectedTab is 0.
            if (hasGoldGuard && hasBronzeGuard && hasSilverGuard) {
                selectedTab = position_bronze;
            } else if (hasGoldGuard) {
                if (hasSilverGuard) {
                    selectedTab = position_silver;
                } else if (hasBronzeGuard) {
                    selectedTab = position_bronze;
                } else {
                    selectedTab = position_gold;
                }
            } else if (hasSilverGuard && hasBronzeGuard) {
                selectedTab = position_bronze;
            } else if (hasSilverGuard) {
                selectedTab = position_silver;
            } else {
                selectedTab = position_bronze;
            }

            // -1 means the chosen tier has no tab, for example when there are no guards and no
            // bronze entry, so the pager stays where the adapter put it.
            if (selectedTab > -1) {
                viewPager.setCurrentItem(selectedTab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_guardlist;
    }


    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        try {
            // Reads the platform's status_bar_height dimension; an id of 0 means it was not found.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Falls back to 20dp when the lookup finds nothing or yields zero.
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }


    @Override
    public void initView() {
        DesignWidthDensity.init(this);
        Intent intent = getIntent();
        if (intent != null) {
            // loadGuardData sends userId and source in its request, so these must be read before
            // initData runs.
            userId = intent.getStringExtra("userid");
            source = intent.getStringExtra("source");
        }

        // A missing user id only shows a data-error toast; the activity stays open and still
        // requests with the empty id.
        if (TextUtils.isEmpty(userId)) {
            ToastUtil2.show("数据错误");
        }
    }

    @Override
    public void initData() {
        loadGuardData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields and OnClick handlers; those fields are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking: onPageEnd here pairs with onPageStart in onResume, and both are
        // keyed by the class's simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

}
