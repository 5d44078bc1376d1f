/*
 * Draws a filled bar that grows from the centre outwards and fades as progress goes from 0 to 1,
 * in a repeating 800 ms cycle. startAnimation creates and starts a ValueAnimator only when none is
 * running. stopAnimation cancels it and clears the bar, and detaching from the window stops it
 * too.
 */
package com.mm.michat.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Buffering bar of a video: a line that keeps spreading from the middle to both edges and fading
 * while the animation runs.
 */
public class LoadingLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public LoadingLineView(Context context) {
        this(context, null);
    }

    public LoadingLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void startAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                // Each frame stores the value and redraws; onDraw reads progress, not the
                // animator.
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no animator the view draws nothing, so a stopped bar is invisible.
        if (animator == null) {
            return;
        }
        // At progress 0.5 on a 400 px wide view, the bar spans 100 to 300 px at about half
        // opacity.
        float half = getWidth() / 2f * progress;
        paint.setAlpha((int) (255 * (1 - progress)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
