/*
 * WebView that clips its drawing to a rounded rectangle of its laid-out size. The corner radius is
 * set in dp through setRadius and converted to pixels on each draw. The clip's bottom edge follows
 * the scroll offset so the lower corners stay at the visible bottom, while the top edge stays at
 * content y 0.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.DensityUtil;

public class CircleWebView extends WebView {

    private int cornerRadius = 0;
    private Path clipPath;
    /**
     * Both start at 0 and are refreshed from the view size on every layout.
     */
    public float contentWidth, contentHeight = 0;

    public CircleWebView(Context context) {
        super(context);
    }

    public CircleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipPath = new Path();
    }

    public CircleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clipPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The one-argument constructor leaves the path null, so it is created here on first draw.
        if (clipPath == null) {
            clipPath = new Path();
        }

        float currentScrollY = getScrollY();
        int radius = DensityUtil.dp2px(getContext(), cornerRadius);
        // No clip is applied until the laid-out size is larger than the radius in both directions.
        // With radius 0 the path is built but never applied.
        if (contentWidth > radius && contentHeight > radius) {
            clipPath.reset();
            clipPath.moveTo(radius, 0);
            clipPath.lineTo(contentWidth - radius, 0);
            clipPath.quadTo(contentWidth, 0, contentWidth, radius);
            // The canvas is in scrolled coordinates, so adding getScrollY() keeps the bottom edge
            // at the visible bottom.
            clipPath.lineTo(contentWidth, currentScrollY + contentHeight - radius);
            clipPath.quadTo(contentWidth, currentScrollY + contentHeight, contentWidth - radius, currentScrollY + contentHeight);
            clipPath.lineTo(radius, currentScrollY + contentHeight);
            clipPath.quadTo(0, contentHeight, 0, currentScrollY + contentHeight - radius);
            clipPath.lineTo(0, radius);
            clipPath.quadTo(0, 0, radius, 0);
            if (radius > 0) {
                canvas.clipPath(clipPath);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        contentWidth = getWidth();
        contentHeight = getHeight();
    }

    public void setRadius(int radius) {
        // The value is in dp. invalidate() redraws with the new clip.
        cornerRadius = radius;
        invalidate();
    }
}
