// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator, not served): a plain colour bar
// drawn under the selected tab of a ScrollIndicatorView.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /** Bar width in pixels; 0 (the default) spans the whole tab. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Draws the bar centred under a tab running from left to right, at the bottom of the view. */
    public void draw(Canvas canvas, float left, float right, int bottom) {
        float w = width > 0 ? width : right - left;
        float center = (left + right) / 2f;
        canvas.drawRect(center - w / 2f, bottom - height, center + w / 2f, bottom, paint);
    }
}
