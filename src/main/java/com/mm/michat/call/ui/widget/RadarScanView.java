/*
 * Draws three even rings and, while searching, a beam from the centre at the current angle.
 * setSearching drives a self-reposting Runnable that advances the angle and redraws. Detaching
 * from the window removes the Runnable.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The radar shown while a match is being looked for: rings with a beam that turns while
 * searching.
 */
public class RadarScanView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean searching = false;
    private float angle = 0f;

    /**
     * Each run adds 3 degrees and reposts itself after 16 ms while searching, so a full turn takes
     * 120 runs, about 1.9 s. To stop, the next run simply does not repost.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            angle = (angle + 3f) % 360f;
            invalidate();
            if (searching) {
                postDelayed(this, 16);
            }
        }
    };

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f);
        ringPaint.setColor(Color.argb(120, 255, 255, 255));
        beamPaint.setStrokeWidth(4f);
        beamPaint.setColor(Color.argb(200, 255, 255, 255));
    }

    /**
     * Starts or stops the turning beam.
     */
    public void setSearching(boolean searching) {
        if (this.searching == searching) {
            return;
        }
        this.searching = searching;
        // Removing before posting keeps at most one copy queued, so repeated toggles cannot speed
        // the beam up.
        removeCallbacks(turn);
        if (searching) {
            post(turn);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turn);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the smaller side, so the outer ring touches the nearer edges; the rings sit at one,
        // two and three thirds of it.
        float radius = Math.min(cx, cy);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        if (searching) {
            double rad = Math.toRadians(angle);
            // Angle 0 points right, and because the y axis points down, growing angles turn the
            // beam clockwise.
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), beamPaint);
        }
    }
}
