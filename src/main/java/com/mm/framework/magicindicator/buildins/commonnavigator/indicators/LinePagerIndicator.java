/*
 * Computes a bottom-anchored line rectangle from the title views supplied through
 * onPositionDataProvide and redraws it on every onPageScrolled call. bounds gives each title's
 * left and right edge for the current mode, onPageScrolled blends the current and next title's
 * edges and colours by the scroll offset, and onDraw only paints the stored mLineRect. Until
 * onPositionDataProvide has given a non-empty list, scroll events are ignored and nothing visible
 * is drawn.
 */
package com.mm.framework.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.IPagerIndicator;

/**
 * Line under the current title, sliding to the next one while the pager scrolls. Its width is
 * the title's (MODE_MATCH_EDGE), the title text's (MODE_WRAP_CONTENT) or lineWidth
 * (MODE_EXACTLY); the start interpolator moves its left edge and the end interpolator its right
 * edge. With several colours the line blends from one page's colour to the next.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * One evaluator is shared by all instances; evaluate returns a boxed Integer, which
     * onPageScrolled casts back before setting the paint colour.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mMode = MODE_MATCH_EDGE;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mYOffset;
    private float mLineHeight;
    private float mXOffset;
    private float mLineWidth;
    private float mRoundRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> mTitleViews;
    private List<Integer> mColors;
    /**
     * Reused for every frame; it stays empty until the first onPageScrolled, so onDraw paints
     * nothing before then.
     */
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // The defaults of 3dp height and 10dp width are converted to pixels for the screen density
        // here.
        mLineHeight = dip(3);
        mLineWidth = dip(10);
    }

    private float dip(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float[] bounds(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        // Only a TextView can be measured by its text; any other view in this mode keeps the
        // title's full left and right edges.
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView tv = (TextView) title;
            float textWidth = tv.getPaint().measureText(tv.getText().toString());
            // The text is assumed centred in the title; for a title at left 100 with width 100 and
            // text 60 wide, the line runs from 120 to 180 before mXOffset is applied.
            left = title.getLeft() + (title.getWidth() - textWidth) / 2f;
            right = left + textWidth;
        } else if (mMode == MODE_EXACTLY) {
            // EXACTLY centres a line of mLineWidth on the title and returns early, so mXOffset
            // does not apply in this mode.
            float center = (title.getLeft() + title.getRight()) / 2f;
            return new float[]{center - mLineWidth / 2f, center + mLineWidth / 2f};
        }
        // mXOffset trims both ends equally in the other two modes.
        return new float[]{left + mXOffset, right - mXOffset};
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleViews == null || mTitleViews.isEmpty()) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            // The absolute value and modulo wrap the page index onto the colour list; with 3
            // colours, position 4 blends colour 1 towards colour 2.
            int current = mColors.get(Math.abs(position) % mColors.size());
            int next = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(positionOffset, current, next));
        }
        int last = mTitleViews.size() - 1;
        // Both indexes are clamped to the title list; on the last page the next title is the
        // current one, so the line stays put instead of reading past the end.
        float[] current = bounds(mTitleViews.get(Math.min(Math.max(position, 0), last)));
        float[] next = bounds(mTitleViews.get(Math.min(Math.max(position + 1, 0), last)));
        // With current edges 100..200, next edges 200..260, linear interpolators and offset 0.5,
        // left becomes 150 and right 230.
        float left = current[0] + (next[0] - current[0]) * mStartInterpolator.getInterpolation(positionOffset);
        float right = current[1] + (next[1] - current[1]) * mEndInterpolator.getInterpolation(positionOffset);
        // The line sits against the bottom of the view; with height 48, line height 9 and no y
        // offset it spans y 39 to 48.
        mLineRect.set(left, getHeight() - mLineHeight - mYOffset, right, getHeight() - mYOffset);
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

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
    }

    public void setColors(Integer... colors) {
        // The varargs are copied into a new list; the first colour is applied at once so the line
        // is coloured before any scroll, and an empty call leaves the paint colour unchanged.
        mColors = new ArrayList<>(Arrays.asList(colors));
        if (!mColors.isEmpty()) {
            mPaint.setColor(mColors.get(0));
        }
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // A null interpolator falls back to linear, so onPageScrolled never has to check for null.
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }
}
