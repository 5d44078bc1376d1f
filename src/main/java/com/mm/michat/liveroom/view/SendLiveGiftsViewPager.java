/*
 * A gift picker panel for a live room. setData takes the gift lists grouped by type and builds one
 * tab per group, and each tab is split into ViewPager pages of eight-gift grids with page dots
 * underneath. Tapping a grid item toggles the `isSelected` flag on the shared `currentGifts` list.
 * The send button passes the selected gift to `GiftSender` and starts a timer that counts down on
 * the button text. The constructor must run `initViews` first, because that lookup supplies the
 * `tabLayout`, send button and money views that the later `setData` call relies on.
 */
package com.mm.michat.liveroom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.zego.widgets.giftAnimal.GiftItemLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ViewPagerAdapter;
import unnamed.GiftSender;
import unnamed.GiftGridAdapter;
import unnamed.ITabEntity;
import unnamed.OnTabSelectListener;
import unnamed.StringUtils;
import unnamed.ActivityLauncher;
import unnamed.ToastUtil2;

public class SendLiveGiftsViewPager extends RelativeLayout {
    public String logTag = SendLiveGiftsViewPager.class.getSimpleName();
    public View rootView;
    public GiftsListsInfo giftsInfo;
    /**
     * Gift lists keyed by type name, taken from `giftsInfo.allgifts`; tab N is the Nth entry in
     * iteration order.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> giftsByType;
    public LinearLayout giftTypeLayout;
    public RoundButton sendButton;
    public LinearLayout moneyLayout;
    public TextView moneyText;

    private LayoutInflater inflater;
    /**
     * The list shown by the current tab; it is the map's own list, so selection flags set here
     * stay on those gift objects.
     */
    private List<GiftsListsInfo.GiftBean> currentGifts = new ArrayList<>();
    public ViewPager giftPager; // 礼物选择器
    private LinearLayout dotLayout; // 下面小点集合
    private int pageCount;
    /**
     * Gifts per grid page, used to work out `pageCount` in `showTab`.
     */
    private int pageSize = 8;
    /**
     * Index of the page whose dot is highlighted; `onPageSelected` uses it to un-highlight the old
     * dot.
     */
    private int currentPage = 0;//默认第一页是当前页
    private List<View> pageViews;
    private GiftGridAdapter[] gridAdapters = new GiftGridAdapter[0];
    public String extraParam = "";
    private String roomId;//房间id
    public String[] tabNames;
    public CommonTabLayout tabLayout;
    public TextView[] tabTextViews;
    private ArrayList<ITabEntity> tabItems = new ArrayList<ITabEntity>();
    public Context context;
    /**
     * Index into `currentGifts` of the selected gift, or -1 when none is selected; the send button
     * checks it.
     */
    private int selectedIndex = -1;
    public FragmentManager fragmentManager;
    private String channel;

    public SendLiveGiftsViewPager(Context context) {
        this(context, null);
    }

    public SendLiveGiftsViewPager(Context context, FragmentManager fragmentManager) {
        this(context, null, fragmentManager);
    }

    public SendLiveGiftsViewPager(Context context, AttributeSet attrs, final FragmentManager fragmentManager) {
        super(context, attrs);
        this.context = context;
        this.fragmentManager = fragmentManager;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_sendlivegifts, this);

        // At construction `giftsInfo` and `giftsByType` are still null, so `setupTabs` only finds
        // the pager and dot views. `initViews` finds its views and then returns before adding
        // listeners, because `tabNames` is null.
        setupTabs(giftsByType);
        initViews(getContext(), tabNames);
    }

    /**
     * 设置类型
     */
    private void setupTabs(Map<String, List<GiftsListsInfo.GiftBean>> giftTabs) {

        giftPager = findViewById(R.id.viewpager);
        dotLayout = findViewById(R.id.ll_dot);

        if (giftsInfo == null) {
            return;
        }

        if (giftTabs == null) {
            return;
        }
        if (giftTabs.size() == 0) {
            return;
        }


        if (giftTabs.size() > 0) {
            tabNames = new String[giftTabs.size()];
        }

        List<String> giftTabList = new ArrayList<>();

        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : giftTabs.entrySet()) {
            giftTabList.add(entry.getKey());
        }
        // Tab names come in map iteration order, the same order `showTab` walks to turn a tab
        // position into a gift list.
        for (int i = 0; i < giftTabList.size(); i++) {
            tabNames[i] = giftTabList.get(i).toString();
        }
        //默认选中第一个
        showTab(0);
        int size = tabNames.length;
        tabItems.clear();
        for (int i = 0; i < size; i++) {
            tabItems.add(new TabEntity(tabNames[i], 0, 0));
        }

        // `tabLayout` is non-null here only because the constructor's `initViews` call already
        // looked it up.
        tabLayout.setIndicatorColor(Color.parseColor("#ffffff"));
        tabLayout.setTabData(tabItems);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Scans the current list and returns the index of the first gift flagged as selected, or -1 if
     * there is none.
     */
    public int getCurrentSelectedId() {
        for (int i = 0; i < currentGifts.size(); i++) {
            if (currentGifts.get(i).isSelected) {
                return i;
            }
        }
        return -1;
    }


    public void setData(GiftsListsInfo giftsInfo, String roomId, String extraParam, String channel) {
        this.roomId = roomId;
        this.giftsInfo = giftsInfo;
        this.channel = channel;
        this.giftsByType = giftsInfo.allgifts;
        this.extraParam = extraParam;
        setupTabs(giftsByType);
        initViews(getContext(), tabNames);
    }


    public void clearSelection() {
        clearSelectionExcept(-1);
    }

    /**
     * Passing -1 clears every flag, since no index equals -1. Otherwise the gift at `exceptId`
     * keeps whatever state it has.
     */
    public void clearSelectionExcept(int exceptId) {
        for (int i = 0; i < currentGifts.size(); i++) {
            if (i != exceptId && currentGifts.get(i).isSelected) {
                currentGifts.get(i).isSelected = false;
            }
        }
    }

    //送礼动画
    public Timer countdownTimer = null;
    public int countdownSeconds;//动画倒计间的持续时间
    /**
     * Timer ticks arrive on a background thread. This handler runs on the main looper so the
     * button text is changed on the UI thread. Message 0 resets the label, and message 1 shows the
     * seconds left.
     */
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    sendButton.setText("赠送");
                    break;
                case 1:
                    sendButton.setText("连击(" + countdownSeconds + ")");
                    break;
            }

        }
    };

    public void initViews(Context context, String[] tabNames) {
        //礼物切换类型布局
        giftTypeLayout = findViewById(R.id.layout_gift_type);
        sendButton = findViewById(R.id.btn_gift_send);
        moneyText = findViewById(R.id.tv_money);
        moneyLayout = findViewById(R.id.ll_money);
        tabLayout = findViewById(R.id.commonTabLayout);

        // Before `setData` there are no tabs, so no click listeners are attached yet.
        if (tabNames == null) {
            return;
        }

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // `selectedIndex` is -1 after a tab switch or after the selected gift is tapped
                // again, so the user is asked to pick one.
                if (selectedIndex < 0) {
                    ToastUtil2.show("请选择一种礼物");
                    return;
                } else {
                    GiftsListsInfo.GiftBean giftListBean = currentGifts.get(selectedIndex);
                    // Sends one unit of the gift using the room, extra parameter and channel
                    // stored by `setData` or `setRoomAndChannel`. The countdown is then restarted
                    // for the combo label.
                    GiftSender.getInstance().sendGift("", "", SendLiveGiftsViewPager.this.context, giftListBean, roomId, extraParam, channel, 1);
                    startCountdown();
                    Log.i(logTag, "gift name = " + giftListBean.name);
                }
            }
        });

        moneyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openPayMoney(SendLiveGiftsViewPager.this.context);
            }
        });

        if (giftTypeLayout != null) {
            giftTypeLayout.removeAllViews();
        }
        if (giftsInfo != null) {
            // A missing balance shows ": 未知" here, while `setMoneyData` shows "未知" without the
            // colon.
            moneyText.setText(giftsInfo.money == null ? ": 未知" : giftsInfo.money);
        }
    }

    /**
     * 设置data数据
     */
    public void setRoomAndChannel(String roomId, String channel) {
        this.roomId = roomId;
        this.channel = channel;
    }

    /**
     * 设置ViewPager滑动的临界值
     */
    public void setTouchSlop(ViewPager view, int slop) {
        // Sets ViewPager's private `mTouchSlop` field by reflection; any failure is only printed
        // and the default slop stays.
        try {
            Field mTouchSlop = ViewPager.class.getDeclaredField("mTouchSlop");
            mTouchSlop.setAccessible(true);
            mTouchSlop.setInt(view, slop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showTab(int position) {
        if (giftsInfo == null) {
            return;
        }

        if (giftsByType == null) {
            return;
        }

        if (giftsByType.size() == 0) {
            return;
        }
        if (giftPager != null) {
            giftPager.removeAllViews();
        }

        int index = -1;

        // Counts entries until the index matches `position`. A position past the last entry leaves
        // `currentGifts` as it was.
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : giftsByType.entrySet()) {
            index++;
            if (index == position) {
                currentGifts = entry.getValue();
                break;
            }
        }

        // Switching tabs drops any earlier selection, both the flags and the stored index.
        clearSelection();
        selectedIndex = -1;

        // The page count rounds up, so 19 gifts give ceil(19 / 8) = ceil(2.375) = 3 pages. An
        // empty list gives 0 pages and no dots.
        pageCount = (int) Math.ceil((float) (currentGifts.size() * 1.0 / pageSize));
        pageViews = new ArrayList<View>();

        gridAdapters = new GiftGridAdapter[pageCount];
        for (int i = 0; i < pageCount; i++) {
            // 每个页面都是inflate出一个新实例
            GridView gridView = (GridView) inflater.inflate(R.layout.item_sendgifts_gridview, giftPager, false);
            // Every page's adapter gets the full gift list plus its page number.
            GiftGridAdapter adapter = new GiftGridAdapter(context, currentGifts, i);
            gridView.setAdapter(adapter);
            gridAdapters[i] = adapter;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.i(logTag, "view = " + view);
                    Log.i(logTag, "parent.getCount()=" + parent.getCount());
                    // The item id, not the in-page `position`, is used as the index into the full
                    // `currentGifts` list.
                    int nPos = (int) id;
                    boolean currentSelected = currentGifts.get(nPos).isSelected;
                    if (currentSelected) {
                        currentGifts.get(nPos).isSelected = false;
                    } else {
                        currentGifts.get(nPos).isSelected = true;
                    }

                    // Keeps at most one gift selected. Tapping a new gift clears the old one, and
                    // tapping the selected gift again leaves nothing selected.
                    clearSelectionExcept(nPos);

                    // Every page is refreshed, because the cleared gift may be on a different page
                    // from the tapped one.
                    for (int i = 0; i < gridAdapters.length; i++) {
                        gridAdapters[i].notifyDataSetChanged();
                    }
                    // This becomes -1 when the tap deselected the only selected gift.
                    selectedIndex = getCurrentSelectedId();
                    Log.i(logTag, "setOnItemClickListener position|" + position + "|id|" + id);
                }
            });
            pageViews.add(gridView);
        }
        // Replaces the pager adapter with the freshly built pages and sets a touch slop of 15.
        giftPager.setAdapter(new ViewPagerAdapter(pageViews, context));
        setTouchSlop(giftPager, 15);
        // Reset before the dots are rebuilt, so that `onPageSelected` un-highlights a dot that
        // exists.
        currentPage = 0;
        setOvalLayout();
    }

    /**
     * 连击时间
     */
    public void startCountdown() {
        stopCountdown();
        // Whole seconds from `GiftItemLayout.defaultDuration`. For example, if it were 3000 this
        // gives 3, and ticks at 0.1 s, 1.1 s and 2.1 s leave 2, 1 and then 0, which resets the
        // label.
        countdownSeconds = GiftItemLayout.defaultDuration / 1000;
        countdownTimer = new Timer();
        // Cancelling the old timer first means that repeated sends never leave two timers
        // decrementing the shared counter.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    countdownHandler.sendEmptyMessage(0);
                    // Called from the timer's own thread; it cancels this timer so no further
                    // ticks fire.
                    stopCountdown();
                } else {
                    countdownHandler.sendEmptyMessage(1);
                }
            }
        }, 100, 1000);//0.1秒后开始执行，间隔1S
    }

    public void stopCountdown() {
        try {
            // A null timer means no countdown is running, and the seconds are left untouched in
            // that case.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                countdownSeconds = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMoneyData(String money) {
        if (moneyText != null) {
            // Null or empty input shows "未知" instead of a blank balance.
            String items = StringUtils.isEmpty(money) ? "未知" : money;
            moneyText.setText(items);
        }
    }


    /**
     * 设置滑动的小圆点
     */
    public void setOvalLayout() {
        // Creates one dot per page of the current tab and highlights the first dot, which matches
        // the pager opening at page 0.
        dotLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            dotLayout.addView(inflater.inflate(R.layout.gift_dot, null));
        }
        // 默认显示第一页
        if (dotLayout.getChildCount() != 0) {
            dotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        }
        giftPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Moves the highlight from the dot at `currentPage` to the dot for the newly selected
            // page, then records that page.
            @Override
            public void onPageSelected(int index) {
                // 取消圆点选中
                dotLayout.getChildAt(currentPage).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                // 圆点选中
                dotLayout.getChildAt(index).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                currentPage = index;
            }
        });
    }
}
