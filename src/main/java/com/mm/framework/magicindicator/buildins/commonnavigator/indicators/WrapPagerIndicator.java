/*
 * Draws a filled rounded rectangle that covers the current title's text plus padding, recomputing
 * it on each onPageScrolled and painting it in onDraw. bounds gives each title's box,
 * onPageScrolled moves all four edges linearly from the current title's box to the next one's, and
 * onDraw picks the corner radius. Scroll events are ignored until onPositionDataProvide supplies a
 * non-empty title list.
 */
package com.mm.framework.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import unnamed.IPagerIndicator;

/**
 * Rounded block behind the current title's text, padded horizontally, sliding to the next title
 * while the pager scrolls.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mHorizontalPadding;
    private int mVerticalPadding;
    private float mRoundRadius;
    /**
     * Tells onDraw whether a radius was chosen; without it the radius follows the block's height,
     * and once set, even 0 is used.
     */
    private boolean mRoundRadiusSet;
    private List<View> mTitleViews;

    public WrapPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mVerticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    private float[] bounds(View title) {
        // Views that are not TextViews are covered by their whole size.
        float textWidth = title.getWidth();
        float textHeight = title.getHeight();
        if (title instanceof TextView) {
            TextView tv = (TextView) title;
            textWidth = tv.getPaint().measureText(tv.getText().toString());
            Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
            // The ascent is negative, so descent minus ascent gives the full glyph height.
            textHeight = fm.descent - fm.ascent;
        }
        float centerX = (title.getLeft() + title.getRight()) / 2f;
        float centerY = (title.getTop() + title.getBottom()) / 2f;
        // With centre (150, 24), text 60 by 20 and padding 10 by 6, the box is left 110, top 8,
        // right 190, bottom 40.
        return new float[]{centerX - textWidth / 2f - mHorizontalPadding, centerY - textHeight / 2f - mVerticalPadding,
                centerX + textWidth / 2f + mHorizontalPadding, centerY + textHeight / 2f + mVerticalPadding};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as radius makes a pill shape whose ends are full semicircles.
        float radius = mRoundRadiusSet ? mRoundRadius : mRect.height() / 2f;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleViews == null || mTitleViews.isEmpty()) {
            return;
        }
        int last = mTitleViews.size() - 1;
        // Indexes are clamped so that on the last page both boxes are the same and the block does
        // not move.
        float[] a = bounds(mTitleViews.get(Math.min(Math.max(position, 0), last)));
        float[] b = bounds(mTitleViews.get(Math.min(Math.max(position + 1, 0), last)));
        // All four edges move linearly with the offset; unlike LinePagerIndicator there are no
        // interpolators.
        mRect.set(a[0] + (b[0] - a[0]) * positionOffset, a[1] + (b[1] - a[1]) * positionOffset,
                a[2] + (b[2] - a[2]) * positionOffset, a[3] + (b[3] - a[3]) * positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitleViews = titleViews;
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        mRoundRadiusSet = true;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }
}
