/*
 * Adds pull-to-stretch to an AppBarLayout. Views tagged "toolbar", "middle" and "overScroll" are
 * found in the coordinator during layout. While the bar is fully expanded, a downward nested
 * scroll scales the overScroll view, pushes the bar's bottom down and keeps the middle view pinned
 * to that bottom. When the nested scroll stops, restoreOverScroll springs everything back: over
 * 200 ms after a drag, or at once when a fling has cleared nestedScrollStarted. Listeners get a
 * progress value from 0 to 1 during both the stretch and the release, and the toolbar's alpha
 * follows the collapse offset.
 */
package com.mm.michat.home.ui.widget.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.mm.michat.home.ui.widget.DisInterceptNestedScrollView;


public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    private static final String OVER_SCROLL_TAG = "overScroll";

    private static final String TOOLBAR_TAG = "toolbar";
    private static final String MIDDLE_TAG = "middle";
    /**
     * Caps the accumulated pull. A full 1500 px pull doubles the overScroll view's scale.
     */
    private static final float MAX_DRAG_DISTANCE = 1500f;

    private Toolbar toolbar;
    private View overScrollView;
    private ViewGroup middleView;
    private boolean animating = false;

    public interface OverScrollListener {

        void onOverScrollProgress(float progress, boolean isRelease);

    }

    /**
     * The scale increase that counts as full progress, so any scale of 1.3 or more reports
     * progress 1.
     */
    private final float dragFactor = 0.3f;
    /**
     * The three heights are captured once, when overScrollView is first found. layoutHeight is the
     * bar's resting bottom.
     */
    private int layoutHeight;
    private int overScrollHeight;
    private int middleHeight;
    private float overScrollScale;
    private float dragDistance;
    private int scrollBottom;
    private boolean nestedScrollStarted;
    public OverScrollListener overScrollListener;

    public AppBarLayoutOverScrollViewBehavior() {
        super();
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void captureHeights(AppBarLayout abl) {
        abl.setClipChildren(false);
        layoutHeight = abl.getHeight();
        overScrollHeight = overScrollView.getHeight();
        middleHeight = middleView.getHeight();
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, float velocityX, float velocityY) {
        // A fling with velocityY above 100 clears nestedScrollStarted, so a stretch still present
        // when the scroll stops snaps back without animation.
        if (velocityY > 100) {
            nestedScrollStarted = false;
        }
        return super.onNestedPreFling(parent, child, directTargetChild, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        // Stretching applies when pulling down with the bar fully expanded, or pushing up while
        // the bar is still taller than its resting height. Otherwise the default AppBarLayout
        // scrolling runs. The consumed array is not updated in the stretch branch.
        if (!animating && overScrollView != null &&
                ((dy < 0 && child.getBottom() >= layoutHeight)
                        ||
                        (dy > 0 && child.getBottom() > layoutHeight))
                ) {
            applyOverScroll(child, target, dy);

        } else {
            super.onNestedPreScroll(parent, child, target, dx, dy, consumed);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        nestedScrollStarted = true;

        // Scrolls from DisInterceptNestedScrollView are always accepted, whatever the axes.
        if (target instanceof DisInterceptNestedScrollView)
            return true;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target) {
        restoreOverScroll(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target);
    }

    public void setOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        // Each tagged view is looked up only while it is still null, so the heights are captured
        // only on the first layout that finds the overScroll view.
        if (toolbar == null) {
            toolbar = parent.findViewWithTag(TOOLBAR_TAG);
        }
        if (middleView == null) {
            middleView = parent.findViewWithTag(MIDDLE_TAG);
        }
        if (overScrollView == null) {
            overScrollView = parent.findViewWithTag(OVER_SCROLL_TAG);
            if (overScrollView != null) {
                captureHeights(child);
            }
        }

        child.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is the absolute offset divided by the total scroll range. For example,
                // offset -150 with range 300 gives 0.5, fully opaque when collapsed.
                toolbar.setAlpha((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange());
            }
        });
        return handled;
    }

    private void applyOverScroll(AppBarLayout child, View target, int dy) {

        // Pulling down (negative dy) adds to dragDistance and pushing up subtracts from it. For
        // example, dy -300 from 0 gives 300 and a scale of 1.2. Math.max keeps the scale at least
        // 1.
        dragDistance = Math.min(dragDistance + (-dy), MAX_DRAG_DISTANCE);
        overScrollScale = Math.max(1, 1 + (dragDistance / MAX_DRAG_DISTANCE));

        overScrollView.setScaleX(overScrollScale);
        overScrollView.setScaleY(overScrollScale);

        // overScrollHeight / 2 is integer division. With overScrollHeight 400 at scale 1.2, the
        // result is 200 * 0.2 = 40, so the bar's bottom moves 40 px below layoutHeight.
        int translationY = (int) (overScrollHeight / 2 * (overScrollScale - 1));
        scrollBottom = layoutHeight + translationY;

        child.setBottom(scrollBottom);
        // The target's scroll is held at 0 so the content stays at its top while the header
        // stretches.
        target.setScrollY(0);
        middleView.setTop(scrollBottom - middleHeight);
        middleView.setBottom(scrollBottom);

        if (overScrollListener != null) {
            // For example, scale 1.15 gives (0.15 / 0.3) = 0.5.
            float progress = Math.min((overScrollScale - 1) / dragFactor, 1f);
            overScrollListener.onOverScrollProgress(progress, false);
        }
    }

    private void restoreOverScroll(AppBarLayout abl) {


        // A release during the spring-back is ignored, and a restore happens only when a pull has
        // accumulated.
        if (animating)
            return;

        if (dragDistance > 0) {
            animating = true;
            dragDistance = 0;
            if (nestedScrollStarted) {
                ValueAnimator animator = ValueAnimator.ofFloat(overScrollScale, 1f).setDuration(200);
                animator.addUpdateListener(valueAnimator -> {
                    float scale = (float) valueAnimator.getAnimatedValue();
                    overScrollView.setScaleX(scale);
                    overScrollView.setScaleY(scale);
                    // Bottom and middle top move linearly with the animated fraction from
                    // scrollBottom back to layoutHeight, with the middle view kept middleHeight
                    // above the bottom.
                    abl.setBottom((int) (scrollBottom - ((scrollBottom - layoutHeight) * valueAnimator.getAnimatedFraction())));
                    middleView.setTop((int) (scrollBottom - ((scrollBottom - layoutHeight) * valueAnimator.getAnimatedFraction()) - middleHeight));

                    if (overScrollListener != null) {
                        float progress = Math.min((scale - 1) / dragFactor, 1f);
                        overScrollListener.onOverScrollProgress(progress, true);
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Only the end callback clears animating, which re-enables stretching in
                        // onNestedPreScroll.
                        animating = false;

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.start();
            } else {
                // The fling path resets the scale, the bottoms and the progress immediately, with
                // no animation.
                overScrollView.setScaleX(1);
                overScrollView.setScaleY(1);
                abl.setBottom(layoutHeight);
                middleView.setTop(layoutHeight - middleHeight);
                animating = false;

                if (overScrollListener != null) {
                    overScrollListener.onOverScrollProgress(0f, true);
                }
            }
        }
    }

}
