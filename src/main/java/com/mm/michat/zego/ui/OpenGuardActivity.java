/*
 * Shows the guard products for one anchor as swipeable tabs, with a status header above the pager
 * and a buy button that opens a purchase dialog for the selected tab. loadOpenGuardData fetches
 * the product list and the user's guard entries, rebuilds titles and fragments, then picks a
 * default tab. currentIndex, the selected tab, decides which tier's status text and image are
 * visible and which product the purchase dialog uses. A PayResultEvent marks a success tip as
 * pending and reloads, so the next status refresh can show an expiry dialog that the weakly held
 * handler dismisses three seconds later. GuardLayoutEvent shows or hides layout_guard and adjusts
 * the pager's bottom margin.
 */
package com.mm.michat.zego.ui;


import unnamed.ToastUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import butterknife.Unbinder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.PayGuardMonthDialog;
import com.mm.michat.zego.fragment.OpenGuardFragment;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonNavigatorAdapter;
import unnamed.TimeUtils;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.GuardLayoutEvent;
import unnamed.PayResultEvent;
import unnamed.HttpCallback2;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.LiveRoomApi;
import androidx.annotation.RequiresApi;
import unnamed.StatusBarHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil2;
import unnamed.ViewPagerHelper;

public class OpenGuardActivity extends MichatBaseActivity {

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Released in onDestroy to drop the view references bound in onCreate.
     */
    private Unbinder unbinder;
    /**
     * Read from the launch intent; when empty or missing, the bronze tab is selected by default,
     * otherwise the gold tab.
     */
    private String roomId;
    private String anchorId;//主播id
    private String anchorHead; //主播头像
    private String source;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected tab, and also an index into productGuardInfos, because tabs are built
     * one per product in list order. It survives reloads, so if no default title matches, the
     * previous value stays.
     */
    private int currentIndex = 0;

    /**
     * Created in initView and reused for every margin change in the GuardLayoutEvent handler; it
     * replaces the pager's params with full width and height.
     */
    private LinearLayout.LayoutParams contentLayoutParams;
    @BindView(R.id.layout_guard)
    public LinearLayout layout_guard;
    /**
     * Set by a PayResultEvent so that the next reload shows the success dialog once.
     * refreshGuardStatus clears it only when an expiry time was found, so a reload with no valid
     * expiry keeps it pending for a later reload.
     */
    private boolean pendingSuccessTip = false;
    /**
     * 70dp converted to pixels in initView; applied as the pager's bottom margin while
     * layout_guard is shown.
     */
    private int bottomMargin = 0;

    @BindView(R.id.tv_gold_status)
    public TextView tv_gold_status;
    @BindView(R.id.tv_silver_status)
    public TextView tv_silver_status;
    @BindView(R.id.tv_bronze_status)
    public TextView tv_bronze_status;
    @BindView(R.id.iv_gold_guard)
    public ImageView iv_gold_guard;
    @BindView(R.id.iv_silver_guard)
    public ImageView iv_silver_guard;
    @BindView(R.id.iv_bronze_guard)
    public ImageView iv_bronze_guard;

    /**
     * Kept so the handler can dismiss the most recent success dialog; each new tip replaces this
     * reference.
     */
    private CenterTipsDialog tipsDialog;
    /**
     * Created in onCreate; scheduleDelayedMessage depends on it being set.
     */
    private GuardHandler handler;
    /**
     * Milliseconds before a success tip is dismissed.
     */
    private long handlerDelay = 3000L;
    /**
     * Formats the expiry times shown after the status prefix.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    /**
     * Replaced on each successful load; one tab is built per entry, in the same order.
     */
    private List<OpenGuardEntity.DataBean.ProductGuardInfoBean> productGuardInfos;
    private List<OpenGuardEntity.DataBean.UserGuardProductBean> userGuardProducts;

    /**
     * Holds the activity weakly so a pending dismiss message does not keep a destroyed activity
     * reachable; if the activity is gone, the message does nothing.
     */
    public static class GuardHandler extends Handler {
        private WeakReference<OpenGuardActivity> activityRef;

        private GuardHandler(WeakReference<OpenGuardActivity> ref) {
            this.activityRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int delayTime = msg.what;
            OpenGuardActivity activity = activityRef.get();
            if (activity != null) {
                activity.dismissTipsDialog();
            }
        }
    }

    private void dismissTipsDialog() {
        if (tipsDialog != null) {
            tipsDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Builds a new adapter over the current fragments list and a navigator whose title count reads
     * titles, so both lists must be filled first, as loadOpenGuardData does. Selecting a page
     * updates currentIndex, swaps the visible tier views and reapplies the stored guard entries.
     */
    private void initViewPagerAndNavigator() {
        FragmentListPagerAdapter fragmentPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every scroll callback posts type 0, which this activity's own handler treats as
                // hide: layout_guard goes away and the pager's bottom margin is reset while pages
                // move.
                EventBus.getDefault().post(new GuardLayoutEvent(0));
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateGuardStatusViews(position);
                // Reapplying the cached entries resets the status texts; if pendingSuccessTip is
                // still set and an expiry is found, this can also raise the success dialog.
                applyUserGuardProducts(userGuardProducts);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the available width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is a fixed 48dp regardless of title width, as MODE_EXACTLY uses
                // the set line width.
                indicator.setLineWidth(DensityUtil.dp2px(context, 48.0F));
                int colorRes = Color.parseColor("#FF7A21");
                indicator.setColors(colorRes);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setText(titles.get(position));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                int selectedColor = Color.parseColor("#FF7A21");
                colorTransitionPagerTitleView.setSelectedColor(selectedColor);
                // position is captured per title, so a tap jumps the pager to that tab.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards pager scrolling and selection to the indicator so the underline follows the
        // page.
        ViewPagerHelper.bind(magic_indicator, viewPager);

    }

    /**
     * 往tab里面添加fragment
     */
    private void addProductGuardTabs(List<OpenGuardEntity.DataBean.ProductGuardInfoBean> productGuardInfo) {
        // Null or empty lists add no tabs; the caller clears titles and fragments beforehand, so
        // tabs do not pile up across reloads.
        if (productGuardInfo == null || productGuardInfo.size() == 0) {
            return;
        }
        for (OpenGuardEntity.DataBean.ProductGuardInfoBean bean : productGuardInfo) {
            titles.add(bean.getName());
            fragments.add(OpenGuardFragment.newInstance(anchorId, anchorHead, source, bean));
        }
    }

    /**
     * Passes the cached entries to refreshGuardStatus; a null list leaves all three status texts
     * at the not-a-guard message.
     */
    private void applyUserGuardProducts(List<OpenGuardEntity.DataBean.UserGuardProductBean> userGuardProduct) {
        if (userGuardProduct != null) {
            refreshGuardStatus(userGuardProduct);
        } else {
            refreshGuardStatus(null);
        }
    }

    /**
     * 选中默认守护tab: 没有房间id时为青铜守护, 否则为黄金守护
     */
    private void selectDefaultGuardTab() {
        // Example: with titles gold, silver, bronze and no room id, the loop stops at i=2 and the
        // pager shows bronze; with a room id, it stops at 0 and shows gold.
        if (TextUtils.isEmpty(roomId)) {
            try {
                if (titles != null && titles.size() > 0) {
                    for (int i = 0; i < titles.size(); i++) {
                        if (TextUtils.equals("青铜守护", titles.get(i))) {
                            currentIndex = i;
                            break;
                        }
                    }
                    if (currentIndex > -1) {
                        viewPager.setCurrentItem(currentIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (titles != null && titles.size() > 0) {
                    for (int i = 0; i < titles.size(); i++) {
                        if (TextUtils.equals("黄金守护", titles.get(i))) {
                            currentIndex = i;
                            break;
                        }
                    }
                    if (currentIndex > -1) {
                        viewPager.setCurrentItem(currentIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 不同tab展示不同布局内容
     */
    private void updateGuardStatusViews(int tabType) {
        // Defaults to 0 (bronze), so an unknown title, or an index past the end of titles whose
        // exception is caught, shows the bronze views.
        int tabTypeFix = 0;
        if (titles != null && titles.size() > 0) {
            try {
                String guardName = titles.get(tabType);
                if (TextUtils.equals("黄金守护", guardName)) {
                    tabTypeFix = 2;
                } else if (TextUtils.equals("白银守护", guardName)) {
                    tabTypeFix = 1;
                } else if (TextUtils.equals("青铜守护", guardName)) {
                    tabTypeFix = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only alpha changes, so hidden views keep their layout space. Example: titles gold,
        // silver, bronze and tabType 1 give tabTypeFix 1, so only the silver text and image are
        // opaque.
        if (tabTypeFix == 2) {
            tv_bronze_status.setAlpha(0.0f);
            tv_silver_status.setAlpha(0.0f);
            tv_gold_status.setAlpha(1.0f);
            iv_bronze_guard.setAlpha(0.0f);
            iv_silver_guard.setAlpha(0.0f);
            iv_gold_guard.setAlpha(1.0f);
        } else if (tabTypeFix == 1) {
            tv_bronze_status.setAlpha(0.0f);
            tv_silver_status.setAlpha(1.0f);
            tv_gold_status.setAlpha(0.0f);
            iv_bronze_guard.setAlpha(0.0f);
            iv_silver_guard.setAlpha(1.0f);
            iv_gold_guard.setAlpha(0.0f);
        } else {
            tv_bronze_status.setAlpha(1.0f);
            tv_silver_status.setAlpha(0.0f);
            tv_gold_status.setAlpha(0.0f);
            iv_bronze_guard.setAlpha(1.0f);
            iv_silver_guard.setAlpha(0.0f);
            iv_gold_guard.setAlpha(0.0f);
        }
    }

    /**
     * 展示购买守护弹窗
     */
    private void showPayMonthDialog() {
        try {
            // Does nothing when the products are missing or currentIndex is out of range; an
            // existing product without prices shows an error toast instead of the dialog.
            if (productGuardInfos != null && productGuardInfos.size() > 0 && (currentIndex > -1 && currentIndex < productGuardInfos.size())) {
                OpenGuardEntity.DataBean.ProductGuardInfoBean productGuardInfoBean = productGuardInfos.get(currentIndex);
                if (productGuardInfoBean != null && productGuardInfoBean.getPrices() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("anchor_head", anchorHead);
                    bundle.putString("source", source);
                    bundle.putParcelable("productGuardInfoBean", productGuardInfoBean);
                    PayGuardMonthDialog payGuardMonthDialog = new PayGuardMonthDialog();
                    payGuardMonthDialog.setArguments(bundle);
                    payGuardMonthDialog.show(getSupportFragmentManager(), "PayGuardMonthDialog");
                } else {
                    ToastUtil.show2(this, "数据错误");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点亮守护成功弹框
     */
    private void showGuardSuccessDialog(String validity) {
        try {
            Bundle bundle = new Bundle();
            // Toast style, with the describe text holding the expiry prefix followed by the
            // formatted date.
            bundle.putBoolean(CenterTipsDialog.toastStyleKey, true);
            bundle.putString(CenterTipsDialog.describeKey, "到期时间" + validity);
            tipsDialog = new CenterTipsDialog();
            tipsDialog.setArguments(bundle);
            // Added through a transaction committed with state loss allowed, so it does not throw
            // if the payment result arrives after state was saved; the handler dismisses it the
            // same way.
            getSupportFragmentManager().beginTransaction()
                    .add(tipsDialog, "guard_success")
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新守护状态展示
     */
    private void refreshGuardStatus(List<OpenGuardEntity.DataBean.UserGuardProductBean> userGuardProduct) {
        // All three texts start at the not-a-guard message, so tiers missing from the list stay in
        // that state.
        tv_gold_status.setText("您还不是黄金守护");
        tv_silver_status.setText("您还不是白银守护");
        tv_bronze_status.setText("您还不是青铜守护");
        String expiredTime = null;
        if (userGuardProduct != null && userGuardProduct.size() > 0) {
            for (int i = 0; i < userGuardProduct.size(); i++) {
                OpenGuardEntity.DataBean.UserGuardProductBean u = userGuardProduct.get(i);
                if (u != null) {
                    String validity = u.getValidity();
                    // Empty or "0" means no active guard for that entry. Otherwise validity is
                    // parsed as a long and scaled by 1000 before formatting, e.g. 86400 becomes
                    // 86400000; a value that does not parse throws NumberFormatException out of
                    // this method.
                    if (!TextUtils.isEmpty(validity) && !TextUtils.equals("0", validity)) {
                        String time = TimeUtils.formatTime(Long.parseLong(validity) * 1000L, dateFormat);
                        if (!TextUtils.isEmpty(time)) {
                            // Product ids 17, 16 and 18 set the gold, silver and bronze texts;
                            // other ids change no text.
                            if (TextUtils.equals("17", u.getProduct_id())) {
                                tv_gold_status.setText("到期时间" + time);
                            } else if (TextUtils.equals("18", u.getProduct_id())) {
                                tv_bronze_status.setText("到期时间" + time);
                            } else if (TextUtils.equals("16", u.getProduct_id())) {
                                tv_silver_status.setText("到期时间" + time);
                            }
                            // Any entry with a formatted time, whatever its id, becomes
                            // expiredTime; when several entries have one, the last in list order
                            // wins.
                            expiredTime = time;
                        }
                    } else {
                        // An entry with no validity resets only its own tier.
                        if (TextUtils.equals("17", u.getProduct_id())) {
                            tv_gold_status.setText("您还不是黄金守护");
                        } else if (TextUtils.equals("16", u.getProduct_id())) {
                            tv_silver_status.setText("您还不是白银守护");
                        } else if (TextUtils.equals("18", u.getProduct_id())) {
                            tv_bronze_status.setText("您还不是青铜守护");
                        }
                    }
                }
            }
        }
        // The tip shows only when a payment result is pending and some expiry was found; clearing
        // the flag afterwards keeps later refreshes, such as tab changes, from repeating it.
        if (!TextUtils.isEmpty(expiredTime) && pendingSuccessTip) {
            showGuardSuccessDialog(expiredTime);
            scheduleDelayedMessage();
            pendingSuccessTip = false;
        }
    }

    public void scheduleDelayedMessage() {
        // Posts message code 0 after handlerDelay; GuardHandler then dismisses tipsDialog.
        handler.sendEmptyMessageDelayed(0, handlerDelay);
    }

    public void loadOpenGuardData() {
        // The success callback rebuilds the tabs in place; a failed request leaves the current
        // screen as it is.
        LiveRoomApi.getInstance().requestOpenGuard(anchorId, UserSession.getInstance().getUserid(), source, new HttpCallback2<OpenGuardEntity>() {
            @Override
            public void onSuccess(OpenGuardEntity entity) {
                if (entity == null) {
                    return;
                }
                OpenGuardEntity.DataBean data = entity.getData();
                if (data == null) {
                    return;
                }
                // 清空旧数据
                fragments.clear();
                titles.clear();
                productGuardInfos = data.getProduct_guard_info();
                userGuardProducts = data.getUser_guard_product();
                // Status texts are refreshed before the tabs are rebuilt, since they depend only
                // on the entries.
                applyUserGuardProducts(userGuardProducts);
                addProductGuardTabs(productGuardInfos);
                initViewPagerAndNavigator();
                selectDefaultGuardTab();
                // Called explicitly so the visible tier matches currentIndex even when
                // setCurrentItem leaves the selection unchanged and onPageSelected does not fire.
                updateGuardStatusViews(currentIndex);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_open_guard;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            roomId = intent.getStringExtra("room_id");
            anchorId = intent.getStringExtra("anchor_id");
            anchorHead = intent.getStringExtra("anchor_head");
            source = intent.getStringExtra("source");
        }
        // The extras must be read first, because the request and the fragments use anchorId,
        // anchorHead and source.
        loadOpenGuardData();
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("购买守护", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        bottomMargin = DensityUtil.dp2px(this, 70.0F);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the rb_guard click handler.
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach this activity only while
        // it exists.
        EventBus.getDefault().register(this);
        handler = new GuardHandler(new WeakReference<OpenGuardActivity>(this));
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final GuardLayoutEvent event) {
        // Events arriving while the activity is finishing or destroyed are dropped; below API 18,
        // this check is skipped and the event is handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            // Type 1 shows layout_guard and raises the pager's bottom edge by bottomMargin; any
            // other type hides it and removes the margin.
            if (event.type == 1) {
                if (layout_guard.getVisibility() != View.VISIBLE) {
                    layout_guard.setVisibility(View.VISIBLE);
                }
                if (contentLayoutParams != null && viewPager != null) {
                    contentLayoutParams.bottomMargin = bottomMargin;
                    viewPager.setLayoutParams(contentLayoutParams);
                }
            } else {
                if (layout_guard.getVisibility() != View.GONE) {
                    layout_guard.setVisibility(View.GONE);
                }
                if (contentLayoutParams != null && viewPager != null) {
                    contentLayoutParams.bottomMargin = 0;
                    viewPager.setLayoutParams(contentLayoutParams);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final PayResultEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            // The flag is set before the reload, so the next refreshGuardStatus that finds an
            // expiry shows the success tip.
            pendingSuccessTip = true;
            loadOpenGuardData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page timing pairs onPageEnd here with onPageStart in onResume, keyed by the
        // simple class name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @OnClick(R.id.rb_guard)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rb_guard) {
            showPayMonthDialog();
        }
    }
}
