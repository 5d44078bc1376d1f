/*
 * A gift panel that lets the user pick a gift from category pages, choose a count and send it to
 * one target user, then shows the balance, combo countdown and animations. bindData fills the
 * category map, builds one GiftFragment per category, wires the views and may load the balance.
 * Tapping send reads the current fragment's selected gift and works out the count and combo
 * totals; requestSendGift then calls the gift API and plays animations. Success posts EventBus
 * events and starts a countdown. When the countdown runs out, the combo counters reset. EventBus
 * delivers gift selections and background images back into the panel.
 */
package com.mm.michat.chat.ui.emoticons;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.fragment.GiftFragment;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.liveroom.model.LuckGiftBackBean;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.widgets.ChooseGiftCountPop;
import com.mm.michat.zego.widgets.giftAnimal.GiftItemLayout;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConstants;
import unnamed.ActionCallback;
import unnamed.ActivityLauncher;
import unnamed.ApiClient;
import unnamed.BackgroundSetEvent;
import unnamed.ChoiceDialog;
import unnamed.CommonNavigatorAdapter;
import unnamed.ConfigKeys;
import unnamed.CryptoUtil2;
import unnamed.DensityUtil;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftAnimationManager;
import unnamed.GiftApi;
import unnamed.GiftSelectedEvent;
import unnamed.GiftSendInfo;
import unnamed.GiftSentEvent;
import unnamed.GlideImageLoader;
import unnamed.HttpCallback2;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.IntentNavigator;
import unnamed.LoadingDialogUtil;
import unnamed.Logger;
import unnamed.PrefKeys;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.ViewPagerHelper;

/**
 * RelativeLayout that inflates view_sendgiftsview2 into itself and acts as the click listener for
 * the count picker, the send button and the two areas that close the panel; combo state lives in
 * clickCount, totalCount and lastGiftId and is shared between onClick, the send callbacks and the
 * countdown timer.
 */
public class SendGiftsViewPager2 extends RelativeLayout implements View.OnClickListener {

    public Context context;
    public ViewPager viewPager;
    public LinearLayout moneyLayout;
    public RoundButton payButton;
    public TextView moneyText;
    public GiftsListsInfo giftsInfo;
    public String[] categoryTitles;
    public RelativeLayout moneyTotalLayout;
    public TextView moreText;
    public FragmentManager fragmentManager;
    public FragmentListPagerAdapter pagerAdapter;//将fragment和VP联系在一起
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> giftsByCategory; //礼物分类
    public RelativeLayout giftTotalsLayout;
    public LinearLayout giftShowInfo;
    public ImageView giftShowBg;
    public LinearLayout dataTotalLayout;
    public TextView topNameText;
    public TextView bottomNicknameText;
    public SVGAImageView topHeadSvga, bottomHeadSvga;
    public TextView topNicknameText;
    public ConstraintLayout giftInfoLayout;
    public SVGAImageView giftImageSvga;
    public TextView giftNameText;
    public TextView giftInfoText;
    private TextView countText;
    private RoundButton sendButton;

    private List<Fragment> fragments = new ArrayList<>();
    public String pageSource = "";
    public String sourceTag = "";
    /**
     * Number of gifts sent per tap, set from the count picker; -1 is the picker's "no specific
     * number" choice, which onClick turns into as many as the balance buys, or the whole stack for
     * the "背包" page.
     */
    public int sendCount = 1;
    private int currentPage = 0; //当前显示的界面index
    private int clickCount;//连击次数
    private int totalCount;//此次总个数
    private String lastGiftId;//上次点击的礼物id
    private String targetUid;
    private LayoutInflater inflater;
    private boolean inKnapsack = false;//是否是背包礼物
    /**
     * Balance string used by the -1 count rule in onClick; it is set by bindDataWithBalance and
     * replaced by setMoneyData whenever a non-empty value arrives.
     */
    private String money;
    /**
     * Guards refreshBagGifts so only one bag reload is in flight at a time; it is set before the
     * request and cleared in both callbacks.
     */
    private boolean sending = false;
    private LinearLayout chooseCountLayout;
    private MagicIndicator magicIndicator;
    private ChooseGiftCountPop chooseCountPop;
    /**
     * Handles action code 1 by routing a non-empty action string through SchemeRouter in mode 1;
     * the gift detail cards call it with gift_action after the baoji_lucky parameter has been
     * added.
     */
    public ActionCallback giftActionListener = new ActionCallback() {
        @Override
        public void onAction(int code, Object msg, Object tag) {
            switch (code) {
                case 1://回调
                    String actionGift = (String) msg;
                    if (!TextUtils.isEmpty(actionGift))
                        SchemeRouter.handleUriInMode(actionGift, context, 1);
                    break;

            }
        }
    };
    /**
     * Shared API object used by both send paths; refreshBagGifts creates its own GiftApi instead.
     */
    private GiftApi giftApi = new GiftApi();
    private FragmentActivity activity;
    public View rootView;
    private String extraParam = "";
    /**
     * Sent as the room id string on every animation call; nothing in this class changes it from
     * "0".
     */
    private String roomId = "0";




    /**
     * XML constructor; it goes through the three-argument constructor, which takes the fragment
     * manager from the hosting activity.
     */
    public SendGiftsViewPager2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendGiftsViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        EventBus.getDefault().register(this);
        // Requires the context to be an AppCompatActivity; any other context fails the cast here
        // and the view cannot be built.
        fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout directly under this RelativeLayout,
        // so the findViewById calls in initViews search the inflated tree.
        rootView = inflater.inflate(R.layout.view_sendgiftsview2, this);

    }

    public SendGiftsViewPager2(Context context, FragmentManager fragmentManager) {
        this(context, null, fragmentManager);
    }

    /**
     * Constructor for code-created panels, for example inside a fragment, where the caller passes
     * the FragmentManager that will own the gift page fragments.
     */
    public SendGiftsViewPager2(Context mContext, @Nullable AttributeSet attrs, FragmentManager fragmentManager) {
        super(mContext, attrs);
        this.context = mContext;
        this.fragmentManager = fragmentManager;
        EventBus.getDefault().register(this);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_sendgiftsview2, this);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundSetEvent event) {
        try {
            if (event != null && event.background != null && event.targetView != null) {
                event.targetView.setBackground(event.background);
                event.targetView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新背包礼物
     */
    private void refreshBagGifts(String key, GiftFragment fragment) {
        // A reload already in progress wins, so a second page switch during the request does
        // nothing.
        if (sending) {
            return;
        }
        // Only the "背包" category is reloaded from the server; other pages keep the gift list they
        // were built with.
        if (TextUtils.equals("背包", key)) {
            sending = true;
            new GiftApi().getGiftBeans(1, new HttpCallback2<List<GiftsListsInfo.GiftBean>>() {
                @Override
                public void onSuccess(List<GiftsListsInfo.GiftBean> result) {
                    // An empty or null result leaves the fragment's current list in place instead
                    // of clearing it.
                    if (result != null && result.size() > 0) {
                        if (fragment != null)
                            fragment.setGifts(result);
                    }
                    sending = false;
                }

                @Override
                public void onFail(int code, String msg) {
                    sending = false;
                    ToastUtil2.show("礼物刷新失败(1)");
                }
            });
        }
    }

    /**
     * Returns http addresses and empty values unchanged; any other non-empty string is treated as
     * encrypted and decrypted with the application seed and the fixed crypto key before use.
     */
    public static String resolveUrl(String svgUrl) {
        if (!TextUtils.isEmpty(svgUrl) && !svgUrl.startsWith("http")) {
            svgUrl = CryptoUtil2.decrypt(svgUrl, MiChatApplication.cipherSeed, AppConstants.CRYPTO_KEY);
        }
        return svgUrl;
    }

    public int countdown;
    public Timer countdownTimer = null;

    /**
     * Restarts the combo window: any running timer is cancelled first, so repeated sends never
     * stack timers, and the counter is reset to the full duration in whole seconds.
     */
    public void startCountdown() {
        stopCountdown();
        // Integer division drops the remainder; if defaultDuration were 3500 ms the countdown
        // would start at 3.
        countdown = GiftItemLayout.defaultDuration / 1000;
        countdownTimer = new Timer();
        // The first tick comes after 100 ms and later ones every second; the task runs on the
        // Timer thread, so it only posts messages to uiHandler instead of touching views.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown--;
                // At zero, clickCount and totalCount go back to 0, which makes the next tap start
                // a new combo; lastGiftId is kept, so the same gift then counts from 1 again.
                if (countdown <= 0) {
                    clickCount = 0;
                    totalCount = 0;
                    uiHandler.sendEmptyMessage(0);
                    stopCountdown();
                } else {
                    uiHandler.sendEmptyMessage(1);
                }
            }
        }, 100, 1000);
    }

    /**
     * Cancels and drops the timer and zeroes the counter; it is a no-op when no timer exists.
     */
    public void stopCountdown() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                countdown = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main looper so the Timer thread can update the send button: message 0 restores
     * the plain send label, and message 1 shows the seconds left, for example "连击(2)".
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    sendButton.setText("赠送");
                    break;
                case 1:
                    sendButton.setText("连击(" + countdown + ")");
                    break;
            }
        }
    };

    /**
     * Binds with a forced balance reload; use bindDataWithBalance to let the cached flag decide.
     */
    public void bindData(GiftsListsInfo giftsListsInfo, String targetUid, String pageSource, String sourceTag) {
        bindDataWithBalance(giftsListsInfo, targetUid, pageSource, true,sourceTag);
    }

    /**
     * autoRefreshBalance为false时，由缓存标记决定是否刷新余额
     */
    public void bindDataWithBalance(GiftsListsInfo giftsListsInfo, String targetUid, String pageSource, boolean autoRefreshBalance, String sourceTag) {
        // Fields must be set before buildCategories, because it reads giftsInfo, giftsByCategory,
        // targetUid, pageSource and sourceTag to create the fragments.
        this.targetUid = targetUid;
        this.giftsInfo = giftsListsInfo;
        this.money = giftsListsInfo.money;
        this.giftsByCategory = giftsListsInfo.allgifts;
        this.pageSource = pageSource;
        this.sourceTag = sourceTag;
        // Order matters: buildCategories fills fragments and categoryTitles, then initViews hands
        // the fragments to the pager adapter and the titles to the indicator.
        buildCategories();
        initViews();
        // The GET_GIFTS_BALANCE flag defaults to true, is cleared after a balance load returns a
        // value and is set again after each successful send, so a cached bind reloads only when
        // the balance may have changed.
        boolean needRefresh = autoRefreshBalance;
        if (!autoRefreshBalance) {
            PrefsStore sp = new PrefsStore(PrefKeys.DEFAULT);
            needRefresh = sp.getBoolean("GET_GIFTS_BALANCE", true);
        }
        loadBalance(needRefresh);
    }

    /**
     * Builds the tab strip from categoryTitles with one coloured title per category, each of which
     * switches the pager to its index, and a fixed-width underline; it is then bound to viewPager
     * so tabs and pages scroll together.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null title array gives zero tabs, for example when the category map was empty
                // and buildCategories returned early.
                return null == categoryTitles ? 0 : categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                int dp17 = DensityUtil.dp2px(getContext(), 17);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setPadding(dp17, 0, dp17, 0);
                colorTransitionPagerTitleView.setText(categoryTitles[index]);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dp2px(SendGiftsViewPager2.this.context, 26));
                indicator.setLineHeight(DensityUtil.dp2px(SendGiftsViewPager2.this.context, 2));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding must come after setNavigator so the indicator follows page scroll events from
        // the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 生成分类标题
     */
    private void buildCategories() {
        // Empty or missing input returns without touching fragments or categoryTitles, so any
        // earlier pages stay as they were.
        if (giftsInfo == null || giftsByCategory == null || giftsByCategory.size() == 0)
            return;
        if (giftsByCategory.size() > 0) {
            categoryTitles = new String[giftsByCategory.size()];
        }
        // Clearing first stops pages from earlier binds from piling up when the panel is bound
        // again.
        fragments.clear();
        List<String> titles = new ArrayList<>();
        // The map is a LinkedHashMap, so iteration follows insertion order; title index i and
        // fragment index i therefore always name the same category, which onClick and
        // onPageSelected rely on.
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : giftsByCategory.entrySet()) {
            titles.add(entry.getKey());
            fragments.add(GiftFragment.newInstance(entry.getValue(), targetUid, pageSource, entry.getKey(), sourceTag));
        }
        for (int i = 0; i < titles.size(); i++) {
            categoryTitles[i] = titles.get(i);
        }
    }

    /**
     * Fetches the recharge balance and shows it through setMoneyData; a failed request is ignored
     * and leaves the current amount on screen.
     */
    private void loadBalance(boolean autoRefreshBalance) {
        if (!autoRefreshBalance) return;
        new ApiClient().getPersonalListByString("balance", new HttpCallback2<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean result) {
                if (null != result) {
                    setMoneyData(result.rechargemoney);
                    if (!TextUtils.isEmpty(result.rechargemoney)) {
                        PrefsStore sp = new PrefsStore(PrefKeys.DEFAULT);
                        // Only a non-empty amount clears the flag, so an empty reply makes the
                        // next cached bind try again.
                        sp.putBoolean("GET_GIFTS_BALANCE", false);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * 监听点击事件
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the view id for the count picker, the two close areas and the send button;
        // every other view registered with this listener falls through to default.
        switch (v.getId()) {
            case R.id.ll_choose_count:
                // The popup exists only when the system parameters listed count options, so
                // without them this tap does nothing.
                if (chooseCountPop != null) {
                    if (chooseCountPop.isShowing()) {
                        chooseCountPop.dismiss();
                    } else {
                        chooseCountPop.showPopupWindow(chooseCountLayout);
                    }
                }
                break;
            // Both close areas hide the detail card and then the panel; the setVisibility override
            // also clears the selection on the current page.
            case R.id.layout_gift_show_info:
            case R.id.laytou_gift_totals:
                giftInfoLayout.setVisibility(GONE);
                setVisibility(GONE);
                break;
            case R.id.btn_gift_send:
                try {
                    // The order number is the user id with the current time in whole seconds
                    // appended, for example user 123 at 1700000000 s gives "1231700000000".
                    tradeNo = UserSession.getInstance().getUserid() + System.currentTimeMillis() / 1000;//产生订单号
                    // The fragment index matches currentPage, which onPageSelected keeps up to
                    // date; any exception in this block is swallowed and the tap does nothing.
                    GiftFragment giftFragment = (GiftFragment) fragments.get(currentPage);
                    final GiftsListsInfo.GiftBean gift = giftFragment.getSelectedGift();
                    if (gift == null) {
                        ToastUtil2.show("请选择礼物");
                        break;
                    }
                    // A gift whose type is "0" is blocked with a toast before any request is made.
                    if (!TextUtils.isEmpty(gift.type) && gift.type.equals("0")) {
                        ToastUtil2.show("不支持赠送");
                        break;
                    }
                    // The decrypted address is written back into the gift, so later sends and the
                    // combo animation receive a plain URL.
                    gift.svg_url = resolveUrl(gift.svg_url);
                    // The title array and fragment list share indices, so the current page's title
                    // tells whether this is a bag gift; inKnapsack then picks the send mode in
                    // requestSendGift and sendGift.
                    inKnapsack = "背包".equals(categoryTitles[currentPage]);
                    final int gcount;
                    // Count rule for the "no specific number" choice: a normal gift sends balance
                    // divided by price with at least one, and a bag gift sends its whole stack.
                    if (sendCount == -1) {
                        if (!inKnapsack) {
                            final int price = StringUtils.toInt(gift.price);
                            final int cost = StringUtils.toInt(money);
                            // Integer division, for example balance "100" and price "30" give 3,
                            // while balance "20" and price "30" give 0 and are raised to 1.
                            gcount = Math.max(cost / price, 1);
                        } else {
                            gcount = StringUtils.toInt(gift.num);
                        }
                    } else
                        gcount = sendCount;
                    // Same gift as last time extends the combo: three taps on gift A at count 2
                    // leave clickCount 3 and totalCount 6, while switching to gift B resets them
                    // to 1 and B's count.
                    if (TextUtils.equals(lastGiftId, gift.id)) {
                        clickCount++;
                        totalCount += gcount;
                    } else {
                        lastGiftId = gift.id;
                        totalCount = gcount;
                        clickCount = 1;
                    }
                    // The combo figures travel on the gift object; requestSendGift sends multClick
                    // as the click count.
                    gift.multClick = clickCount;
                    gift.totaltimes = totalCount;
                    Logger.debug("连击送礼，连击次数:" + gift.multClick + "，此次个数:" + gcount + " 上次累计个数:" + totalCount + " 当前值gif.totaltimes:" + gift.totaltimes);
                    requestSendGift(gift, gcount);
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }

    private String tradeNo;

    /**
     * Balances the register call in each constructor, so the panel stops receiving events once it
     * leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSelectedEvent event) {
        if (event == null)
            return;
        final GiftsListsInfo.GiftBean gift = event.getGift();
        if (gift == null)
            return;
        // Every visible branch starts by hiding the banner background, the two-person layout and
        // the prompt card so that nothing from the previous gift stays on screen.
        if (gift.isSelected) {
            giftShowBg.setVisibility(GONE);
            giftShowBg.setBackground(null);
            dataTotalLayout.setVisibility(GONE);
            giftInfoLayout.setVisibility(GONE);
            GiftsListsInfo.Zhouxing giftDetail;
            if ((giftDetail = gift.zhouxing) != null){
                // With both names empty only the background image is used; if backimg is not an
                // http address this branch shows nothing and falls through to the prompt card
                // below.
                if (TextUtils.isEmpty(gift.zhouxing.getManname()) && TextUtils.isEmpty(gift.zhouxing.getGirlname())) {
                    giftShowInfo.setVisibility(VISIBLE);
                    giftShowBg.setVisibility(VISIBLE);
                    String backimg = giftDetail.getBackimg();
                    if (!TextUtils.isEmpty(backimg) && backimg.startsWith("http")) {
                        GlideImageLoader.displayImageRadius(context, backimg, giftShowBg, 16);
                        giftShowBg.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The baoji_lucky flag is added at most once and is saved back
                                // into gift_action, for example "page?id=5" becomes
                                // "page?id=5&baoji_lucky=1" and "page" becomes
                                // "page?baoji_lucky=1".
                                if (!TextUtils.isEmpty(gift.gift_action) && giftActionListener != null) {
                                    if (!gift.gift_action.contains("baoji_lucky")) {
                                        if (gift.gift_action.contains("?"))
                                            gift.gift_action += "&baoji_lucky=1";
                                        else gift.gift_action += "?baoji_lucky=1";
                                    }

                                    giftActionListener.onAction(1, gift.gift_action, "");
                                }
                            }
                        });
                        // Returning here skips the prompt card, so the banner is the only detail
                        // shown for this gift.
                        return;
                    }
                } else {
                    // Either name being present selects the two-person layout; each avatar, name
                    // and background is filled only when its value is present, and http is
                    // required for the images.
                    giftShowInfo.setVisibility(VISIBLE);
                    topNameText.setText(gift.name + "-" + "周星冠名");
                    if (!TextUtils.isEmpty(gift.zhouxing.getMan()) && gift.zhouxing.getMan().startsWith("http"))
                        GlideImageLoader.displayImageRadius(context, gift.zhouxing.getMan(), topHeadSvga, 54);
                    if (!TextUtils.isEmpty(gift.zhouxing.getManname()))
                        topNicknameText.setText("" + gift.zhouxing.getManname());
                    if (!TextUtils.isEmpty(gift.zhouxing.getGirl()) && gift.zhouxing.getGirl().startsWith("http"))
                        GlideImageLoader.displayImageRadius(context, gift.zhouxing.getGirl(), bottomHeadSvga, 54);
                    if (!TextUtils.isEmpty(gift.zhouxing.getGirlname()))
                        bottomNicknameText.setText(gift.zhouxing.getGirlname());
                    if (!TextUtils.isEmpty(gift.gift_backimg) && gift.gift_backimg.startsWith("http"))
                        GlideImageLoader.setBackgroundToView(context, gift.gift_backimg, dataTotalLayout);
                    dataTotalLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(gift.gift_action) && giftActionListener != null) {
                                if (!gift.gift_action.contains("baoji_lucky")) {
                                    if (gift.gift_action.contains("?"))
                                        gift.gift_action += "&baoji_lucky=1";
                                    else gift.gift_action += "?baoji_lucky=1";
                                }
                                giftActionListener.onAction(1, gift.gift_action, "");
                            }
                        }
                    });
                    // The two-person layout replaces the prompt card, just as the banner branch
                    // does.
                    return;
                }
            }
            // The prompt text is rendered as HTML; a gift without a prompt and without a zhouxing
            // layout leaves the detail area invisible.
            if (!TextUtils.isEmpty(gift.prompt)) {
                giftShowInfo.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(gift.url) && gift.url.startsWith("http")) {
                    GlideImageLoader.displayImageDefault(context, gift.url, giftImageSvga);
                }
                giftNameText.setText("" + gift.name);
                giftInfoText.setText(Html.fromHtml(gift.prompt));
                if (!TextUtils.isEmpty(gift.gift_backimg) && gift.gift_backimg.startsWith("http")) {
                    GlideImageLoader.setBackgroundToView(context, gift.gift_backimg, giftInfoLayout);
                }
                giftInfoLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(gift.gift_action) && giftActionListener != null) {
                            if (!gift.gift_action.contains("baoji_lucky")) {
                                if (gift.gift_action.contains("?"))
                                    gift.gift_action += "&baoji_lucky=1";
                                else gift.gift_action += "?baoji_lucky=1";
                            }
                            giftActionListener.onAction(1, gift.gift_action, "");
                        }
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the space reserved, so the pages below do not
                // shift when a gift has no details.
                giftShowInfo.setVisibility(INVISIBLE);
            }
        } else {
            giftShowInfo.setVisibility(INVISIBLE);
        }
    }

    /**
     * Send path used only after the user confirms the -999 dialog; it calls the confirm variant of
     * the API with "1" as an extra argument and the current clickCount, and unlike requestSendGift
     * it neither dismisses a loading dialog nor restarts the countdown.
     */
    public void sendGift(final GiftsListsInfo.GiftBean gift, final int gcount) {
        // Bag gifts always use the message_knapsack mode; other gifts use the page source given to
        // bindData.
        final String giftModel = inKnapsack ? "message_knapsack" : pageSource;
        giftApi.sendGiftConfirmWithMultCount(tradeNo, "1", targetUid, gift.id, gcount + "", String.valueOf(clickCount), giftModel, extraParam, new HttpCallback2<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean result) {
                // Gift id "2242" skips this animation choice and is handled from the lucky_arr
                // reply below; all other gifts pick one animation here.
                if (!TextUtils.equals("2242", gift.id) && gift != null) {//排除幸运礼物
                    // A single send that reaches the gift's clicknum plays the double-hit
                    // animation with the sent count and resets clickCount; for example, with
                    // clicknum 10 and count 10 this branch is taken.
                    if (gift.clicknum > 0 && gcount >= gift.clicknum) {  //一次送出的个数已达到连击数
                        playComboAnimation(gift.url, gift.double_hit_svga_url, gcount, gift.id, gift.name, targetUid, gift.clicknum, gcount, gift.anim_type, "" + roomId);
                        clickCount = 0;
                    } else {
                        // Otherwise repeated taps reaching clicknum trigger the double-hit
                        // animation with clickCount as the combo number; below that, a gift with
                        // no svg plays the plain animation, and one with an svg plays its own svg
                        // as a combo.
                        if (gift.clicknum > 0 && clickCount >= gift.clicknum) {//达到连击数
                            playComboAnimation(gift.url, gift.double_hit_svga_url, gcount, gift.id, gift.name, targetUid, gift.clicknum, clickCount, gift.anim_type, "" + roomId);
                            clickCount = 0;
                        } else if (gcount > 0) {
                            //连击数未到达,普通播放动画
                            if (TextUtils.isEmpty(gift.svg_url))
                                playGiftAnimation(gift.url, gcount, gift.id, gift.name, targetUid, gift.anim_type, "" + roomId);
                            else
                                playComboAnimation(gift.url, gift.svg_url, gcount, gift.id, gift.name, targetUid, gift.clicknum, clickCount, gift.anim_type, "" + roomId);
                        }
                    }
                }
                // GiftSendInfo carries the raw reply to subscribers; the gift then records the
                // sent count and mode before it is posted as GiftSentEvent.
                EventBus.getDefault().post(new GiftSendInfo(result));
                gift.choosenum = gcount + "";
                gift.giftModel = giftModel;
                // For gift id "2242", each entry of lucky_arr is turned into a copy of the gift
                // with that entry's name, images, count and id, then posted and animated on its
                // own; an empty or missing list posts the original gift instead.
                if (TextUtils.equals("2242", gift.id)) {//幸运礼物
                    List<LuckGiftBackBean> lucky_arr = result.lucky_arr;
                    if (lucky_arr != null && lucky_arr.size() > 0) {

                        for (int i = 0, size = result.lucky_arr.size(); i < size; i++) {
                            try {
                                GiftsListsInfo.GiftBean cloneGift = gift.clone();
                                LuckGiftBackBean luckGiftBackBean = result.lucky_arr.get(i);
                                cloneGift.name = luckGiftBackBean.name;
                                cloneGift.svg_url = luckGiftBackBean.svg_url;
                                cloneGift.url = luckGiftBackBean.url;
                                cloneGift.num = luckGiftBackBean.giftnum + "";
                                cloneGift.id = luckGiftBackBean.giftid + "";
                                EventBus.getDefault().post(new GiftSentEvent(cloneGift));
                                playGiftAnimation(cloneGift.url, luckGiftBackBean.giftnum, cloneGift.id, cloneGift.name, targetUid, cloneGift.anim_type, "" + roomId);
                            } catch (Exception e) {
                                Logger.debug("GiftBean错误(1),e：" + e.getMessage());
                            }
                        }
                    } else
                        EventBus.getDefault().post(new GiftSentEvent(gift));
                } else
                    EventBus.getDefault().post(new GiftSentEvent(gift));
            }

            @Override
            public void onFail(int code, String msg) {
                // Code -1 is treated as a network failure and only shows the connection toast.
                if (code == -1) {
                    if (getContext() != null)
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                    return;
                }
                // Code 502 carries a route in msg that SchemeRouter opens, using the application
                // context when the view has none; other codes with a message show it as a toast,
                // and a null message shows nothing here.
                if (msg != null) {
                    if (code == 502) {
                        if (getContext() != null)
                            SchemeRouter.handleUri(msg, getContext());
                        else
                            SchemeRouter.handleUri(msg, MiChatApplication.getInstance());
                    } else {
                        ToastUtil2.show(msg);
                    }
                }
            }
        });
    }

    /**
     * Looks up every child view, wires listeners, builds the pager and indicator, and sets up the
     * count popup from cached system parameters; it must run after buildCategories because the
     * adapter takes the fragments list as it is at that moment.
     */
    public void initViews() {
        giftTotalsLayout = findViewById(R.id.laytou_gift_totals);
        giftShowInfo = findViewById(R.id.layout_gift_show_info);
        giftShowBg = findViewById(R.id.bg_gift_show_info);
        dataTotalLayout = findViewById(R.id.layout_data_total);
        topNameText = findViewById(R.id.layout_gift_top_name);
        topHeadSvga = findViewById(R.id.svga_head_top);
        topNicknameText = findViewById(R.id.tv_gift_nickname_top);
        bottomHeadSvga = findViewById(R.id.svga_head_down);
        bottomNicknameText = findViewById(R.id.tv_gift_nickname_down);
        giftInfoLayout = findViewById(R.id.layout_gift_info_total);
        giftImageSvga = findViewById(R.id.svga_gift_img);
        giftNameText = findViewById(R.id.tv_gift_name);
        giftInfoText = findViewById(R.id.tv_gift_info_down);

        // The two areas around the detail card act as close targets through onClick.
        giftTotalsLayout.setOnClickListener(this);
        giftShowInfo.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        payButton = (RoundButton) findViewById(R.id.btn_pay);
        moneyText = (TextView) findViewById(R.id.tv_money);
        moneyTotalLayout = (RelativeLayout) findViewById(R.id.ll_moneytotal);
        // An empty listener makes the balance bar clickable, so taps on it are consumed there
        // rather than passed on to views beneath it.
        moneyTotalLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        moneyLayout = (LinearLayout) findViewById(R.id.ll_money);
        moreText = (TextView) findViewById(R.id.tv_more);
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openGiftShop(context, "store", "store", targetUid, "", "", "");
            }
        });

        payButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityLauncher.openPayMoney(context);
            }
        });
        moneyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openPayMoney(context);
            }
        });

        // A missing money value shows "未知"; setMoneyData later replaces the text once the balance
        // request returns.
        if (null != giftsInfo)
            moneyText.setText(MiChatApplication.coinName + ": " + (giftsInfo.money != null ? giftsInfo.money : "未知"));

        // The adapter is recreated on every bind so the pager shows the fragments built by the
        // latest buildCategories call.
        pagerAdapter = new FragmentListPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);

        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        chooseCountLayout = (LinearLayout) findViewById(R.id.ll_choose_count);
        countText = (TextView) findViewById(R.id.tv_gift_count);
        sendButton = (RoundButton) findViewById(R.id.btn_gift_send);

        chooseCountLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        initMagicIndicator();
        Gson gson = new Gson();
        String keySysparam = ConfigKeys.SettingApi.sysParamUrl;
        PrefsStore sp = new PrefsStore(PrefKeys.SP_SETTING);
        String sysParamJson = sp.getString(keySysparam, "");
        // Gson returns null for the empty default string, so with no cached parameters no popup is
        // built and the count stays at its current value.
        SysParamBean sysparamBean = gson.fromJson(sysParamJson, SysParamBean.class);
        if (sysparamBean != null) {
            List<SysParamBean.ChooseGiftCountBean> sengGiftNumList = sysparamBean.seng_gift_num;
            if (sengGiftNumList != null && sengGiftNumList.size() != 0) {
                chooseCountPop = new ChooseGiftCountPop(getContext(), sysparamBean.seng_gift_num);
                chooseCountPop.setListener(new ChooseGiftCountPop.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        try {
                            SysParamBean.ChooseGiftCountBean bean = (SysParamBean.ChooseGiftCountBean) adapter.getData().get(position);
                            String type = bean.type;
                            String giftCount = bean.gift_count;
                            // Type "0" switches to the computed count (-1); any other type parses
                            // gift_count, and a value that does not parse is only logged and
                            // leaves sendCount unchanged.
                            if ("0".equals(type)) {//没选中具体数字
                                sendCount = -1;
                            } else
                                sendCount = Integer.parseInt(giftCount);
                            // The label shows the option's own text even in -1 mode.
                            countText.setText(giftCount);
                            chooseCountPop.dismiss();
                        } catch (Exception e) {
                            Logger.debug(e.getMessage());
                        }
                    }
                });
            }

        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The page being left has its selection cleared first, then currentPage moves,
                    // so onClick always reads the selection from the visible page.
                    GiftFragment lastGiftFragment = (GiftFragment) fragments.get(currentPage);
                    lastGiftFragment.clearSelection(false);
                    currentPage = position;
                    GiftFragment giftFragment = (GiftFragment) fragments.get(position);
                    // Switching to the bag page reloads its contents; errors such as an index
                    // beyond the fragment list are swallowed.
                    refreshBagGifts(giftFragment.getKey(), giftFragment);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Resetting lastGiftId to empty means the first send after a new bind starts a fresh combo
        // and sets totalCount to its own count.
        currentPage = 0;
        clickCount = 0;
        lastGiftId = "";
    }

    public void setActivity(FragmentActivity mActivity) {
        activity = mActivity;
    }

    public void setGiftFromIndex(int giftFromIndex) {
        // Writes a static field on CustomMessage, so the value is shared by every user of that
        // class and not kept per panel.
        CustomMessage.SUMMARY_GIFT_INDEX = giftFromIndex;
    }

    /**
     * Empty input is ignored; otherwise the new amount goes to the money field used by the -1
     * count rule, the balance label and the bound gift info, keeping all three equal.
     */
    public void setMoneyData(String money) {
        if (!TextUtils.isEmpty(money)) {
            this.money = money;
            if (this.moneyText != null) {
                this.moneyText.setText(MiChatApplication.coinName + ": " + (StringUtils.isEmpty(money) ? "未知" : money));
            }

            if (this.giftsInfo != null) {
                this.giftsInfo.money = money;
            }
        }

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the panel clears the current page's selection, so a later open starts with
        // nothing picked; any failure, such as an empty fragment list, is ignored.
        if (visibility == View.GONE) {
            try {
                GiftFragment currFragment = (GiftFragment) fragments.get(currentPage);
                currFragment.clearSelection(true);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Takes sent bag gifts out of the local "背包" list for the selected gift's id only when mode is
     * update_prop_gift; stacks that run out are removed and the fragment's selection is kept on
     * the same item.
     */
    public void consumeBagGift(String mode, int count) {
        try {
            GiftFragment cGiftFragment = (GiftFragment) fragments.get(currentPage);
            GiftsListsInfo.GiftBean gift = cGiftFragment.getSelectedGift();
            if (gift == null)
                return;
            //背包
            if ("update_prop_gift".equals(mode)) {
                // Assumes a "背包" list exists in the category map; if it is missing, the exception
                // is swallowed and nothing changes.
                List<GiftsListsInfo.GiftBean> bagList = giftsByCategory.get("背包");
                String gId = gift.id;
                String totalCountStr;
                // gsGCount holds the stack size of the entry being checked, and selectedPosition
                // is read before any removal so it can be shifted afterwards.
                int i, gsGCount = 0, selectedPosition = cGiftFragment.getSelectedPosition();
                List<Integer> delPos = new ArrayList<>();
                boolean toUnselect = false;
                // Stacks with the same id are used up in list order: for example, stacks of 2 at
                // index 2 and 3 at index 4 with count 4 remove index 2, leave 2 to take, and
                // reduce index 4 to 1.
                for (i = 0; i < bagList.size(); i++) {
                    if (bagList.get(i).id.equals(gId)) {
                        totalCountStr = bagList.get(i).num;
                        gsGCount = Integer.parseInt(totalCountStr);
                        // A larger stack is reduced and the loop stops, so nothing is removed.
                        if (gsGCount > count) {
                            bagList.get(i).num = (gsGCount - count) + "";
                            break;
                        } else if (gsGCount >= count) {
                            delPos.add(i);
                            if (selectedPosition == i)
                                toUnselect = true;
                            break;// 清除
                        } else {
                            // A smaller stack is removed whole and the remainder is carried on to
                            // the next stack with the same id.
                            delPos.add(i);
                            count = count - gsGCount;
                        }
                    }
                }

                if (delPos.size() > 0) {

                    int size = delPos.size();
                    // When the selected item survives, it moves up by the number of removed
                    // entries, for example from 4 to 3 after one removal.
                    if (!toUnselect) {
                        cGiftFragment.setSelectedPosition(selectedPosition - size);
                    }
                    // Removal runs from the highest index down so earlier removals do not shift
                    // the indices still waiting in delPos.
                    for (i = size - 1; i >= 0; i--) {
                        bagList.remove(delPos.get(i).intValue());
                    }
                }
                // The fragment redraws in both cases, and toUnselect tells it whether the
                // selection must be cleared.
                cGiftFragment.refresh(toUnselect);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Main send path from the send button: it posts the gift with gift.multClick as the click
     * count, picks the animation, posts the result events, marks the balance for reload and
     * restarts the combo countdown; a -999 failure asks the user to confirm and then resends
     * through sendGift.
     */
    public void requestSendGift(final GiftsListsInfo.GiftBean gift, final int gcount) {
        final String giftModel = inKnapsack ? "message_knapsack" : pageSource;
        // tradeNo and inKnapsack were set by onClick just before this call, so this method must
        // follow onClick's preparation.
        giftApi.sendGiftWithContinue(tradeNo, targetUid, gift, gcount + "", String.valueOf(gift.multClick), giftModel, extraParam, new HttpCallback2<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean result) {
                LoadingDialogUtil.dismissLoadingDialog();
                // Animation choice, gift "2242" handling and events match sendGift; see the
                // comments there for the branch rules and examples.
                if (!TextUtils.equals("2242", gift.id) && gift != null) {//排除幸运礼物
                    if (gift.clicknum > 0 && gcount >= gift.clicknum) {  //一次送出的个数已达到连击数
                        playComboAnimation(gift.url, gift.double_hit_svga_url, gcount, gift.id, gift.name, targetUid, gift.clicknum, gcount, gift.anim_type, "" + roomId);
                        clickCount = 0;
                    } else {
                        if (gift.clicknum > 0 && clickCount >= gift.clicknum) {//达到连击数
                            playComboAnimation(gift.url, gift.double_hit_svga_url, gcount, gift.id, gift.name, targetUid, gift.clicknum, clickCount, gift.anim_type, "" + roomId);
                            clickCount = 0;
                        } else if (gcount > 0) {
                            //连击数未到达,普通播放动画
                            if (TextUtils.isEmpty(gift.svg_url))
                                playGiftAnimation(gift.url, gcount, gift.id, gift.name, targetUid, gift.anim_type, "" + roomId);
                            else
                                playComboAnimation(gift.url, gift.svg_url, gcount, gift.id, gift.name, targetUid, gift.clicknum, clickCount, gift.anim_type, "" + roomId);
                        }
                    }
                }
                EventBus.getDefault().post(new GiftSendInfo(result));
                gift.choosenum = gcount + "";
                gift.giftModel = giftModel;
                if (TextUtils.equals("2242", gift.id)) {//幸运礼物
                    List<LuckGiftBackBean> lucky_arr = result.lucky_arr;
                    if (lucky_arr != null && lucky_arr.size() > 0) {
                        for (int i = 0, size = result.lucky_arr.size(); i < size; i++) {
                            try {
                                GiftsListsInfo.GiftBean cloneGift = gift.clone();
                                LuckGiftBackBean luckGiftBackBean = result.lucky_arr.get(i);
                                cloneGift.name = luckGiftBackBean.name;
                                cloneGift.svg_url = luckGiftBackBean.svg_url;
                                cloneGift.url = luckGiftBackBean.url;
                                cloneGift.num = luckGiftBackBean.giftnum + "";
                                cloneGift.id = luckGiftBackBean.giftid + "";
                                EventBus.getDefault().post(new GiftSentEvent(cloneGift));
                                playGiftAnimation(cloneGift.url, luckGiftBackBean.giftnum, cloneGift.id, cloneGift.name, targetUid, cloneGift.anim_type, "" + roomId);
                            } catch (Exception e) {
                                Logger.debug("GiftBean错误(2),e：" + e.getMessage());
                            }
                        }
                    } else
                        EventBus.getDefault().post(new GiftSentEvent(gift));
                } else
                    EventBus.getDefault().post(new GiftSentEvent(gift));
                // After a bag send, two cached values built from the key prefix are cleared.
                if (giftModel == "message_knapsack") {
                    new PrefsStore(PrefKeys.DEFAULT).putString(ConfigKeys.KeyPrefix.value + "message_new", "");
                    new PrefsStore(PrefKeys.DEFAULT).putString(ConfigKeys.KeyPrefix.value + "live_new", "");
                }
                // Marks the balance as stale so the next cached bind reloads it.
                PrefsStore sp = new PrefsStore(PrefKeys.DEFAULT);
                sp.putBoolean("GET_GIFTS_BALANCE", true);
                // Each successful send restarts the window, so quick repeated taps keep the combo
                // label running and the counters growing.
                startCountdown();
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialogUtil.dismissLoadingDialog();
                if (code == -1) {
                    if (getContext() != null)
                        ToastUtil2.show("网络连接失败，请检查您的网络");
                    return;
                }
                // -999 asks the user to confirm in a dialog; confirming calls sendGift with the
                // same gift and count, and both buttons close the dialog.
                if (code == -999) {
                    new ChoiceDialog(getContext(), R.style.CustomDialog, msg, new ChoiceDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, boolean flag) {
                            if (flag) {
                                sendGift(gift, gcount);//重新请求送礼接口
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }

                        }
                    }).builder().setCancelTextColor("#999999").setSubmitTextColor("#333333").setSubmitText("确认赠送").setCancelText("取消").setTitleText("提示").show();
                }
                // The -999 branch below is left empty because the dialog already showed the
                // message; 502 opens msg as a route and other codes toast it.
                if (msg != null) {
                    if (code == 502) {
                        if (getContext() != null)
                            SchemeRouter.handleUri(msg, getContext());
                        else
                            SchemeRouter.handleUri(msg, MiChatApplication.getInstance());
                    } else if (code == -999) {

                    } else {
                        ToastUtil2.show(msg);
                    }
                } else {
                    // A null message shows the generic failure toast; this also happens for -999
                    // when the dialog was shown with a null message.
                    ToastUtil2.show("礼物赠送失败");
                }

            }
        });
    }

    /**
     * Plain animation: it passes an empty svg address and zero click figures to the shared
     * animation manager.
     */
    public void playGiftAnimation(String url, int count, String id, String giftName, String targetId, String animType, String roomId) {
        GiftAnimationManager.getInstance().play(targetId, url, "", count, id, giftName, animType, roomId, 0, 0, "");
    }

    /**
     * Combo animation: it passes the svg address together with the gift's click threshold and the
     * current combo count to the same manager.
     */
    public void playComboAnimation(String url, String svgUrl, int count, String id, String giftName, String targetId, int clickNum, int clickCount, String animType, String roomId) {
        GiftAnimationManager.getInstance().play(targetId, url, svgUrl, count, id, giftName, animType, roomId, clickNum, clickCount, "");
    }

    public void setLongClickTips(int visibility) {

    }
}
