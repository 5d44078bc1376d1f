/*
 * Shows a progress spinner either at once or, with posted show on, 500 ms after show() through a
 * posted runnable. hide() and detaching both cancel that runnable, so a hide() within the delay
 * keeps the spinner from ever appearing.
 */
package com.mm.michat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinner shown while a seat's stream is loading. With setPostedShow(true) show() waits a short
 * moment, so a load that ends quickly never flashes the spinner.
 */
public class AvLoadingView extends ProgressBar {

    private static final long SHOW_DELAY = 500;
    private boolean postedShow;

    private final Runnable delayedShow = new Runnable() {
        @Override
        public void run() {
            setVisibility(VISIBLE);
        }
    };

    public AvLoadingView(Context context) {
        super(context);
    }

    public AvLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPostedShow(boolean postedShow) {
        this.postedShow = postedShow;
    }

    public void show() {
        // Cancels any pending show so repeated calls restart the 500 ms wait instead of queuing
        // several.
        removeCallbacks(delayedShow);
        if (postedShow) {
            postDelayed(delayedShow, SHOW_DELAY);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        removeCallbacks(delayedShow);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending show that would otherwise run after the view has left its window.
        removeCallbacks(delayedShow);
    }
}
