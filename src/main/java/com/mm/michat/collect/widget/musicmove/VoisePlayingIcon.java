/*
 * frameTask gives each bar a random height fraction and redraws every FRAME_DELAY ms while playing
 * is true, and onDraw turns those fractions into bottom-aligned rectangles inside the padding.
 * start posts the first frame; stopPlay removes the pending frame and sets every bar back to the
 * 0.2 rest height.
 */
package com.mm.michat.collect.widget.musicmove;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Music "now playing" icon: a row of vertical bars whose heights change while playing and rest
 * at a low level when stopped.
 */
public class VoisePlayingIcon extends View {
    private static final int POINTER_NUM = 4;
    private static final long FRAME_DELAY = 120;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fractions of the inner height, from 0.2 up to just under 1.0.
     */
    private final float[] heights = new float[POINTER_NUM];
    private final Random random = new Random();
    private boolean playing = false;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            for (int i = 0; i < POINTER_NUM; i++) {
                // nextFloat is in [0, 1), so a bar never drops below a fifth of the height.
                heights[i] = 0.2f + random.nextFloat() * 0.8f;
            }
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public VoisePlayingIcon(Context context) {
        this(context, null);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        resetHeights();
    }

    public void setPointerColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        // A second start would post a second loop and double the frame rate.
        if (playing) {
            return;
        }
        playing = true;
        post(frameTask);
    }

    public void stopPlay() {
        playing = false;
        removeCallbacks(frameTask);
        resetHeights();
        invalidate();
    }

    private void resetHeights() {
        for (int i = 0; i < POINTER_NUM; i++) {
            heights[i] = 0.2f;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback stops the frame loop while the view is off the window.
        removeCallbacks(frameTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Bars and gaps share the width equally: n bars with n - 1 gaps between them.
        float unit = width / (float) (POINTER_NUM * 2 - 1);
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < POINTER_NUM; i++) {
            float left = getPaddingLeft() + i * unit * 2;
            // The top is the bottom less height times the fraction: at rest, with a 50 px inner
            // height, each bar is 10 px tall.
            canvas.drawRect(left, bottom - height * heights[i], left + unit, bottom, paint);
        }
    }
}
