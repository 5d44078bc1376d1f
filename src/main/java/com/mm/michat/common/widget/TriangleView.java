/*
 * Fills a triangle that spans the whole view on every draw. Its point is at the bottom centre by
 * default, or at the top centre when direction is 1.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small filled triangle pointing down (direction 0) or up (direction 1), used as an open/closed
 * marker next to a drop-down label.
 */
public class TriangleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int direction;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF999999);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any value other than 1 draws the downward triangle.
     */
    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The path object is reused, so it is reset before each draw to drop the old outline and
        // follow size changes.
        path.reset();
        if (direction == 1) {
            path.moveTo(w / 2f, 0);
            path.lineTo(w, h);
            path.lineTo(0, h);
        } else {
            path.moveTo(0, 0);
            path.lineTo(w, 0);
            path.lineTo(w / 2f, h);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
