/*
 * Shows a guard's round avatar over a background image and, once two or more guards are present,
 * rotates through them every five seconds. setData and addGuard fill guardList and choose one of
 * two paths: a single entry is shown at once through showItem, while several entries start a
 * Timer. Each Timer tick posts a message to MarqueeHandler, which raises scrollCounter and shows
 * the entry at scrollCounter modulo the list size. currentIndex records the entry on screen, so a
 * click reports that position to OnClickGuardListener.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.AnchorGuardEntity;
import com.mm.michat.zego.model.GuardMarqueeEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.LiveRoomUtils;

public class GuardMarqueeView extends RelativeLayout {

    private ImageView bgImage;
    private CircleImageView headImage;
    private Timer timer;
    /**
     * The handler is a static class holding the view weakly, and it binds to the looper of the
     * thread that constructs the view; showItem therefore runs there and never on the Timer
     * thread.
     */
    private MarqueeHandler marqueeHandler = new MarqueeHandler(new WeakReference(this));
    private int currentIndex;
    private List<GuardMarqueeEntity> guardList = new ArrayList<>();
    private String bgUrl;
    private String kingBgUrl;
    private OnClickGuardListener onClickGuardListener;

    /**
     * Starts at -1 because each tick pre-increments it, so the first tick after a start or reset
     * shows index 0.
     */
    private int scrollCounter = -1;

    public GuardMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_guard_marquee, this);
        headImage = (CircleImageView) findViewById(R.id.cir_head);
        bgImage = (ImageView) findViewById(R.id.iv_guard_bg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickGuardListener != null) {
                    // Reports the index last passed to showItem, which is the guard currently on
                    // screen.
                    onClickGuardListener.onGuardClick(currentIndex);
                }
            }
        });
    }

    private void showItem(int index) {
        currentIndex = index;
        GuardMarqueeEntity guardMarqueeEntity = guardList.get(index);
        LiveRoomUtils.loadImageWithPlaceholderKey(guardMarqueeEntity.getHead_url(), headImage, guardMarqueeEntity.getSex());

        // The king background from setData wins; without one the bundled guard_bg drawable is
        // used.
        if (!TextUtils.isEmpty(kingBgUrl)) {
            LiveRoomUtils.loadImageFromCacheOrNet(kingBgUrl, bgImage);
        } else {
            bgImage.setImageResource(R.drawable.guard_bg);
        }
    }

    private void startAutoScroll() {
        // Cancelling first ensures that at most one Timer posts ticks, and it also resets
        // scrollCounter to -1.
        stopAutoScroll();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so it only posts; with delay 0 the first switch
                // happens at once, then every 5000 ms.
                marqueeHandler.sendEmptyMessage(0);
            }
        }, 0, 5000);
    }

    public void addGuard(GuardMarqueeEntity guardMarqueeEntity) {
        if (guardList != null) {
            // Any added guard restarts the rotation count, so the next tick shows index 0 again.
            scrollCounter = -1;
            if (guardList.size() == 0) {
                guardList.add(guardMarqueeEntity);
                // The first guard is shown directly, the second starts the rotation, and later
                // ones just join the list.
                showItem(0);
            } else if (guardList.size() == 1) {
                guardList.add(guardMarqueeEntity);
                startAutoScroll();
            } else {
                guardList.add(guardMarqueeEntity);
            }
        }
    }

    public void resetData() {
        if (bgImage != null) {
            // An empty or unset bgUrl falls back to the guard_bg_none drawable.
            if (!TextUtils.isEmpty(bgUrl)) {
                LiveRoomUtils.loadImageFromCacheOrNet(bgUrl, bgImage);
            } else {
                bgImage.setImageResource(R.drawable.guard_bg_none);
            }
        }

        if (guardList != null) {
            if (guardList.size() != 0) {
                guardList.clear();
            }
        }
    }

    public void stopAutoScroll() {
        scrollCounter = -1;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setData(AnchorGuardEntity data) {

        if (data == null || bgImage == null || guardList == null) {
            resetData();
            return;
        }

        String voidThrone = data.getVoid_throne();
        if (!TextUtils.isEmpty(voidThrone)) {
            // Only a non-empty value replaces bgUrl, so an earlier throne URL survives data that
            // lacks one; the same holds for kingBgUrl below.
            bgUrl = voidThrone;
        }

        List<GuardMarqueeEntity> list = data.getList();
        if (list != null && list.size() != 0) {
            // The king background is read from the first entry only.
            String kingThrone = list.get(0).getKing_throne();
            if (!TextUtils.isEmpty(kingThrone)) {
                kingBgUrl = kingThrone;
            }
            guardList.clear();
            guardList.addAll(list);
            if (list.size() == 1) {
                showItem(0);
            } else {
                startAutoScroll();
            }
        } else {
            resetData();
        }
    }

    public static class MarqueeHandler extends Handler {

        private WeakReference<GuardMarqueeView> viewRef;

        private MarqueeHandler(WeakReference<GuardMarqueeView> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 0) {
                    // With 3 guards the counter runs 0, 1, 2, 3, which shows indexes 0, 1, 2, 0.
                    viewRef.get().showItemAt(nextScrollIndex(viewRef.get()) % getGuardList(viewRef.get()).size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static int nextScrollIndex(GuardMarqueeView view) {
        view.scrollCounter++;
        return view.scrollCounter;
    }

    private static List getGuardList(GuardMarqueeView view) {
        return view.guardList;
    }

    private void showItemAt(int index) {
        showItem(index);
    }

    public void setOnClickGuardListener(OnClickGuardListener onClickGuardListener) {
        this.onClickGuardListener = onClickGuardListener;
    }

    public interface OnClickGuardListener {
        void onGuardClick(int position);
    }
}
