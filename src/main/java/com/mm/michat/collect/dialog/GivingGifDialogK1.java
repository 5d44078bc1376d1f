/*
 * Shows a bottom-sheet dialog where the user picks a gift from tabbed groups and sends it to a
 * seat occupant in a live room (the host, a male guest or a female guest). The gift groups passed
 * in the arguments become one GivingGifFragment per tab in the ViewPager, and the last tab is
 * treated as the bag page. Pressing send reads the selected gift from the current page, works out
 * the count and combo tallies, and hands the gift to the GiftSender singleton. It then starts a
 * Timer whose ticks reach the main-thread handler to show a countdown on the send button. EventBus
 * events keep the bag counts and the gift info panel up to date. onCreate reads the arguments and
 * registers with the bus, initView runs from onViewCreated to build the tabs, and onDestroyView
 * cancels the timer and unregisters.
 */
package com.mm.michat.collect.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.bean.BlindSendGiftBean;
import com.mm.michat.liveroom.constants.LiveConstants;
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

import razerdp.basepopup.BasePopupWindow;
import razerdp.widget.QuickPopup;

import androidx.annotation.RequiresApi;
import unnamed.ConfigKeys;
import unnamed.GiftSendCallback;
import unnamed.RefreshGiftEvent;
import unnamed.ViewPagerHelper;
import unnamed.LiveRoomUtils;
import unnamed.ActionCallback;
import unnamed.GlideImageLoader;
import unnamed.GiftSender;
import unnamed.CommonNavigatorAdapter;
import unnamed.BusEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.IPagerIndicator;
import razerdp.widget.QuickPopupBuilder;
import unnamed.PrefsStore;
import unnamed.IPagerTitleView;
import razerdp.basepopup.QuickPopupConfig;
import unnamed.FragmentListPagerAdapter;
import unnamed.PrefKeys;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.GiftSelectedEvent;
import unnamed.StringUtils;
import unnamed.BaseDialogFragment;
import unnamed.AnimationUtil;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import unnamed.GiftSendResult;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;
import androidx.annotation.Nullable;

public class GivingGifDialogK1 extends BaseDialogFragment {
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.ll_charge)
    public LinearLayout ll_charge;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.ll_choose_count)
    public LinearLayout ll_choose_count;
    @BindView(R.id.tv_gift_count)
    public TextView tv_gift_count;
    @BindView(R.id.btn_gift_send)
    public RoundButton btn_gift_send;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_identity)
    public TextView tv_identity;
    @BindView(R.id.ll_change_love)
    public LinearLayout ll_change_love;
    @BindView(R.id.iv_love_arrow)
    public ImageView iv_love_arrow;
    @BindView(R.id.iv_gift_arrow)
    public ImageView iv_gift_arrow;
    @BindView(R.id.layout_gift_show_info)
    public LinearLayout layout_gift_show_info;
    @BindView(R.id.layout_gift_info_total)
    public ConstraintLayout layout_gift_info_total;
    @BindView(R.id.tv_gift_name)
    public TextView tv_gift_name;
    @BindView(R.id.layout_gift_top_name)
    public TextView layout_gift_top_name;
    @BindView(R.id.bg_gift_show_info)
    public SVGAImageView bg_gift_show_info;
    @BindView(R.id.svga_head_top)
    public SVGAImageView svga_head_top;
    @BindView(R.id.layout_data_total)
    public LinearLayout layout_data_total;
    @BindView(R.id.tv_gift_info_down)
    public TextView tv_gift_info_down;
    @BindView(R.id.svga_gift_img)
    public SVGAImageView svga_gift_img;
    @BindView(R.id.tv_gift_nickname_top)
    public TextView tv_gift_nickname_top;
    @BindView(R.id.tv_gift_nickname_down)
    public TextView tv_gift_nickname_down;
    @BindView(R.id.tv_love_name)
    public TextView tv_love_name;
    @BindView(R.id.svga_head_down)
    public SVGAImageView svga_head_down;
    /**
     * Coin balance as text, taken from the arguments or from setBalance; it is shown in tv_money
     * and parsed when the "all" count is computed for a non-bag gift.
     */
    private String balance;
    private String friendFee;
    /**
     * Current recipient; initView sets it from the seat matching giftWho or from toGiftUserId, and
     * the change-love popup can replace it.
     */
    private String targetUserId;
    private String roomId;
    private String anchorId;
    private String logTag = "GivingGifDialog";
    /**
     * fragments and tabTitles are parallel lists filled in initView in the map's order, so pager
     * position i shows fragments.get(i) under tabTitles.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Updated only at the end of onPageSelected, so inside that callback it still holds the page
     * being left.
     */
    private int currentPage = 0;
    private int itemMargin;
    private ChooseGiftCountPop giftCountPop;
    /**
     * Id of the gift sent last; a send with the same id continues the combo, and "" (set when a
     * combo ends) matches no gift.
     */
    private String lastGiftId;
    private List<BlindSendGiftBean> blindSendGifts;
    /**
     * Group name to gift list; the LinkedHashMap keeps insertion order, which fixes the tab order.
     * The bag list is looked up by the key "背包".
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> giftGroups;
    /**
     * True only while the last tab is selected; it switches the send to the bag path and the "all"
     * count to the gift's own num.
     */
    public boolean isBagPage = false;
    private String fromMode;
    private String giftId;
    private boolean hasSentBagGift = false;
    private String giftMode;
    private int clickCount = 1;  //当前用户连击次数
    private int totalCount = 0;  //当前用户送礼物总数
    /**
     * -1 stands for the "all" choice of the count popup; sendGift then derives the real count from
     * the balance or from the bag quantity.
     */
    private int giftCountPerClick = 1;//每次选中的礼物个数
    /**
     * Seat value from the arguments, compared with BlindSendGiftBean.getWho() to pick the first
     * recipient.
     */
    private int giftWho;
    private String toGiftUserId;
    private String toGiftName;
    private String toGiftHead;
    private String toGiftSex;
    private ActionCallback actionListener;
    /**
     * Sent as the first argument of every GiftSender.sendGift call; onCreate sets it from
     * toGiftUserId and is_add_friend.
     */
    private String addFriendFlag = "0"; //当前送礼是否加好友
    private String reservedText;
    private int reservedCount;
    /**
     * Seat picked in the change-love popup and not yet used by a send; -1 means none, and sendGift
     * clears it back to -1 after publishing it.
     */
    private int selectedWho = -1;

    /**
     * Installed on the GiftSender singleton right before each send; neither its success nor its
     * failure path changes any dialog field or view.
     */
    private GiftSendCallback giftSendCallback = new GiftSendCallback() {
        @Override
        public void onSuccess(String msg, Object data) {
            if (data != null) {
                GiftSendResult giftSendResult = (GiftSendResult) data;
                if (null != giftSendResult) {
                    if (giftSendResult.count > 0) {
                        int combo = giftSendResult.combo;
                    }
                }
            }
        }

        @Override
        public void onFail(int errcode, String msg, Object data) {

        }
    };

    /**
     * Bound to the main looper so the combo Timer, which runs on its own thread, can change the
     * send button only through messages: what 0 ends the combo, what 1 is a countdown tick.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //toggle to finish
                    if (btn_gift_send != null) {
                        btn_gift_send.setText("赠送");
                    }
                    // The same action is posted from onDismiss, so listeners get it both when a
                    // combo runs out and when the dialog closes.
                    BusEvent event = new BusEvent("gift_message_by_double");
                    EventBus.getDefault().post(event);
                    break;
                case 1:
                    //tick tock
                    if (btn_gift_send != null) {
                        // Shows comboCountdown as it is when the message is handled; the timer
                        // thread keeps changing it between the post and this point.
                        btn_gift_send.setText("连击(" + (comboCountdown) + ")");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * At most one timer is live, because startComboTimer always stops the previous one before
     * creating another.
     */
    private Timer comboTimer = null;
    /**
     * Seconds left in the current combo; a value above zero is how finishCombo tells that a combo
     * is running, and stopComboTimer puts it back to 0.
     */
    private int comboCountdown;

    private void animateArrow(float rotationBest, float rotationLast, View arrowView) {
    }

    /**
     * Builds a popup under ll_change_love with one button per entry in blindSendGifts, which
     * initView fills only when the host activity is a BaseLiveActivityK1.
     */
    private void showChangeLovePopup() {
        QuickPopup popup = QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_change_love)
                .config(new QuickPopupConfig()
                        .withShowAnimation(AnimationUtil.createVerticalSlide(200, -1f, 0))
                        .withDismissAnimation(AnimationUtil.createVerticalSlide(200, 0, -1f))
                        .offsetX(DensityUtil.dp2px(context, 2))
                        .offsetY(DensityUtil.dp2px(context, 10))
                        .dismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                animateArrow(180f, 0f, iv_love_arrow);
                            }
                        })
                        .backgroundColor(Color.parseColor("#00000000"))
                )
                .show(ll_change_love);
        // These settings are applied to the popup returned by show(), after it is already on
        // screen.
        popup.setOutSideDismiss(true);
        popup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        LinearLayout ll_who_base = popup.findViewById(R.id.ll_who_base);
        // Clears whatever rows the popup layout brings before adding one row per seat.
        ll_who_base.removeAllViews();
        for (BlindSendGiftBean blindSendGift : blindSendGifts) {
            View view = View.inflate(getContext(), R.layout.popup_change_love_item, null);
            RoundButton rb_who = view.findViewById(R.id.rb_who);
            int who = blindSendGift.getWho();
            // who 0 takes the host title for that seat's sex, 1 is labelled as the male guest, and
            // every other value as the female guest.
            rb_who.setText(who == 0 ? LiveRoomUtils.getHostTitle(blindSendGift.getSex()) : who == 1 ? "男嘉宾" : "女嘉宾");
            ll_who_base.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        popup.dismiss();
                        // Picking the person who is already the recipient only closes the popup,
                        // so a running combo keeps going.
                        if (blindSendGift.getUser_id().equals(targetUserId)) {
                            return;
                        }
                        // Any exception from the dismiss, the id comparison or the update is
                        // swallowed, leaving the recipient as it was.
                        updateBlindUserInfo(blindSendGift);
                    } catch (Exception e) {

                    }
                }
            });
        }
        animateArrow(0f, 180f, iv_love_arrow);
    }

    /**
     * Ends any running combo before switching, so the click and total tallies are not carried over
     * to a new recipient; the seat is kept in selectedWho for the next send.
     */
    private void updateBlindUserInfo(BlindSendGiftBean blindSendGift) {
        finishCombo();
        selectedWho = blindSendGift.getWho();
        tv_identity.setText(blindSendGift.getName());
        tv_love_name.setText(blindSendGift.getName());
        LiveRoomUtils.loadHead(blindSendGift.getHead(), cir_head);
        targetUserId = blindSendGift.getUser_id();
    }

    /**
     * The tab count comes from tabTitles, so this must run after initView has filled that list, as
     * it does. Clicking a title moves the pager, and ViewPagerHelper.bind keeps the strip in step
     * when the user swipes.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                GifColorTransitionPagerTitleView colorTransitionPagerTitleView = new GifColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#737373"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF7A21"));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied; only the title colours show the selected tab.
                return null;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);

    }

    /**
     * Steps: publish a pending seat choice, read the selection of the current page, work out the
     * count, update the combo tallies, send, then restart the countdown. Any exception is caught
     * and printed, and nothing further happens for that press.
     */
    private void sendGift() {
        try {
            if (selectedWho != -1) {
                // Written to the static BaseLiveActivityK1.giftTarget only once per popup choice;
                // later sends in the same combo leave it unchanged.
                BaseLiveActivityK1.giftTarget = selectedWho;
                selectedWho = -1;
            }
            // The cast relies on every page being a GivingGifFragment, which is all that initView
            // creates.
            GivingGifFragment giftFragment = (GivingGifFragment) fragments.get(currentPage);
            if (giftFragment.getSelectedIndex() < 0) {
                ToastUtil2.show("请选择一种礼物");
                return;
            }
            GiftsListsInfo.GiftBean gif = giftFragment.getSelectedGift();
            if (gif == null) {
                return;
            }
            int currentCount = giftCountPerClick;
            // The "all" choice: off the bag page it is balance / price rounded down, with a floor
            // of 1 (balance 1000 and price 300 give 3; balance 100 and price 300 give 0, raised to
            // 1). On the bag page it is the gift's whole num.
            if (giftCountPerClick == -1) {
                if (!isBagPage) {
                    int giftPrice = StringUtils.toInt(gif.price);
                    int giftTypeCount = StringUtils.toInt(balance) / giftPrice;
                    if (giftTypeCount < 1) {
                        giftTypeCount = 1;
                    }
                    currentCount = giftTypeCount;
                } else {
                    currentCount = StringUtils.toInt(gif.num);
                }
            }
            // Example: sending 10 of gift A and then 10 of A again gives clickCount 2 and
            // totalCount 20; sending gift B next resets to clickCount 1 and totalCount 10.
            if (TextUtils.equals(lastGiftId, gif.id)) {//连续点击相同的礼物
                clickCount++;
                totalCount += currentCount;
            } else {
                lastGiftId = gif.id;
                clickCount = 1;
                totalCount = currentCount;
            }
            // The tallies are stored on the gift bean itself, so the object handed to GiftSender
            // carries the combo state.
            gif.multClick = clickCount;
            gif.totaltimes = totalCount;
            Logger.debug("连击送礼，连击次数:" + gif.multClick + "，此次个数:" + currentCount + " 上次累计个数:" + totalCount + " 当前值gif.totaltimes:" + gif.totaltimes);
            // Bag sends use the "dating_knapsack" mode in place of giftMode and go out only while
            // num is above 0. hasSentBagGift is set either way, which makes onDestroyView post
            // "refresh_gift".
            if (isBagPage) {
                hasSentBagGift = true;
                if (StringUtils.toInt(gif.num) > 0) {
                    GiftSender.getInstance().setCallback(giftSendCallback);
                    GiftSender.getInstance().sendGift(addFriendFlag, anchorId, getActivity(), gif, targetUserId, "dating_knapsack", roomId, currentCount);
                }
            } else {
                GiftSender.getInstance().setCallback(giftSendCallback);
                GiftSender.getInstance().sendGift(addFriendFlag, anchorId, getActivity(), gif, targetUserId, giftMode, roomId, currentCount);
            }
            // Restarted on every press, so each send renews the full countdown.
            startComboTimer();
            Log.i(logTag, "gif name = " + gif.name + "----gif price =" + gif.price + "-----" + isBagPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The countdown starts at GiftItemLayout.defaultDuration / 1000 seconds. The first run comes
     * after 100 ms and later runs follow every 1000 ms. With 5000 ms the runs leave 4, 3, 2 and 1
     * (ticks), and the fifth run reaches 0 and finishes about 4.1 s after the send.
     */
    private void startComboTimer() {
        stopComboTimer();
        comboCountdown = GiftItemLayout.defaultDuration / 1000;
        comboTimer = new Timer();
        comboTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; the counters are reset here directly, while every view
                // change goes through the handler.
                comboCountdown -= 1;
                if (comboCountdown <= 0) {
                    clickCount = 1;  //当前用户连击次数
                    totalCount = 0;  //当前用户送礼物总数
                    lastGiftId = "";
                    //finish
                    handler.sendEmptyMessage(0);
                    // Cancelling from inside its own task is allowed and stops any further runs;
                    // it also nulls comboTimer and zeroes the countdown.
                    stopComboTimer();
                } else {
                    //tick
                    handler.sendEmptyMessage(1);
                }
            }

        }, 100, 1000);
    }

    /**
     * Public so the host can end a combo early, and also called by updateBlindUserInfo. Without a
     * running countdown it does nothing.
     */
    public void finishCombo() {
        if (comboCountdown > 0) {
            // Like the timer's own finish, this path resets clickCount, totalCount and
            // lastGiftId.
            clickCount = 1;
            totalCount = 0;
            lastGiftId = "";
            handler.sendEmptyMessage(0);
            stopComboTimer();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_giving_gifs_blind;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here in onCreate and is undone in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (null != arguments) {
            balance = arguments.getString("balance");
            friendFee = arguments.getString("friend_fee");
            anchorId = arguments.getString("anchor_id");
            giftWho = arguments.getInt("giftWho");
            giftMode = arguments.getString("git_mode");
            roomId = arguments.getString("room_id");
            fromMode = arguments.getString("frommode");
            giftId = arguments.getString("giftid");
            toGiftUserId = arguments.getString("toGiftUserId");
            toGiftName = arguments.getString("toGiftName");
            toGiftHead = arguments.getString("toGiftHead");
            toGiftSex = arguments.getString("toGiftSex");
            // Unchecked cast; the caller has to store a LinkedHashMap under "gif_list", and its
            // keys become the tab titles.
            giftGroups = (LinkedHashMap<String, List<GiftsListsInfo.GiftBean>>) arguments.getSerializable("gif_list");
            boolean isAddFriend = arguments.getBoolean("is_add_friend", false);
            // "0" only when there is no toGiftUserId and is_add_friend is false or absent; a
            // direct recipient or the flag alone gives "1".
            addFriendFlag = TextUtils.isEmpty(toGiftUserId) && !isAddFriend ? "0" : "1";
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is made full width, 506 dp tall and pinned to the bottom with the
        // bottom-sheet animation.
        int height = DensityUtil.dp2px(getActivity(), 506);
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = height;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            // A transparent window background, so only the layout's own drawing shows.
            window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (comboTimer != null) {
            comboTimer.cancel();
        }
        if (EventBus.getDefault() != null) {
            if (hasSentBagGift) {
                EventBus.getDefault().post(new BusEvent("refresh_gift"));
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Tells listeners to refresh gifts and repeats the combo-finished action, flagged sticky
        // through setSticky.
        EventBus.getDefault().post(new RefreshGiftEvent());
        BusEvent event = new BusEvent("gift_message_by_double");
        event.setSticky(true);
        EventBus.getDefault().post(event);
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemMargin = DensityUtil.dp2px(getActivity(), 10);
        initView();
    }

    /**
     * Handles two BusEvent actions on the main thread: a change in a bag quantity and a tap on a
     * user dialog item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent busEvent) {
        try {
            // Below API 18 the detached check is skipped; from API 18 on, events are ignored once
            // the fragment is detached.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !isDetached()) {
                if (busEvent == null) {
                    return;
                }
                String action = busEvent.getAction();
                // position indexes the "背包" list in giftGroups; a count of 0 removes that gift,
                // and any other count replaces its num with the count as text. Errors such as an
                // out-of-range position are caught and printed.
                if ("update_prop_gift".equals(action)) {
                    int num = busEvent.getCount();
                    int position = busEvent.getPosition();
                    List<GiftsListsInfo.GiftBean> gift_beans = giftGroups.get("背包");
                    if (num == 0) {
                        gift_beans.remove(position);
                    } else {
                        gift_beans.get(position).num = "" + num;
                    }
                } else if ("click_user_dialog_item".equals(action)) {
                    // A tap on a user dialog item closes this dialog.
                    dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the info panel for a newly selected gift. All three sub-panels are hidden first, then
     * at most one is shown: names from zhouxing, else the zhouxing svga background, else the
     * prompt card. Otherwise the panel stays invisible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSelectedEvent giftSelectEvent) {
        if (giftSelectEvent != null) {
            GiftsListsInfo.GiftBean gift = giftSelectEvent.getGift();
            if (null != gift) {
                if (gift.isSelected) {
                    bg_gift_show_info.setVisibility(View.GONE);
                    layout_data_total.setVisibility(View.GONE);
                    layout_gift_info_total.setVisibility(View.GONE);
                    //先展示周星,再动效,再静图
                    if (null != gift.zhouxing) {
                        // Either the man's or the girl's name is enough to choose the name card.
                        if (!TextUtils.isEmpty(gift.zhouxing.getManname()) || !TextUtils.isEmpty(gift.zhouxing.getGirlname())) {
                            layout_gift_show_info.setVisibility(View.VISIBLE);
                            layout_data_total.setVisibility(View.VISIBLE);
                            layout_gift_top_name.setText(gift.name + "-周星冠名");
                            // Images are loaded only when the string starts with "http"; otherwise
                            // the view keeps its previous content.
                            if (!TextUtils.isEmpty(gift.zhouxing.getMan()) && gift.zhouxing.getMan().startsWith("http")) {
                                GlideImageLoader.displayImageRadius(context, gift.zhouxing.getMan(), svga_head_top, 20);
                            }
                            if (!TextUtils.isEmpty(gift.zhouxing.getManname())) {
                                tv_gift_nickname_top.setText(gift.zhouxing.getManname() + "");
                            }
                            if (!TextUtils.isEmpty(gift.zhouxing.getGirl()) && gift.zhouxing.getGirl().startsWith("http")) {
                                GlideImageLoader.displayImageRadius(context, gift.zhouxing.getGirl(), svga_head_down, 20);
                            }
                            if (!TextUtils.isEmpty(gift.zhouxing.getGirlname())) {
                                tv_gift_nickname_down.setText(gift.zhouxing.getGirlname());
                            }
                            if (!TextUtils.isEmpty(gift.gift_backimg) && gift.gift_backimg.startsWith("http")) {
                                GlideImageLoader.setBackgroundToView(context, gift.gift_backimg, layout_data_total);
                            }
                            // Each card forwards the gift's gift_action with code 1, and only when
                            // both the action and a listener are set.
                            layout_data_total.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(gift.gift_action)) {
                                        if (actionListener != null) {
                                            actionListener.onAction(1, gift.gift_action, "");
                                        }
                                    }
                                }
                            });
                            // Returning here keeps the prompt card from being shown over the name
                            // card.
                            return;
                        } else {
                            layout_gift_show_info.setVisibility(View.VISIBLE);
                            bg_gift_show_info.setVisibility(View.VISIBLE);
                            // Without an "http" background the svga view is left visible but
                            // unloaded, and the method falls through to the prompt card.
                            String back_img = gift.zhouxing.getBackimg();
                            if (!TextUtils.isEmpty(back_img) && back_img.startsWith("http")) {
                                GlideImageLoader.displaySvga(context, back_img, bg_gift_show_info);
                                bg_gift_show_info.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(gift.gift_action)) {
                                            if (actionListener != null) {
                                                actionListener.onAction(1, gift.gift_action, "");
                                            }
                                        }
                                    }
                                });
                                return;
                            }
                        }
                    }
                    String prompt = gift.prompt;
                    if (!TextUtils.isEmpty(prompt)) {
                        layout_gift_show_info.setVisibility(View.VISIBLE);
                        layout_gift_info_total.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(gift.url) && gift.url.startsWith("http")) {
                            GlideImageLoader.displaySvga(context, gift.url, svga_gift_img);
                        }
                        tv_gift_name.setText(gift.name + "");
                        // prompt is parsed as HTML, so markup in it is rendered as styling.
                        tv_gift_info_down.setText(Html.fromHtml(prompt));
                        if (!TextUtils.isEmpty(gift.gift_backimg) && gift.gift_backimg.startsWith("http")) {
                            GlideImageLoader.setBackgroundToView(context, gift.gift_backimg, layout_gift_info_total);
                        }
                        layout_gift_info_total.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(gift.gift_action)) {
                                    if (actionListener != null) {
                                        actionListener.onAction(1, gift.gift_action, "");
                                    }
                                }
                            }
                        });
                    } else {
                        // INVISIBLE rather than GONE, so the panel keeps its space and the layout
                        // below does not shift.
                        layout_gift_show_info.setVisibility(View.INVISIBLE);
                    }
                } else {
                    layout_gift_show_info.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Dispatches taps by view id: the count chooser, send, three containers that close the dialog,
     * recharge, seat change and the recipient's avatar.
     */
    @OnClick({2131362065, 2131363572, 2131363573, 2131363578, 2131363569, 2131362178, 2131363488, 2131363489, 2131363258})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_count:
                // giftCountPop stays null when the settings gave no count options, and then this
                // tap does nothing.
                if (giftCountPop != null) {
                    if (giftCountPop.isShowing()) {
                        giftCountPop.dismiss();
                    } else {
                        giftCountPop.showPopupWindow(ll_choose_count);
                        animateArrow(0f, -180f, iv_gift_arrow);
                    }
                }
                break;
            case R.id.btn_gift_send:
                sendGift();
                break;
            case R.id.laytou_live_gift_info_total:
                dismiss();
                break;
            case R.id.layout_gift_show_info:
                dismiss();
                break;
            case R.id.laytou_live_gift:
                dismiss();
                break;
            case R.id.ll_charge:
                // Opens the recharge screen; the shown balance changes only if the host later
                // calls setBalance.
                ActivityLauncher.openPayMoney(context);
                break;
            case R.id.ll_change_love:
                showChangeLovePopup();
                break;
            case R.id.cir_head:
                LiveRoomUtils.showUserInfo(context, targetUserId, anchorId, roomId);
                break;
        }
    }

    /**
     * Receives gift_action clicks from the info cards, always with code 1.
     */
    public void setActionListener(ActionCallback actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Order matters: the tabs and fragments are built before initIndicator and the pager adapter
     * read them, and the recipient is picked last so toGiftUserId can override the seat match.
     */
    private void initView() {
        // While recording, the add-friend tip is hidden and the recipient name is cut to 7
        // characters.
        if (LiveConstants.isRecording) {
            tv_tips.setVisibility(View.GONE);
            InputFilter[] inputFilterArray = new InputFilter[1];
            inputFilterArray[0] = new InputFilter.LengthFilter(7);
            tv_love_name.setFilters(inputFilterArray);
        }
        if (giftGroups != null && giftGroups.size() != 0) {
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> currentGift : giftGroups.entrySet()) {
                List<GiftsListsInfo.GiftBean> giftList = currentGift.getValue();
                // Groups whose list is null get no tab and no fragment.
                if (giftList != null) {
                    String key = currentGift.getKey();
                    tabTitles.add(key);
                    fragments.add(GivingGifFragment.newInstanceWithGiftId(context, giftList, key, fromMode, giftId));
                }
            }
        }
        // An empty or null balance is shown as " 未知" without the coin name.
        tv_money.setText(!TextUtils.isEmpty(balance) ? MiChatApplication.coinName + " " + balance : " 未知");
        tv_tips.setText("送" + friendFee + "聊币礼物可以加好友");
        initIndicator();
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // currentPage still points at the page being left, so this clears the selection
                // there.
                GivingGifFragment giftFragment = (GivingGifFragment) fragments.get(currentPage);
                if (giftFragment != null) {
                    giftFragment.clearSelectionAndRefresh();
                }
                List<GiftsListsInfo.GiftBean> gift_beans = giftGroups.get("背包");
                int size = tabTitles.size();
                // The bag page is recognised by position (the last tab), while its gifts are read
                // by the "背包" key; the two describe the same page only when that key was put into
                // the map last.
                if (position == size - 1) {
                    if (gift_beans != null) {
                        if (gift_beans.size() != 0) {
                            for (GiftsListsInfo.GiftBean gift : gift_beans) {
                                // Each loop stops at its first match, so at most one
                                // "open_prop_bag" and one "open_fans_prop_bag" event are posted
                                // per visit; the fans event carries that gift's show_num, name and
                                // url.
                                if (gift.is_show == 0) {
                                    EventBus.getDefault().post(new BusEvent("open_prop_bag"));
                                    break;
                                }
                            }
                            for (GiftsListsInfo.GiftBean gift : gift_beans) {
                                if (gift.fans_is_show == 0) {
                                    BusEvent fansGiftEvent = new BusEvent("open_fans_prop_bag");
                                    fansGiftEvent.setShowNum(gift.show_num);
                                    fansGiftEvent.setName(gift.name);
                                    fansGiftEvent.setUrl(gift.url);
                                    EventBus.getDefault().post(fansGiftEvent);
                                    break;
                                }
                            }
                        }
                    }
                    isBagPage = true;
                } else {
                    isBagPage = false;
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //初始化礼物数量选择对话框
        String categoryJson = new PrefsStore(PrefKeys.SETTINGS).getString(ConfigKeys.SettingApi.sysParamUrl, "");
        Gson gson = new Gson();
        SysParamBean sysParamBean = gson.fromJson(categoryJson, SysParamBean.class);
        if (sysParamBean != null) {
            try {
                if (sysParamBean.seng_gift_num.size() != 0) {
                    if (getContext() != null) {
                        giftCountPop = new ChooseGiftCountPop(this, sysParamBean.seng_gift_num);
                        giftCountPop.setListener(new ChooseGiftCountPop.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                try {
                                    SysParamBean.ChooseGiftCountBean chooseGiftCountBean = (SysParamBean.ChooseGiftCountBean) adapter.getData().get(position);
                                    String type = chooseGiftCountBean.type;
                                    String gift_count = chooseGiftCountBean.gift_count;
                                    // type "0" is the "all" choice and maps to -1; other types
                                    // parse gift_count. If parsing fails the exception is
                                    // swallowed, leaving the count unchanged and the popup open.
                                    if ("0".equals(type)) {
                                        giftCountPerClick = -1;
                                    } else {
                                        giftCountPerClick = Integer.parseInt(gift_count);
                                    }
                                    // The label shows gift_count exactly as supplied, including
                                    // for the "all" choice.
                                    tv_gift_count.setText(gift_count);
                                    giftCountPop.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                        giftCountPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                animateArrow(-180f, 0f, iv_gift_arrow);
                            }
                        });
                    }
                }
            } catch (Exception e) {
            }
        }
        // When several seats match giftWho, the last one wins, because the loop does not stop at
        // the first match.
        if (getContext() instanceof BaseLiveActivityK1) {
            blindSendGifts = ((BaseLiveActivityK1) getContext()).getCurrentGiftInfo();
            for (BlindSendGiftBean blindSendGift : blindSendGifts) {
                if (blindSendGift.getWho() == giftWho) {
                    LiveRoomUtils.loadHead(blindSendGift.getHead(), cir_head);
                    tv_love_name.setText(blindSendGift.getName());
                    tv_identity.setText(blindSendGift.getName());
                    targetUserId = blindSendGift.getUser_id();
                }
            }
        }
        // A direct recipient from the arguments overrides whatever seat was matched above.
        if (!TextUtils.isEmpty(toGiftUserId)) {
            targetUserId = toGiftUserId;
            LiveRoomUtils.loadHead(toGiftHead, cir_head);
            tv_love_name.setText(toGiftName);
            tv_identity.setText(toGiftName);
        }
    }

    /**
     * Only a live timer is cancelled, and only then is comboCountdown reset; with no timer both
     * stay as they are.
     */
    public void stopComboTimer() {
        try {
            if (comboTimer != null) {
                comboTimer.cancel();
                comboTimer = null;
                comboCountdown = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides the label, the stored value feeds the "all" count in later sends.
     */
    public void setBalance(String balance) {
        this.balance = balance;
        if (tv_money != null) {
            tv_money.setText(!TextUtils.isEmpty(balance) ? MiChatApplication.coinName + " " + balance : " 未知");
        }
    }

    /**
     * Hands the new bag gifts to the last page, then marks every gift in the "背包" group as already
     * shown, so later visits to the bag tab post no open events for them. Errors are caught and
     * printed.
     */
    public void appendBagGifts(List<GiftsListsInfo.GiftBean> gift_beans) {
        try {
            if (null != gift_beans) {
                if (gift_beans.size() != 0) {
                    if (null != fragments) {
                        if (fragments.size() != 0) {
                            ((GivingGifFragment) fragments.get(fragments.size() - 1)).updateGifts(gift_beans);
                            List<GiftsListsInfo.GiftBean> gifts = giftGroups.get("背包");
                            for (GiftsListsInfo.GiftBean currentGift : gifts) {
                                currentGift.is_show = 1;
                                currentGift.fans_is_show = 1;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
