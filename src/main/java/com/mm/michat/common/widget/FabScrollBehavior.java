/*
 * Slides a floating action button off the bottom while content scrolls down and back while it
 * scrolls up. Only vertical nested scrolls are followed, and each step's direction comes from its
 * consumed vertical distance.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class  FabScrollBehavior extends FloatingActionButton.Behavior {

    public FabScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only the exact vertical axis value is accepted, so a scroll reporting both axes is not
        // tracked.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A step with zero consumed distance, e.g. at the end of a list, leaves the button where
        // it is.
        if(dyConsumed>0){
            hideButton(child);
        }else if(dyConsumed<0){
            showButton(child);
        }
    }

    private void showButton(FloatingActionButton button){
        ViewPropertyAnimator animator=button.animate();
        // A translation of 0 returns the button to its laid-out position.
        animator.translationY(0)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    private void hideButton(FloatingActionButton button){
        CoordinatorLayout.LayoutParams params=(CoordinatorLayout.LayoutParams)button.getLayoutParams();
        int margin=params.bottomMargin;
        ViewPropertyAnimator animator=button.animate();
        // Height plus bottom margin moves the button fully below its resting place, e.g. 56px plus
        // 16px gives 72px.
        animator.translationY(button.getHeight()+margin)
                .setInterpolator(new LinearInterpolator())
                .start();
    }
}
