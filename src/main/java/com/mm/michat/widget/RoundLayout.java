/*
 * RelativeLayout whose whole drawing, children included, is clipped to a rounded rectangle
 * covering the view. onLayout sizes bounds to the measured size and rebuilds the path, and draw
 * clips the canvas to that path before anything is painted. The corner shape comes from the fixed
 * radii array (top corners 24 px, bottom corners square), while radius only decides whether
 * clipping happens at all.
 */
package com.mm.michat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mm.michat.R;

/**
 * 圆角 根布局
 */
public class RoundLayout extends RelativeLayout {
    private Path path;

    private RectF bounds;
    private float radius = 24;
    private float[] radii = new float[]{24, 24, 24, 24, 0, 0, 0, 0};

    public RoundLayout(Context context) {
        this(context, null);
    }

    private void initPath() {
        // Without this, a ViewGroup with no background may skip draw() and go straight to
        // dispatchDraw, so the clip in draw would never apply.
        setWillNotDraw(false);
        path = new Path();
        bounds = new RectF();
    }

    private void updatePath() {
        /*
         * 向路径中添加圆角矩形。radii数组定义圆角矩形的四个圆角的x,y半径。radii长度必须为8
         */
        path.reset();
        path.addRoundRect(bounds, radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (radius > 0) {
            // Clipping in draw rather than onDraw also cuts the children, which are painted later
            // in the same call.
            canvas.clipPath(path);
        }
        super.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        updatePath();
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundBGRelativeLayout);
        // The rbg_radius attribute is read as the radius in pixels, defaulting to 24.
        radius = typedArray.getDimensionPixelSize(R.styleable.RoundBGRelativeLayout_rbg_radius, (int) radius);
        typedArray.recycle();
        initPath();
    }

    /**
     * 设置圆角
     * @param radius
     */
    public void setRoundLayoutRadius(float radius) {
        // Changing radius does not change radii. The path is rebuilt from the same bounds, and a
        // value of 0 or less turns clipping off on the next draw.
        this.radius = radius;
        updatePath();
        postInvalidate();
    }
}
