/*
 * Ticker that drives its own flipping with a posted Runnable instead of ViewFlipper's auto-flip.
 * startWithViews resets the state and shows item 0, then flipRunnable advances position every 3000
 * ms, either wrapping or ending according to once. show keeps exactly one child and reports each
 * shown item to the callback. The running flag gates the Runnable, so stopMarquee, a new start or
 * detaching from the window halts it; appendNotices grows the live list while it runs and starts
 * over otherwise.
 */
package com.mm.michat.common.widget.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCallback;

/**
 * Vertical ticker over a list of views (or texts turned into views) that grows while it runs.
 * Every interval it slides the next item in and reports it to the callback as action 1 with the
 * item's position; started with once = true it stops after the last item (showing nothing more if
 * needEndNotice is on) and reports action 100, otherwise it starts over.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;

    private List<View> data = new ArrayList<>();
    private ActionCallback callback;
    private boolean needEndNotice = true;
    private boolean once;
    private boolean running;
    /**
     * Index in data of the item shown now; show sets it.
     */
    private int position;

    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a run that fires after running was cleared.
            if (!running) {
                return;
            }
            int next = position + 1;
            // data.size() is read on every run, so appended items count. With 3 items and position
            // 2, next is 3: when once is set the ticker ends here, otherwise it wraps to 0.
            if (next >= data.size()) {
                if (once) {
                    running = false;
                    if (needEndNotice) {
                        // With needEndNotice the last item is removed so the view ends empty;
                        // without it, the last item stays shown.
                        removeAllViews();
                    }
                    if (callback != null) {
                        callback.onAction(100, null, null);
                    }
                    return;
                }
                next = 0;
            }
            show(next);
            // Re-posts itself, so one chain of runs continues per start until running goes false.
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        setInAnimation(in);
    }

    private void show(int index) {
        position = index;
        View view = data.get(index);
        // A view can have only one parent, and addView would throw IllegalStateException if it
        // still had one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        removeAllViews();
        addView(view);
        if (callback != null) {
            callback.onAction(1, index, view);
        }
    }

    /**
     * Starts over with these views; the list is kept, so views added to getData() later are shown
     * too.
     */
    public void startWithViews(List<View> views, boolean once) {
        // Cancels any older chain before a new one is posted, so two chains never run at once.
        stopMarquee();
        // The caller's list itself is kept, not copied. A null list becomes empty, which returns
        // below with the ticker stopped.
        this.data = views == null ? new ArrayList<View>() : views;
        this.once = once;
        if (data.isEmpty()) {
            return;
        }
        running = true;
        show(0);
        postDelayed(flipRunnable, INTERVAL);
    }

    public void setNotices(List<? extends CharSequence> notices) {
        startWithViews(toViews(notices), false);
    }

    public void appendNotices(List<? extends CharSequence> notices) {
        if (!running) {
            setNotices(notices);
            return;
        }
        // The views are added to the live list and are shown once position passes the old end.
        data.addAll(toViews(notices));
    }

    private List<View> toViews(List<? extends CharSequence> notices) {
        List<View> views = new ArrayList<>();
        if (notices != null) {
            for (CharSequence notice : notices) {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine(true);
                textView.setText(notice);
                views.add(textView);
            }
        }
        return views;
    }

    /**
     * Returns the live list that the Runnable reads, not a copy.
     */
    public List<View> getData() {
        return data;
    }

    public void stopMarquee() {
        running = false;
        removeCallbacks(flipRunnable);
    }

    public void setNeedEndNotice(boolean needEndNotice) {
        this.needEndNotice = needEndNotice;
    }

    public void setCommonClickCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the chain so nothing keeps posting after detaching; reattaching does not restart
        // it.
        stopMarquee();
    }
}
