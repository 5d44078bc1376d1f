/*
 * Shows a bottom-anchored dialog where the user picks a gift from tabbed pages and sends it to the
 * user named in the arguments, with a count picker, a combo counter and a balance line. onCreate
 * reads the arguments and registers with EventBus. onViewCreated starts loadGiftData, which takes
 * the gift list from a 30-minute preference cache or from the network, then initData and initView
 * build one GiftFragment per tab and wire the pager, indicator and count popup. A send runs
 * sendSelectedGift, then sendGiftRequest, then onGiftSent, and finally startCountdown, whose timer
 * clears the combo state through uiHandler. selectedGift, sendCount, clickCount, lastGiftId,
 * bagSelected and currentPage carry state between these steps and their async callbacks.
 */
package com.mm.michat.home.ui.fragment;


import unnamed.ToastUtil;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.mm.michat.zego.fragment.GivingGifFragment;
import com.mm.michat.zego.widgets.ChooseGiftCountPop;
import com.mm.michat.zego.widgets.giftAnimal.GiftItemLayout;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadingDialogUtil;
import androidx.annotation.RequiresApi;
import unnamed.GiftSender;
import unnamed.ConfigKeys;
import unnamed.GiftSendCallback;
import unnamed.IntentNavigator;
import unnamed.ViewPagerHelper;
import unnamed.ActionCallback;
import unnamed.GlideImageLoader;
import unnamed.CommonNavigatorAdapter;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.IPagerIndicator;
import unnamed.PrefsStore;
import unnamed.IPagerTitleView;
import unnamed.HttpCallback2;
import unnamed.FragmentListPagerAdapter;
import unnamed.PrefKeys;
import unnamed.DensityUtil;
import unnamed.GiftApi;
import org.greenrobot.eventbus.Subscribe;
import unnamed.GiftSelectedEvent;
import unnamed.BackgroundSetEvent;
import unnamed.ApiClient;
import unnamed.StringUtils;
import unnamed.BaseDialogFragment;
import androidx.core.content.ContextCompat;
import unnamed.AppLogger;
import unnamed.GiftSendResult;
import unnamed.ConfirmDialog2;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;
import unnamed.SchemeRouter;
import unnamed.GiftSendInfo;
import unnamed.GiftSentEvent;

/**
 * Dialog fragment whose lifecycle callbacks drive loading, and whose click and EventBus handlers
 * drive sending; views are bound by ButterKnife in onCreateView and released in onDestroyView.
 */
public class CommonBottomGiftDialog extends BaseDialogFragment {

    private String logTag = CommonBottomGiftDialog.class.getSimpleName();

     
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it, after which
     * the bound view fields are cleared, which is why uiHandler null-checks btn_gift_send.
     */
    public Unbinder unbinder;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.ll_choose_count)
    public LinearLayout ll_choose_count;

    @BindView(R.id.tv_gift_count)
    public TextView tv_gift_count;
     

    @BindView(R.id.tv_money)
    public TextView tv_money ;

    @BindView(R.id.ll_money)
    public LinearLayout ll_money;

    @BindView(R.id.btn_pay)
    public RoundButton btn_pay ;

    @BindView(R.id.btn_gift_send)
    public RoundButton btn_gift_send ;

 

    /**
     * One GiftFragment per tab, built in initView; the index in this list is the ViewPager
     * position, and both currentPage and bagTabIndex index into it.
     */
    private List<Fragment> pages = new ArrayList<>();
    /**
     * Tab titles filled in the same loop as pages, so entry i names page i; the indicator's
     * getCount and getTitleView read from this list.
     */
    private List<String> tabTitles = new ArrayList<>();
    
    /**
     * True while the tab titled "背包" is current; it switches the send mode to "message_knapsack"
     * and makes the "max" count use the owned quantity instead of the balance.
     */
    public boolean bagSelected = false;
 

 

    /**
     * Receiver id from the "userid" argument; when it is empty, loadGiftData returns at once and
     * no tabs are built.
     */
    private String userId; 
    /**
     * Tab title to gift list, taken from giftsInfo.allgifts; a LinkedHashMap keeps the server
     * order, which becomes the tab order, and the "背包" list is edited in place after bag sends and
     * bus updates.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> giftsByTab;

 

    /**
     * Count picker, built only when the stored system parameters hold a non-empty seng_gift_num;
     * while it is null, the count button does nothing and giftCount stays 1.
     */
    private ChooseGiftCountPop giftCountPop ;

   
    /**
     * Gift being sent, re-read from the current page on every press; the async send callbacks and
     * onGiftSent read this field, so they act on the latest selection.
     */
    private GiftsListsInfo.GiftBean selectedGift  ;

 
    /**
     * Number of consecutive presses on the same gift while the combo window is open; it goes back
     * to 1 when the gift changes or the countdown expires, and is set to 0 after a combo animation
     * so the next press counts as 1.
     */
    private int clickCount = 1 ;
    /**
     * Sum of the counts sent during the current combo run; it restarts at the first send of a
     * different gift.
     */
    private int totalTimes = 0 ;
    /**
     * Count chosen in the popup; -1 means "as many as possible", which sendSelectedGift resolves
     * from the balance or from the bag quantity.
     */
    private int giftCount = 1;
    /**
     * Resolved count for the send in progress, and the count passed to the server and to the
     * animations.
     */
    private int sendCount = 1;
    /**
     * Send mode from the "gift_mode" argument (default "message"); it is replaced by
     * "message_knapsack" whenever the bag tab is selected.
     */
    private String giftMode;
    private GiftsListsInfo giftsInfo;
    private String otherId;
    /**
     * Preference key of the cached gift-list JSON; onGiftSent blanks this key after a bag send so
     * that the next open refetches the list.
     */
    private String messageCacheKey = ConfigKeys.GiftCache.KEY_PREFIX + "message_new";

    /**
     * Handles clicks on the gift info panels: for action type 1 with a non-empty string, it passes
     * that string to SchemeRouter in mode 1; other action types are ignored.
     */
    public ActionCallback giftActionListener = new ActionCallback() { 
        @Override
        public void onAction(int actionType, Object data, Object extra) {
            if(actionType == 1){
                String uri = (String) data;
                if(!TextUtils.isEmpty(uri)){  
                    SchemeRouter.handleUriInMode(uri, context,1);
                } 
            }
        }
    }; 
    private GiftApi giftService = new GiftApi();
    /**
     * Always sent as the remark in both send calls; nothing in this class assigns it.
     */
    private String remark = "";
    /**
     * Passed as the last animation argument of every single and combo animation call.
     */
    private String sendFlag = "0";
    /**
     * Page index recorded at the end of onPageSelected, so during that call it still names the
     * previous page, whose selection gets cleared.
     */
    private int currentPage = 0;
    /**
     * On success, resets clickCount to 1 once a positive threshold has been reached, e.g.
     * threshold 10 and count 10; failures are ignored.
     */
    private GiftSendCallback balanceListener = new GiftSendCallback() {
        @Override
        public void onSuccess(String message, Object result) {
            if (result == null) return;
            GiftSendResult sendResult = (GiftSendResult) result;
            if (sendResult == null) {
                return;
            }
            if (sendResult.threshold > 0 && sendResult.count >= sendResult.threshold) {
                clickCount = 1;
            }
        }

        @Override
        public void onFail(int errorCode, String errorMessage, Object result) {

        }
    };
    /**
     * Position of the "背包" tab in pages, or -1 when no such tab was built; updateBagCount reads
     * the bag page through it.
     */
    private int bagTabIndex = -1;
 

    /**
     * Bound to the main looper because the countdown ticks on a Timer thread and views must be
     * touched on the UI thread; message 0 ends the combo window and message 1 shows the seconds
     * left.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (btn_gift_send != null) {
                        btn_gift_send.setText("赠送");
                    }
                    // Posted each time the combo window closes, whether by expiry or by
                    // finishCountdown, so that other subscribers learn the run is over.
                    BusEvent busEvent = new BusEvent("gift_message_by_double");
                    EventBus.getDefault().post(busEvent);
                    break;

                case 1:
                    if (btn_gift_send != null) {
                        btn_gift_send.setText("连击"+"("+countdownSeconds+")");
                    }
                    break;
            }
        }
    };
    private Timer countdownTimer = null;
    /**
     * Seconds left in the combo window; cancelCountdown sets it to 0, so finishCountdown reads a
     * value above 0 as "a countdown is running".
     */
    private int countdownSeconds;
    /**
     * When true, onDestroyView posts "refresh_gift"; it starts false and nothing in this class
     * changes it.
     */
    private boolean needRefreshOnDestroy = false;
    /**
     * Guards handleBagTabSelected so that only one bag refresh request is in flight; both
     * callbacks clear it.
     */
    private boolean refreshingBag = false;
    /**
     * Last balance string given to setMoneyText; sendSelectedGift divides it by the gift price for
     * the "max" count.
     */
    private String money;
    /**
     * Id of the last gift sent; when the same id comes again, the combo counters grow instead of
     * restarting, and the countdown expiry sets it to null.
     */
    private String lastGiftId;
    @BindView(R.id.ll_moneytotal)
    public RelativeLayout ll_moneytotal ;

    @BindView(R.id.bg_gift_show_info)
    public ImageView bg_gift_show_info ; 

    @BindView(R.id.laytou_gift_totals)
    public RelativeLayout laytou_gift_totals ;

    @BindView(R.id.layout_gift_show_info)
    public LinearLayout layout_gift_show_info ;

    @BindView(R.id.layout_data_total)
    public LinearLayout layout_data_total ;
 

    @BindView(R.id.layout_gift_info_total)
    public ConstraintLayout layout_gift_info_total ;

    @BindView(R.id.layout_gift_top_name)
    public TextView layout_gift_top_name ;

    @BindView(R.id.svga_head_top)
    public SVGAImageView svga_head_top ;

    @BindView(R.id.svga_gift_img)
    public SVGAImageView svga_gift_img ;

    @BindView(R.id.svga_head_down)
    public SVGAImageView svga_head_down ;

    @BindView(R.id.tv_gift_nickname_top)
    public TextView tv_gift_nickname_top ;

    @BindView(R.id.tv_gift_name)
    public TextView tv_gift_name ;

    @BindView(R.id.tv_gift_nickname_down)
    public TextView tv_gift_nickname_down ;

    @BindView(R.id.tv_gift_info_down)
    public TextView tv_gift_info_down ;
 
	
	@BindView(R.id.tv_more)
    public TextView tv_more ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any view exists, so bus events can reach this fragment before its
        // views are bound; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString("userid");
            // Writes a static field shared with CustomMessage; onDismiss resets it to 0, so the
            // value holds only while the dialog is open.
            CustomMessage.SUMMARY_GIFT_INDEX = args.getInt("fromindex", 0);
            giftMode = args.getString("gift_mode", "message");
            otherId = args.getString("otherid", "");
        }
 

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_sendgiftsview2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId(); the views are bound right after, because the
        // window setup and the later callbacks use the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        //做底部对话框的代码
        int dialogHeight = DensityUtil.dp2px(getActivity(), 476);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Removes the decor view's default inset, so that MATCH_PARENT really spans the whole
            // screen width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            
            WindowManager.LayoutParams params = window.getAttributes();   
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = dialogHeight;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
             // A transparent window background lets only the layout's own background show around
             // the sheet.
             window.setBackgroundDrawable(ContextCompat.getDrawable(context,R.color.transparent0));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading begins once the views are bound, because both the cache path and the network
        // callbacks go straight into initView, which touches the pager and indicator.
        loadGiftData();
    }

 

    private void loadGiftData() {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        // Age in milliseconds of the stored list timestamp; if no timestamp was stored, the
        // default 0 makes the age the whole epoch time, so the cache counts as expired.
        long time = System.currentTimeMillis() - new PrefsStore(PrefKeys.prefsName).getLong("last_gift_timemessage_new", 0);
        // 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes; a list stored 10 minutes ago
        // (600,000 ms) is still used, one stored 31 minutes ago is refetched.
        boolean cacheExpired = time > 1000 * 60 * 30;
        if (!cacheExpired) {
            String giftData = new PrefsStore(PrefKeys.prefsName).getString(messageCacheKey, "");
            if (!StringUtils.isEmpty(giftData)) {
                giftsInfo = GiftsListsInfo.PaseJsonData(giftData);
            }
        }
        // giftsInfo is still null here when the cache has expired, is empty, or failed to parse,
        // and in each case the list is fetched.
        if (giftsInfo == null) {
            new GiftApi().getGiftList("0", "message_new", userId, new HttpCallback2<GiftsListsInfo>() {
                public void onSuccess(GiftsListsInfo response) {
                    giftsInfo = response;
                    initData();
                    // Passing false fetches the balance only if a past send set the
                    // "GET_GIFTS_BALANCE" flag, because a fresh list already carries a money
                    // value.
                    refreshBalance(false);
                }

                @Override
                public void onFail(int statusCode, String errorMsg) {
                    // On failure, falls back to the cached JSON whatever its age; if that is empty
                    // too, giftsInfo may stay null and initView builds no tabs but still sets up
                    // the indicator and pager.
                    String giftData = new PrefsStore(PrefKeys.prefsName).getString(messageCacheKey, "");
                    giftsInfo = GiftsListsInfo.PaseJsonData(giftData);
                    initData();
                    refreshBalance(true);
                }
            });
        } else {
            initData();
            // A cached list may carry an old money value, so the balance is always fetched on this
            // path.
            refreshBalance(true);
        }
    }

    /**
     * Fetches the balance when forced or when the "GET_GIFTS_BALANCE" flag is set; the flag is
     * cleared only after a reply with a non-empty rechargemoney, so a failed or empty reply leaves
     * it set for the next open.
     */
    private void refreshBalance(boolean force) {
        boolean needBalance = new PrefsStore(PrefKeys.prefsName).getBoolean("GET_GIFTS_BALANCE", false);
        if (!(force || needBalance)) {
            return;
        }
        new ApiClient().getPersonalListByString("balance", new HttpCallback2<PersonalListBean>() {
            public void onSuccess(PersonalListBean response) {
                if (response != null) {
                    // Called even when rechargemoney is empty, in which case setMoneyText shows "
                    // 未知".
                    setMoneyText(response.rechargemoney);
                    if (!TextUtils.isEmpty(response.rechargemoney)) {
                        new PrefsStore(PrefKeys.prefsName).putBoolean("GET_GIFTS_BALANCE", false);
                    }
                }
            }

            public void onFail(int statusCode, String errorMsg) {
            }
        });
    }

    private void initData() {
        if (giftsInfo != null) {
            giftsByTab = giftsInfo.allgifts;
            // Shows the money carried in the gift list at once; a later balance reply may
            // overwrite it.
            setMoneyText(giftsInfo.money);

        }
        initView();
    }

    private void initView() {
        // With a null or empty map, the loop is skipped, but the count popup, indicator and pager
        // below are still set up with no pages.
        if (giftsByTab != null && giftsByTab.size() != 0) {
            pages.clear();

            int index = -1;
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : giftsByTab.entrySet()) {
                if (entry.getValue() != null) {
                    // The index advances only for non-null lists, so it matches the page position;
                    // e.g. if the second of three entries is null, the third entry becomes page 1.
                    index++;
                    String key = entry.getKey();
                    tabTitles.add(key);
                    pages.add(GiftFragment.newInstance(entry.getValue(), "", "message", entry.getKey(), "message_new"));
                    if (TextUtils.equals("背包", key)) {
                        bagTabIndex = index;
                    }

                 
                }
            }
        }
 
        // 初始化数量选择
        try {
            // System parameters are stored as JSON in the settings preferences; an empty string
            // makes Gson return null, which keeps the default count of 1.
            String params = new PrefsStore(PrefKeys.SP_SETTING).getString(ConfigKeys.SettingApi.sysParamUrl, "");
            Gson gson = new Gson();
            SysParamBean paramBean = gson.fromJson(params, SysParamBean.class);
            if (paramBean == null || paramBean.seng_gift_num.size() == 0) {
                // 使用默认值，不要做崩溃
            } else {
                giftCountPop = new ChooseGiftCountPop(this, paramBean.seng_gift_num);

                giftCountPop.setListener(new ChooseGiftCountPop.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        try {
                            // A type of "0" stands for the "max" option (giftCount -1); any other
                            // type parses gift_count, and if parsing fails the exception is
                            // swallowed, the count stays unchanged and the popup stays open.
                            SysParamBean.ChooseGiftCountBean countBean = (SysParamBean.ChooseGiftCountBean) adapter.getData().get(position);
                            String type = countBean.type;
                            String gift_count = countBean.gift_count;
                            if ("0".equals(type)) {
                                giftCount = -1;
                            } else {
                                giftCount = Integer.parseInt(gift_count);
                            }
                            // Shows the item's own gift_count text, even for the "max" option,
                            // whose numeric value is resolved only at send time.
                            tv_gift_count.setText(gift_count);
                            giftCountPop.dismiss();
                        } catch (Exception e) {
                        }

                    }
                });
            }
        } catch (Exception e) {
            AppLogger.error("选择礼物数量,e:" + e.getMessage());
        }


        // Built before the isAdded check, so the navigator is set even when the pager setup below
        // is skipped.
        initMagicIndicator();
        // initView can run from a network callback after the fragment has been detached, and
        // getChildFragmentManager would throw then, so the pager is left alone.
        if (!isAdded()) {
            return;
        }

        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), pages));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the selection on the page being left, before switching, so that only the
                // visible page holds a selection; sendSelectedGift reads the selection from
                // pages.get(currentPage).
                GiftFragment giftFragment = (GiftFragment) pages.get(currentPage);
                if (giftFragment != null) {
                    giftFragment.clearSelection(false);
                }
                giftFragment = (GiftFragment) pages.get(position);
                String tabTitle = giftFragment.getKey();
                // Starts a bag refresh request before bagSelected is updated; it does nothing for
                // tabs other than "背包".
                handleBagTabSelected(tabTitle, giftFragment);
                if (TextUtils.equals(tabTitle, "背包")) {
                    List<GiftsListsInfo.GiftBean> bagGifts = giftsByTab.get("背包");
                    if (bagGifts != null && bagGifts.size() != 0) {
                        // 只要有一个未启用，则打开背包功能
                        for (GiftsListsInfo.GiftBean gift : bagGifts) {
                            if (gift.is_show == 0) {
                                BusEvent eventOpen = new BusEvent("open_prop_bag");
                                EventBus.getDefault().post(eventOpen);
                                break;
                            }
                        }
                        for (GiftsListsInfo.GiftBean gift : bagGifts) {
                            if (gift.fans_is_show == 0) {
                                BusEvent eventOpen = new BusEvent("open_fans_prop_bag");
                                eventOpen.setShowNum(gift.show_num);
                                eventOpen.setName(gift.name);
                                eventOpen.setUrl(gift.url);
                                EventBus.getDefault().post(eventOpen);
                                break;
                            }
                        }
                    }
                    bagSelected = true;
                } else {
                    bagSelected = false;
                }
                // Recorded last, so that the clearing step above, on the next page change, targets
                // the page that was current until now.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Replaces the gifts on the bag page with the list from getGiftBeans(3); a null or empty reply
     * leaves the page as it was, and only the fragment is updated, not giftsByTab.
     */
    private void handleBagTabSelected(final String tabKey, final GiftFragment giftFragment) {
        if (refreshingBag) return;
        boolean continueRefresh = TextUtils.equals("背包", tabKey);
        if (!continueRefresh) return;
        refreshingBag = true;

        new GiftApi().getGiftBeans(3, new HttpCallback2<List<GiftsListsInfo.GiftBean>>() {
            @Override
            public void onSuccess(List<GiftsListsInfo.GiftBean> response) {
                if (response != null && response.size() > 0 && giftFragment != null) {
                    giftFragment.setGifts(response);
                }

                refreshingBag = false;
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                refreshingBag = false;
                ToastUtil2.show("礼物刷新失败(3)");
            }
        });
    }

    /**
     * Builds the tab strip from tabTitles and links it to viewPager; it returns early without a
     * context, in which case the strip stays empty.
     */
    private void initMagicIndicator() {
        if (getContext() == null) return;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line is 26 dp wide and 2 dp high, in the primary colour, with mode
                // 2 passed through.
                indicator.setMode(2);
                indicator.setLineWidth(DensityUtil.dp2px(CommonBottomGiftDialog.this.context, 26));
                indicator.setLineHeight(DensityUtil.dp2px(CommonBottomGiftDialog.this.context, 2));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //设置标题两边的间距
                int margin = DensityUtil.dp2px(getContext(), 17);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setPadding(margin, 0, margin, 0);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and onPageSelected then does the usual
                        // selection clearing and bag handling.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

        // 导航辅助工具，相互关联
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }


    /**
     * Handles the count picker, the shop link, the send button, both pay controls and the outer
     * area that closes the dialog.
     */
    @OnClick({2131362065, 2131362076, 2131363681, 2131363578, 2131363684, 2131365195, 2131363487})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_count:
                // Toggles the popup; when the system parameters had no counts, there is no popup
                // and the tap is ignored.
                if (giftCountPop != null) {
                    if (giftCountPop.isShowing()) {
                        giftCountPop.dismiss();
                    } else {
                        giftCountPop.showPopupWindow(ll_choose_count);
                    }

                }
                break;
			case R.id.tv_more:
				IntentNavigator.openGiftShop(context,"store","store",userId,"","","");
                  break;	
            case R.id.btn_gift_send:
                sendSelectedGift();
                break;
            // The balance row and the pay button lead to the same payment screen.
            case R.id.ll_money:
            case R.id.btn_pay:
                ActivityLauncher.openPayMoney(context);
                break;	
			case R.id.laytou_gift_totals:
				dismiss();
                break;			
        }
    }

   

    //点击赠送按钮调用，发送礼物
    private void sendSelectedGift() {
        try{
            // Reads the selection from the visible page; this relies on onPageSelected having kept
            // currentPage in step with the pager.
            GiftFragment giftFragment = (GiftFragment) pages.get(currentPage);
            selectedGift = giftFragment.getSelectedGift();

            if (selectedGift == null) {
                ToastUtil2.show("请选择一种礼物");
                return;
            }

            // Resolves "max" (-1): off the bag tab it is balance / price, at least 1; for example
            // money "1000" and price "30" give 33, while money "20" and price "30" give 0, which
            // becomes 1. On the bag tab it is the owned num.
            int gifCount = giftCount;
            if (gifCount == -1) {
                if (!bagSelected) {
                    int price = StringUtils.toInt(selectedGift.price);
                    // If the parsed price is 0, this division throws, and the catch at the end
                    // abandons the send without sending anything.
                    int countCanSend = StringUtils.toInt(money) / price;
                    if (countCanSend < 1) {
                        countCanSend = 1;
                    }
                    gifCount = countCanSend;
                } else {
                    gifCount = StringUtils.toInt(selectedGift.num);
                }
            }
            sendCount = gifCount;
            // Same gift again, so the combo grows: sending 10 of A twice gives clickCount 2 and
            // totalTimes 20; a send of B then restarts at clickCount 1 and totalTimes 1.
            if (TextUtils.equals(lastGiftId, selectedGift.id)) { // 同一种礼物，数量累加
                clickCount++;
                totalTimes = totalTimes + gifCount;
            } else {
                lastGiftId = selectedGift.id;
                clickCount = 1;
                totalTimes = gifCount;
            }
            // Stored on the gift object, because sendGiftRequest passes multClick to the server
            // and GiftSentEvent subscribers receive this object.
            selectedGift.multClick = clickCount;
            selectedGift.totaltimes = totalTimes;

            sendGiftRequest();

            AppLogger.debug(logTag, "gif name = "+selectedGift.name+"----gif price ="+selectedGift.price+"-----"+bagSelected);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Resend path used after the user confirms the -999 prompt; it calls the confirm variant with
     * sendCount and clickCount, and unlike sendGiftRequest it neither dismisses the loading dialog
     * nor restarts the countdown.
     */
    public void sendGift() {
        final String mode = bagSelected ? "message_knapsack" : giftMode;
        // The transaction id is the user id followed by epoch seconds, so two sends in the same
        // second share one id.
        String client_tran_id = UserSession.getInstance().getUserid()+ (System.currentTimeMillis() /1000);
        giftService.sendGiftConfirmWithMultCount(client_tran_id,"1",userId,
                selectedGift.id,sendCount + "",clickCount+"",mode,remark,
                new HttpCallback2<SendGiftBean>() {

                    @Override
                    public void onSuccess(SendGiftBean response) {
                        onGiftSent(response,mode);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // -1 is taken as a network failure and gets a fixed toast; a 502 carries a
                        // URI in errorMsg, which is routed; any other non-null message is shown as
                        // a toast.
                        if(errorCode == -1){
                            if(getContext()!=null){
                                ToastUtil.show2((Activity) getContext(), "网络连接失败，请检查您的网络");
                            }
                            return;
                        } else if(errorMsg != null){
                            if(errorCode == 502){
                                if(getContext() != null){
                                    SchemeRouter.handleUri(errorMsg,getContext());
                                }else{
                                    SchemeRouter.handleUri(errorMsg,MiChatApplication.getInstance());
                                }
                            }else {
                                ToastUtil2.show(errorMsg);
                            }
                        }
                    }
                });
    }

    /**
     * Closes the combo window at once if it is open: message 0 restores the label and posts the
     * event, then the timer stops. Unlike expiry, it leaves clickCount and lastGiftId as they are.
     */
    public void finishCountdown() {
        if(countdownSeconds > 0){
            uiHandler.sendEmptyMessage(0);
            cancelCountdown();
        }
    }

    public void sendGiftRequest() {
         final String mode = bagSelected ? "message_knapsack" : giftMode;

        String client_tran_id = UserSession.getInstance().getUserid()+(System.currentTimeMillis() /1000);
        // Sends the whole selectedGift with sendCount, the stored multClick and otherId; the mode
        // is fixed here, so a tab change during the request does not alter it.
        giftService.sendGiftWithOther(client_tran_id, userId, selectedGift, "" + sendCount, String.valueOf(selectedGift.multClick), otherId, mode, remark,
                new HttpCallback2<SendGiftBean>() {

                    @Override
                    public void onSuccess(SendGiftBean response) {
                        LoadingDialogUtil.dismissLoadingDialog();
                        onGiftSent(response, mode);
                        // The countdown restarts only after a successful send, so each success
                        // reopens the full combo window.
                        startCountdown();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        LoadingDialogUtil.dismissLoadingDialog();
                        if (errorCode == -1) {
                            if (getContext() != null) {
                                ToastUtil.show2((Activity) getContext(), "网络连接失败，请检查您的网络");
                            }
                            return;
                        }

                        // -999 asks the user to confirm; on confirm, sendGift resends with the
                        // same state. The code then falls through, and the -999 branch below skips
                        // the toast so that only the dialog shows.
                        if (errorCode == -999){
                            new ConfirmDialog2(getContext(), R.style.CustomDialog, errorMsg, new ConfirmDialog2.ConfirmDialogListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if(confirm){
                                        sendGift();
                                        dialog.dismiss();
                                    }else{
                                        dialog.dismiss();
                                    }
                                }
                            }).setCancelColor("#999999").setConfirmColor("#333333").setConfirmText("确认赠送").setCancelText("取消").show();
                        }

                        if (errorMsg != null) {
                            if (errorCode == 502) {
                                if (getContext() != null) {
                                    SchemeRouter.handleUri(errorMsg, getContext());
                                } else {
                                    SchemeRouter.handleUri(errorMsg, MiChatApplication.getInstance());
                                }
                            }else if(errorCode == -999){

                            } else {
                                ToastUtil2.show(errorMsg);
                            }
                        } else {
                            ToastUtil2.show("礼物赠送失败");
                        }
                    }
                });
    }

    private void onGiftSent(SendGiftBean response, String messageTag) {
        try {
            // Local copy of sendCount that hides the giftCount field; the animation rules below
            // compare it with the gift's clicknum.
            int giftCount = sendCount;
            // The gift with id "2242" skips the animations here; below, it animates each entry of
            // the reply's lucky_arr instead.
            boolean isLucky = TextUtils.equals("2242", selectedGift.id);
            if (!isLucky) {
                // Combo animation when one send reaches clicknum, with batDrum set to the count;
                // for example clicknum 10 and a send of 10 qualify on the first press.
                if (selectedGift != null && (selectedGift.clicknum > 0 && giftCount >= selectedGift.clicknum)) {
                    int batCount = selectedGift.clicknum;// 取豪华礼物的点击数量
                    int batDrum = giftCount;// 取当前的礼物连击数量
                    sendComboGift(selectedGift.url,selectedGift.double_hit_svga_url, batDrum, selectedGift.id, selectedGift.name, userId, batCount, batDrum, selectedGift.anim_type, sendFlag + "");
                    clickCount = 0 ;
                } else if (selectedGift != null && (selectedGift.clicknum > 0 && clickCount >= selectedGift.clicknum)) {
                    int batCount = selectedGift.clicknum;// 取豪华礼物的点击数量
                    int batDrum = clickCount;// 取当前的礼物连击数量
                    sendComboGift(selectedGift.url,selectedGift.double_hit_svga_url, giftCount, selectedGift.id, selectedGift.name, userId, batCount, batDrum, selectedGift.anim_type, sendFlag + "");
                    clickCount = 0 ;
                } else if (giftCount > 0) {
                    sendSingleGift(selectedGift.url, giftCount, selectedGift.id, selectedGift.name, userId, selectedGift.anim_type, sendFlag + "");

                }
            }

            // Posted for every successful send, before any per-gift events.
            EventBus.getDefault().post(new GiftSendInfo(response));
            selectedGift.choosenum = giftCount + "";
            selectedGift.giftModel  =  messageTag ;
            if(TextUtils.equals("2242",selectedGift.id)){
                if (response.lucky_arr != null  && response.lucky_arr.size() >0)
                {
                    // Each lucky entry becomes a clone of the selected gift with the entry's name,
                    // urls, count and id, so GiftSentEvent subscribers and the animation see the
                    // gift actually won; a failing entry is logged and the rest continue.
                    for(int i=0 , l = response.lucky_arr.size();i<l ;i++){
                        try{
                            GiftsListsInfo.GiftBean temp =(GiftsListsInfo.GiftBean) selectedGift.clone();  
                            LuckGiftBackBean bacL = response.lucky_arr.get(i) ;
                            temp.name = bacL.name ;
                            temp.svg_url =bacL.svg_url ;
                            temp.url = bacL.url ;
                            temp.num = bacL.giftnum + "" ;
                            temp.id =  bacL.giftid + "" ;
                            EventBus.getDefault().post(new GiftSentEvent(temp));
                            sendSingleGift(temp.url,bacL.giftnum,temp.id,temp.name ,userId,temp.anim_type, sendFlag + "");
                        }catch (Exception e){
                            AppLogger.error("GiftBean错误(3),e："+e.getMessage());
                        }
                     }
                }else{
                    EventBus.getDefault().post(new GiftSentEvent(selectedGift));
                }
            }else{
                EventBus.getDefault().post(new GiftSentEvent(selectedGift));
            }
             // After a bag send, the bag quantity is reduced and both gift caches are blanked, so
             // the next open of either list refetches from the server.
             if (messageTag == "message_knapsack") {
                updateBagAfterSend(selectedGift.choosenum,messageTag);
             
                 new PrefsStore(PrefKeys.prefsName).putString(ConfigKeys.GiftCache.KEY_PREFIX + "message_new", "");
                 new PrefsStore(PrefKeys.prefsName).putString(ConfigKeys.GiftCache.KEY_PREFIX + "live_new", "");
           }

            // Sets the flag so that the next open fetches the balance, and shows the money from
            // the reply right away.
            new PrefsStore(PrefKeys.prefsName).putBoolean("GET_GIFTS_BALANCE", true);
            setMoneyText(response.money);

            ToastUtil2.show("赠送成功");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only bag sends change bag quantities; num is the sent count as text, and unparsable text
     * counts as 0.
     */
    public void updateBagAfterSend(String num, String messageTag) {
        try {
            if (!TextUtils.equals("message_knapsack", messageTag)) {
                return;
            }
            int count = StringUtils.toInt(num, 0);
            updateBagCount("update_prop_gift", count);
         } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Subtracts num from the selected gift on the bag page: num "5" minus 3 leaves "2"; minus 5 or
     * more removes the gift from the "背包" list and refreshes with true. Errors such as a missing
     * bag tab (index -1) or a non-numeric num are swallowed.
     */
    public void updateBagCount(String type, int num) {
        try {
            final GiftFragment giftFragment = (GiftFragment) pages.get(bagTabIndex);
            GiftsListsInfo.GiftBean data = giftFragment.getSelectedGift();
            if (data != null) {
                final String key = "update_prop_gift";
                if (key.equals(type)) {
                    List<GiftsListsInfo.GiftBean> gifts = giftsByTab.get("背包");
                    int selectNum = Integer.parseInt(data.num) - num;
                    boolean giftEmpty = false;
                    if(selectNum <= 0){
                        gifts.remove(data);
                        giftEmpty = true ;
                    }else {
                        data.num = selectNum+"";
                    }
                    giftFragment.refresh(giftEmpty);
                }
            }

        } catch (Exception e) {
        }
    }

    private void startCountdown() {
        // Cancelling first keeps a single timer, so repeated sends restart the window instead of
        // stacking ticks.
        cancelCountdown();
        // Window length in whole seconds from the animation duration; were it 3000 ms, the ticks
        // would show (2), then (1), then reset the combo at 0.
        countdownSeconds = GiftItemLayout.defaultDuration / 1000;
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so the UI is updated only through uiHandler;
                // clickCount and lastGiftId are written from this thread.
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    clickCount = 1;
                    lastGiftId = null;
                    uiHandler.sendEmptyMessage(0);
                    cancelCountdown();
                } else {
                    uiHandler.sendEmptyMessage(1);
                }
            }
        }, 100, 1000);
    }

    /**
     * Plain animation request; the user id goes first to GiftSender and an empty string goes last.
     */
    public void sendSingleGift(String giftPic,int digit ,String giftId, String giftName, String uid,String animType,String temp) {
        GiftSender.getInstance().sendGiftSingle(uid,giftPic, digit,  giftId, giftName,animType, temp, "");
    }

    /**
     * Combo animation request that adds the background animation url, batCount (the threshold) and
     * batDrum (the count reached).
     */
    public void sendComboGift(String giftPic,String giftPicBackground,int digit ,String giftId, String giftName, String uid,int batCount  ,int batDrum,String animType,String temp) {
        GiftSender.getInstance().sendGiftCombo(uid,giftPic, giftPicBackground, digit,  giftId, giftName,animType,temp, batCount,  batDrum, "");
    }

    /**
     * Keeps the balance in money for the "max" count and in giftsInfo; an empty value shows " 未知",
     * while e.g. "120" shows the coin name, a space and 120.
     */
    public void setMoneyText(String myMoney) {

        try {
            this.money = myMoney;
            if (giftsInfo != null) {
                giftsInfo.money = myMoney;
            }
            if (tv_money != null) {
                tv_money.setText(!TextUtils.isEmpty(myMoney) ? MiChatApplication.coinName+" "+myMoney : " 未知");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets countdownSeconds only when a timer existed, which is the state finishCountdown
     * checks; exceptions are printed and ignored.
     */
    public void cancelCountdown() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                countdownSeconds = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the list to the last page and marks every bag gift as shown, so that selecting the
     * bag tab no longer posts the open events; a null or empty list changes nothing, and errors
     * are printed.
     */
    public void refreshGivingGifts(List<GiftsListsInfo.GiftBean> list) {
        try {
            if (list != null && list.size() != 0) {
                if (pages != null && pages.size() != 0) {
                    ((GivingGifFragment) pages.get(pages.size() - 1)).updateGifts(list);
                    // 背包礼物全部标记为已启用
                    for (GiftsListsInfo.GiftBean gift : giftsByTab.get("背包")) {
                        gift.is_show = 1;
                        gift.fans_is_show = 1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread for each selection change; it first hides all info panels, then
     * picks one: a naming panel, a banner image, a prompt panel, or none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSelectedEvent event) {
         if(event != null){
            GiftsListsInfo.GiftBean gift = event.getGift();
             if(gift != null){
                 if (gift.isSelected){
     					bg_gift_show_info.setVisibility(View.GONE);
					    bg_gift_show_info.setBackground(null);
					    layout_data_total.setVisibility(View.GONE);
                        layout_gift_info_total.setVisibility(View.GONE);
                        GiftsListsInfo.Zhouxing myZhou = gift.zhouxing;
                        // Naming panel, used when either name is present; the avatars load only
                        // from "http" urls with radius 54, and the method returns so the prompt
                        // panel is not shown.
                        if(myZhou != null && (!TextUtils.isEmpty(myZhou.getManname())||!TextUtils.isEmpty(myZhou.getGirlname())) ){  //周星冠名
                            layout_gift_show_info.setVisibility(View.VISIBLE);
                            layout_gift_top_name.setText(gift.name +"-周星冠名");
                            if(!TextUtils.isEmpty(myZhou.getMan()) && myZhou.getMan().startsWith("http")){
                                GlideImageLoader.displayImageRadius(context,myZhou.getMan() ,svga_head_top,54);
                            }
                            if(!TextUtils.isEmpty(myZhou.getManname())){
                                tv_gift_nickname_top.setText(myZhou.getManname()+"");
                            }
                            if(!TextUtils.isEmpty(myZhou.getGirl()) && myZhou.getGirl().startsWith("http")){
                               GlideImageLoader.displayImageRadius(context,myZhou.getGirl(),svga_head_down,54);
                            }
                            if(!TextUtils.isEmpty(myZhou.getGirlname())){
                                tv_gift_nickname_down.setText(myZhou.getGirlname());
                            }
    
                             if(!TextUtils.isEmpty(gift.gift_backimg) && gift.gift_backimg.startsWith("http")){
							GlideImageLoader.setBackgroundToView(context,gift.gift_backimg ,layout_data_total);
					   }
						layout_data_total.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) { 
								if(!TextUtils.isEmpty(gift.gift_action)){
									if(giftActionListener!=null){
										//点击跳转
										giftActionListener.onAction(1,gift.gift_action,"");
									}
								}
							}
						});
                        
                         
                            return;
                        }else if(myZhou != null){
                            layout_gift_show_info.setVisibility(View.VISIBLE);
                            bg_gift_show_info.setVisibility(View.VISIBLE);
                            String rightUrl = myZhou.getBackimg();
                             if(!TextUtils.isEmpty(rightUrl) && rightUrl.startsWith("http")){
                                GlideImageLoader.displayImageRadius(context,rightUrl, bg_gift_show_info,16);
                                bg_gift_show_info.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) { 
                                        if(!TextUtils.isEmpty(gift.gift_action)){
                                            if(giftActionListener != null){
                                                //点击跳转
                                                giftActionListener.onAction(1,gift.gift_action,"");
                                            }
                                        }
                                    }
                                });
                                
                                return;
                            }
                        }
                    
                       // Prompt panel: the prompt is rendered as HTML under the gift name and
                       // image, and its background comes from gift_backimg when that is an "http"
                       // url.
                       if(!TextUtils.isEmpty(gift.prompt)){
                        layout_gift_show_info.setVisibility(View.VISIBLE); 
                        if(!TextUtils.isEmpty(gift.url) && gift.url.startsWith("http")){
                                GlideImageLoader.displayImageDefault(context,gift.url, svga_gift_img);
                             }
                            tv_gift_name.setText(gift.name+"");
                            tv_gift_info_down.setText(Html.fromHtml(gift.prompt));
                            if(!TextUtils.isEmpty(gift.gift_backimg) && gift.gift_backimg.startsWith("http")){
							GlideImageLoader.setBackgroundToView(context,gift.gift_backimg ,layout_gift_info_total);
					   }
						layout_gift_info_total.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) { 
								if(!TextUtils.isEmpty(gift.gift_action)){
									if(giftActionListener != null){
										//点击跳转
										giftActionListener.onAction(1,gift.gift_action,"");
									}
								}
							}
						});
                    }else{
                        layout_gift_show_info.setVisibility(View.INVISIBLE);
                    }
                    
                 }else {   
                     // Deselecting hides the panel area but keeps its space in the layout.
                     layout_gift_show_info.setVisibility(View.INVISIBLE);
                
                    
                 }
             }  
         } 
    }  

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event) {
        try {
            // Events can still arrive between detach and unregistration, so they are dropped then;
            // the check runs only on API 18 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (event == null) return;

            final String type = event.getAction();
            if ("update_prop_gift".equals(type)) {
                // 更新背包的礼物数量
                int num = event.getCount();
                int index = event.getPosition();
                List<GiftsListsInfo.GiftBean> gifts = giftsByTab.get("背包");
                if (num == 0) {
                    gifts.remove(index);
                } else {
                    GiftsListsInfo.GiftBean gift = gifts.get(index);
                    gift.num = num + "";
                }
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundSetEvent event) {

        try {
            if (event != null) {
                Drawable backgroundDrawable = event.background;
                View targetView = event.targetView;

                if (backgroundDrawable != null && targetView != null){
                    targetView.setBackground(backgroundDrawable);
                   targetView.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the combo timer so that its ticks no longer post to uiHandler once the views are
        // unbound.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (EventBus.getDefault() != null && needRefreshOnDestroy) {
           EventBus.getDefault().post(new BusEvent("refresh_gift"));
        }

        // Resets the count shown and giftCount, so a reopened dialog starts at 1 rather than at
        // the last choice.
        if (tv_gift_count != null) {
            tv_gift_count.setText("1");
        }
        giftCount = 1;

        if (unbinder != null) unbinder.unbind();

        // Pairs with the register call in onCreate; without it, the bus would keep this fragment
        // and call its handlers on unbound views.
        EventBus.getDefault().unregister(this);
       
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets the static index set in onCreate before the base dismissal runs.
        CustomMessage.SUMMARY_GIFT_INDEX = 0;
        super.onDismiss(dialog);
    }
}
