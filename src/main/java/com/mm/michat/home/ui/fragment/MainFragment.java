/*
 * Runs the home screen's tabbed pager and its search-filter flow. Once system parameters arrive,
 * it builds one child page per tab entry, a title indicator, an optional web ad banner and a
 * secondary menu. Filter choices (age, height, residence, hometown, auth, labels, VIP) live in
 * static strings. They are edited through a filter dialog that opens age, height, address and auth
 * pickers, and are published as a FilterChangeEvent when the dialog closes. That event, received
 * back over EventBus, rebuilds a removable chip row, and removing a chip clears its filter. While
 * the tab is active, a one-second timer posts refresh ticks.
 */
package com.mm.michat.home.ui.fragment;


import unnamed.ToastUtil2;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.hubert.guide.model.HighLight;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;
import com.mm.michat.R;
import com.mm.michat.common.entity.BeanCommonStringKeyValue;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.home.ui.widget.MainSecondMenuView;
import com.mm.michat.home.ui.widget.WebAdBannerView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.NearlistBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerBoldTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AddressPickListener;
import unnamed.AddressPickerConfig;
import unnamed.AddressPickerDialog;
import unnamed.LinkagePickerDialog;
import unnamed.AppForegroundEvent;
import unnamed.AppLogger;
import unnamed.AuthPickerDialog;
import unnamed.ClickThrottle;
import unnamed.DensityUtil;
import unnamed.SecondMenuViewHolder;
import unnamed.EventReporter;
import unnamed.FilterChangeEvent;
import unnamed.FilterDialog;
import unnamed.RecomSearchEvent;
import unnamed.FilterResetEvent;
import unnamed.FragmentListPagerAdapter;
import unnamed.GuideBuilder;
import unnamed.GuideController;
import unnamed.GuideListener;
import unnamed.GuideBuilder2;
import unnamed.HighlightComponent;
import unnamed.HomeHelper;
import unnamed.ViewPagerHelper;
import unnamed.IntentNavigator;
import unnamed.ItemClickCallback;
import unnamed.BaseFragment2;
import unnamed.OnLinkageSelectedListener;
import unnamed.Logger;
import unnamed.LiveToMainTabEvent;
import unnamed.CommonNavigatorAdapter;
import unnamed.OnAuthSelectedListener;
import unnamed.OnPickerConfirmListener;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.PickerDataProvider;
import unnamed.PopNotificationManager;
import unnamed.RecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.RefreshTickEvent;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Lifecycle order matters here. onCreate registers with EventBus, onCreateView binds the views,
 * initView reads the arguments, and onDataReady builds the tabs. onDestroyView unbinds the views,
 * and onDestroy unregisters. The class listens for clicks on the search icon and for the secondary
 * menu's guide callback.
 */
public class MainFragment extends BaseFragment2 implements View.OnClickListener,
        SecondMenuViewHolder.OnGuideClickListener {

    /**
     * newInstance stores the SysParamBean under this key and initView reads it back, so both must
     * use the same key.
     */
    public static final String TITLE_ARG_KEY = "title";
    /**
     * These filters are static, so their values outlive any single fragment instance and are
     * shared by every instance. They are also the values packed into the search bundle in onClick.
     */
    public static String labelFilter = "";//用于保存选中的标签
    /**
     * Age and height filters use the form "min|max", where -1 marks an open end and "" means no
     * filter. For example, "25|30" is a closed range, "30|-1" is 30 and above, and "-1|40" is 40
     * and below.
     */
    public static String ageFilter = "";//用于保存选中的年龄范围
    /**
     * Area filters hold the picker's display name, with parts separated by spaces ("province city
     * county"). showAreaPicker splits this on spaces to preselect the wheels, and onClose turns a
     * value of "不限" into "".
     */
    public static String areaFilter = ""; //用于保存现居地
    public static String wideAreaFilter = "";//用于保存家乡
    /**
     * Despite the note, showAuthPicker stores the chosen option index as a decimal string, so any
     * index the option list allows can appear here, not just 0 or 1.
     */
    public static String authFilter = "";//用于保存认证(0未认证，1已认证)
    /**
     * The default is "0". Removing the VIP chip puts it back to "0". onEventBus(FilterChangeEvent)
     * adds a VIP chip whenever the event's VIP type is not "0".
     */
    public static String vipFilter = "0";//用于保存VIP筛选
    public static String heightFilter = "";//用于保存身高范围
    //最小年龄
    public static int minAgeLimit = 18;
    //最大年龄
    public static int maxAgeLimit = 68;

    //最小身高
    public static int minHeightLimit = 150;
    //最大身高
    public static int maxHeightLimit = 200;

    /**
     * ButterKnife injects these views in onCreateView and releases them in onDestroyView. After
     * unbind they are cleared, which is why the event handlers check them for null.
     */
    @BindView(R.id.main_magic_indicator)
    public MagicIndicator mainMagicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.mainsecordmenuview)
    public MainSecondMenuView mMainSecondMenuView;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.webadbanner)
    public WebAdBannerView webadbanner;
    @BindView(R.id.search_recyclerView)
    public RecyclerView search_recyclerView;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView calls unbind on it, so it must be set
     * before the view is torn down.
     */
    public Unbinder binder;
    public FragmentListPagerAdapter pagerAdapter;
    /**
     * True when the first tab entry has a non-zero ad height. LiveToMainTabEvent reloads the
     * banner only while this is set.
     */
    public boolean adBannerShown = false;
    /**
     * Raised in onViewCreated and lowered in onDestroyView. The banner's load callbacks check it
     * so they change visibility only while the view exists.
     */
    public boolean viewCreated = false;

    /**
     * Built lazily by the first refreshSearchLabels call, which also attaches it and its spacing
     * decoration to the chip list.
     */
    public RecyclerAdapter<SearchLabelBean> searchLabelAdapter;
    /**
     * Measured in initView. onDataReady uses it as the height of both the status background image
     * and the toolbar.
     */
    private int statusBarHeight = 0;
    //悬浮窗口
    private FilterDialog filterDialog;
    //滤镜可选项
    private List<BeanCommonStringKeyValue> filterOptions;
    /**
     * fragments, keys and titles are filled in the same loop in onDataReady, so index i in each
     * refers to the same tab entry. The pager, the indicator titles and the page-switch report all
     * rely on that alignment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> keys = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Tab entries copied from sysParam.nearlist. Entry 0 also supplies the ad banner's height and
     * URL.
     */
    public List<NearlistBean> nearlistBeans = new ArrayList<>();
    public SysParamBean sysParam = new SysParamBean();
    /**
     * At most one timer is kept. startRefreshTimer cancels the previous one before creating a new
     * one, and stopRefreshTimer cancels it and sets this to null.
     */
    private Timer refreshTimer = null;
    /**
     * Counts one-second ticks since the last start. It is reset to 0 on each start, so the first
     * event fires after 10 seconds.
     */
    public int refreshTicks = 0;

    /**
     * Set when an item is clicked in a dialog opened without a tip (from RecomSearchEvent). While
     * it is set, tapping a chip's text reopens the filter dialog. It is cleared when the last chip
     * is removed.
     */
    private boolean quickLabelFilterSelected = false;//是否已经显示过悬浮窗
    /**
     * Each bound is -1 when unset. These mirror the "min|max" filter strings so the pickers and
     * dialog rows can preselect and display the current range.
     */
    private int selectedMinHeight = -1;
    private int selectedMaxHeight = -1;
    private int selectedMinAge = -1;
    private int selectedMaxAge = -1;
    /**
     * Chips currently shown, in display order. refreshSearchLabels re-sorts this list in place,
     * and a chip removal deletes the item at the adapter position, so it must stay aligned with
     * the adapter.
     */
    public List<SearchLabelBean> searchLabels = new ArrayList<>();//保存显示的所有标签
    /**
     * Only the custom tag chips parsed from an event's label string. labelFilter is rebuilt from
     * this list whenever one is removed.
     */
    private List<SearchLabelBean> selectedLabels = new ArrayList<>();//保存选取的标签值
    /**
     * Options for the auth picker, taken from the dialog's auth item value when that value
     * contains a comma. When empty, the picker falls back to two built-in options.
     */
    private String[] authTypes;//保存认证类型
    private int selectedAuthIndex;//选中的认证类型
    private String authLabel = "";//认证类型

    /**
     * The parameters travel as a Parcelable in the fragment arguments rather than a field, so they
     * are still available to initView when the system recreates the fragment.
     */
    public static MainFragment newInstance(SysParamBean title) {
        AppLogger.getInstance().log("MainFragment newInstance start");
        MainFragment fragment = new MainFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(TITLE_ARG_KEY, title);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Must run after titles is filled, because getCount and getTitleView read it.
     * ViewPagerHelper.bind then keeps the indicator's scroll and selection in step with the
     * pager's swipes.
     */
    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returning 0 for a null list lets the navigator build with no tabs instead of
                // failing.
                if (titles == null) {
                    return 0;
                }
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title gets a click listener that moves the pager to its index. The pager's
                // change then drives the indicator through the binding made in
                // setupMagicIndicator.
                ScaleTransitionPagerBoldTitleView scaleTransitionPagerBoldTitleView = new ScaleTransitionPagerBoldTitleView(context);
                scaleTransitionPagerBoldTitleView.setText(titles.get(index));
                scaleTransitionPagerBoldTitleView.setTextSize(24);
                scaleTransitionPagerBoldTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary3));
                scaleTransitionPagerBoldTitleView.setSelectedColor(getResources().getColor(R.color.black));
                scaleTransitionPagerBoldTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerBoldTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY gives the underline a fixed size: 12dp wide, 4dp tall, with 2dp
                // rounded corners. The two interpolators give the stretch-then-settle motion
                // between tabs.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(context, 4));
                linePagerIndicator.setLineWidth(DensityUtil.dp2px(context, 12));
                linePagerIndicator.setRoundRadius(DensityUtil.dp2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#000000"));
                return linePagerIndicator;
            }
        });
        mainMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mainMagicIndicator, viewPager);
    }

    /**
     * Builds both wheels from one list: "不限" followed by every age from minAgeLimit to
     * maxAgeLimit. With the default limits of 18 and 68, that is 52 entries. The wheels are
     * preselected from the stored selection, and a confirm turns the pair into ageFilter and a row
     * label.
     */
    private void showAgePicker() {
        final List ages = new ArrayList();
        ages.add("不限");
        final ArrayList agesValue = new ArrayList();
        agesValue.add("不限");

        // 0 表示未选中，对应“不限”
        int selectMin = 0;
        int selectMax = 0;
        // Only ages inside the current limits can be matched, so a stored bound outside the range
        // leaves its wheel on 0 ("不限"). For example, with a stored range of 25 to 30, selectMin
        // becomes 25 and selectMax becomes 30. When both stored bounds are 30, both become 30.
        for (int i = minAgeLimit; i <= maxAgeLimit; i++) {
            ages.add(i + "岁");
            agesValue.add(i + "岁");

            if (i == selectedMinAge) {
                if (selectedMinAge == selectedMaxAge) {
                    selectMin = i;
                    selectMax = i;
                } else {
                    selectMin = i;
                }
            } else if (i == selectedMaxAge) {
                selectMax = i;
            }
        }
        // Provides a two-level wheel: the third level is hidden, returns null and resolves to
        // index 0. Each find method searches its list for the matching text and falls back to
        // index 0 (the "不限" entry) when the value is null or not found.
        PickerDataProvider dataProvider = new PickerDataProvider() {
            @Override
            public int findThirdIndex(int thirdIndex, int secondIndex, Object thirdValue) {
                return 0;
            }

            @Override
            public int findFirstIndex(Object firstValue) {
                if (firstValue == null) {
                    return 0;
                }
                int length = ages.size();
                for (int i = 0; i < length; i++) {
                    if (TextUtils.equals((String) ages.get(i), firstValue.toString())) {
                        return i;
                    }
                }
                return 0;

            }

            @Override
            public int findSecondIndex(int firstIndex, Object secondValue) {
                if (secondValue == null) {
                    return 0;
                }
                int length = agesValue.size();
                for (int i = 0; i < length; i++) {
                    if (TextUtils.equals((String) agesValue.get(i), secondValue.toString())) {
                        return i;
                    }
                }
                return 0;
            }

            @NonNull
            @Override
            public List<?> provideSecondData(int firstValue) {
                return agesValue;
            }

            @NonNull
            @Override
            public List<?> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }

            @NonNull
            @Override
            public List<?> provideFirstData() {
                return ages;
            }

            @Override
            public boolean isThirdLevelVisible() {
                return false;
            }

            @Override
            public boolean isFirstLevelVisible() {
                return true;
            }

        };
        LinkagePickerDialog picker = new LinkagePickerDialog(getActivity());
        picker.setCyclic(false);
        // Converts the preselected numbers back to wheel text. A 0 on either side shows "不限" on
        // that wheel, so a one-sided range opens with its open end already on "不限".
        if (selectMin == 0 && selectMax == 0) {
            picker.setDefaultValue("不限", "不限", "");
        } else if (selectMin == 0) {
            picker.setDefaultValue("不限", selectMax + "岁", "");
        } else if (selectMax == 0) {
            picker.setDefaultValue(selectMin + "岁", "不限", "");
        } else {
            picker.setDefaultValue(selectMin + "岁", selectMax + "岁", "");
        }
        picker.getTitleView().setText("选择年龄");
        picker.getTitleView().setTextColor(getResources().getColor(R.color.text_ff333333));
        picker.setData(dataProvider);
        picker.setOnPickerConfirmListener(new OnPickerConfirmListener() {
            @Override
            public void onConfirm(Object firstValue, Object secondValue, Object thirdValue) {
                String tvTextMin = (String) firstValue;
                String tvTextMax = (String) secondValue;
                // When both wheels show "不限", the filter is cleared to "" rather than "-1|-1", and
                // the method returns before any string is built.
                if (TextUtils.equals("不限", tvTextMin) && TextUtils.equals("不限", tvTextMax)) {
                    selectedMinAge = -1;
                    selectedMaxAge = -1;
                    ageFilter = "";
                    if (filterDialog != null) {
                        filterDialog.setItemValue("age", "不限");
                    }
                    return;
                }
                int ageMin = -1;
                int ageMax = -1;

                if (TextUtils.equals("不限", tvTextMin)) {
                    ageMin = -1;
                } else {
                    // StringUtils.toInt parses the number after the "岁" suffix is removed. An
                    // unset side stays -1, which the branches below treat as an open end.
                    ageMin = StringUtils.toInt(tvTextMin.replace("岁", ""));
                }
                if (TextUtils.equals("不限", tvTextMax)) {
                    ageMax = -1;
                } else {
                    ageMax = StringUtils.toInt(tvTextMax.replace("岁", ""));
                }
                StringBuffer sbFilter = new StringBuffer();
                StringBuffer sbName = new StringBuffer();

                // Equal picks give a single-age range. For example, 30 and 30 produce "30|30",
                // labelled "30岁".
                if (ageMin == ageMax) {
                    selectedMinAge = ageMin;
                    selectedMaxAge = ageMax;
                    if (selectedMinAge == -1) {
                        sbName.append("不限");
                    } else {
                        sbName.append(selectedMinAge + "岁");
                    }
                    sbFilter.append(selectedMinAge);
                    sbFilter.append("|");
                    sbFilter.append(selectedMaxAge);
                } else if (ageMin > ageMax) {
                    if (ageMax == -1) {
                        selectedMinAge = ageMin;
                        selectedMaxAge = ageMax;

                        sbFilter.append(selectedMinAge);
                        sbFilter.append("|");
                        sbFilter.append(ageMax);

                        sbName.append(selectedMinAge + "岁以上");
                    } else {
                        selectedMinAge = ageMax;
                        selectedMaxAge = ageMin;

                        sbFilter.append(selectedMinAge);
                        sbFilter.append("|");
                        sbFilter.append(selectedMaxAge);

                        sbName.append(selectedMinAge);
                        sbName.append("-");
                        sbName.append(selectedMaxAge);
                        sbName.append("岁");
                    }
                } else {
                    selectedMinAge = ageMin;
                    selectedMaxAge = ageMax;
                    if (ageMin == -1) {
                        sbFilter.append(ageMin);
                        sbFilter.append("|");
                        sbFilter.append(selectedMaxAge);
                        sbName.append(selectedMaxAge + "岁以下");
                    } else {
                        sbFilter.append(selectedMinAge);
                        sbFilter.append("|");
                        sbFilter.append(selectedMaxAge);

                        sbName.append(selectedMinAge);
                        sbName.append("-");
                        sbName.append(selectedMaxAge);
                        sbName.append("岁");
                    }
                }
                // This only updates the shared string and the dialog row. Nothing is published
                // until the filter dialog's close listener posts a FilterChangeEvent.
                ageFilter = sbFilter.toString();
                if (filterDialog != null) {
                    filterDialog.setItemValue("age", sbName.toString());

                }
            }
        });
        picker.show();

    }

    /**
     * Mirrors showAgePicker with "cm" entries from minHeightLimit to maxHeightLimit. With the
     * defaults of 150 and 200, that is 51 heights plus "不限". The preselection, the reversed-order
     * swap and the "min|max" output follow the same rules as the age picker.
     */
    private void showHeightPicker() {
        final List heightList = new ArrayList();
        heightList.add("不限");

        final ArrayList heightValue = new ArrayList();
        heightValue.add("不限");

        // 0 表示未选中，对应“不限”
        int selectMin = 0;
        int selectMax = 0;
        for (int i = minHeightLimit; i <= maxHeightLimit; i++) {
            heightList.add(i + "cm");
            heightValue.add(i + "cm");

            // For example, a stored range of 160 to 175 puts the wheels on 160 and 175. Bounds
            // outside the current limits leave their wheel on "不限".
            if (selectedMinHeight == i) {
                if (selectedMinHeight == selectedMaxHeight) {
                    selectMin = i;
                    selectMax = i;
                } else {
                    selectMin = i;
                }
            } else if (selectedMaxHeight == i) {
                selectMax = i;
            }
        }

        PickerDataProvider dataProvider = new PickerDataProvider() {


            @Override
            public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
                return 0;
            }

            @Override
            public int findFirstIndex(Object firstValue) {
                if (firstValue == null) {
                    return 0;
                }
                int length = heightList.size();
                for (int i = 0; i < length; i++) {
                    if (TextUtils.equals((String) heightList.get(i), firstValue.toString())) {
                        return i;
                    }
                }
                return 0;
            }

            @Override
            public int findSecondIndex(int firstIndex, Object secondValue) {
                if (secondValue == null) {
                    return 0;
                }
                int length = heightValue.size();
                for (int i = 0; i < length; i++) {
                    if (TextUtils.equals((String) heightValue.get(i), secondValue.toString())) {
                        return i;
                    }
                }
                return 0;
            }

            @NonNull
            @Override
            public List<?> provideSecondData(int firstIndex) {
                return heightValue;
            }

            @NonNull
            @Override
            public List<?> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }

            @NonNull
            @Override
            public List<?> provideFirstData() {
                return heightList;
            }

            @Override
            public boolean isThirdLevelVisible() {
                return false;
            }

            @Override
            public boolean isFirstLevelVisible() {
                return true;
            }
        };
        LinkagePickerDialog picker = new LinkagePickerDialog(getActivity());
        picker.setCyclic(false);
        if (selectMin == 0 && selectMax == 0) {
            picker.setDefaultValue("不限", "不限", "");
        } else if (selectMin == 0) {
            picker.setDefaultValue("不限", selectMax + "cm", "");
        } else if (selectMax == 0) {
            picker.setDefaultValue(selectMin + "cm", "不限", "");
        } else {
            picker.setDefaultValue(selectMin + "cm", selectMax + "cm", "");
        }
        picker.getTitleView().setText("选择身高");
        picker.getTitleView().setTextColor(getResources().getColor(R.color.text_ff333333));
        picker.setData(dataProvider);
        picker.setOnPickerConfirmListener(new OnPickerConfirmListener() {
            @Override
            public void onConfirm(Object firstValue, Object secondValue, Object thirdValue) {
                String tvTextMin = (String) firstValue;
                String tvTextMax = (String) secondValue;
                // If both wheels show "不限", the height filter is cleared to "" and the dialog row
                // is reset before returning.
                if (TextUtils.equals("不限", tvTextMin) && TextUtils.equals("不限", tvTextMax)) {
                    selectedMinHeight = -1;
                    selectedMaxHeight = -1;
                    heightFilter = "";
                    if (filterDialog != null) {
                        filterDialog.setItemValue("height", "不限");
                    }
                    return;
                }
                int min = -1;
                int max = -1;
                if (TextUtils.equals("不限", tvTextMin)) {
                    min = -1;
                } else {
                    min = StringUtils.toInt(tvTextMin.replace("cm", ""));
                }
                if (TextUtils.equals("不限", tvTextMax)) {
                    max = -1;
                } else {
                    max = StringUtils.toInt(tvTextMax.replace("cm", ""));
                }
                StringBuffer sbFilter = new StringBuffer();
                StringBuffer sbName = new StringBuffer();

                // Equal picks give a single height. For example, 170 and 170 produce "170|170",
                // shown as "170cm".
                if (min == max) {

                    selectedMinHeight = min;
                    selectedMaxHeight = max;
                    if (selectedMinHeight == -1) {
                        sbFilter.append(min);
                        sbFilter.append("|");
                        sbFilter.append(max);
                        sbName.append("不限");
                    } else {
                        sbFilter.append(selectedMinHeight);
                        sbFilter.append("|");
                        sbFilter.append(selectedMaxHeight);
                        sbName.append(selectedMinHeight + "cm");
                    }
                } else if (min > max) {
                    if (max == -1) {
                        selectedMinHeight = min;
                        selectedMaxHeight = max;

                        sbFilter.append(selectedMinHeight);
                        sbFilter.append("|");
                        sbFilter.append(max);

                        sbName.append(selectedMinHeight + "cm以上");
                    } else {
                        selectedMinHeight = max;
                        selectedMaxHeight = min;

                        sbFilter.append(selectedMinHeight);
                        sbFilter.append("|");
                        sbFilter.append(selectedMaxHeight);

                        sbName.append(selectedMinHeight);
                        sbName.append("-");
                        sbName.append(selectedMaxHeight);
                        sbName.append("cm");
                    }
                } else {
                    selectedMinHeight = min;
                    selectedMaxHeight = max;

                    if (min == -1) {
                        sbFilter.append(min);
                        sbFilter.append("|");
                        sbFilter.append(selectedMaxHeight);
                        sbName.append(selectedMaxHeight + "cm以下");
                    } else {
                        sbFilter.append(selectedMinHeight);
                        sbFilter.append("|");
                        sbFilter.append(selectedMaxHeight);

                        sbName.append(selectedMinHeight);
                        sbName.append("-");
                        sbName.append(selectedMaxHeight);
                        sbName.append("cm");
                    }
                }
                heightFilter = sbFilter.toString();
                if (filterDialog != null) {
                    filterDialog.setItemValue("height", sbName.toString());
                }
            }
        });
        picker.show();
    }

    /**
     * Opens a province/city wheel for either the hometown filter (isWidearea true, keyed "w_area")
     * or the residence filter (keyed "area"). The label passed from the dialog item, when not
     * empty, replaces the default title.
     */
    private void showAreaPicker(final int position, boolean isWidearea, String label) {
        AddressPickerDialog picker = new AddressPickerDialog(getActivity());
        if (isWidearea) {
            if (TextUtils.isEmpty(label)) {
                picker.getTitleView().setText("家乡");
            } else {
                picker.getTitleView().setText(label);
            }
        } else {
            if (TextUtils.isEmpty(label)) {
                picker.getTitleView().setText("现居");
            } else {
                picker.getTitleView().setText(label);
            }
        }

        picker.getTitleView().setTextColor(getResources().getColor(R.color.text_ff333333));

        // The config maps the JSON's "name", "city" and "area" fields onto the picker's levels. It
        // also supplies the default entries "不限" and "全省" that the pick handler later strips out.
        picker.setData("city_light.json",
                1,
                new AddressPickerConfig.Builder().provinceNameField("name").provinceChildField("city")
                        .cityNameField("name").cityChildField("area")
                        .defaultValues("不限", "全省").build());
        // Preselects the wheels from the stored display name. For "P C", both province and city
        // are set; for "P", only the province is set. An empty value or "-1" selects "不限". An
        // exception while presetting falls back to a fixed province.
        try {

            String filter = null;
            if (isWidearea) {
                filter = wideAreaFilter;
            } else {
                filter = areaFilter;
            }
            if (!TextUtils.isEmpty(filter) && !TextUtils.equals("-1", filter)) {
                String provinceLabel = null;
                String cityLabel = null;
                String[] str = filter.split(" ");
                for (int i = 0; i < str.length; i++) {
                    if (i == 0) {
                        provinceLabel = str[0];
                    } else if (i == 1) {
                        cityLabel = str[1];
                    }
                }
                if (!StringUtils.isEmpty(provinceLabel) && !StringUtils.isEmpty(cityLabel)) {
                    picker.setDefaultValue(provinceLabel, cityLabel, "");
                } else {
                    if (!StringUtils.isEmpty(provinceLabel)) {
                        picker.setDefaultValue(provinceLabel, "", "");
                    } else {
                        picker.setDefaultValue("北京市", "", "");
                    }
                }
            } else {
                picker.setDefaultValue("不限", "", "");
            }
        } catch (Exception err) {
            picker.setDefaultValue("北京市", "", "");
        }
        picker.setOnAddressPickListener(new AddressPickListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                String cityStr = "";
                String displayName = "";
                if (city != null) {
                    cityStr = city.getName();
                    if (TextUtils.equals("全省", cityStr) || TextUtils.equals("不限", cityStr)) {
                        cityStr = "";
                    }
                }
                if (county == null) {
                    if (TextUtils.isEmpty(cityStr)) {
                        displayName = province.getName();
                    } else {
                        displayName = province.getName() + " " + cityStr;
                    }
                } else {
                    if (TextUtils.isEmpty(cityStr)) {
                        if (TextUtils.isEmpty(county.getName())) {
                            displayName = province.getName();
                        } else {
                            displayName = province.getName() + " " + county.getName();
                        }
                    } else {
                        displayName = province.getName() + " " + cityStr + " " + county.getName();
                    }

                }

                // Each mode writes only its own filter and dialog row, so residence and hometown
                // can hold different places at the same time.
                if (isWidearea) {
                    wideAreaFilter = displayName;
                    if (filterDialog != null) {
                        filterDialog.setItemValue("w_area", wideAreaFilter);
                    }
                } else {
                    areaFilter = displayName;
                    if (filterDialog != null) {
                        filterDialog.setItemValue("area", areaFilter);
                    }
                }
            }
        });
        picker.getLinkageWheel().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object firstValue, Object secondValue, Object thirdValue) {

            }
        });
        picker.show();
    }

    /**
     * Preselects the last chosen index and falls back to 0 if setting it throws. On selection it
     * stores the index as authFilter and the option text as authLabel, which becomes the dialog
     * row value and later the chip text.
     */
    private void showAuthPicker(int position) {
        AuthPickerDialog picker = new AuthPickerDialog(getActivity());
        try {
            picker.setDefaultPosition(selectedAuthIndex);
        } catch (Exception err) {
            picker.setDefaultPosition(0);
        }

        picker.getTitleView().setText("认证状态");
        picker.getTitleView().setTextColor(getResources().getColor(R.color.text_ff333333));
        // Options from the dialog's auth item take priority. Without them, the two built-in
        // options are shown, so index 1 corresponds to the second built-in option.
        if (authTypes != null && authTypes.length > 0) {
            List<String> authList = Arrays.asList(authTypes);
            picker.setOptions(authList);
        } else {
            picker.setOptions("全部", "已实名");
        }
        picker.setOnAuthSelectedListener(new OnAuthSelectedListener() {
            @Override
            public void onAuthSelected(int index, Object article) {
                selectedAuthIndex = index;
                authFilter = index + "";
                authLabel = (String) article;
                if (filterDialog != null) {
                    filterDialog.setItemValue("auth", authLabel);
                }
            }

        });
        picker.show();
    }

    /**
     * 显示过滤器弹窗
     */
    private void showFilterDialog(List<BeanCommonStringKeyValue> result, boolean withTip) {
        // A null option list leaves any dialog already showing untouched.
        if (result == null) {
            return;
        }
        // The previous dialog is dismissed before a new one is built, so only one filter dialog is
        // shown at a time. The options are kept so a chip tap can reopen the dialog and a chip
        // removal can reset its row.
        this.filterOptions = result;
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
        filterDialog = new FilterDialog(getContext(), filterOptions);
        filterDialog.setItemClickCallback(new ItemClickCallback() {
            @Override
            public void onItemClick(int position, Object key, Object value, Object obj) {
                String vk = null;
                String vv = null;
                vk = (String) key;

                if (value == null) {
                    vv = null;
                } else {
                    vv = (String) value;
                }
                if (TextUtils.equals(vk, "age")) {
                    try {
                        // A value with no comma makes ageSplit[1] throw. The catch then skips the
                        // rest of this block, and the picker still opens with whatever limits were
                        // already set.
                        if (!StringUtils.isEmpty(vv)) {
                            String[] ageSplit = vv.split(",");
                            minAgeLimit = StringUtils.toInt(ageSplit[0]);
                            maxAgeLimit = StringUtils.toInt(ageSplit[1]);
                        }
                        if (!TextUtils.isEmpty(ageFilter)) {
                            if (ageFilter.indexOf("|") > -1) {
                                String[] temp = ageFilter.split("[|]");
                                if (temp != null && temp.length > 1) {
                                    selectedMinAge = StringUtils.toInt(temp[0]);
                                    selectedMaxAge = StringUtils.toInt(temp[1]);
                                }
                            }
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    showAgePicker();
                } else if (TextUtils.equals(vk, "area")) {
                    showAreaPicker(position, false, (String) obj);
                } else if (TextUtils.equals("w_area", vk)) {
                    showAreaPicker(position, true, (String) obj);
                } else if (TextUtils.equals("auth", vk)) {
                    // authTypes is replaced only when the value has a comma after its first
                    // character, so a single-option value leaves the previous list in place.
                    // authLabel is refreshed when the stored index is within range.
                    try {
                        if (!TextUtils.isEmpty(authFilter)) {
                            selectedAuthIndex = StringUtils.toInt(authFilter, 0);
                        }
                        if (!TextUtils.isEmpty(vv)) {
                            if (vv.indexOf(",") > 0) {
                                authTypes = vv.split(",");

                            }
                            if (authTypes != null && authTypes.length > 0) {
                                if (selectedAuthIndex > -1 && selectedAuthIndex < authTypes.length) {
                                    authLabel = authTypes[selectedAuthIndex];
                                }
                            }
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    showAuthPicker(position);
                } else if (TextUtils.equals(vk, "height")) {
                    try {
                        if (!StringUtils.isEmpty(vv)) {
                            String[] heightSplit = vv.split(",");
                            minHeightLimit = StringUtils.toInt(heightSplit[0]);
                            maxHeightLimit = StringUtils.toInt(heightSplit[1]);
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    // Parsed outside the try, so the stored height range still preselects even if
                    // the limits in the item value fail to parse.
                    if (!StringUtils.isEmpty(heightFilter)) {
                        if (heightFilter.indexOf("|") > -1) {
                            String[] temp = heightFilter.split("[|]");
                            if (temp != null && temp.length > 1) {
                                selectedMinHeight = StringUtils.toInt(temp[0]);
                                selectedMaxHeight = StringUtils.toInt(temp[1]);
                            }
                        }
                    }
                    showHeightPicker();
                }
                // A dialog opened from RecomSearchEvent (withTip false) enables the chip-text
                // shortcut once the user has interacted with it.
                if (!withTip) {
                    quickLabelFilterSelected = true;
                }
            }
        });
        filterDialog.setCloseListener(new FilterDialog.CloseListener() {
            @Override
            public void onClose() {
                if (searchLabels != null && searchLabels.size() == 0
                        && TextUtils.isEmpty(ageFilter) && TextUtils.isEmpty(areaFilter) && TextUtils.isEmpty(heightFilter)
                        && TextUtils.isEmpty(wideAreaFilter) && TextUtils.isEmpty(authFilter)) {
                    ToastUtil2.show("请先选择查找范围");
                    return;
                }
                // A residence or hometown value of "不限" is normalised to "" before publishing, so
                // receivers see an empty string for no place.
                if (TextUtils.isEmpty(areaFilter) || TextUtils.equals("不限", areaFilter)) {
                    areaFilter = "";
                }
                if (TextUtils.isEmpty(wideAreaFilter) || TextUtils.equals("不限", wideAreaFilter)) {
                    wideAreaFilter = "";
                }
                FilterChangeEvent filterChangeEvent =
                        new FilterChangeEvent("", ageFilter, areaFilter, wideAreaFilter, heightFilter, authFilter);
                filterChangeEvent.setAuthLabel(authLabel);
                // This fragment subscribes to FilterChangeEvent on the main thread, so posting
                // here from the click handler delivers it straight away. That rebuilds the chip
                // row (unless the fragment is hidden) before the dialog is dismissed and
                // FilterResetEvent follows.
                EventBus.getDefault().post(filterChangeEvent);
                filterDialog.dismiss();
                EventBus.getDefault().post(new FilterResetEvent());
                PopNotificationManager.getInstance().sendNotificationAction(13, "4");
            }
        });
        // Rows are filled only after show(). Age and height labels are derived from the selected
        // bounds, and the residence and hometown rows are set only when their filters are not
        // empty.
        filterDialog.show();
        if (filterDialog != null) {
            int ageMin = selectedMinAge;
            int ageMax = selectedMaxAge;

            if (ageMin == -1 && ageMax == -1) {
                filterDialog.setItemValue("age", "不限");
            } else if (ageMin == -1) {
                filterDialog.setItemValue("age", ageMax + "岁以下");
            } else if (ageMax == -1) {
                filterDialog.setItemValue("age", selectedMinAge + "岁以上");
            } else {
                filterDialog.setItemValue("age", selectedMinAge + "-" + ageMax + "岁");
            }
            if (!TextUtils.isEmpty(areaFilter)) {
                filterDialog.setItemValue("area", areaFilter);
            }
            if (!TextUtils.isEmpty(wideAreaFilter)) {
                filterDialog.setItemValue("w_area", wideAreaFilter);
            }

            // Height labels also treat the limits as open ends. With limits of 150 and 200, the
            // range 170 to 200 shows "170cm以上", and 150 to 180 shows "180cm以下".
            int heightMin = selectedMinHeight;
            int heightMax = selectedMaxHeight;
            if (heightMin == -1 && heightMax == -1) {
                filterDialog.setItemValue("height", "不限");
            } else if (heightMin == -1) {
                filterDialog.setItemValue("height", heightMax + "cm以下");
            } else {
                if (heightMax == -1) {
                    filterDialog.setItemValue("height", heightMin + "cm以上");
                } else if (heightMax == maxHeightLimit) {
                    filterDialog.setItemValue("height", heightMin + "cm以上");
                } else if (heightMin == minHeightLimit) {
                    filterDialog.setItemValue("height", heightMax + "cm以下");
                } else {
                    filterDialog.setItemValue("height", selectedMinHeight + "-" + selectedMaxHeight + "cm");
                }
            }

            // The index is re-derived from authFilter on every open. When there is no stored
            // label, "1" shows "已认证" and anything else shows "全部".
            selectedAuthIndex = StringUtils.toInt(authFilter);
            if (TextUtils.isEmpty(authLabel)) {
                String str = "";
                if (TextUtils.equals("1", authFilter)) {
                    str = "已认证";
                } else {
                    str = "全部";
                }
                filterDialog.setItemValue("auth", str);
            } else {
                filterDialog.setItemValue("auth", authLabel);
            }
        }
    }

    /**
     * Sets up the horizontal chip list on first use, then rebuilds it from searchLabels. An empty
     * list hides the row. Otherwise the chips are sorted by their key's position in the server's
     * search_params and shown.
     */
    private void refreshSearchLabels() {

        if (searchLabelAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            search_recyclerView.setLayoutManager(layoutManager);
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                /**
                 * Rect：分割线的位置参数 view：列表的item view
                 * parent：RecyclerView
                 */
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Spacing rule: 12dp on the outer edges and 4dp on each side between items, so
                    // neighbouring chips sit 8dp apart. A single chip matches position 0 first, so
                    // it gets 12dp on the left and 4dp on the right.
                    int itemPosition = parent.getChildAdapterPosition(view);
                    int adpterCount = parent.getAdapter().getItemCount();
                    if (itemPosition == 0) {
                        //第一个item左间距12，
                        outRect.set(DensityUtil.dp2px(getContext(), 12), 0
                                , DensityUtil.dp2px(getContext(), 4), 0);
                    } else if (itemPosition == adpterCount - 1) {
                        //最后一个item右间距12
                        outRect.set(DensityUtil.dp2px(getContext(), 4), 0
                                , DensityUtil.dp2px(getContext(), 12), 0);
                    } else {
                        outRect.set(DensityUtil.dp2px(getContext(), 4), 0
                                , DensityUtil.dp2px(getContext(), 4), 0);
                    }
                }

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                }
            };
            search_recyclerView.addItemDecoration(itemDecoration);
            searchLabelAdapter = new RecyclerAdapter<SearchLabelBean>(getActivity()) {
                @Override
                public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
                    return new SearchLabelHolder(parent);
                }
            };
            search_recyclerView.setAdapter(searchLabelAdapter);
        }
        searchLabelAdapter.clear();
        if (searchLabels.size() > 0) {
            search_recyclerView.setVisibility(View.VISIBLE);
            try {
                SysParamBean sysParam = HomeHelper.getInstance().getSysParam();
                if (sysParam != null) {
                    List<BeanCommonStringKeyValue> params = sysParam.search_params;
                    if (params != null) {
                        int palen = params.size();
                        if (palen > 0) {
                            // Each chip takes the index of the first parameter with the same key.
                            // For example, with parameter keys [area, age, height], chips age and
                            // area get 1 and 0 and sort as area, age. Chips with no matching key
                            // keep whatever sortIndex they already hold.
                            int len = searchLabels.size();
                            SearchLabelBean labelbean = null;
                            for (int i = 0; i < len; i++) {
                                labelbean = searchLabels.get(i);
                                for (int n = 0; n < palen; n++) {
                                    if (TextUtils.equals(sysParam.search_params.get(n).key, labelbean.key)) {
                                        labelbean.sortIndex = n;
                                        break;
                                    }
                                }
                            }
                            Collections.sort(searchLabels, new Comparator<SearchLabelBean>() {
                                @Override
                                public int compare(SearchLabelBean o1, SearchLabelBean o2) {
                                    // Plain subtraction is enough because sort indexes are small
                                    // list positions and cannot overflow.
                                    return o1.sortIndex - o2.sortIndex;
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after the try block, so chips are still shown, unsorted, if reading the
            // parameters throws.
            searchLabelAdapter.addAll(searchLabels);
        } else {
            search_recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Chip row item. Tapping the text reopens the filter dialog, but only once
     * quickLabelFilterSelected is set. Tapping the container removes the chip and clears the
     * filter behind it.
     */
    public class SearchLabelHolder extends BaseViewHolder2<SearchLabelBean> {
        private TextView tvMark;
        private LinearLayout llMark;

        public SearchLabelHolder(ViewGroup parent) {
            super(parent, R.layout.item_friend_search);
            tvMark = (TextView) findView(R.id.tv_mark);
            llMark = (LinearLayout) findView(R.id.ll_mark);
        }

        @Override
        public void setData(final SearchLabelBean label) {
            super.setData(label);
            tvMark.setText(label.getName());
            tvMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (quickLabelFilterSelected) {
                        showFilterDialog(filterOptions, true);
                    }
                }
            });

            // The tag carries the chip's key. The throttle uses it, and the option reset below
            // matches it to find the dialog row.
            llMark.setTag(label.getKey());
            llMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Throttling is keyed by the tag's hash, so rapid repeat taps on chips with
                    // the same key are ignored while other chips stay responsive.
                    if (ClickThrottle.isFastClick(v.getTag().hashCode())) {
                        return;
                    }
                    try {
                        int pos = getAbsoluteAdapterPosition();
                        // Each built-in key clears its own filter string and the picker state that
                        // mirrors it. Any other key is a custom tag: its first matching entry is
                        // removed from selectedLabels and labelFilter is rebuilt, so removing b
                        // from a, b, c leaves "a|c".
                        if (label.getKey().equals("age")) {
                            ageFilter = "";
                            selectedMinAge = -1;
                            selectedMaxAge = -1;
                        } else if (label.getKey().equals("area")) {
                            areaFilter = "";
                        } else if (label.getKey().equals("w_area")) {
                            wideAreaFilter = "";
                        } else if (label.getKey().equals("auth")) {
                            authFilter = "";
                            authLabel = "";
                            selectedAuthIndex = 0;
                        } else if (label.getKey().equals("viptype")) {
                            vipFilter = "0";
                        } else if (label.getKey().equals("height")) {
                            heightFilter = "";
                            selectedMinHeight = -1;
                            selectedMaxHeight = -1;
                        } else if (selectedLabels != null && selectedLabels.size() > 0) {
                            int len = selectedLabels.size();
                            for (int i = 0; i < len; i++) {
                                if (label.getValue().equals(selectedLabels.get(i).getValue())) {
                                    selectedLabels.remove(i);
                                    break;
                                }
                            }
                            labelFilter = "";
                            for (int i = 0; i < selectedLabels.size(); i++) {
                                if (TextUtils.isEmpty(labelFilter)) {
                                    labelFilter = selectedLabels.get(i).getValue();
                                } else {
                                    labelFilter = labelFilter + "|" + selectedLabels.get(i).getValue();
                                }
                            }
                        }
                        // The adapter keeps its own list (filled by addAll), so the item is
                        // removed from both at the same position to keep them aligned.
                        searchLabels.remove(pos);//移除数据
                        searchLabelAdapter.remove(pos);
                        searchLabelAdapter.notifyItemChanged(pos);//刷新adapter
                        if (searchLabels.size() <= 0) {
                            search_recyclerView.setVisibility(View.GONE);
                            quickLabelFilterSelected = false;
                        }
                        // Sets the matching dialog option's shown value back to "不限", so the next
                        // dialog built from filterOptions shows the row as cleared.
                        if (filterOptions != null) {
                            //重置选中的值
                            int opLen = filterOptions.size();
                            BeanCommonStringKeyValue item = null;
                            if (opLen > 0) {
                                String key = (String) v.getTag();
                                for (int i = 0; i < opLen; i++) {
                                    item = filterOptions.get(i);
                                    if (item != null && TextUtils.equals(item.key, key)) {
                                        item.showValue = "不限";
                                        break;
                                    }
                                }
                            }
                        }
                        EventBus.getDefault().post(new FilterResetEvent());
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Handles only the "blind_date" guide. It shows a one-page overlay once under the label
     * "blindguide", highlighting the tapped view with a rounded rectangle of 5dp radius and
     * padding over a dimmed backdrop. Any failure is only logged.
     */
    @Override
    public void onGuideClick(String guideName, View view) {
        try {
            if (TextUtils.equals("blind_date", guideName)) {
                GuideBuilder.with(this).setLabel("blindguide").alwaysShow(false).setShowCounts(1)
                        .addGuidePage(GuideBuilder2.create()
                                .setBackgroundColor(Color.parseColor("#cc000000"))
                                .addHighLight(view, HighLight.Shape.ROUND_RECTANGLE,
                                        DensityUtil.dp2px(getContext(), 5),
                                        DensityUtil.dp2px(getContext(), 5),
                                        new HighlightComponent()).setCancelable(true)
                                .setLayoutRes(R.layout.layout_guide_blind)
                        ).setOnGuideChangedListener(new GuideListener() {
                    @Override
                    public void onShowed(GuideController controller) {

                    }

                    @Override
                    public void onRemoved(GuideController controller) {

                    }
                }).show();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    /**
     * Replaces any running timer, using scene 3 so the stop does not post its own tick. The new
     * timer first fires after 1 second and then every second, and every tenth tick (10 s, 20 s, …)
     * posts RefreshTickEvent(3).
     */
    public void startRefreshTimer(int fromScene) {
        try {
            refreshTicks = 0;
            stopRefreshTimer(3);
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's own thread, not the main thread, so
                    // the counter and the EventBus post happen off the UI thread.
                    refreshTicks++;
                    if (refreshTicks % 10 == 0) {
                        EventBus.getDefault().post(new RefreshTickEvent(3));
                    }
                }
            }, 1000, 1000);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Cancels the timer if one exists. Any caller other than scene 3 (which startRefreshTimer uses
     * internally) also posts RefreshTickEvent with its scene, even when no timer was running.
     * onPause uses scene 1 and the tab-switch handler uses scene 2.
     */
    public void stopRefreshTimer(int fromScene) {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        if (fromScene != 3) {
            EventBus.getDefault().post(new RefreshTickEvent(fromScene));
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        AppLogger.getInstance().log("MainFragment initView start");
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        // The status bar height is read here because onDataReady needs it to size views.
        sysParam = getArguments().getParcelable(TITLE_ARG_KEY);
        statusBarHeight = DensityUtil.getStatusBarHeight(getContext());
        AppLogger.getInstance().log("MainFragment initView end");
    }


    @Override
    public void onDataReady() {
        // Without parameters or tab entries, the method returns before any view setup, leaving the
        // layout as inflated and no pager adapter attached.
        if (sysParam == null) {
            return;
        }
        if (sysParam.nearlist == null || sysParam.nearlist.isEmpty()) {
            return;
        }
        // Both the status background and the toolbar are sized to the status bar height, which
        // reserves space under the system bar.
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(statusParams);

        CollapsingToolbarLayout.LayoutParams toolbarParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        toolbar.setLayoutParams(toolbarParams);
        // The secondary menu is shown only when the parameters provide entries. It receives its
        // entries and the auto time value, and this fragment becomes its guide listener. Either
        // outcome is reported.
        if (sysParam.nearlist_second_menu != null && !sysParam.nearlist_second_menu.isEmpty()) {
            mMainSecondMenuView.setVisibility(View.VISIBLE);
            mMainSecondMenuView.setOnGuideListener(this);
            mMainSecondMenuView.setNearlistSecondMenu(sysParam.nearlist_second_auto_time, sysParam.nearlist_second_menu); // 显示界面
            EventReporter.getInstance().reportAdState("horizontal_recyclerView = VISIBLE",
                    " nearlist_second_menu.size() " + sysParam.nearlist_second_menu.size());
        } else {
            mMainSecondMenuView.setVisibility(View.GONE);
            EventReporter.getInstance().reportAdState("horizontal_recyclerView = GONE",
                    " nearlist_second_menu == null ");
        }


        nearlistBeans = sysParam.nearlist;
        // An entry keyed "web" becomes a PartyFragment and every other entry becomes a
        // RecommendFragment. Title, key and page are appended together to keep the three lists
        // index-aligned.
        for (NearlistBean title : nearlistBeans) {
            titles.add(title.title);
            keys.add(title.key);
            if ("web".equals(title.key)) {
                fragments.add(PartyFragment.newInstance(title));
            } else {
                fragments.add(RecommendFragment.newInstance(title));
            }
        }
        setupMagicIndicator();
        // The banner is driven by the first tab entry: a non-zero adheight shows it at that height
        // with its URL, and zero hides it. The close click here only reports the event.
        if (StringUtils.toInt(nearlistBeans.get(0).adheight) != 0) {
            adBannerShown = true;
            webadbanner.setVisibility(View.VISIBLE);
            webadbanner.setAdHeight(Integer.parseInt(nearlistBeans.get(0).adheight));
            webadbanner.setAdurl(nearlistBeans.get(0).mainadurl);
            webadbanner.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventReporter.getInstance().reportAdState("rlAd = GONE"
                            , " tvCloseadweb click");
                }
            });

            webadbanner.setOnWebLoadingListener(new WebAdBannerView.WebLoadingListener() {
                @Override
                public void onLoadFailed() {
                    if (webadbanner != null && viewCreated) {
                        webadbanner.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageLoaded(boolean isShow, boolean isFirst) {
                    // After a load, the banner stays visible only on a first load where isShow is
                    // false. Any other result hides it. Both callbacks do nothing once the view
                    // has been destroyed.
                    if (webadbanner != null && viewCreated) {

                        if (isFirst && !isShow) {
                            webadbanner.setVisibility(View.VISIBLE);
                        } else {
                            webadbanner.setVisibility(View.GONE);
                        }
                    }
                }
            });
            webadbanner.loadAdBanner();
        } else {
            adBannerShown = false;
            webadbanner.setVisibility(View.GONE);
            EventReporter.getInstance().reportAdState("rlAd = GONE",
                    " adheight == 0");
        }
        ivSearch.setOnClickListener(this);

        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so the pager keeps every tab's fragment alive
        // instead of recreating pages on swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                EventReporter.getInstance().reportMainTabSubPageSwitch(keys, index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each finger-up restarts the banner's auto-hide. Returning false leaves the touch
        // unconsumed so the pager still swipes.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (webadbanner != null) {
                        webadbanner.restartAutoHide();
                    }
                }
                return false;
            }
        });
        // ViewPager does not call onPageSelected for the initial item, so the first page is
        // reported here by hand.
        EventReporter.getInstance().reportMainTabSubPageSwitch(keys, 0);
        AppLogger.getInstance().log("MainFragment lazyFetchData end");
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Users in login mode "3" are sent to login instead of search. Others open search with the
        // shared filters packed under the keys the search screen reads; vipFilter is not included.
        if (vId == R.id.iv_search) {
            if ("3".equals(UserSession.getInstance().getUserLoginMode())) {
                IntentNavigator.openLogin(getContext(), UserSession.getInstance().getUserSex(), "");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("label", labelFilter);
            bundle.putString("age", ageFilter);
            bundle.putString("area", areaFilter);
            bundle.putString("w_area", wideAreaFilter);
            bundle.putString("authType", authFilter);
            bundle.putString("bodyHeight", heightFilter);
            IntentNavigator.openSearch(getContext(), bundle);
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the bound view's
        // lifetime. Events can therefore arrive after onDestroyView has released the views.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the root, since ButterKnife needs the
        // inflated hierarchy.
        binder = ButterKnife.bind(this, rootView);
        Logger.error("onCreateView" + this.getClass().getName() + "====" + toString());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and lowers viewCreated, so banner callbacks that arrive later
        // stop touching the view.
        binder.unbind();
        viewCreated = false;
        Logger.error("onDestroyView" + this.getClass().getName() + "====" + toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        // Stopping with scene 1 both cancels the timer and posts RefreshTickEvent(1).
        stopRefreshTimer(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The flag is raised before the base class continues, so it is already true for anything
        // that runs during the rest of view creation.
        viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final LiveToMainTabEvent event) {

        // The detached/hidden check applies only on API 18 and above, so older devices handle the
        // event even while hidden. "first" activates the tab: it uses the default cache mode,
        // reloads the banner if one is shown, starts the timer and refreshes the secondary menu.
        // Any other text switches the banner to cache-only and stops the timer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        if (event != null) {
            if (TextUtils.equals("first", event.getText())) {
                if (webadbanner != null) {
                    webadbanner.setAdBannerCacheMode(WebSettings.LOAD_DEFAULT);
                    if (adBannerShown) {
                        webadbanner.loadAdBanner();
                    }
                }
                startRefreshTimer(2);
                if (mMainSecondMenuView != null && mMainSecondMenuView.getVisibility() == View.VISIBLE) {
                    mMainSecondMenuView.getSecondMenu();
                }
            } else {
                if (webadbanner != null) {
                    webadbanner.setAdBannerCacheMode(WebSettings.LOAD_CACHE_ONLY);
                }
                stopRefreshTimer(2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AppForegroundEvent event) {
        try {
            if (event != null) {
                // On return to the foreground, the secondary menu is refreshed only if it is
                // currently visible.
                if (event.foreground) {
                    if (mMainSecondMenuView != null && mMainSecondMenuView.getVisibility() == View.VISIBLE) {
                        mMainSecondMenuView.getSecondMenu();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RecomSearchEvent filterOptionsEvent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        // Opens the filter dialog with the event's options and withTip false, which lets an item
        // click enable the chip-text shortcut.
        if (filterOptionsEvent != null) {
            showFilterDialog(filterOptionsEvent.searchList, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FilterChangeEvent filterChangeEvent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }

        // Rebuilds the shared filters and the chip list from the event. Chips are appended in the
        // order age, labels, residence, hometown, height, auth, VIP, then refreshSearchLabels
        // re-sorts them. A field that is empty in the event clears its stored filter.
        if (filterChangeEvent != null) {
            searchLabels.clear();
            int tempPos = -1;
            if (!StringUtils.isEmpty(filterChangeEvent.getAge())) {
                String ageValue = filterChangeEvent.getAge();
                if (TextUtils.isEmpty(ageValue)) {
                    ageFilter = "";
                    selectedMinAge = -1;
                    selectedMaxAge = -1;
                } else {
                    ageFilter = ageValue;
                }
                // An age without "|" is kept as ageFilter but adds no chip and leaves the bounds
                // unchanged. "25|30" gives the chip "年龄：25-30岁" with value "25|30". "-1|-1" clears
                // the filter and adds no chip.
                if (!TextUtils.isEmpty(ageFilter)) {
                    if (ageFilter.indexOf("|") > -1) {
                        String[] agetemp = ageFilter.split("[|]");
                        selectedMinAge = StringUtils.toInt(agetemp[0]);
                        selectedMaxAge = StringUtils.toInt(agetemp[1]);
                        StringBuffer sbName = new StringBuffer();
                        tempPos = 0;
                        if (agetemp != null && agetemp.length > 1) {
                            if (-1 == selectedMinAge && -1 == selectedMaxAge) {
                                tempPos = -1;
                                ageFilter = "";
                            } else {
                                tempPos = 0;
                                if (-1 == selectedMinAge) {
                                    if (selectedMaxAge > 0) {
                                        sbName.append(selectedMaxAge + "岁以下");
                                    }
                                } else if (-1 == selectedMaxAge) {
                                    if (selectedMinAge > 0) {
                                        sbName.append(selectedMinAge + "岁以上");
                                    }
                                } else {
                                    if (selectedMinAge == selectedMaxAge) {
                                        sbName.append(selectedMaxAge + "岁");
                                    } else {
                                        sbName.append(selectedMinAge + "-" + selectedMaxAge + "岁");
                                    }
                                }
                            }
                        }
                        if (tempPos != -1) {
                            searchLabels.add(new SearchLabelBean("age", "年龄：" + sbName.toString(), ageFilter));
                        }
                    }
                }
            } else {
                ageFilter = "";
                selectedMinAge = -1;
                selectedMaxAge = -1;
            }
            // Labels arrive as "key|name" pairs joined by ":". For example, "a|A:b|B" yields two
            // chips and labelFilter "a|b". An entry that does not split into exactly two parts is
            // still added as a bean, with no key, value or name set.
            if (!StringUtils.isEmpty(filterChangeEvent.getLabel())) {
                selectedLabels.clear();
                String str = filterChangeEvent.getLabel();
                String temp[] = str.split("[:]");
                if (temp.length > 0) {
                    String temp2[] = null;
                    SearchLabelBean labelBean = null;
                    for (int i = 0; i < temp.length; i++) {
                        labelBean = new SearchLabelBean();
                        temp2 = temp[i].split("[|]");
                        if (temp2.length == 2) {
                            labelBean.setValue(temp2[0]);
                            labelBean.setKey(temp2[0]);
                            labelBean.setName(temp2[1]);
                            labelBean.setIsSelect("0");
                        }
                        selectedLabels.add(labelBean);
                        searchLabels.add(labelBean);
                    }
                }
                labelFilter = "";
                for (int i = 0; i < selectedLabels.size(); i++) {
                    if (TextUtils.isEmpty(labelFilter)) {
                        labelFilter = selectedLabels.get(i).getKey();
                    } else {
                        labelFilter = labelFilter + "|" + selectedLabels.get(i).getKey();
                    }
                }
            } else {
                labelFilter = "";
            }
            // Residence and hometown chips carry the display name as both text and value. The
            // chip's key lets a later removal clear the right filter.
            if (!StringUtils.isEmpty(filterChangeEvent.getArea())) {
                areaFilter = filterChangeEvent.getArea();
                searchLabels.add(new SearchLabelBean("area", "现居：" + areaFilter, areaFilter));
            } else {
                areaFilter = "";
            }
            if (!StringUtils.isEmpty(filterChangeEvent.getWideArea())) {
                wideAreaFilter = filterChangeEvent.getWideArea();
                if (!TextUtils.isEmpty(wideAreaFilter)) {
                    searchLabels.add(new SearchLabelBean("w_area", "家乡：" + wideAreaFilter, wideAreaFilter));
                }
            } else {
                wideAreaFilter = "";
            }

            // Height is parsed like age: "170|180" gives the chip "身高：170-180cm" and "-1|-1"
            // clears it. A value without "|" still yields a chip, with nothing after the prefix.
            if (!StringUtils.isEmpty(filterChangeEvent.getHeight())) {
                heightFilter = filterChangeEvent.getHeight();
                tempPos = 0;
                StringBuffer sbName = new StringBuffer();
                if (!StringUtils.isEmpty(heightFilter)) {
                    if (heightFilter.indexOf("|") > -1) {
                        String[] temp = heightFilter.split("[|]");
                        if (temp != null && temp.length > 1) {
                            selectedMinHeight = StringUtils.toInt(temp[0]);
                            selectedMaxHeight = StringUtils.toInt(temp[1]);
                            if (-1 == selectedMinHeight && -1 == selectedMaxHeight) {
                                tempPos = -1;
                                heightFilter = "";
                                selectedMinHeight = -1;
                                selectedMaxHeight = -1;
                            } else if (selectedMinHeight == -1) {
                                if (selectedMaxHeight > 0) {
                                    sbName.append(selectedMaxHeight + "cm以下");
                                }
                            } else if (selectedMaxHeight == -1) {
                                if (selectedMinHeight > 0) {
                                    sbName.append(selectedMinHeight + "cm以上");
                                }
                            } else {
                                if (selectedMinHeight == selectedMaxHeight) {
                                    sbName.append(selectedMaxHeight + "cm");
                                } else {
                                    sbName.append(selectedMinHeight + "-" + selectedMaxHeight + "cm");
                                }
                            }
                        }
                    }
                }
                if (tempPos != -1) {
                    searchLabels.add(new SearchLabelBean("height", "身高：" + sbName.toString(), heightFilter));
                }
            } else {
                heightFilter = "";
                selectedMinHeight = -1;
                selectedMaxHeight = -1;
            }
            // The auth type is both the stored index and the chip value. The chip text comes from
            // the event's label, not from the picker's options.
            if (!TextUtils.isEmpty(filterChangeEvent.getAuthType())) {
                selectedAuthIndex = StringUtils.toInt(filterChangeEvent.getAuthType());
                authFilter = filterChangeEvent.getAuthType();
                authLabel = filterChangeEvent.getAuthLabel();
                searchLabels.add(new SearchLabelBean("auth", "认证：" + authLabel, filterChangeEvent.getAuthType()));
            } else {
                selectedAuthIndex = 0;
                authFilter = "";
                authLabel = "";
            }
            // Any VIP type other than "0" adds a chip keyed "viptype"; removing that chip resets
            // vipFilter to "0".
            if (!TextUtils.equals("0", filterChangeEvent.getVipType())) {
                vipFilter = filterChangeEvent.getAuthType();
                searchLabels.add(new SearchLabelBean("viptype", "Vip", vipFilter));
            } else {
                vipFilter = "";
            }
            refreshSearchLabels();
        } else {
            // When there is no event, every shared filter and bound is reset. The chip list and
            // its row are left as they were.
            labelFilter = "";
            ageFilter = "";
            areaFilter = "";
            wideAreaFilter = "";
            authFilter = "";
            vipFilter = "0";
            selectedMinAge = -1;
            selectedMaxAge = -1;
            selectedMinHeight = -1;
            selectedMaxHeight = -1;
        }
    }
}
