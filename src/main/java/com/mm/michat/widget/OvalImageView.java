/*
 * Image view that clips its drawing to a rounded rectangle whose top two corners have 24-pixel
 * radii and whose bottom corners stay square. It rebuilds the clip path from the current size on
 * every draw.
 */
package com.mm.michat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class OvalImageView extends AppCompatImageView {
    /**
     * Pairs of x,y radii in the order top-left, top-right, bottom-right, bottom-left, so only the
     * top corners are rounded.
     */
    private float[] radii =new float[]{24,24,24,24,0,0,0,0};
    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        /*
         * 向路径中添加圆角矩形。radii数组定义圆角矩形的四个圆角的x,y半径。radii长度必须为8
         * 
         */
        path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        // The clip is set before super.onDraw so the image pixels are cut off along the curve.
        canvas.clipPath(path);

        super.onDraw(canvas);
    }
}
