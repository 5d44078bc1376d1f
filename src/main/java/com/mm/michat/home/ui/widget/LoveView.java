/*
 * Turns raw touches into three gestures through one GestureDetector. A confirmed single tap goes
 * to the pause listener. A double tap adds a heart image at the touch point and then notifies the
 * like listener. A long press is forwarded as the view's own long click. Each heart is a child
 * view that animates and then removes itself, so several can be on screen at once, and reset
 * clears any that are left.
 */
package com.mm.michat.home.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.michat.R;

/**
 * Touch layer over a playing video: a single tap pauses or resumes (OnPauseListener), a double
 * tap likes (OnLikeListener) and floats a heart up from the tapped point.
 */
public class LoveView extends RelativeLayout {

    public interface OnLikeListener {
        void onLike();
    }

    public interface OnPauseListener {
        void onPause();
    }

    /**
     * Heart edge in dp. At density 3.0, showHeart makes it 240 px square.
     */
    private static final int HEART_SIZE_DP = 80;

    private OnLikeListener onLikeListener;
    private OnPauseListener onPauseListener;
    private final GestureDetector gestureDetector;

    public LoveView(Context context) {
        this(context, null);
    }

    public LoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true, so the view keeps
                // receiving the rest of the gesture and taps can be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPauseListener != null) {
                    onPauseListener.onPause();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                if (onLikeListener != null) {
                    onLikeListener.onLike();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Runs the view's own long-click listener, if one is set.
                performLongClick();
            }
        });
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnPauseListener(OnPauseListener onPauseListener) {
        this.onPauseListener = onPauseListener;
    }

    /**
     * Takes away hearts still floating, before the view shows another video.
     */
    public void reset() {
        removeAllViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through the detector, and its result decides whether further
        // events of the gesture arrive.
        return gestureDetector.onTouchEvent(event);
    }

    private void showHeart(float x, float y) {
        int size = (int) (HEART_SIZE_DP * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.love_view_heart);
        LayoutParams params = new LayoutParams(size, size);
        // Centres the heart horizontally on the tap and puts its bottom edge at the tap. A tap at
        // (500, 800) with size 240 gives left margin 380 and top margin 560.
        params.leftMargin = (int) x - size / 2;
        params.topMargin = (int) y - size;
        addView(heart, params);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(heart, "scaleX", 1.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(heart, "scaleY", 1.5f, 1f);
        ObjectAnimator rise = ObjectAnimator.ofFloat(heart, "translationY", 0f, -size);
        ObjectAnimator fade = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f);
        // The set duration applies to every child, so the 1.5x-to-1x shrink runs from 0 to 400 ms.
        // Rise and fade run from 300 to 700 ms, and during that time the heart drifts up one heart
        // height while fading out.
        rise.setStartDelay(300);
        fade.setStartDelay(300);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, rise, fade);
        set.setDuration(400);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each finished heart keeps children from piling up across repeated
                // likes.
                removeView(heart);
            }
        });
        set.start();
    }
}
