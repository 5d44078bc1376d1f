/*
 * A text view that counts down one number per tick, showing each value with a shrink-and-fade
 * animation. startCountDown starts a Timer whose TimerTask posts a message to TickHandler. The
 * handler then runs onTick on the thread that built the view, so the text changes outside the
 * timer thread. onTick reports each value to the listener, decrements currentValue, and at one
 * below the end value cancels the timer and can hide the text.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import androidx.annotation.RequiresApi;
import androidx.annotation.Nullable;

public class TimeDownView extends AppCompatTextView {
    private final int defaultStep = 1;
    private final int minValue = 0;
    private final int offsetValue = 0;
    private final int initialDelayFlag = 1;
    public CountDownListener listener = null;
    private int currentValue;
    private int totalValue;
    private long delayMs;
    private long intervalMs;
    private AnimationSet animationSet;
    private Timer timer;
    private TickTask tickTask;
    private TickHandler handler;
    private boolean autoStart;
    /**
     * While 0, onDraw skips all drawing. This is how the view disappears after the count when
     * dismissAfterDown is 1.
     */
    private int canDraw = 1;
    private int dismissAfterDown = 1;

    public TimeDownView(Context context) {
        this(context, null);
    }

    public TimeDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoStart = true;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TimeDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        autoStart = true;
        initView();
    }

    /**
     * The handler is created here, so it takes the Looper of the thread that constructs the view;
     * it is kept through a weak reference to the view.
     */
    private void initView() {
        if (animationSet == null) {
            animationSet = new AnimationSet(true);
        }
        if (handler == null) {
            handler = new TickHandler(new WeakReference<>(this));
        }
        setGravity(Gravity.CENTER);
    }

    /**
     * Both animations last one interval, so each number shrinks to half size and fades to 30%
     * alpha around its own centre before the next value replaces it.
     */
    private void buildAnimation() {
        if (animationSet == null) {
            animationSet = new AnimationSet(true);
        }

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(intervalMs);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
        alphaAnimation.setDuration(intervalMs);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new AccelerateInterpolator());

        setAnimation(animationSet);
    }

    private void startPendingAnimation() {
        if (autoStart) {
            animationSet.startNow();
        }
    }

    public void cancelTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canDraw == 0)
            return;
        super.onDraw(canvas);
    }

    public void resetAnimation() {
        animationSet.reset();
        autoStart = false;
    }

    /**
     * Counts down from value to 0, with no initial delay and one tick per 1000 ms.
     */
    public void start(int value) {
        startCountDown(value, 0, 0, 1000);
    }

    public void startCountDown(int start, int end, long delay, long interval) {
        currentValue = start;
        totalValue = end;
        this.delayMs = delay;
        this.intervalMs = interval;

        buildAnimation();
        tickTask = new TickTask();
        // Any running timer is cancelled first, so a restart never leaves two timers ticking.
        if (null != timer) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(tickTask, delay, interval);

    }

    public void setAferDownDimiss() {
        dismissAfterDown = 1;
    }

    public void setAfterDownNoDimiss() {
        dismissAfterDown = 0;
    }

    public void setOnTimeDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the view with GONE also stops the count. INVISIBLE lets it keep running.
        if (GONE == visibility) {
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
        }
    }

    private void onTick() {
        if (null != listener) {
            listener.onTick(currentValue);
        }

        // Worked through start(3), which ends at 0: ticks show 3, 2, 1 and 0, calling onFinish(0)
        // on the last. The next tick has currentValue -1, one below the end, so it stops the timer
        // and calls onPreFinish(-1). Every tick calls onTick first, and the value drops by one on
        // each handled tick.
        if (currentValue >= totalValue - 1) {
            canDraw = 1;
            if (currentValue >= totalValue) {
                setText("" + currentValue);
                startPendingAnimation();
                if (currentValue == totalValue) {
                    if (null != listener) {
                        listener.onFinish(currentValue);
                    }
                }
            } else if (currentValue == totalValue - 1) {
                if (dismissAfterDown == 1) {
                    // Hiding only blocks drawing. invalidate then forces a redraw, so the last
                    // number disappears right away.
                    canDraw = 0;
                }
                invalidate();
                if (null != timer)
                    timer.cancel();
                if (null != listener) {
                    listener.onPreFinish(currentValue);
                }
            }

            currentValue--;
        }

    }

    public static class TickHandler extends Handler {
        private WeakReference<TimeDownView> viewRef;

        public TickHandler(WeakReference<TimeDownView> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Only what == 1 is handled, which is the code TickTask sends.
                viewRef.get().onTick();
            }
        }
    }

    public class TickTask extends TimerTask {
        private TickTask() {}

        @Override
        public void run() {
            // Once currentValue has fallen more than one below the end value, the task posts
            // nothing, so a tick that fires after the final step leaves the view unchanged.
            if (currentValue < totalValue - initialDelayFlag) {

            } else {
                Message msg = Message.obtain();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }
    }

    public interface CountDownListener {
        void onTick(int currentValue);

        void onPreFinish(int currentValue);

        void onFinish(int currentValue);

    }
}
