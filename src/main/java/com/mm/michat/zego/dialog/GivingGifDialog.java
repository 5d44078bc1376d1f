/*
 * Shows a bottom-anchored dialog for picking and sending gifts. Fragment arguments supply the
 * balance, the anchor and room ids, the send mode and an ordered map from tab title to gift list.
 * initView turns each non-null list into a GivingGifFragment page with a matching title, bound to
 * a ViewPager and a MagicIndicator. The send button takes the selected gift from the current page,
 * works out a count, passes it to the GiftSender singleton, and starts a one-second countdown that
 * tracks repeated taps on the same gift and updates the button label through a main-thread
 * Handler. EventBus subscribers, registered in onCreate and unregistered in onDestroyView, update
 * bag counts, fill the selected-gift info panel and apply backgrounds.
 */
package com.mm.michat.zego.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.fragment.GiftFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.fragment.GivingGifFragment;
import com.mm.michat.zego.widgets.ChooseGiftCountPop;
import com.mm.michat.zego.widgets.GifColorTransitionPagerTitleView;
import com.mm.michat.zego.widgets.giftAnimal.GiftItemLayout;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.RequiresApi;
import unnamed.ConfigKeys;
import unnamed.GiftSendCallback;
import unnamed.RefreshGiftEvent;
import unnamed.ViewPagerHelper;
import unnamed.ActionCallback;
import unnamed.GlideImageLoader;
import unnamed.GiftSender;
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
import unnamed.StringUtils;
import unnamed.BaseDialogFragment;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import unnamed.GiftSendResult;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;

public class GivingGifDialog extends BaseDialogFragment {

    private String TAG = "GivingGifDialog";
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.btn_gift_send)
    public RoundButton btn_gift_send;
    @BindView(R.id.ll_charge)
    public LinearLayout ll_charge;
    @BindView(R.id.ll_charge_total)
    public RelativeLayout ll_charge_total;
    @BindView(R.id.layout_data_total)
    public LinearLayout layout_data_total;
    @BindView(R.id.bg_gift_show_info)
    public ImageView bg_gift_show_info;
    @BindView(R.id.layout_gift_info_total)
    public ConstraintLayout layout_gift_info_total;
    @BindView(R.id.layout_gift_show_info)
    public LinearLayout layout_gift_show_info;
    @BindView(R.id.tv_gift_info_down)
    public TextView tv_gift_info_down;
    @BindView(R.id.svga_gift_img)
    public SVGAImageView svga_gift_img;
    @BindView(R.id.tv_gift_name)
    public TextView tv_gift_name;
    @BindView(R.id.layout_gift_top_name)
    public TextView layout_gift_top_name;
    @BindView(R.id.svga_head_top)
    public SVGAImageView svga_head_top;
    @BindView(R.id.svga_head_down)
    public SVGAImageView svga_head_down;
    @BindView(R.id.tv_gift_nickname_top)
    public TextView tv_gift_nickname_top;
    @BindView(R.id.tv_gift_nickname_down)
    public TextView tv_gift_nickname_down;
    @BindView(R.id.ll_choose_count)
    public LinearLayout ll_choose_count;
    @BindView(R.id.tv_gift_count)
    public TextView tv_gift_count;

    /**
     * Id of the gift last sent in the current combo window. sendGift compares it to decide whether
     * a tap continues the combo, and the countdown clears it to "" when the window ends.
     */
    private String lastGiftId ;

    /**
     * fragments and pageTitles are filled together in initView, so index i of each list matches
     * ViewPager page i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> pageTitles = new ArrayList<>();
    /**
     * Index of the page last reported by onPageSelected. It stays 0 until the first page change,
     * and sendGift uses it to pick the fragment to read from.
     */
    private int currentPage = 0;
    private String balance;
    private String anchorId;
    private String giftMode;
    private String roomId;
    private String initialGiftId;
    private String fromMode;
    /**
     * True while the selected page's gift type is "背包". It switches the send mode to
     * "live_knapsack" and makes the "all" count come from the gift's own num.
     */
    public boolean isBagMode = false;
    /**
     * Set before a bag request starts and cleared on both success and failure, so a second call
     * while one is in flight returns at once.
     */
    private boolean bagLoading = false;
    /**
     * Set once a gift is sent in bag mode. onDestroyView then posts "refresh_gift".
     */
    private boolean giftRefreshed = false;
    /**
     * clickCount counts taps on the same gift in the current window, and totalTimes adds up their
     * counts. giftNum is the count chosen in the popup, where -1 means "as many as possible".
     */
    private int clickCount = 1;
    private int totalTimes = 0;
    private int giftNum = 1;
    /**
     * Seconds left in the combo window. The Timer thread writes it and the Handler reads it for
     * the button label.
     */
    private int countdownSeconds;

    /**
     * Keyed by tab title. Insertion order gives the page order.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> giftMap;
    private ActionCallback giftClickListener;
    private int indicatorLineWidth;
    private ChooseGiftCountPop giftCountPop;

    /**
     * 送礼物请求的结果回调
     */
    private GiftSendCallback sendCallback = new GiftSendCallback() {
        @Override
        public void onSuccess(String giftId, Object o) {
            if (o != null){
                GiftSendResult result = (GiftSendResult) o;
                if (result != null && result.sendCount > 0){
                    int id = result.giftCount;
                }
            }
        }

        @Override
        public void onFail(int code, String msg, Object o) {
        }


    };


    /**
     * Ends a running combo window early: posts message 0 to restore the label and broadcast, then
     * stops the timer. Unlike expiry inside the timer task, it leaves clickCount, totalTimes and
     * lastGiftId as they are.
     */
    public void finishSendCycle(){
        if(countdownSeconds>0){
            handler.sendEmptyMessage(0);
            cancelCountdown();
        }
    }
    /**
     * Bound to the main looper so the Timer thread can change the button. Message 0 restores the
     * "赠送" label and posts "gift_message_by_double", and message 1 shows the remaining seconds as
     * "连击(n)".
     */
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // The message can arrive when the button field is not bound, so it is checked
                    // before use.
                    if(btn_gift_send!=null) {
                        btn_gift_send.setText("赠送");
                    }
                    BusEvent gift_message = new BusEvent("gift_message_by_double");
                    EventBus.getDefault().post(gift_message);
                    break;
                case 1:

                    if(btn_gift_send!=null) {
                        btn_gift_send.setText("连击(" + countdownSeconds + ")");
                    }
                    break;
            }
        }
    };
    public void setGiftClickListener(ActionCallback giftClickListener) {
        this.giftClickListener = giftClickListener;
    }
    /**
     * Stores the balance and refreshes the label only if the view already exists. Otherwise
     * initView shows the stored value later. An empty balance shows " 未知" instead of the coin
     * name.
     */
    public void setBalance(String balance){
        this.balance = balance;
        if(tv_money!=null) {
            tv_money.setText(TextUtils.isEmpty(balance) ? " 未知" : (MiChatApplication.coinName + " " + balance));
        }
    }
    private Timer timer = null;


    /**
     * Only the "背包" filter triggers a request, and bag items are requested with type 3. A null or
     * empty result leaves the fragment's list unchanged, while a failure shows a toast.
     */
    private void requestBagGifts(String filter, GiftFragment giftFragment) {
        if (bagLoading) return;

        if (TextUtils.equals("背包", filter)) {
            bagLoading = true;

            new GiftApi().getGiftBeans(3, new HttpCallback2<List<GiftsListsInfo.GiftBean>>() {
                @Override
                public void onSuccess(List<GiftsListsInfo.GiftBean> gifts) {
                    if (gifts != null && gifts.size() > 0 && giftFragment != null) {
                        giftFragment.setGifts(gifts);
                    }
                    bagLoading = false;
                }

                @Override
                public void onFail(int code, String msg) {
                    bagLoading = false;
                    ToastUtil2.show("礼物刷新失败(3)");

                }
            });
        }
    }
    /**
     * countdownSeconds is reset only when a timer exists. This method is also called from inside
     * the timer's own task, where cancelling the Timer is allowed.
     */
    public void cancelCountdown() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
                countdownSeconds = 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Treats the last page as the bag page and gives it the new list. It then sets is_show and
     * fans_is_show to 1 on every bag entry in giftMap, so onPageSelected stops posting the
     * "open_prop_bag" events for them. Exceptions are only printed.
     */
    public void refreshBagGifts(List<GiftsListsInfo.GiftBean> gift) {
        try {
            if(gift != null && gift.size() != 0 ){
                if(fragments != null && fragments.size() != 0){
                    GivingGifFragment lastFragment = (GivingGifFragment)fragments.get((fragments.size() - 1));
                    lastFragment.updateGifts(gift);
                    // 重置背包礼物的提示状态
                    List<GiftsListsInfo.GiftBean> package_fragment_list = giftMap.get("背包");
                    for (GiftsListsInfo.GiftBean giftBean : package_fragment_list){
                        giftBean.is_show = 1;
                        giftBean.fans_is_show = 1;
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * The navigator adapter reads pageTitles on demand, so initView must fill it before this runs.
     * ViewPagerHelper.bind keeps the indicator in step with paging. A tab tap calls
     * setCurrentItem, which reaches onPageSelected.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageTitles == null ? 0 : pageTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // indicatorLineWidth is set to 12dp in onViewCreated before initView calls this
                // method.
                indicator.setLineWidth(indicatorLineWidth);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                GifColorTransitionPagerTitleView pagerTitleView = new GifColorTransitionPagerTitleView(context);
                pagerTitleView.setText(pageTitles.get(index));
                pagerTitleView.setNormalColor(Color.parseColor("#737373"));
                pagerTitleView.setSelectedColor(Color.WHITE);
                pagerTitleView.setTextSize(15f);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return pagerTitleView;
            }
        };
        commonNavigator.setAdapter(adapter);
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * Registers for EventBus before any view exists and copies the arguments into fields. The send
     * mode is read under the key "git_mode".
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            balance = arguments.getString("balance");
            anchorId = arguments.getString("anchor_id");
            giftMode = arguments.getString("git_mode");
            roomId = arguments.getString("room_id");
            initialGiftId = arguments.getString("giftid");
            fromMode = arguments.getString("frommode");
            // If "gif_list" is absent, giftMap stays null and initView builds no pages.
            giftMap = (LinkedHashMap<String, List<GiftsListsInfo.GiftBean>>) arguments.getSerializable("gif_list");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Fixes the window at full width and 476dp high, anchored to the bottom with the
        // bottom-dialog animation and a transparent background.
        int dp476 = DensityUtil.dp2px(getActivity(),476);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = dp476;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
            window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent0));
        }


        View root = super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }
    /**
     * Cancels the timer so no more ticks update the button. The timer field and countdownSeconds
     * are left as they were. If a bag gift was sent, "refresh_gift" is posted before
     * unregistering.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer!=null)
            timer.cancel();
        if (EventBus.getDefault() != null) {
            if (giftRefreshed) {
                EventBus.getDefault().post(new BusEvent("refresh_gift"));
            }
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Posts RefreshGiftEvent and a sticky-flagged "gift_message_by_double" event before the base
     * dismissal runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        EventBus.getDefault().post(new RefreshGiftEvent());
        BusEvent gift_message = new BusEvent("gift_message_by_double");
        gift_message.setSticky(true);
        EventBus.getDefault().post(gift_message);
        super.onDismiss(dialog);

    }


    /**
     * Ignored once the fragment is detached. For "update_prop_gift", a count of 0 removes the bag
     * item at that position, and any other count is written to its num. For example, count 3 at
     * position 2 sets the third item's num to "3". A bad position throws inside the try and is
     * only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event) {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR2&& isDetached())return;

        if (event == null) {
            return;
        }

        try {
            if ("update_prop_gift".equals(event.getAction())) {


                int count = event.getCount();
                int position = event.getPosition();

                List<GiftsListsInfo.GiftBean> gifts = giftMap.get("背包");
                if (count == 0) {
                    gifts.remove(position);
                } else {
                    GiftsListsInfo.GiftBean gift = gifts.get(position);
                    gift.num = count + "";
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The count area toggles the popup, but only if initView created one. The three outer areas
     * dismiss the dialog. The charge row opens the pay screen, and the send button calls sendGift.
     */
    @OnClick({R.id.ll_charge,R.id.btn_gift_send,R.id.ll_choose_count
            ,R.id.laytou_live_gift_info_total
            ,R.id.layout_gift_show_info
            ,R.id.laytou_live_gift
            ,R.id.ll_charge_total})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_count:
                if (giftCountPop != null) {
                    if (giftCountPop.isShowing()) {
                        giftCountPop.dismiss();
                    } else {
                        //显示popwindow
                        giftCountPop.showPopupWindow(ll_choose_count);
                    }
                }
                break;
            case R.id.laytou_live_gift:
            case R.id.laytou_live_gift_info_total:
            case R.id.layout_gift_show_info:
                dismiss();
                break;
            case R.id.ll_charge:
                ActivityLauncher.openPayMoney(context);
                break;
            case R.id.btn_gift_send:
                sendGift();
                break;

        }
    }

    /**
     * All steps run inside one try, so any exception, such as a cast or index error, is printed
     * and nothing is sent.
     */
    private void sendGift() {
        try{
            GivingGifFragment fragment = (GivingGifFragment) fragments.get(currentPage);
            // A negative selected index means no gift is picked on the current page.
            if (fragment.getSelectedIndex() < 0) {
                ToastUtil2.show("请选择一种礼物");
                return;
            }
            GiftsListsInfo.GiftBean selectedGift = fragment.getSelectedGift();
            if(selectedGift == null) return;
            // Gifts whose type is "0" cannot be given and are stopped here.
            if(!TextUtils.isEmpty(selectedGift.type)&&selectedGift.type.equals("0")){
                ToastUtil2.show("不支持赠送");
                return;
            }
            // With giftNum -1, bag mode sends the gift's whole num. Otherwise it sends
            // balance/price with integer division, but at least 1. For example, balance 250 and
            // price 30 gives 8, while balance 20 and price 30 gives 0 and is raised to 1. A price
            // that parses to 0 throws and is caught. Any other giftNum is used as is.
            int sendGiftCount = giftNum == -1 ? (isBagMode ? (StringUtils.toInt((selectedGift.num))) :  StringUtils.toInt(balance) / (StringUtils.toInt(selectedGift.price)) < 1 ? 1 : StringUtils.toInt(balance) / (StringUtils.toInt(selectedGift.price))) : giftNum;

            // Sending the same id again continues the combo. Two taps of 10 give clickCount 2 and
            // totalTimes 20. A different id starts over at 1 and that tap's count.
            if (TextUtils.equals(lastGiftId, selectedGift.id)) {
                ++clickCount;
                totalTimes = totalTimes + sendGiftCount;
            } else {
                lastGiftId = selectedGift.id;
                clickCount = 1;
                totalTimes = sendGiftCount;
            }
            // The combo values are written onto the gift bean before it is handed to GiftSender.
            selectedGift.multClick = clickCount;
            selectedGift.totaltimes = totalTimes;
            // giftRefreshed is set even when the bag item has a num of 0, although only items with
            // num > 0 are actually sent.
            if (isBagMode) {
                giftRefreshed = true;
                if (StringUtils.toInt(selectedGift.num) > 0) {

                    // 赠送背包礼物
                    GiftSender.getInstance().setCallback(sendCallback);
                    GiftSender.getInstance().sendGift("","", getActivity(), selectedGift, anchorId,  "live_knapsack", roomId, sendGiftCount);
                }
            } else {

                // 发送礼物
                GiftSender.getInstance().setCallback(sendCallback);
                GiftSender.getInstance().sendGift("","", getActivity(), selectedGift, anchorId,  giftMode, roomId, sendGiftCount);
            }
            // Each tap restarts the window, even when a bag send was skipped.
            startCountdown();
            Logger.debug(TAG, "gif name = "+selectedGift.name+"----"+"gif price ="+selectedGift.price+"-----"+isBagMode);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Cancels any running window, then sets countdownSeconds to
     * GiftItemLayout.defaultDuration/1000 using integer division. The first tick comes after 100ms
     * and the rest every second. Each tick subtracts one: at 0 it resets the combo state and posts
     * message 0, and otherwise it posts message 1. For example, a default duration of 3000ms shows
     * 2, then 1, then resets.
     */
    private void startCountdown(){
        cancelCountdown();
        countdownSeconds = GiftItemLayout.defaultDuration/1000;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownSeconds-=1;
                if(countdownSeconds<=0){
                    clickCount = 1;
                    totalTimes = 0;
                    lastGiftId = "";
                    handler.sendEmptyMessage(0);
                    cancelCountdown();
                }else{
                    handler.sendEmptyMessage(1);
                }
            }
        },100,1000);
    }

    /**
     * The indicator width must be computed before initView, because initIndicator reads it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        indicatorLineWidth = DensityUtil.dp2px(getActivity(),12);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_giving_gifs;
    }


    /**
     * Builds pages, balance label, indicator, pager adapter and page listener, then the count
     * popup. The popup step may return early.
     */
    private void initView() {
        //初始化礼物,周星，礼物展示,
        if (giftMap!=null&&giftMap.size()!=0){
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : giftMap.entrySet()) {
                List<GiftsListsInfo.GiftBean> gifts = entry.getValue();
                // Null lists are skipped, so there can be fewer pages than map entries, but titles
                // and fragments stay aligned.
                if (gifts != null ) {
                    String filter = entry.getKey();
                    pageTitles.add(filter);
                    fragments.add(GivingGifFragment.newInstanceWithGiftId(context, gifts, filter, fromMode, initialGiftId));
                }
            }

        }

        tv_money.setText(TextUtils.isEmpty(balance) ? " 未知" : (MiChatApplication.coinName + " " + balance));
        initIndicator();
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Clears the selection on the previous page, then asks the new page to load bag gifts.
            // On the bag page it posts "open_prop_bag" once if any item has is_show 0. It also
            // posts "open_fans_prop_bag" with the show_num, name and url of the first item whose
            // fans_is_show is 0. currentPage is updated last, so preFragment still refers to the
            // page being left.
            @Override
            public void onPageSelected(int position) {
                //滑动到背包之后进行背包数据更新
                GivingGifFragment preFragment = (GivingGifFragment)fragments.get(currentPage);
                if(preFragment!=null){
                    //清除选中状态
                    preFragment.clearSelectionAndRefresh();

                }


                GivingGifFragment fragment = (GivingGifFragment)fragments.get(position);
                fragment.loadBagGifts();
                if(TextUtils.equals(fragment.getGiftType(),"背包")){

                    List<GiftsListsInfo.GiftBean> bag_gift_list = giftMap.get("背包");
                    if(bag_gift_list != null && bag_gift_list.size() != 0){
                        for (GiftsListsInfo.GiftBean giftBean : bag_gift_list){
                            if(giftBean.is_show == 0){
                                EventBus.getDefault().post(new BusEvent("open_prop_bag"));
                                break;
                            }
                        }
                        for (GiftsListsInfo.GiftBean giftBean : bag_gift_list){
                            if(giftBean.fans_is_show == 0){
                                BusEvent fanGiftEvent = new BusEvent("open_fans_prop_bag");
                                fanGiftEvent.setShowNum(giftBean.show_num);
                                fanGiftEvent.setName(giftBean.name);
                                fanGiftEvent.setUrl(giftBean.url);
                                EventBus.getDefault().post(fanGiftEvent);
                                break;
                            }
                        }
                    }

                    isBagMode = true;
                }else{
                    isBagMode = false;
                }
                currentPage = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The count choices come from system-parameter JSON stored in preferences. An empty list
        // returns before a popup is made, so the count area then does nothing. A parse error or a
        // missing list is caught and logged.
        try{
            PrefsStore sharedPreferences = new PrefsStore(PrefKeys.PREFS_NAME);
            String sysParamJson = sharedPreferences.getString(ConfigKeys.SettingApi.sysParamUrl,"");
            SysParamBean sysParamBean = new Gson().fromJson(sysParamJson,SysParamBean.class);
            if(sysParamBean != null){
                List<SysParamBean.ChooseGiftCountBean> gift_count_list = sysParamBean.seng_gift_num;
                if(gift_count_list.size() == 0) return;
                giftCountPop = new ChooseGiftCountPop(this,gift_count_list);
                giftCountPop.setListener(new ChooseGiftCountPop.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        try {
                            SysParamBean.ChooseGiftCountBean giftCountBean = (SysParamBean.ChooseGiftCountBean)adapter.getData().get(position);
                            String type = giftCountBean.type;
                            String gift_count = giftCountBean.gift_count;
                            // Type "0" stands for "as many as possible", which sendGift resolves
                            // at send time. Every other type uses the parsed gift_count. The label
                            // always shows the gift_count text.
                            if("0".equals(type)){
                                giftNum = -1;
                            }else{
                                giftNum = StringUtils.toInt(gift_count);
                            }
                            tv_gift_count.setText(gift_count);
                            giftCountPop.dismiss();
                        }catch (Exception e){
                        }

                    }
                });
            }
        }catch (Exception e){
            Logger.error("选择礼物数量,e:"+e.getMessage());
        }

    }


    //选中礼物后的展示处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSelectedEvent event) {
        if(event == null) return;
        GiftsListsInfo.GiftBean giftBean = event.getGift();
        if(giftBean == null) return;
        if(giftBean.isSelected){


            bg_gift_show_info.setVisibility(View.GONE);
            bg_gift_show_info.setBackground(null);
            layout_data_total.setVisibility(View.GONE);
            layout_gift_info_total.setVisibility(View.GONE);
            GiftsListsInfo.Zhouxing zhouxing = giftBean.zhouxing;
            if(zhouxing != null ){
                if(!TextUtils.isEmpty(zhouxing.getManname()) || !TextUtils.isEmpty(zhouxing.getGirlname())){
                    //显示周星冠名信息
                    layout_gift_show_info.setVisibility(View.VISIBLE);
                    layout_gift_top_name.setText(giftBean.name+"-"+"周星冠名");
                    if(!TextUtils.isEmpty(zhouxing.getMan()) && zhouxing.getMan().startsWith("http")){
                        GlideImageLoader.displayImageRadius(context, zhouxing.getMan(), svga_head_top,54);
                    }
                    if(!TextUtils.isEmpty(zhouxing.getManname())){
                        tv_gift_nickname_top.setText(zhouxing.getManname()+"");
                    }
                    if(!TextUtils.isEmpty(zhouxing.getGirl()) && zhouxing.getGirl().startsWith("http")){
                        GlideImageLoader.displayImageRadius(context, zhouxing.getGirl(), svga_head_down ,54);
                    }
                    if(!TextUtils.isEmpty(zhouxing.getGirlname())){
                        tv_gift_nickname_down.setText(zhouxing.getGirlname());
                    }
                    if(!TextUtils.isEmpty(giftBean.gift_backimg) && giftBean.gift_backimg.startsWith("http")){
                        GlideImageLoader.setBackgroundToView(context, giftBean.gift_backimg, layout_data_total);
                    }

                    // A tap forwards gift_action through onAction(1, action, "") only when the
                    // action is non-empty and a listener has been set.
                    layout_data_total.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!TextUtils.isEmpty(giftBean.gift_action)){
                                if(giftClickListener!=null) giftClickListener.onAction(1,giftBean.gift_action,"");
                            }
                        }
                    });



                    return;
                }else{
                    //显示周星的图片
                    layout_gift_show_info.setVisibility(View.VISIBLE);
                    // This image is made visible before its URL is checked. If the URL does not
                    // start with "http", it stays visible while the method falls through to the
                    // prompt panel.
                    bg_gift_show_info.setVisibility(View.VISIBLE);
                    String bg_url = zhouxing.getBackimg();
                    if(!TextUtils.isEmpty(bg_url) && bg_url.startsWith("http")){
                        GlideImageLoader.displayImageRadius(context,bg_url,bg_gift_show_info,16);
                        bg_gift_show_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!TextUtils.isEmpty(giftBean.gift_action)){
                                    if(giftClickListener!=null) giftClickListener.onAction(1,giftBean.gift_action,"");
                                }
                            }
                        });
                        return;
                    }
                }
            }
            if(!TextUtils.isEmpty(giftBean.prompt)){

                layout_gift_show_info.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(giftBean.url) && giftBean.url.startsWith("http")){
                    GlideImageLoader.displayImageDefault(context, giftBean.url  , svga_gift_img);
                }
                tv_gift_name.setText(giftBean.name+"");
                // The prompt is rendered as HTML, so markup in it changes the text's styling.
                tv_gift_info_down.setText(Html.fromHtml(giftBean.prompt ));

                if(!TextUtils.isEmpty(giftBean.gift_backimg) && giftBean.gift_backimg.startsWith("http")){
                    GlideImageLoader.setBackgroundToView(context, giftBean.gift_backimg, layout_gift_info_total);
                }
                layout_gift_info_total.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(giftBean.gift_action)){
                            if(giftClickListener!=null) giftClickListener.onAction(1,giftBean.gift_action,"");
                        }
                    }
                });
            }else{
                // Without a prompt there is nothing to show, so the area is hidden but keeps its
                // space.
                layout_gift_show_info.setVisibility(View.INVISIBLE);
            }


        }else{
            layout_gift_show_info.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ignored when the fragment is detached or hidden. It needs both a drawable and a target view,
     * and applies the drawable to that view and makes it visible. Exceptions are only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundSetEvent backgroundSetEvent) {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR2&& (isDetached()||isHidden()))return;

        if (backgroundSetEvent == null) {
            return;
        }

        try {
            if(backgroundSetEvent.backgroundDrawable == null || backgroundSetEvent.targetView == null) return;
            backgroundSetEvent.targetView.setBackground(backgroundSetEvent.backgroundDrawable);
            backgroundSetEvent.targetView.setVisibility(View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
