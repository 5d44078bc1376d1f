/*
 * Stacks a DiscView, which draws the segments, under a centred pointer image, and spins only the
 * disc. setConfig supplies a Builder with the look and segment count and starts loading its
 * images. setFloatValues can queue a draw result that the next spinTo uses instead of its own
 * settings. spinTo animates the disc from its current angle through whole turns plus the target
 * segment's offset with a decelerating ValueAnimator. It reports the start, every frame, and the
 * end with the target and its text to the WheelRotateListener.
 */
package com.mm.michat.common.widget.luckwheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import unnamed.WheelRotateListener;

/**
 * Lucky wheel: a disc of coloured segments, each with a prize text and image, under a fixed
 * pointer at the top. spinTo turns it a number of whole turns and then on until the given segment
 * (counted from 1) is under the pointer, telling the WheelRotateListener at start, every frame and
 * at the end.
 */
public class WheelSurfView extends FrameLayout {

    /**
     * Look of the wheel: segment colours (repeated), texts, image URLs, text style and background.
     */
    public static class Builder {
        /**
         * Segment colours are reused in a cycle; an empty array paints every segment in one
         * fallback colour.
         */
        Integer[] colors = new Integer[0];
        List<String> texts = new ArrayList<>();
        List<String> images = new ArrayList<>();
        float textSize = 30;
        int textColor = 0xFFFFFFFF;
        int radius;
        int type;
        int background;
        /**
         * Sets how many segments are drawn and the angle of each; 0 or less draws no disc.
         */
        int segmentCount;

        public Builder setColors(Integer[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder setTexts(List<String> texts) {
            this.texts = texts;
            return this;
        }

        public Builder setImages(List<String> images) {
            this.images = images;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setBackground(int background) {
            this.background = background;
            return this;
        }

        public Builder setSegmentCount(int segmentCount) {
            this.segmentCount = segmentCount;
            return this;
        }

        /**
         * Returns the same Builder, and setConfig keeps that reference. Later setter calls
         * therefore change what the next redraw shows, but images load only in setConfig.
         */
        public Builder build() {
            return this;
        }
    }

    private final DiscView discView;
    private final ImageView pointerView;
    private Builder config = new Builder();
    private WheelRotateListener rotateListener;
    private int turnTimes = 5;
    /**
     * -1 means nothing is queued. setFloatValues sets these fields, and spinTo uses and clears
     * them.
     */
    private int pendingTurns = -1;
    private int pendingIndex = -1;
    private ValueAnimator animator;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        discView = new DiscView(context);
        addView(discView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointerView = new ImageView(context);
        addView(pointerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPointerDrawable(Context context, int res) {
        pointerView.setImageResource(res);
    }

    public void setConfig(Builder config) {
        this.config = config;
        if (config.background != 0) {
            setBackgroundResource(config.background);
        }
        // Images are loaded only here, so a changed image list needs another setConfig.
        discView.loadImages();
        discView.invalidate();
    }

    public void setRotateListener(WheelRotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void setTurnTimes(int turnTimes) {
        this.turnTimes = turnTimes;
    }

    /**
     * Stores the result of a draw: turns and the segment to stop on, for the next spin.
     */
    public void setFloatValues(int turns, int index) {
        this.pendingTurns = turns;
        this.pendingIndex = index;
    }

    private float segmentAngle() {
        // Guards the division: a count of 0 is treated as 1, which gives one 360-degree segment.
        int count = Math.max(1, config.segmentCount);
        return 360f / count;
    }

    /**
     * Turns the wheel until segment index (from 1) stops under the pointer; super spins turn
     * twice as many times.
     */
    public void spinTo(final int index, boolean isSuper) {
        // A spin requested while one runs is ignored, along with its arguments, and any queued
        // values stay for the next spin.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // Only positive queued values replace the defaults, so a queued 0 falls back to turnTimes
        // or index.
        int turns = pendingTurns > 0 ? pendingTurns : turnTimes;
        if (isSuper) {
            turns *= 2;
        }
        final int target = pendingIndex > 0 ? pendingIndex : index;
        pendingTurns = -1;
        pendingIndex = -1;
        // Starting from the current angle modulo 360 keeps the start value small after earlier
        // spins; the end angle does not depend on it.
        float start = discView.getRotation() % 360;
        // Segment i (from 1) is centred at (i - 0.5) * angle clockwise from the top; the disc
        // turns the other way to bring it up.
        float end = 360f * turns + (360 - (target - 0.5f) * segmentAngle());
        // With 8 segments of 45 degrees, 5 turns and target 3, end is 1800 + (360 - 112.5) =
        // 2047.5 degrees. That leaves the middle of segment 3 under the top pointer.
        animator = ValueAnimator.ofFloat(start, end);
        // Longer spins last longer: 5 turns take 4000 ms, and a super spin of 10 turns takes 5000
        // ms.
        animator.setDuration(3000L + turns * 200L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the disc turns; the pointer is a separate sibling view drawn on top and
                // stays still.
                discView.setRotation((Float) animation.getAnimatedValue());
                if (rotateListener != null) {
                    rotateListener.onAnimationUpdate(animation);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rotateListener != null) {
                    // The text comes from the Builder's list at target - 1; a target outside the
                    // list gives an empty string.
                    String text = target - 1 < config.texts.size() && target >= 1 ? config.texts.get(target - 1) : "";
                    rotateListener.onRotateEnd(target, text);
                }
            }
        });
        if (rotateListener != null) {
            rotateListener.setRotating(true);
            rotateListener.onRotateStart(pointerView);
        }
        animator.start();
    }

    /**
     * Stops any spin and turns the wheel back to its start position.
     */
    public void reset() {
        if (animator != null) {
            // Listeners are removed before cancel, so a reset never triggers onRotateEnd.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        // At rotation 0 the boundary before segment 1 sits at the top, under the pointer.
        discView.setRotation(0);
    }

    private class DiscView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        /**
         * One slot per image URL, null until its Glide load arrives; onDraw skips null slots.
         */
        private final List<Bitmap> bitmaps = new ArrayList<>();

        DiscView(Context context) {
            super(context);
        }

        void loadImages() {
            bitmaps.clear();
            for (int i = 0; i < config.images.size(); i++) {
                // A slot is added before any load starts, so each callback's index matches its
                // segment even when loads finish out of order.
                bitmaps.add(null);
                final int position = i;
                String url = config.images.get(i);
                if (url == null || url.isEmpty()) {
                    continue;
                }
                try {
                    Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The size check drops a result whose slot no longer exists after the
                            // list was cleared and refilled shorter.
                            if (position < bitmaps.size()) {
                                bitmaps.set(position, resource);
                                invalidate();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                } catch (IllegalArgumentException e) {
                    // the activity is gone; the wheel is not shown anyway
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = config.segmentCount;
            if (count <= 0) {
                return;
            }
            // The radius is 90 percent of half the smaller side: 0.9 x 200 = 180 px in a 400 x 500
            // view.
            float size = Math.min(getWidth(), getHeight());
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float r = size / 2f * 0.9f;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            float angle = 360f / count;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(config.textSize);
            for (int i = 0; i < count; i++) {
                // Angles start at -90, which is the top, and grow clockwise, so segment i (counted
                // from 0) starts at -90 + i * angle.
                float startAngle = -90 + i * angle;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(config.colors.length > 0 ? config.colors[i % config.colors.length] : 0xFFCCCCCC);
                canvas.drawArc(oval, startAngle, angle, true, paint);
                canvas.save();
                // Rotating the canvas to the segment's centre line lets the text and image be
                // drawn straight up from the centre and still sit inside their segment.
                canvas.rotate(i * angle + angle / 2f, cx, cy);
                paint.setColor(config.textColor);
                if (i < config.texts.size()) {
                    canvas.drawText(config.texts.get(i), cx, cy - r * 0.75f, paint);
                }
                Bitmap bitmap = i < bitmaps.size() ? bitmaps.get(i) : null;
                if (bitmap != null) {
                    float s = r * 0.25f;
                    // The image square is a quarter of the radius wide. It spans from 0.65 r to
                    // 0.4 r above the centre, just inside the text baseline at 0.75 r.
                    RectF dst = new RectF(cx - s / 2, cy - r * 0.65f, cx + s / 2, cy - r * 0.65f + s);
                    canvas.drawBitmap(bitmap, null, dst, null);
                }
                // Each save needs this restore, or the next segment's rotation would add to this
                // one.
                canvas.restore();
            }
        }
    }
}
