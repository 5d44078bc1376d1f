/*
 * Rebuilds a rounded-rectangle path from the current size on every draw and clips the canvas to it
 * before the normal draw runs; a radius of zero or less skips the clip entirely.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose content, background included, is clipped to rounded corners of the given
 * radius in pixels.
 */
public class RoundRelativeLayout extends RelativeLayout {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int round = 0;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, a layout with no background can be drawn through dispatchDraw alone, which
        // would skip the draw override and its clip.
        setWillNotDraw(false);
    }

    public void setRound(int round) {
        this.round = round;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (round <= 0) {
            super.draw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, round, round, Path.Direction.CW);
        // Restoring to the saved count removes the clip, so views drawn after this one are not
        // cut.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
