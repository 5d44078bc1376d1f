/*
 * Rounds the corners by clipping the canvas before the image draws; a radius of 0 or less, the
 * default, draws the image unclipped.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mm.framework.R;

/**
 * Image view clipped to a rounded rectangle of borderRadius pixels.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int borderRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        borderRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_riv_borderRadius, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (borderRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The rectangle spans the whole view, padding included, so the rounding is applied at the
        // view's own edges.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // The path and rectangle are fields reset on each draw, so onDraw allocates nothing. The
        // same radius on x and y gives circular corners.
        clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
