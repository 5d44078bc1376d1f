/*
 * Draws a centred row of circles itself and follows the pager through the navigator callbacks.
 * onPageScrolled and onPageSelected store a position and an offset, and onDraw turns them into a 0
 * to 1 selection share per circle that sets both radius and colour. Each setter stores its value
 * and redraws at once.
 */
package com.mm.michat.zego.widgets;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Page dots for a MagicIndicator: one circle a page, the selected one larger and in the selected
 * colour; while the pager scrolls the two circles involved grow and shrink in step. A tap on a
 * circle tells the click listener which page it stands for.
 */
public class ScaleCircleNavigator extends CommonNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minRadius;
    private int maxRadius;
    private int normalCircleColor = 0xFF999999;
    private int selectedCircleColor = 0xFF666666;
    private int circleSpacing;
    private int circleCount;
    private int currentIndex;
    private int scrollPosition;
    private float scrollOffset;
    private OnCircleClickListener circleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        // A container normally skips onDraw; clearing this flag lets the circles be painted.
        setWillNotDraw(false);
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
        invalidate();
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        invalidate();
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        invalidate();
    }

    public void setCircleCount(int count) {
        this.circleCount = count;
        // Pulls currentIndex back inside the new count; a count of 0 leaves it at 0.
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        this.circleClickListener = listener;
    }

    /** Centre x of circle i, the row of circles being centred in the view. */
    private float centerX(int i) {
        // Each circle gets a slot of maxRadius * 2, so the row keeps its place as circles grow.
        // For example, 3 circles with maxRadius 10 and spacing 8 make a row 76 wide, so in a 200
        // wide view left is 62 and circle 1 sits at 100, the middle.
        float rowWidth = circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * circleSpacing;
        float left = (getWidth() - rowWidth) / 2f;
        return left + maxRadius + i * (maxRadius * 2 + circleSpacing);
    }

    /** How far circle i is selected, from 0 (not at all) to 1 (fully), during a scroll. */
    private float selection(int i) {
        // For example, position 2 at offset 0.25 gives circle 2 a share of 0.75 and circle 3 a
        // share of 0.25; every other circle gets 0.
        if (i == scrollPosition) {
            return 1f - scrollOffset;
        }
        if (i == scrollPosition + 1) {
            return scrollOffset;
        }
        return 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            float fraction = selection(i);
            // Linear in the share: min 4 and max 10 at 0.75 give 8.5. The colour blends by the
            // same share.
            float radius = minRadius + (maxRadius - minRadius) * fraction;
            paint.setColor((Integer) EVALUATOR.evaluate(fraction, normalCircleColor, selectedCircleColor));
            canvas.drawCircle(centerX(i), cy, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or circles, the touch goes to the base class.
        if (circleClickListener == null || circleCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            int nearest = 0;
            float best = Float.MAX_VALUE;
            // Only x counts, so any tap picks the nearest circle. A tie goes to the lower index
            // because the test is strict.
            for (int i = 0; i < circleCount; i++) {
                float d = Math.abs(centerX(i) - x);
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            circleClickListener.onClick(nearest);
        }
        // Taking every action, the down included, is what lets the later up event reach this view.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        scrollPosition = position;
        scrollOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
