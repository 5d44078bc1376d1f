/*
 * Draws three rings and, only while scanning, a sweep gradient rotated by the current angle.
 * startScan posts scanTask, which advances the angle, redraws and reposts itself every FRAME_DELAY
 * ms until scanning goes false. stopScan and detaching from the window both end that loop.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar: a few rings with a sweep that turns round while scanning.
 */
public class RadarView extends View {
    private static final long FRAME_DELAY = 30;
    private static final int DEGREES_PER_FRAME = 4;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int degrees = 0;
    private boolean scanning = false;

    /**
     * Each run adds 4 degrees, so one turn takes 90 frames, about 2.7 s at 30 ms a frame; the
     * modulo wraps 356 + 4 back to 0.
     */
    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            if (!scanning) {
                return;
            }
            degrees = (degrees + DEGREES_PER_FRAME) % 360;
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2);
        ringPaint.setColor(Color.parseColor("#66FFFFFF"));
    }

    public void startScan() {
        // The guard keeps a second call from posting a second loop, which would double the turning
        // speed.
        if (scanning) {
            return;
        }
        scanning = true;
        post(scanTask);
    }

    public void stopScan() {
        scanning = false;
        removeCallbacks(scanTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScan();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two pixels are held back for the ring stroke; a 100 x 100 view gives radius 48 and rings
        // at 16, 32 and 48.
        float radius = Math.min(cx, cy) - 2;
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        if (scanning) {
            sweepPaint.setShader(new SweepGradient(cx, cy, Color.TRANSPARENT, Color.parseColor("#AAFFFFFF")));
            canvas.save();
            // The gradient goes from transparent at angle 0 to the bright color round the circle,
            // so rotating the canvas moves the bright edge.
            canvas.rotate(degrees, cx, cy);
            canvas.drawCircle(cx, cy, radius, sweepPaint);
            canvas.restore();
        }
    }
}
