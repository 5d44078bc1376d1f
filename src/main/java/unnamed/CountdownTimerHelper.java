/*
 * Runs a countdown that ticks once a second as a lazily created singleton and shows the remaining
 * time in weakly held views. getInstance creates the timer with the first requested duration.
 * Later calls return that same timer until reset cancels it and clears the instance. bindViews and
 * bindLayoutAndButton attach the views, and startCountdown starts ticking. onTick subtracts
 * baseTime before writing text, and hides the label and button once the result reaches zero.
 * isIdle, startTime, baseTime, remainingTime and lastRemaining are static, so they are shared by
 * the whole class rather than held per timer.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class CountdownTimerHelper extends CountDownTimer {
    private static final int TICK_INTERVAL_MS = 1000;
    private static volatile CountdownTimerHelper instance = null;
    public static boolean isIdle = true;
    public static long startTime;
    public static long baseTime;
    private static long lastRemaining;

    private CountdownTimerHelper(long durationMs) {
        super(durationMs, TICK_INTERVAL_MS);
    }

    /**
     * Double-checked locking on the volatile field creates at most one instance; durationMs is
     * ignored once an instance exists.
     */
    public static CountdownTimerHelper getInstance(long durationMs) {
        if (instance == null) {
            synchronized (CountdownTimerHelper.class) {
                if (instance == null) {
                    instance = new CountdownTimerHelper(durationMs);
                }
            }
        }
        return instance;
    }

    public static long getRemaining() {
        return lastRemaining;
    }

    /**
     * Clears the static state, then cancels and drops the singleton, so the next getInstance
     * builds a fresh timer with a new duration.
     */
    public void reset() {
        isIdle = true;
        remainingTime = 0;
        baseTime = 0;
        startTime = 0;
        if (instance != null) {
            instance.cancel();
        }
        instance = null;
    }

    /**
     * Views are held weakly so the timer does not keep them alive; each use checks both the
     * reference and its target for null.
     */
    private WeakReference<TextView> timeView = null;
    private WeakReference<ImageView> imageView = null;
    private WeakReference<RelativeLayout> containerLayout = null;
    private WeakReference<com.mm.framework.widget.RoundButton> actionButton = null;

    public void bindViews(TextView changeOpenTv, ImageView networkImageView) {
        this.timeView = new WeakReference<>(changeOpenTv);
        this.imageView = new WeakReference<>(networkImageView);
    }

    public void bindLayoutAndButton(RelativeLayout containerLayout, com.mm.framework.widget.RoundButton changeOpenButton) {
        this.actionButton = new WeakReference<>(changeOpenButton);
        this.containerLayout = new WeakReference<>(containerLayout);
    }

    public void startCountdown(boolean isRefresh) {
        // startTime is set only when isRefresh is true; otherwise the earlier value is kept.
        if (isRefresh) {
            startTime = System.currentTimeMillis();
        }
        isIdle = false;
        start();
    }

    @Override
    public void onFinish() {
        if (containerLayout != null && containerLayout.get() != null) {
            containerLayout.get().clearAnimation();
            containerLayout.get().setVisibility(View.GONE);
        }
        remainingTime = 0;
    }

    public static long remainingTime;

    @Override
    public void onTick(long millisUntilFinished) {
        // baseTime shifts what is shown: with 30000 ms left and baseTime 5000, remaining is 25000
        // and the label reads 00:25.
        long remaining = millisUntilFinished - baseTime;
        lastRemaining = remaining;
        if (remaining > 0) {
            if (timeView != null && timeView.get() != null) {
                // Above 11000 ms the label shows mm:ss plus a second line at 14sp; from 11000 ms
                // down it shows whole seconds at 18sp, so 7400 ms shows 7.
                if (remaining > 11 * TICK_INTERVAL_MS) {
                    timeView.get().setText(formatTimeLabel(remaining));
                    timeView.get().setTextSize(14f);
                } else {
                    timeView.get().setText(remaining / TICK_INTERVAL_MS + "");
                    timeView.get().setTextSize(18f);
                }
            }

            if (actionButton != null && actionButton.get() != null) {
                actionButton.get().setText(formatTime(remaining));
            }
        }

        // At zero or below, the label gives way to the image and the button is hidden; the
        // visibility checks make each swap happen only once.
        if (remaining <= 0) {
            if (timeView != null && imageView != null && timeView.get() != null && imageView.get() != null) {
                if (timeView.get().getVisibility() == View.VISIBLE) {
                    timeView.get().setText("");
                    timeView.get().setVisibility(View.GONE);
                    imageView.get().setVisibility(View.VISIBLE);
                }
            }
            if (actionButton != null && actionButton.get() != null) {
                if (actionButton.get().getVisibility() == View.VISIBLE) {
                    actionButton.get().setText("");
                    actionButton.get().setVisibility(View.GONE);
                }
            }
        }
    }

    private String formatTime(long remaining) {
        // Formatting in GMT makes the millisecond count read as a duration, so 65000 formats as
        // 01:05; an hour or more wraps, since mm drops the hours.
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return dateFormat.format(remaining);
    }

    private String formatTimeLabel(long remaining) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // Same mm:ss text as formatTime, followed by a second line.
        return dateFormat.format(remaining) + "\n开抢";
    }
}
