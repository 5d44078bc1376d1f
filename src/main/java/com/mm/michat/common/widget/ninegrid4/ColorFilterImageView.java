/*
 * Image view that tints itself grey while pressed and can draw clipped to a rounded rectangle.
 * onTouchEvent sets the colour filter on press and clears it on release or cancel, then passes the
 * event on. onDraw clips to a path built from the current size and from the type and radius stored
 * by the setters, both of which invalidate so the view redraws.
 */
package com.mm.michat.common.widget.ninegrid4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Grid photo that darkens while pressed. Type 1 clips it to a rectangle with corners of
 * borderRadius dp; type 0 leaves it square.
 */
public class ColorFilterImageView extends AppCompatImageView {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_NORMAL;
    /**
     * Radius in pixels, converted from dp in setBorderRadius; 0 or less means no clipping.
     */
    private float borderRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public ColorFilterImageView(Context context) {
        this(context, null);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /**
     * Corner radius in dp.
     */
    public void setBorderRadius(int borderRadius) {
        // For example, 8 dp at density 2.0 gives 16 px.
        this.borderRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderRadius, getResources().getDisplayMetrics());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // MULTIPLY with grey scales each colour channel by about 136/255, darkening the
                // photo by roughly half.
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any type other than round, or a radius of 0 or less, draws normally without a clip.
        if (type != TYPE_ROUND || borderRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The path is rebuilt on every draw so that a change of size is picked up.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
        // save and restore keep the clip from affecting later drawing on the shared canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
