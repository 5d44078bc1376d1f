/*
 * Shows a carousel of ads from the server, with indicator dots and a background image that is
 * hidden once the first ads are built. refreshAdList asks UserApiClient.reportScene for ads using
 * scene, mode and url; the first good response builds the pager through initAdBanner, and later
 * ones rebuild the pages and dots inside the existing adapter. Two clocks share state:
 * loopRunnable, posted on the handler, turns pages after each ad's keep time, and a
 * java.util.Timer counts remainingTime down by one second per tick while mIsAutoPlay is true, then
 * sends message 1 so the handler calls refreshAdList. controlBanner pauses both clocks and, on
 * resume, uses the elapsed time either to refresh or to choose the page to resume on.
 */
package com.mm.michat.ad_notice.widets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.mm.michat.R;
import com.mm.michat.ad_notice.bean.AdListBean;
import com.mm.michat.home.ui.activity.HomeActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdPagerAdapter;
import unnamed.DensityUtil;
import unnamed.FileLogger;
import unnamed.HttpCallback2;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.ToastUtil2;
import unnamed.UserApiClient;

public class NewAdLayout extends RelativeLayout {

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the view; loopRunnable is posted on it too. The layout is held only weakly; if
     * it has been collected, get() returns null and the resulting exception is caught and printed.
     */
    public static class AdHandler extends Handler {

        private WeakReference<NewAdLayout> adLayout;

        private AdHandler(WeakReference<NewAdLayout> weakReference) {
            adLayout = weakReference;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                // What 1 is the only message handled; the countdown timer and controlBanner send
                // it when remainingTime runs out.
                if (message.what == 1) {
                    Logger.debug("ADTEST", "handleMessage == 1");
                    adLayout.get().refreshAdList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created once, in initAdBanner; while it is null, refreshAdList takes the first-build path
     * instead of updating in place.
     */
    private AdPagerAdapter adPagerAdapter;

    /**
     * Sent with every reportScene request; set from the adlayout_mode attribute (default 0) or by
     * setMode.
     */
    private int mode = 0;
    /**
     * One inflated page per ad of a known type, refilled by inflateAdViews and handed to the
     * adapter when it is constructed.
     */
    private List<View> views;
    /**
     * Taken from the pager's superclass by reflection in hookEdgeEffects; if that fails they stay
     * null and clearEdgeEffects does nothing.
     */
    private EdgeEffect leftEdge, rightEdge;
    private LinearLayout layout;
    private ImageView imageView;
    /**
     * Index of the enabled indicator dot; onPageSelected disables it and enables the dot for the
     * new page.
     */
    private int currentIndex = 0;
    private String scene;
    private String url = "";
    private AdListBean adListBean;
    private BannerViewPager pager;
    /**
     * Delay of the most recently posted loopRunnable, rewritten on every post.
     */
    private long mDelayedTime = 5000;

    private AdHandler handler;
    /**
     * Lets the first build skip autoplay unless the home tab is "live"; it is cleared afterwards
     * so later builds always start paging.
     */
    private boolean firstLoad = true;

    /**
     * Wall-clock times set by controlBanner; their difference in whole seconds is the time the
     * banner was hidden.
     */
    private long pauseTime = 0;
    private long resumeTime = 0;

    public NewAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        handler = new AdHandler(new WeakReference<>(this));
        LayoutInflater.from(context).inflate(R.layout.layout_new_ad, this);
        pager = (BannerViewPager) findViewById(R.id.pager);
        layout = (LinearLayout) findViewById(R.id.ll_indicator);
        imageView = (ImageView) findViewById(R.id.iv_bg);

        // Without a pager in the inflated layout, attributes, margins and the first fetch are all
        // skipped.
        if (pager == null) return;

        hookEdgeEffects();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NewAdLayout);
        mode = array.getInt(R.styleable.NewAdLayout_adlayout_mode, 0);

        // -1 marks a margin attribute as unset, so the margin from the XML layout is kept.
        int adlayout_topMargin = array.getDimensionPixelSize(R.styleable.NewAdLayout_adlayout_topMargin, -1);
        int adlayout_bottomMargin = array.getDimensionPixelSize(R.styleable.NewAdLayout_adlayout_bottomMargin, -1);
        int adlayout_rightMargin = array.getDimensionPixelSize(R.styleable.NewAdLayout_adlayout_rightMargin, -1);
        int adlayout_leftMargin = array.getDimensionPixelSize(R.styleable.NewAdLayout_adlayout_leftMargin, -1);

        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        // Inside a RelativeLayout subclass, LayoutParams means RelativeLayout.LayoutParams; with
        // any other kind, the params are set back unchanged.
        if (layoutParams instanceof LayoutParams) {

            if (adlayout_topMargin != -1) {
                ((LayoutParams) layoutParams).topMargin = adlayout_topMargin;
            }
            if (adlayout_bottomMargin != -1) {
                ((LayoutParams) layoutParams).bottomMargin = adlayout_bottomMargin;
            }
            if (adlayout_rightMargin != -1) {
                ((LayoutParams) layoutParams).rightMargin = adlayout_rightMargin;
            }
            if (adlayout_leftMargin != -1) {
                ((LayoutParams) layoutParams).leftMargin = adlayout_leftMargin;
            }
        }
        pager.setLayoutParams(layoutParams);
        // Recycled only after the last attribute read.
        array.recycle();

        //有些地方进入首页时候可能是隐藏的状态，防止请求一次再次请求2次，先判断下首页是否为可见状态
        if (getVisibility() == View.VISIBLE) {
            refreshAdList();
        }
    }


    /**
     * Builds the adapter, page listener and dots, then starts autoplay; refreshAdList calls it
     * only while the adapter is null and the response has ads. No refresh countdown starts here;
     * it starts after a user drag or a resume through controlBanner.
     */
    private void initAdBanner() {
        try {
            FileLogger.writeLogToFile("ADTEST", "initAdBanner");
            if (views == null) {
                views = new ArrayList<>();
            }
            if (adListBean == null) return;
            if (adListBean.getData().size() <= 0) return;
            inflateAdViews(adListBean);
            adPagerAdapter = new AdPagerAdapter(getContext(), adListBean, views);
            pager.setAdapter(adPagerAdapter);
            // Added only here; later refreshes reuse the adapter, so this listener is not added
            // twice.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    clearEdgeEffects();
                }

                @Override
                public void onPageSelected(int position) {
                    //滑动到第几个
                    mCurrentItem = position;
                    if (layout == null) {
                        return;
                    }
                    // Dots exist only for data positions, and none at all for a single ad, so
                    // positions or dots that do not exist end the call before any dot is toggled.
                    if (position >= adListBean.getData().size()) {
                        return;
                    }
                    if (layout.getChildAt(currentIndex) == null) {
                        return;
                    }
                    if (layout.getChildAt(position) == null) {
                        return;
                    }
                    layout.getChildAt(currentIndex).setEnabled(false);
                    layout.getChildAt(position).setEnabled(true);
                    currentIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Logger.debug("ADTEST", "onPageScrollStateChanged = " + state);
                    // Dragging stops both clocks. Settling after a drag (mIsAutoPlay false)
                    // restarts them, and so does IDLE when no countdown runs and paging is
                    // stopped. A remainingTime of 4000 or less is raised to 5000, so from 3000 a
                    // refresh waits five ticks, about 5 s. Pages turned by loopRunnable settle
                    // with mIsAutoPlay true and are ignored.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            stopAutoPlay();
                            stopUpdateTimer();
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            if (mIsAutoPlay) break;
                            startAutoPlayAt(0);
                            if (remainingTime <= 4000) {
                                remainingTime = 5000;
                            }
                            startUpdateTimer(false);
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:

                            //不再发送请求，那么这时候定时器为null，上一个状态为dragging拖动状态，即ViewPager.SCROLL_STATE_IDLE
                            if (updateTimer == null && updateTimerTask == null && !mIsAutoPlay) {
                                startAutoPlayAt(0);
                                if (remainingTime <= 4000) {
                                    remainingTime = 5000;
                                }
                                startUpdateTimer(false);
                            }
                            break;
                    }
                }
            });
            createIndicators();
            // On the first build, paging starts only when HomeActivity.defaultTab equals "live";
            // otherwise no loopRunnable is posted, although mIsAutoPlay keeps its initial true.
            if (firstLoad) {
                if (!HomeActivity.defaultTab.equals("live")) {
                    firstLoad = false;
                } else {
                    startAutoPlayAt(0);
                }
            } else {
                startAutoPlayAt(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载更多中间的view
     */
    private boolean inflateAdViews(AdListBean adBean) {
        if (getContext() == null) {
            return false;
        }
        if (adBean == null) {
            return false;
        }
        if (adBean.getData() == null) {
            return false;
        } else if (adBean.getData().size() == 0) {
            return false;
        }
        if (views != null){
            views.clear();
        }
        FileLogger.writeLogToFile("ADTEST", "loadMoreLayout");

        for (int i = 0; i < adBean.getData().size(); i++) {
            if (adBean.getData().get(i).getType().equals(AdPagerAdapter.LAYOUT_TYPE_SPLIT)) {
                //分割线风格
                View view = View.inflate(getContext(), R.layout.ad_layout1, null);
                this.views.add(view);
            } else if (adBean.getData().get(i).getType().equals(AdPagerAdapter.LAYOUT_TYPE_DOUBLE_HEAD)) {
                //双头像风格
                View view = View.inflate(getContext(), R.layout.ad_layout2, null);
                this.views.add(view);
            } else if (adBean.getData().get(i).getType().equals(AdPagerAdapter.LAYOUT_TYPE_GRADE)) {
                //级别风格
                View view = View.inflate(getContext(), R.layout.ad_layout3, null);
                this.views.add(view);
            } else if (adBean.getData().get(i).getType().equals(AdPagerAdapter.LAYOUT_TYPE_BANNER)) {
                View view = View.inflate(getContext(), R.layout.ad_layout4, null);
                this.views.add(view);
            }
        }
        return true;
    }

    /**
     * True while pages turn automatically; loopRunnable and the countdown tick both check it, and
     * the SETTLING and IDLE branches use false to mean a user drag stopped paging.
     */
    private boolean mIsAutoPlay = true;
    /**
     * Both are set to null by stopUpdateTimer; the IDLE branch of the page listener reads a null
     * pair as no countdown running.
     */
    private Timer updateTimer;
    private TimerTask updateTimerTask;

    /**
     * loopRunnable reposts itself on each run, so removing it here is what ends the paging loop.
     */
    private void stopAutoPlay() {
        //停止轮播
        Logger.debug("ADTEST",  "停止轮播");
        mIsAutoPlay = false;
        handler.removeCallbacks(loopRunnable);
    }

    /**
     * Restarts both clocks; passing false keeps remainingTime as it is instead of resetting it.
     */
    private void resumeAutoPlayAt(int index) {
        startAutoPlayAt(index);
        startUpdateTimer(false);
    }

    /**
     * Adds one 3 dp dot per ad, with a 3 dp gap before each dot after the first, and enables the
     * first. It appends to the layout, so callers must empty it first, as refreshAdList does. It
     * returns with no dots for zero or one ad.
     */
    private void createIndicators() {
        try {
            //不足一页，不用轮里
            if (adListBean.getData().size() <= 1) {
                return;
            }
            for (int i = 0; i < adListBean.getData().size(); i++) {
                View view = new View(getContext());
                view.setBackgroundResource(R.drawable.ad_indicator);
                view.setEnabled(false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtil.dp2px(getContext(), 3.0f),
                        DensityUtil.dp2px(getContext(), 3.0f));
                params.gravity = 0x800055;
                if (i != 0) {
                    params.leftMargin = DensityUtil.dp2px(getContext(), 3.0f);
                }
                view.setLayoutParams(params);
                layout.addView(view);
            }
            layout.getChildAt(0).setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any pending loopRunnable so only one chain runs, then posts it after the keep time
     * of the given position; the position picks only the delay and does not move the pager. For
     * example, position 2 with keep_time "6000" turns the page after 6 s. Does nothing while no
     * ads are loaded.
     */
    private void startAutoPlayAt(int position) {
        //开始轮播
        Logger.debug("ADTEST",  "开始轮播");
        if (adListBean == null) {
            return;
        }
        stopAutoPlay();
        mIsAutoPlay = true;
        mDelayedTime = getSingleBannerDelayedTime(position);
        Logger.debug("ADTEST", " startAutoPlay mDelayedTime "+mDelayedTime);
        handler.postDelayed(loopRunnable, mDelayedTime);
    }

    /**
     * Like startAutoPlayAt, but takes an explicit delay in milliseconds; controlBanner uses it to
     * finish a page that was partly shown before a pause.
     */
    private void startAutoPlayWithDelay(Long delayTime) {
        //开始轮播
        Logger.debug("ADTEST",  "开始轮播");
        if (adListBean == null) {
            return;
        }
        stopAutoPlay();
        mIsAutoPlay = true;
        mDelayedTime = delayTime;
        Logger.debug("ADTEST", " startAutoPlay mDelayedTime "+mDelayedTime);
        handler.postDelayed(loopRunnable, mDelayedTime);
    }

    /**
     * Each run moves one page on and reposts itself. Passing the last page, it jumps to page 0
     * without animation. The next delay is the keep time of the page just shown, plus 1000 ms on
     * the last page. With keep times 4000, 4000 and 6000, moving to page 2 posts 7000 ms and the
     * wrap to page 0 posts 4000 ms.
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Logger.debug("ADTEST", "mLoopRunnable.run  mIsAutoPlay " + mIsAutoPlay);
                if (mIsAutoPlay) {
                    mCurrentItem = pager.getCurrentItem();
                    Logger.debug("ADTEST", "单个广告自动播放 现在的position " + mCurrentItem);
                    Logger.debug("ADTEST", "单个广告自动播放 总共数量 " + adPagerAdapter.getCount());
                    mCurrentItem++;
                    if (mCurrentItem >= adPagerAdapter.getCount()) {
                        mCurrentItem = 0;
                        mDelayedTime = getSingleBannerDelayedTime(mCurrentItem);
                        pager.setCurrentItem(mCurrentItem, false);
                        handler.postDelayed(this, mDelayedTime);
                    } else {
                        mDelayedTime = getSingleBannerDelayedTime(mCurrentItem);
                        if (mCurrentItem == adPagerAdapter.getCount() - 1) {
                            mDelayedTime += 1000;
                        }
                        pager.setCurrentItem(mCurrentItem);
                        handler.postDelayed(this, mDelayedTime);
                    }
                    Logger.debug("ADTEST", "mLoopRunnable.run 单个广告自动播放 mDelayedTime "+ mDelayedTime +" mCurrentItem "+mCurrentItem);
                } else {
                    // Not playing: check again later
                    mDelayedTime = 3000;
                    handler.postDelayed(this, mDelayedTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug("ADTEST", "mLoopRunnable.run  Exception " + e.getMessage());
            }
        }
    };

    //当前停留的页面累计多久之后就重新刷新  用于从长时稍离开页面之后，再回来该页面时长计算相关
    private long remainingTime = 10000;

/**
 * 开始本地定时器，用于轮询刷新广告
 */
    private void startUpdateTimer(boolean fromReFresh) {
        stopUpdateTimer();
        final long finalRemainingTime = getTotalShowTime();
        if (fromReFresh) {
            //从刷新广告而来的，需要重置该remainingTime
            remainingTime = finalRemainingTime;
        }
        if (updateTimer == null) {
            updateTimer = new Timer();
        }
        if (updateTimerTask == null) {
            updateTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Logger.debug("ADTEST", "startUpdateTimer--finalRemainingTime= " + finalRemainingTime+" mIsAutoPlay "+mIsAutoPlay);
                    if (mIsAutoPlay) {
                        remainingTime -= 1000;
                    }
                    Logger.debug("ADTEST", "startUpdateTimer--remainingTime= " + remainingTime);
                    // The timer is stopped before the message is sent because stopUpdateTimer
                    // removes pending message 1; the reverse order would drop this refresh.
                    if (remainingTime <= 0) {
                        //定时器停止
                        stopUpdateTimer();
                        //重新刷新广告请求
                        handler.sendEmptyMessage(1);
                    }
                }
            };
        }
        if (updateTimer != null && updateTimerTask != null) {
            updateTimer.schedule(updateTimerTask, 1000, 1000);
        }
    }

    /**
     * Cancelling the Timer ends its thread, and both fields are set to null so the next start
     * builds new ones. Removing message 1 keeps a refresh queued by the last tick from running
     * after the stop.
     */
    private void stopUpdateTimer() {
        try {
            Logger.debug("ADTEST", "stopUpdateTimer");
            //定时器取消
            if (updateTimer != null) {
                Logger.debug("ADTEST", "stopUpdateTimer--updateTimer.cancel");
                updateTimer.cancel();
                updateTimer = null;
            }
            //定时器任务取消
            if (updateTimerTask != null) {
                updateTimerTask.cancel();
                updateTimerTask = null;
            }
            //清空重新刷新广告handle
            handler.removeMessages(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Total refresh interval in milliseconds. With one ad, it is req_interval parsed; with
     * several, it is the sum of their keep times, where any value of 2000 or less counts as 4000,
     * so "1500", "5000" and "3000" give 12000. No ads, a null bean or any parse failure leaves the
     * default of 10000.
     */
    private long getTotalShowTime() {
        //获取该广告的总共展示时间
        long lastTime = 10000;
        //广告刷新间隔时间
        try {
            if (adListBean.getData().size() == 1) {
                lastTime = Long.parseLong(adListBean.getReq_interval());
            } else if (adListBean.getData().size() > 1) {
                long total = 0;
                long m;
                for (int i = 0; i < adListBean.getData().size(); i++) {
                    String keepTimer = adListBean.getData().get(i).getKeep_time();
                    m = Long.parseLong(keepTimer);
                    Logger.debug("ADTEST", "keepTimer = "+keepTimer);
                    if (m <= 2000) {
                        m = 4000;
                    }
                    total += m;
                }
                lastTime = total;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastTime;
    }

    /**
     * 界面的不可见和可见操作
     * @param show
     */
    public void controlBanner(boolean show) {
        Logger.debug("ADTEST", "controlBanner" + show + " mIsAutoPlay " + mIsAutoPlay);
        //在viewPager 可见的时候才开始轮播
        if (show) {
            if (!mIsAutoPlay) {
                resumeTime = System.currentTimeMillis();
                long dTime = (resumeTime - pauseTime) / 1000;
                long lastTime = remainingTime / 1000;
                long remain = lastTime - dTime;
                Logger.debug("ADTEST", " dTime " + dTime + " lastTime " + lastTime);

                if (dTime > 0) {
                    long sumTime = 0;
                    if (remain <= 0) {
                        //时间比余下的时间长  刷新广告,重新加载
                        stopUpdateTimer();
                        handler.sendEmptyMessage(1);
                        Logger.debug("ADTEST", " 时间比余下的时间长  刷新广告,重新加载 ");
                    } else {
                        if (adListBean == null || adListBean.getData() == null){
                            //轮播数据为空的时候，不停的重新播放
                            resumeAutoPlayAt(0);
                        } else {
                            //单条轮播，接着播放
                            if (adListBean.getData().size() == 1) {
                                remainingTime -= dTime * 1000;
                                //继续从小算新的定时器
                                resumeAutoPlayAt(0);
                                Logger.debug("ADTEST", " 单条数据  继续 播放 ");
                                return;
                            } else {
                                //多条轮播
                                for (int i = adListBean.getData().size() - 1; i >= 0; i--) {
                                    long singleDTime = getSingleBannerDelayedTime(i) / 1000;
                                    if (remain <= singleDTime) {
                                        pager.setCurrentItem(i);
                                        remainingTime -= dTime * 1000;
                                        //继续从小算新的定时器
                                        resumeAutoPlayAt(i);
                                        Logger.debug("ADTEST", " 最后一个 ");
                                        return;
                                    } else {
                                        sumTime += singleDTime;
                                        if (sumTime >= remain && remain >= (sumTime - singleDTime)) {
                                            //表示就是这个item
                                            pager.setCurrentItem(i);
                                            remainingTime -= dTime * 1000;
                                            long delaysh = singleDTime - (sumTime - remain);
                                            startAutoPlayWithDelay(delaysh * 1000);
                                            startUpdateTimer(false);
                                            Logger.debug("ADTEST", " 表示就是这个item " + i);
                                            return;
                                        }
                                        Logger.debug("ADTEST", " i " + i + " unUseTime " + sumTime + " lastTime " + lastTime);
                                    }
                                }
                                // Reached when remain is more than the summed page times; play
                                // restarts at page 0's delay without moving the pager.
                                remainingTime -= dTime * 1000;
                                resumeAutoPlayAt(0);
                            }
                        }
                    }
                } else {
                    resumeAutoPlayAt(0);
                }
            }
        } else if (mIsAutoPlay) {
            //暂停轮播
            stopAutoPlay();
            stopUpdateTimer();
            Logger.debug("ADTEST", "controlBanner false  mIsAutoPlay " + mIsAutoPlay);

            pauseTime = System.currentTimeMillis();

            Logger.debug("ADTEST", " pauseTime " + pauseTime);
        }
    }

    /**
     * Last page index known to the carousel, set by onPageSelected and by loopRunnable.
     */
    private int mCurrentItem = 0;

    /**
     * Called on every onPageScrolled; ends any running edge glow and sets both glow sizes to zero.
     */
    public void clearEdgeEffects() {
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    /**
     * Keep time of the ad at position, in milliseconds; values under 3000 become 5000, so "2500"
     * gives 5000 and "3000" gives 3000. It also returns 5000 for a position past the data, for no
     * ads, or when parsing fails, since the exception is swallowed.
     */
    public long getSingleBannerDelayedTime(int position) {
        long lastTime = 5000;
        //获取每条广告的停留时间
        try {
            if (adListBean != null && adListBean.getData().size() > 0) {
                if (position < adListBean.getData().size()) {
                    String keepTimer = adListBean.getData().get(position).getKeep_time();
                    lastTime = Long.parseLong(keepTimer);
                    Logger.debug("ADTEST", "单个广告停留时间getSingleBannerDelayedTime = "+keepTimer);
                    if (lastTime < 3000) {
                        lastTime = 5000;
                    }
                }
            }
        } catch (Exception e) {
        }
        return lastTime;
    }

    /**
     * Reads the private mLeftEdge and mRightEdge fields declared by the pager's direct superclass.
     * getDeclaredField throws NoSuchFieldException when a field is absent, which lands in the
     * catch and leaves both edges null.
     */
    public void hookEdgeEffects() {
        try {
            Field fssid = pager.getClass().getSuperclass().getDeclaredField("mLeftEdge");
            Field fsstid = pager.getClass().getSuperclass().getDeclaredField("mRightEdge");
            if (fssid != null && fsstid != null) {
                fssid.setAccessible(true);
                fsstid.setAccessible(true);
                leftEdge = (EdgeEffect) fssid.get(pager);
                rightEdge = (EdgeEffect) fsstid.get(pager);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("NewAdLayout ",e.toString());
        }
    }


    /**
     * 从网络请求展示广告
     */
    public synchronized void refreshAdList() {
        UserApiClient userApiClient = new UserApiClient();
        userApiClient.reportScene(scene, mode, url, new HttpCallback2<String>() {
            @Override
            public void onSuccess(String response) {
                AdListBean newAdListBean = JsonUtils.fromJson(response, AdListBean.class);
                try {
                    // A response that parses to null or has null data throws here and is caught
                    // below.
                    if (newAdListBean.getData().size() > 0) {
                        adListBean = newAdListBean;
                        // With an adapter already built, it refills the pages, hands over the new
                        // data, jumps to page 0 without animation, rebuilds the dots from an empty
                        // layout, and restarts both clocks with the countdown reset to the new
                        // total. The first build instead goes through initAdBanner and hides the
                        // background image.
                        if (adPagerAdapter != null) {
                            FileLogger.writeLogToFile("ADTEST", "reFreshAdList.onSuccess");
                            inflateAdViews(adListBean);
                            adPagerAdapter.setAdData(adListBean);
                            adPagerAdapter.notifyDataSetChanged();
                            pager.setCurrentItem(0, false);
                            layout.removeAllViews();
                            createIndicators();
                            startAutoPlayAt(0);
                            startUpdateTimer(true);
                        } else {
                            initAdBanner();
                            setBackground(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only code -1 shows a toast; other failures do nothing.
                if (code == -1){
                    ToastUtil2.show("网络失败，请稍后再试");
                }
            }
        });
    }

    public void setWindowVisibilityChangedListener(WindowVisibilityListener listener) {
        windowVisibilityListener = listener;
    }

    /**
     * Gets window visibility changes; only VISIBLE and GONE are passed on, so INVISIBLE is
     * ignored.
     */
    public WindowVisibilityListener windowVisibilityListener;

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        Logger.debug("ADTEST", "visibility : " + visibility);
        if (windowVisibilityListener != null) {
            switch (visibility) {
                case View.VISIBLE:
                    windowVisibilityListener.onVisibilityChange(true);
                    break;
                case View.GONE:
                    windowVisibilityListener.onVisibilityChange(false);
                    break;
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Shows or hides the iv_bg image.
     */
    public void setBackground(boolean show) {
        if (show) {
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public interface WindowVisibilityListener {
        void onVisibilityChange(boolean show);
    }

    @Override
    public void setVisibility(int visibility) {
        // Fetches ads when the view goes from GONE to VISIBLE before any ads are loaded, covering
        // the fetch the constructor skipped while hidden; the check runs before super because
        // afterwards getVisibility would already return VISIBLE.
        if (visibility == View.VISIBLE && getVisibility() == View.GONE && adListBean == null) {
            refreshAdList();
        }
        super.setVisibility(visibility);
    }
}
